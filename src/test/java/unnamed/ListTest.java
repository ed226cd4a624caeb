/*
 * Tests the list screen: the rows it loads and their marks, adding a tasbih through
 * ActivityAddTasbih and feeding its result back, and the add form's checks on bad input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alsarel.tasbih.ui.activities.ActivityAddTasbih;
import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.futuro.tasbih.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ListTest extends AppTest {

    @Test
    public void listShowsTheSavedTasbihsWithTheCurrentMarkedThenAdd() {
        // An empty database still gives one row, the add row, with the spinner hidden and the list
        // shown.
        ActivityManageTasbih empty = openList(new Intent());
        assertEquals(1, listOf(empty).tasbihAdapter.getItemCount());
        assertTrue(listOf(empty).tasbihAdapter.getItem(0) instanceof AddItem);
        assertEquals(View.GONE, empty.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recycler_view).getVisibility());

        // The second save is current with 4 counted; a new list activity loads both.
        saveTasbih("First", 33, 0, false);
        saveTasbih("Second", 99, 4, true);
        ActivityManageTasbih list = openList(new Intent());

        // Two tasbih rows plus the add row; the test expects them in insert order.
        assertEquals(3, listOf(list).tasbihAdapter.getItemCount());
        assertEquals("First", text(row(list, 0), R.id.tvName));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvCurrent).getVisibility());
        assertEquals("Second", text(row(list, 1), R.id.tvName));
        // 4 counted this month and 4 in total, on 99 beads.
        assertEquals("Count: 4, total: 4, beads: 99", text(row(list, 1), R.id.tvCounts));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvCurrent).getVisibility());
        assertTrue(listOf(list).tasbihAdapter.getItem(2) instanceof AddItem);
    }

    @Test
    public void addedTasbihIsListedBeforeAddAsTheOnlyCurrentAndHomeShowsIt() {
        saveTasbih("Old", 33, 0, false);
        ActivityHome home = startHome();
        // With no tasbih current, home starts the list screen; that intent opens it here.
        ActivityManageTasbih list = openList(shadowOf(home).getNextStartedActivity());

        // With one tasbih saved, position 1 is the add row.
        row(list, 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ActivityAddTasbih.class.getName(), request.intent.getComponent().getClassName());
        // Masked to the low 16 bits, since a fragment's request code carries the fragment index in
        // the high bits; 1001 is the add request.
        assertEquals(1001, request.requestCode & 0xffff);
        ActivityAddTasbih add = Robolectric.buildActivity(ActivityAddTasbih.class, request.intent).setup().get();
        ((EditText) add.findViewById(R.id.etTasbihName)).setText("New");
        ((EditText) add.findViewById(R.id.etTasbihBeads)).setText("33");
        add.findViewById(R.id.tvSave).performClick();
        assertTrue(add.isFinishing());
        // The result is handed back by hand, as Robolectric does not deliver it between
        // activities.
        shadowOf(list).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        ManageTasbihFragment fragment = listOf(list);
        assertEquals(3, fragment.tasbihAdapter.getItemCount());
        // The new row is inserted before the add row, at position 1.
        Tasbih added = ((TasbihItem) fragment.tasbihAdapter.getItem(1)).getTasbih();
        assertEquals("New", added.getName());
        assertTrue(added.isCurrent());
        // Adding made the new tasbih current, so the old row loses its mark.
        assertFalse(((TasbihItem) fragment.tasbihAdapter.getItem(0)).getTasbih().isCurrent());
        assertTrue(fragment.tasbihAdapter.getItem(2) instanceof AddItem);
        assertEquals(added.getId(), Prefs.getInt("PREF_CURRENT_TASBIH_ID", -1));
        // The home started earlier, and never restarted, already shows the new tasbih with count
        // 0.
        assertEquals("New", text(home, R.id.tvCurrentTasbih));
        assertEquals("0", text(home, R.id.tvCurrentCount));
    }

    @Test
    public void addRejectsAnEmptyNameEmptyBeadsAndZeroBeads() {
        // Each case holds a name, a beads value and the error expected on the failing field.
        String[][] cases = {{"", "33", "Please enter a name"}, {"Name", "", "Please enter the number of beads"},
                {"Name", "0", "Beads must be at least 1"}};
        for (String[] input : cases) {
            ActivityAddTasbih add = Robolectric.buildActivity(ActivityAddTasbih.class).setup().get();
            EditText name = add.findViewById(R.id.etTasbihName);
            EditText beads = add.findViewById(R.id.etTasbihBeads);
            name.setText(input[0]);
            beads.setText(input[1]);
            add.findViewById(R.id.tvSave).performClick();

            assertFalse(add.isFinishing());
            // An empty name is checked before the beads, so only the first case puts its error on
            // the name field.
            EditText failing = input[0].isEmpty() ? name : beads;
            assertEquals(input[2], failing.getError().toString());
            assertTrue(failing.hasFocus());
            // The form stays open and sets no OK result for any case.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        }
        // None of the three saved a row; an empty table reads back as null.
        assertEquals(null, database().getAllTasbihs());
    }
}
