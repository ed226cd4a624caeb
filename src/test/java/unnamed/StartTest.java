/*
 * Robolectric tests of what ActivityHome shows on launch, first with no stored tasbih and then
 * with one saved beforehand, checking its text views and whether it goes on to open
 * ActivityManageTasbih.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.futuro.tasbih.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void withNoCurrentTasbihHomeAsksForOneAndOpensTheList() {
        ActivityHome home = startHome();

        assertEquals("Please select a tasbih", text(home, R.id.tvCurrentCount));
        assertEquals("", text(home, R.id.tvCurrentTasbih));
        assertEquals("", text(home, R.id.tvTasbihs));
        // With nothing to show, home must have started the management list, and no dialog may be
        // left showing.
        assertEquals(ActivityManageTasbih.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withACurrentTasbihHomeShowsIt() {
        // Saving has to happen before startHome, because the assertions depend on what home reads
        // as it starts.
        saveTasbih("Subhan Allah", 33, 5, true);

        ActivityHome home = startHome();

        assertEquals("Subhan Allah", text(home, R.id.tvCurrentTasbih));
        // The saved count 5 appears as the text "5"; the 33 passed alongside it is not checked
        // here.
        assertEquals("5", text(home, R.id.tvCurrentCount));
        // Null means no other activity was started, so home stays in front.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
