/*
 * Tests the overflow menu of a list row: set as current, reset through ActivityResetTasbih, and
 * delete behind a confirmation dialog. Each test also checks that an already running home follows
 * the change. choose opens a row's popup and taps an option by its label, so the tests depend on
 * the label texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.alsarel.tasbih.ui.activities.ActivityResetTasbih;
import com.futuro.tasbih.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class MenuTest extends AppTest {

    /** Opens the overflow menu of a row and taps the option with the given text. */
    private static void choose(ActivityManageTasbih list, int position, String option) {
        row(list, position).findViewById(R.id.ivOverflow).performClick();
        // Lets the popup show and lay out its rows, so getChildAt below finds them.
        idle();
        // popupMenu is read straight off the fragment; each child of its ListView is one option
        // row.
        ListView options = listOf(list).popupMenu.getListView();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails the test if the label is missing, e.g. "Set as current" on the current row.
        throw new AssertionError(option + " is not offered");
    }

    private static DeleteTasbihDialog deleteDialog(ActivityManageTasbih list) {
        // Index 1, because the list fragment is at 0 and the dialog fragment is added after it.
        return (DeleteTasbihDialog) list.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void setAsCurrentSwitchesHomeAndClosesTheList() {
        saveTasbih("Current", 33, 0, true);
        Tasbih other = saveTasbih("Other", 33, 2, false);
        ActivityHome home = startHome();
        ActivityManageTasbih list = openList(new Intent());

        row(list, 0).findViewById(R.id.ivOverflow).performClick();
        idle();
        // Row 0 is current, so it offers only 2 options, reset and delete.
        assertEquals(2, listOf(list).popupMenu.getListView().getAdapter().getCount());
        // Closed before choose opens the menu of another row.
        listOf(list).popupMenu.dismiss();
        choose(list, 1, "Set as current");

        assertEquals(other.getId(), Prefs.getInt("PREF_CURRENT_TASBIH_ID", -1));
        assertEquals("Other", text(home, R.id.tvCurrentTasbih));
        // Other was saved with 2 counted, so home shows 2.
        assertEquals("2", text(home, R.id.tvCurrentCount));
        // The list screen closes itself after the switch.
        assertTrue(list.isFinishing());
    }

    @Test
    public void resetTakesTheValueOffAndHomeReloads() throws Exception {
        Tasbih tasbih = saveTasbih("Current", 33, 10, true);
        ActivityHome home = startHome();
        ActivityManageTasbih list = openList(new Intent());

        choose(list, 0, "Reset");
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // 1002 is the reset request, masked as for the add request.
        assertEquals(1002, request.requestCode & 0xffff);
        // The tasbih travels as a Serializable extra under EXTRA_TASBIH.
        assertEquals(tasbih.getId(), ((Tasbih) request.intent.getSerializableExtra("EXTRA_TASBIH")).getId());
        ActivityResetTasbih reset = Robolectric.buildActivity(ActivityResetTasbih.class, request.intent).setup().get();
        assertEquals("Current", text(reset, R.id.etTasbihName));
        // The form is filled from the passed tasbih.
        assertEquals("33", text(reset, R.id.etTasbihBeads));
        ((EditText) reset.findViewById(R.id.etResetValue)).setText("4");
        // The entered value is taken off: 10 - 4 = 6, for both the count and the total.
        reset.findViewById(R.id.tvReset).performClick();
        assertTrue(reset.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        Tasbih stored = database().getTasbih(tasbih.getId());
        assertEquals(6, stored.getCount());
        assertEquals(6, stored.getTotalCount());
        // Reads the private openCount by reflection; 0 means every open of the database during the
        // reset was matched by a close.
        Field openCount = TasbihDatabase.class.getDeclaredField("openCount");
        openCount.setAccessible(true);
        assertEquals(0, ((AtomicInteger) openCount.get(database())).get());
        // The shown row updates without reopening the list.
        assertEquals("Count: 6, total: 6, beads: 33", text(row(list, 0), R.id.tvCounts));
        assertEquals("6", text(home, R.id.tvCurrentCount));
    }

    @Test
    public void resetChecksItsValueAndNeedsATasbih() {
        Tasbih tasbih = saveTasbih("Current", 33, 70, true);
        Intent intent = new Intent().putExtra("EXTRA_TASBIH", tasbih);
        // The upper bound is the total count, so with 70 counted, 71 is refused.
        String[][] cases = {{"", "Please enter a value"}, {"0", "Please enter a value above 0"},
                {"71", "Cannot be more than 70"}};
        for (String[] input : cases) {
            ActivityResetTasbih reset = Robolectric.buildActivity(ActivityResetTasbih.class, intent).setup().get();
            // Shows completed rounds: 70 / 33 = 2 in integer division.
            assertEquals("2", text(reset, R.id.etTotalTasbih));
            EditText value = reset.findViewById(R.id.etResetValue);
            value.setText(input[0]);
            reset.findViewById(R.id.tvReset).performClick();
            assertFalse(reset.isFinishing());
            assertEquals(input[1], value.getError().toString());
        }
        // No case got through, so the total is still 70.
        assertEquals(70, database().getTasbih(tasbih.getId()).getTotalCount());

        // Without EXTRA_TASBIH the screen shows a toast.
        Robolectric.buildActivity(ActivityResetTasbih.class).setup();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnDelete() {
        Tasbih tasbih = saveTasbih("Current", 33, 3, true);
        ActivityHome home = startHome();
        ActivityManageTasbih list = openList(new Intent());

        choose(list, 0, "Delete");
        // Cancel first: nothing may be deleted.
        deleteDialog(list).getDialog().findViewById(R.id.btnCancel).performClick();
        idle();
        // Only the list fragment remains once the dialog is gone.
        assertEquals(1, list.getSupportFragmentManager().getFragments().size());
        // The tasbih row and the add row both remain.
        assertEquals(2, listOf(list).tasbihAdapter.getItemCount());
        assertEquals(1, database().getAllTasbihs().size());

        choose(list, 0, "Delete");
        // Submit this time, which deletes the tasbih.
        deleteDialog(list).getDialog().findViewById(R.id.btnSubmit).performClick();
        idle();
        // Only the add row is left.
        assertEquals(1, listOf(list).tasbihAdapter.getItemCount());
        // An empty table reads back as null.
        assertNull(database().getAllTasbihs());

        // The current one is gone: a tap on Home counts nothing, and a new start opens the list.
        home.findViewById(R.id.main_container).performClick();
        // The tap on Home did not bring the deleted row back.
        assertNull(database().getTasbih(tasbih.getId()));
        ActivityHome restarted = startHome();
        // A new home with no tasbih shows this prompt instead of a count, then starts the list
        // screen.
        assertEquals("Please select a tasbih", text(restarted, R.id.tvCurrentCount));
        assertEquals(ActivityManageTasbih.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }
}
