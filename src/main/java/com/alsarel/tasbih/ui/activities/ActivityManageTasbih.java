/*
 * Hosts ManageTasbihFragment and adds it only on first creation, because after re-creation the
 * framework restores fragments from the saved state.
 */
package com.alsarel.tasbih.ui.activities;

import android.os.Bundle;

import com.futuro.tasbih.R;

import unnamed.BaseActivity;
import unnamed.ManageTasbihFragment;

public class ActivityManageTasbih extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_tasbih);
        initToolbar();

        if(savedInstanceState == null){
            showFragment(new ManageTasbihFragment(), null, false, null);
        }
    }
}
