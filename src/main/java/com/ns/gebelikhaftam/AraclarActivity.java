/*
 * Shows a screen with an up-enabled toolbar and two public click handlers that open
 * TekmeTakibiActivity or KiloTakibiActivity. Each handler takes a View and returns void, the
 * signature Android requires for handlers named in a layout's onClick attribute.
 */
package com.ns.gebelikhaftam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class AraclarActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tekmekilo_takibi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar here, so the getSupportActionBar calls below
        // act on it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tools_title);
    }

    public void Tekme_Takip_Click(View view)
    {
        startActivity(new Intent(this, TekmeTakibiActivity.class));
        // Called straight after startActivity so the slide animation replaces the default
        // transition for this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void Kilo_Takip_Click(View view)
    {
        startActivity(new Intent(this, KiloTakibiActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
