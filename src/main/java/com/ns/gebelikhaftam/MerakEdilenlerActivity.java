/*
 * Menu screen that links to three topic screens: the pregnancy-period list, the post-pregnancy
 * list, and one pregnancy-period topic opened directly. Each handler starts its screen and then
 * plays the same slide-from-right transition.
 */
package com.ns.gebelikhaftam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class MerakEdilenlerActivity extends BaseToolbarActivity {
	
	/* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseToolbarActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merak_edilenler;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.merak_edilenler_page_title);
	}
	
	/**
	 * Has the View-parameter signature of a click handler, as do the other two handlers.
	 */
	public void Gebelik_Donemi_Yasam_Click(View p_vieView) {
    	startActivity(new Intent(this, GebelikDonemiActivity.class));
    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
	
	public void Gebelik_Donemi_Baba_Click(View p_vieView) {
		Intent i = new Intent(MerakEdilenlerActivity.this, GebelikDonemiDetayActivity.class);
		// Opens the detail screen straight at Id 10, using the same extra key that
		// GebelikDonemiActivity sends, without passing through the list.
		i.putExtra("GebelikDonemi_Id", 10);
		startActivity(i);
    	// Runs right after startActivity so the transition applies to the screen just started.
    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
	
	public void Gebelik_Sonrasi_Yasam_Click(View p_vieView) {
    	startActivity(new Intent(this, GebelikSonrasiActivity.class));
    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
