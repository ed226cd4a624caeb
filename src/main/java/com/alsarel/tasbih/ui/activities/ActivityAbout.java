/*
 * Shows the about screen: it inflates its layout, sets up the toolbar through the base class, then
 * sets the title.
 */
package com.alsarel.tasbih.ui.activities;

import android.os.Bundle;

import com.futuro.tasbih.R;

import unnamed.BaseActivity;

public class ActivityAbout extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar();
        setTitle(R.string.title_about);
    }
}
