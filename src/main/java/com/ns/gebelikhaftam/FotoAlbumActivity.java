/*
 * Shows photo albums from GebelikCore.GetPhotoAlbums as pages of a ViewPager. A TabLayout is built
 * from the pager, so each album gets a tab.
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ns.gebelikhaftam.adapter.FotoAlbumPagerAdapter;
import com.ns.gebelikhaftam.models.FotoAlbumDataModel;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.ArrayList;

public class FotoAlbumActivity  extends BaseToolbarActivity  {
    ArrayList<FotoAlbumDataModel> albums;
    FotoAlbumPagerAdapter adapter;

    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foto_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.foto_album_page_title);

        albums = GebelikCore.GetPhotoAlbums(this);
        adapter = new FotoAlbumPagerAdapter(getSupportFragmentManager());
        // The adapter receives the activity as context along with the albums, before it is
        // attached to the pager.
        adapter.setData(this, albums);

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Runs after setAdapter, since the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
