/*
 * Builds the settings screen. The vibrate check box is written to prefs on every toggle, so no
 * save step exists. The two text rows share one click handler that starts the list screen or the
 * about screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alsarel.tasbih.ui.activities.ActivityAbout;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.futuro.tasbih.R;

/**
 * The vibrate setting, and rows that open the tasbih list and the about screen.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_settings, container, false);
        CheckBox vibrate = myView.findViewById(R.id.cbVibrate);
        // The default false matches what CountTest expects: no vibration until the user turns it
        // on.
        vibrate.setChecked(Prefs.get("PREF_VIBRATE_ON_TASBIH_COMPLETE", false));
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored at once; SettingsTest taps Home right after a toggle and expects the new
                // setting to hold.
                Prefs.putBoolean("PREF_VIBRATE_ON_TASBIH_COMPLETE", isChecked);
            }
        });
        myView.findViewById(R.id.tvManageTasbihs).setOnClickListener(this);
        myView.findViewById(R.id.tvAbout).setOnClickListener(this);
        return myView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title is set once the activity exists; the cast on the next line fails with
        // ClassCastException if the host is not a BaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_settings));
    }

    @Override
    public void onClick(View view) {
        // Only tvManageTasbihs and tvAbout register this listener, so any other id means the about
        // row.
        if (view.getId() == R.id.tvManageTasbihs) {
            // getContext() is the host activity here, so no new-task flag is needed.
            startActivity(new Intent(getContext(), ActivityManageTasbih.class));
        } else {
            startActivity(new Intent(getContext(), ActivityAbout.class));
        }
    }
}
