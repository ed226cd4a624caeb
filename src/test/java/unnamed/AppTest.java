/*
 * Base of the Robolectric tests. freshDatabase runs before each test. The static helpers save
 * tasbihs, start screens, run queued main-thread work and read text from laid-out rows. Since the
 * main looper is paused, posted work, such as the list loader's result, waits until idle() runs
 * it.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsarel.tasbih.platform.ApplicationManager;
import com.alsarel.tasbih.ui.activities.ActivityHome;
import com.alsarel.tasbih.ui.activities.ActivityManageTasbih;
import com.futuro.tasbih.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Each test starts on an empty database of its own application, with the list's loader run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshDatabase() throws Exception {
        // Reflects on TasbihDatabase's private static field; renaming that field breaks every
        // test.
        Field instance = TasbihDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the singleton, so the next getInstance opens a new database.
        instance.set(null, null);
        // Runnable::run makes the background work run on the calling thread. The result is still
        // posted to the main looper, which is why openList idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs everything queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TasbihDatabase database() {
        return TasbihDatabase.getInstance(ApplicationManager.getAppContext());
    }

    /**
     * Inserts, counts one bead per call to incrementCount, then reads the row back, so the
     * returned copy carries the stored counts. With current set, it overwrites whichever id was
     * current before.
     */
    static Tasbih saveTasbih(String name, long beads, int counted, boolean current) {
        Tasbih tasbih = new Tasbih();
        tasbih.setName(name);
        tasbih.setBeads(beads);
        // insertTasbih returns a long row id, narrowed here to the int id the app uses.
        tasbih.setId((int) database().insertTasbih(tasbih));
        for (int i = 0; i < counted; i++) {
            database().incrementCount(tasbih);
        }
        if (current) {
            Prefs.putInt("PREF_CURRENT_TASBIH_ID", tasbih.getId());
        }
        return database().getTasbih(tasbih.getId());
    }

    static ActivityHome startHome() {
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    static ActivityManageTasbih openList(Intent intent) {
        ActivityManageTasbih activity = Robolectric.buildActivity(ActivityManageTasbih.class, intent).setup().get();
        // Delivers the loader's posted result, so the adapter holds its rows when this returns.
        idle();
        return activity;
    }

    static ManageTasbihFragment listOf(ActivityManageTasbih activity) {
        // The list fragment is the one placed in R.id.content_view.
        return (ManageTasbihFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    /** The shown row at the position, laid out as on a screen. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Nothing lays the list out on its own here. Measuring at 480x1600 and laying out creates
        // holders for the rows that fit. A position off that area gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the decor view, so views outside the content area, such as the action bar
        // title, are found too.
        return text(activity.getWindow().getDecorView(), id);
    }
}
