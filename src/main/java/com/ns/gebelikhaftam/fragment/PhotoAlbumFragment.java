/*
 * Shows one photo album page whose camera icon takes a picture into a folder under the public
 * Pictures directory and then previews it. A click first checks the storage write permission; if
 * it is missing it is requested, and onRequestPermissionsResult starts the capture once it is
 * granted. capturePhoto creates the target file, keeps its URI and launches the camera. When the
 * camera reports success, onActivityResult shows that URI in the sample view. The URI survives
 * recreation through onSaveInstanceState and onCreateView.
 */
package com.ns.gebelikhaftam.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.FotoAlbumDataModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoAlbumFragment extends Fragment {

    ImageView cameraView;
    ImageView folderView;
    ImageView sampleView;
    Uri photoUri;

    /**
     * Returns null when the GebelikHaftam folder neither exists nor can be created; otherwise it
     * returns a file that is not yet written, named IMG_ plus a timestamp to the second plus .jpg.
     */
    private static File createImageFile() {
        File file = null;
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES),"GebelikHaftam");
        boolean isDirectoryCreated = mediaStorageDir.exists();

        if(!isDirectoryCreated ) {
            isDirectoryCreated = mediaStorageDir.mkdirs();
        }

        if(isDirectoryCreated) {
            // The yyyyMMdd_HHmmss pattern makes file names sort in capture order.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            String imageName = "IMG_" + timeStamp + ".jpg";
            file = new File(mediaStorageDir.getPath() + File.separator
                    + imageName);
        }

        return file;
    }

    /**
     * The model is stored as a Serializable argument, so it is restored along with the fragment.
     */
    public static PhotoAlbumFragment newInstance(FotoAlbumDataModel data) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("foto_section_number", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_photo_album_detail, container, false);
        // A page recreated while the camera was open gets back the URI the camera writes to.
        if (savedInstanceState != null)
            photoUri = savedInstanceState.getParcelable("photoUri");
        cameraView = (ImageView) rootView.findViewById(R.id.imgCamera);
        folderView = (ImageView) rootView.findViewById(R.id.imgFolder);
        sampleView = (ImageView) rootView.findViewById(R.id.imgSample);

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndCapture();
            }
        });

        return rootView;
    }

    private void checkPermissionAndCapture() {
        // Calling the fragment's own requestPermissions sends the answer back to this fragment,
        // and request code 1 matches the case handled in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            // Permission has already been granted
            capturePhoto();
        }
    }

    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI is kept in a field, and in the saved state, because the camera app writes to it
        // and only the result code comes back; onActivityResult reads it to show the photo.
        File file = createImageFile();
        // Without a file the camera has nowhere to write, so no intent is sent and the preview
        // stays as it was.
        if (file == null)
            return;
        photoUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 100 is the value onActivityResult checks; other codes and a cancelled
        // camera leave the preview unchanged.
        startActivityForResult(intent,  100);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no capture has started, and onCreateView then restores null.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Reads the field, not the result intent, because the camera writes to the
            // EXTRA_OUTPUT location given in capturePhoto.
            sampleView.setImageURI(photoUri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    capturePhoto();
                } else {
                    // permission denied
                    return;
                }
            }
        }
    }
}
