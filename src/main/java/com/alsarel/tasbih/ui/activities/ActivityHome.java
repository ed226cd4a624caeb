/*
 * Main counting screen. onCreate registers with the app component for @Subscribe events, picks a
 * layout by API level, binds views and loads the tasbih whose id is stored in preferences; if none
 * is stored or found, it opens the manage screen. Each tap on the main container adds one, saves
 * it to the database and redraws from the stored value. onTasbihSelected and onRefresh take events
 * from elsewhere, and onDestroy undoes the registration.
 */
package com.alsarel.tasbih.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alsarel.tasbih.platform.ApplicationManager;
import com.futuro.tasbih.R;

import org.greenrobot.eventbus.Subscribe;

import unnamed.BaseActivity;
import unnamed.ManageTasbihFragment;
import unnamed.Prefs;
import unnamed.TasbihChangedEvent;
import unnamed.TasbihDatabase;
import unnamed.Tasbih;

public class ActivityHome extends BaseActivity implements View.OnClickListener {

    private Vibrator vibrator;

    private TextView currentTasbihText;
    private TextView currentCountText;
    private TextView totalTasbihsText;
    private View mainContainer;

    private TasbihDatabase tasbihManager;

    private Tasbih selectedTasbih;

    /**
     * Copies the database count into the selected tasbih, so the screen shows the stored value,
     * then shows completed rounds as count divided by beads (66 with 33 beads gives 2). Needs a
     * non-null selection and non-zero beads.
     */
    private void updateCountViews(){
        selectedTasbih.setCount(tasbihManager.getCount(selectedTasbih));
        currentCountText.setText(String.valueOf(selectedTasbih.getCount()));
        totalTasbihsText.setText(getString(R.string.total_tasbih_format, String.valueOf(selectedTasbih.getCount() / selectedTasbih.getBeads())));
    }

    /**
     * Blanks the tasbih texts and shows the select prompt before leaving, so no stale tasbih is
     * shown if the user returns without choosing one.
     */
    private void openManageTasbih(){
        totalTasbihsText.setText(null);
        currentTasbihText.setText(null);
        currentCountText.setText(R.string.please_select_a_tasbih);
        Intent intent = new Intent(getApplicationContext(), ActivityManageTasbih.class);
        intent.putExtra("EXTRA_FRAGMENT_NAME", ManageTasbihFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Initialise {@link Toolbar}
     */
    @Override
    protected void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvActionBarTitle);
        setSupportActionBar(toolbar);
        titleView.setText(R.string.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void loadCurrentTasbih(){

        // -1 is the default and means no tasbih has been chosen yet.
        if(-1 != Prefs.get("PREF_CURRENT_TASBIH_ID", -1)){

            selectedTasbih = tasbihManager.getTasbih(Prefs.get("PREF_CURRENT_TASBIH_ID", -1));
            // The tap listener is attached even when the lookup fails; onClick then returns early
            // because selectedTasbih is null.
            mainContainer.setOnClickListener(this);
            if(selectedTasbih != null) {
                currentTasbihText.setText(selectedTasbih.getName());
                updateCountViews();
                hideProgress();
            } else {
                hideProgress();
                openManageTasbih();
            }
        }else {
            hideProgress();
            openManageTasbih();
        }
    }

    @Override
    public void onClick(View v) {
        // No tasbih selected yet, nothing to count
        if (selectedTasbih == null) {
            return;
        }
        selectedTasbih.setCount(selectedTasbih.getCount() + 1);

        // Vibrates for 500 ms when the setting is on and the new count completes a round, e.g.
        // with 33 beads at counts 33, 66 and 99.
        if(Prefs.get("PREF_VIBRATE_ON_TASBIH_COMPLETE", false) && 0 == selectedTasbih.getCount() % selectedTasbih.getBeads()){
            vibrator.vibrate(500);
        }
        // The in-memory increment is only provisional: updateCountViews replaces it with what the
        // database holds after incrementCount.
        tasbihManager.incrementCount(selectedTasbih);
        updateCountViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any loading and lasts until onDestroy, so the @Subscribe
        // methods below can receive events meanwhile.
        ApplicationManager.getAppComponent().register(this);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            setContentView(R.layout.activity_home_old_api);
        }else {
            setContentView(R.layout.activity_home);
        }
        initToolbar();

        currentTasbihText = findViewById(R.id.tvCurrentTasbih);
        currentTasbihText.setMovementMethod(new ScrollingMovementMethod());

        currentCountText = findViewById(R.id.tvCurrentCount);
        totalTasbihsText = findViewById(R.id.tvTasbihs);
        mainContainer = findViewById(R.id.main_container);

        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        tasbihManager = TasbihDatabase.getInstance(getApplicationContext());
        showProgress();
        loadCurrentTasbih();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scr_home, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationManager.getAppComponent().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Subscribe
    public void onTasbihSelected(Tasbih tasbih){
        // Takes a tasbih chosen elsewhere, enables counting taps and shows its name and stored
        // count; the stored preference id is left as it is.
        selectedTasbih = tasbih;
        mainContainer.setOnClickListener(this);
        currentTasbihText.setText(tasbih.getName());
        updateCountViews();
    }


    @Subscribe
    public void onRefresh(TasbihChangedEvent event){
        // Reads the stored id again, which reopens the manage screen if the id is unset or no
        // longer found.
        loadCurrentTasbih();
    }
}
