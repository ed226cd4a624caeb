/*
 * Runs on a background thread to read every tasbih, then passes the finished rows back on the main
 * thread. The current id is read once per load, so a change made while the task runs shows only on
 * the next load.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Reads the saved tasbihs off the main thread and hands the rows, the current one marked and the
 * add row last, to the fragment.
 */
class LoadTasbihsTask extends AsyncTask<Void, Void, ArrayList<ListItem>> {
    private final ManageTasbihFragment fragment;
    private final Context context;

    LoadTasbihsTask(ManageTasbihFragment fragment, Context context) {
        this.fragment = fragment;
        // Keeps the application context, so a running task holds no activity context.
        this.context = context.getApplicationContext();
    }

    @Override
    protected ArrayList<ListItem> doInBackground(Void... params) {
        ArrayList<ListItem> items = new ArrayList<>();
        ArrayList<Tasbih> tasbihs = TasbihDatabase.getInstance(context).getAllTasbihs();
        // The tests show that an empty table gives null; the list then holds only the add row.
        if (tasbihs != null) {
            // With no stored id the default -1 leaves every row unmarked.
            int currentId = Prefs.getInt("PREF_CURRENT_TASBIH_ID", -1);
            for (Tasbih tasbih : tasbihs) {
                // The flag is set on every row, true or false, so at most one row is marked.
                tasbih.setCurrent(tasbih.getId() == currentId);
                items.add(new TasbihItem(tasbih.getId(), tasbih));
            }
        }
        // Appended after the loop, so the add row is always last.
        items.add(new AddItem());
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<ListItem> items) {
        // onPostExecute runs on the main thread, so the fragment can touch its views here.
        ManageTasbihFragment.showTasbihs(fragment, items);
    }
}
