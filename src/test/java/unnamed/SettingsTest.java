/*
 * Tests the settings screen reached from home's menu: its title, the vibrate check box that is
 * stored at once and used by the next tap, the rows that open the list and about screens, and the
 * up button that finishes it. Also tests that the about screen shows its title and text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.alsarel.tasbih.ui.activities.ActivityAbout;
import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.alsarel.tasbih.ui.activities.ActivitySettings;
import com.futuro.tasbih.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

    private static String nextStarted(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsStoreTheVibrateCheckAndOpenTheListAndAbout() {
        // One bead, so a single tap ends a round and can vibrate.
        saveTasbih("Subhan Allah", 1, 0, true);
        ActivityHome home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), intent.getComponent().getClassName());
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        // SettingsFragment sets this title once its activity exists.
        assertEquals("Settings", text(settings, R.id.tvActionBarTitle));

        CheckBox vibrate = settings.findViewById(R.id.cbVibrate);
        // Unchecked because the pref was never written.
        assertFalse(vibrate.isChecked());
        // The click toggles the box and fires the listener that writes the pref.
        vibrate.performClick();
        // Read with default false, so true shows the value was written.
        assertTrue(Prefs.get("PREF_VIBRATE_ON_TASBIH_COMPLETE", false));
        home.findViewById(R.id.main_container).performClick();
        assertTrue(shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        vibrate.performClick();
        // Read with default true, so false shows the value was written.
        assertFalse(Prefs.get("PREF_VIBRATE_ON_TASBIH_COMPLETE", true));

        settings.findViewById(R.id.tvManageTasbihs).performClick();
        assertEquals(ActivityManageTasbih.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.tvAbout).performClick();
        assertEquals(ActivityAbout.class.getName(), nextStarted(settings));
        // android.R.id.home is the up arrow in the action bar, and it closes the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheAppUnderItsTitle() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();

        assertEquals("About", text(about, R.id.tvActionBarTitle));
        // innerText joins the texts of the whole view tree, so the name and the tagline appear
        // together.
        assertTrue(shadowOf(about.getWindow().getDecorView()).innerText().contains("Tasbih A prayer-bead counter"));
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
