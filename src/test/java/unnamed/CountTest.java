/*
 * Tests counting on the home screen. Each tap on main_container adds one bead to the count and the
 * total, a round ends every beads taps, and vibration comes only at round ends and only when
 * turned on. Also tests that a row stamped with an earlier month starts its count again and keeps
 * its total.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.futuro.tasbih.R;

import org.junit.Test;

import java.time.Duration;

public class CountTest extends AppTest {

    /** Taps the home screen, returning at which taps the vibrator started. */
    private static String tap(ActivityHome home, int times) {
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        StringBuilder vibrated = new StringBuilder();
        for (int i = 1; i <= times; i++) {
            home.findViewById(R.id.main_container).performClick();
            // Checked right after each click, so only a vibration started by this tap is caught.
            if (shadowOf(vibrator).isVibrating()) {
                vibrated.append(i).append(' ');
                assertEquals(500, shadowOf(vibrator).getMilliseconds());
            }
            // Moving the clock 500 ms lets a vibration end before the next tap, so it is not seen
            // again and recorded twice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return vibrated.toString().trim();
    }

    @Test
    public void eachTapCountsABeadAndShowsTheRounds() {
        Tasbih tasbih = saveTasbih("Alhamdulillah", 3, 0, true);
        tap(startHome(), 7);

        // A second home reads the stored values, which shows the taps were saved and not only
        // displayed.
        ActivityHome home = startHome();
        assertEquals("7", text(home, R.id.tvCurrentCount));
        // 7 taps on 3 beads: 7 / 3 = 2 full rounds, and the seventh tap starts a third.
        assertEquals("Rounds: 2", text(home, R.id.tvTasbihs));
        Tasbih stored = database().getTasbih(tasbih.getId());
        assertEquals(7, stored.getCount());
        assertEquals(7, stored.getTotalCount());
    }

    @Test
    public void vibratesAtEachCompletedRoundOnlyWhenSet() {
        saveTasbih("Allahu Akbar", 3, 0, true);
        // The pref was never written, so the default keeps vibration off for all 7 taps.
        assertEquals("", tap(startHome(), 7));

        // This tasbih becomes current, so the taps below count on it, not on the first.
        saveTasbih("Subhan Allah", 3, 0, true);
        Prefs.putBoolean("PREF_VIBRATE_ON_TASBIH_COMPLETE", true);
        // With 3 beads, rounds end at taps 3 and 6; tap 7 ends none.
        assertEquals("3 6", tap(startHome(), 7));
    }

    @Test
    public void aRowOfAnEarlierMonthStartsAtZeroAndKeepsItsTotal() {
        Tasbih tasbih = saveTasbih("Astaghfirullah", 33, 5, true);
        // Stamps every row with a month that can never equal getMonthYear().
        database().getWritableDatabase().execSQL("UPDATE TASBIH_TABLE SET COLUMN_MONTH_YEAR = ?", new Object[]{"01-2000"});

        ActivityHome home = startHome();
        // Home shows 0 for the stale row, but the stored total keeps its 5.
        assertEquals("0", text(home, R.id.tvCurrentCount));
        assertEquals(5, database().getTasbih(tasbih.getId()).getTotalCount());

        // Stamped stale again after home has loaded, so the tap itself must notice the old month:
        // the display goes to 1 and the total from 5 to 6.
        database().getWritableDatabase().execSQL("UPDATE TASBIH_TABLE SET COLUMN_MONTH_YEAR = ?", new Object[]{"01-2000"});
        tap(home, 1);
        assertEquals("1", text(home, R.id.tvCurrentCount));
        assertEquals(6, database().getTasbih(tasbih.getId()).getTotalCount());
    }
}
