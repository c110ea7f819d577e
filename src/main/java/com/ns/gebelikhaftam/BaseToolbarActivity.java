/*
 * Base of every screen but the dashboard: shows the layout the subclass names and takes its
 * R.id.toolbar as the action bar, whose up arrow goes back.
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * The layout resource this screen shows; it must hold a Toolbar with the id toolbar.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after a group of the screen's expandable list was expanded; nothing by default.
     */
    protected void onListGroupExpanded() {
    }
}
