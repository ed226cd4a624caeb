/*
 * Hosts SettingsFragment and adds it only when there is no saved state, so a re-created activity
 * keeps the fragment the framework restores.
 */
package com.alsarel.tasbih.ui.activities;

import android.os.Bundle;

import com.futuro.tasbih.R;

import unnamed.BaseActivity;
import unnamed.SettingsFragment;

public class ActivitySettings extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();

        if(savedInstanceState == null){
            showFragment(new SettingsFragment(), null, false, null);
        }
    }
}
