/*
 * Builds one PhotoAlbumFragment page per album and titles it with the album's getHafta value. The
 * title needs a Context, which setData supplies together with the albums.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.fragment.PhotoAlbumFragment;
import com.ns.gebelikhaftam.models.FotoAlbumDataModel;

import java.util.ArrayList;

/**
 * Pager with a photo page for each album, titled with the album number.
 */
public class FotoAlbumPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    ArrayList<FotoAlbumDataModel> albums = new ArrayList<FotoAlbumDataModel>();

    public FotoAlbumPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must run before the pager asks for titles, because getPageTitle uses context, which is null
     * until this is called.
     */
    public void setData(Context context, ArrayList<FotoAlbumDataModel> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoAlbumFragment.newInstance(albums.get(position));
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The album's getHafta value fills the placeholder in foto_album_tab_title.
        return context.getString(R.string.foto_album_tab_title, albums.get(position).getHafta());
    }
}
