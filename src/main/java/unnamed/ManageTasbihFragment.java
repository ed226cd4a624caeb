/*
 * Lists saved tasbihs in a RecyclerView and lets the user add, select, reset and delete them.
 * onCreate builds the adapter and gets the shared database; onViewCreated attaches the adapter and
 * starts LoadTasbihsTask, whose result comes back through the static showTasbihs. Tapping the add
 * item opens the add screen with request 1001, and tapping an overflow icon opens a popup menu
 * whose listener may start the reset screen with request 1002. onActivityResult applies both
 * results to the list and posts events through the app component.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsarel.tasbih.platform.ApplicationManager;
import com.alsarel.tasbih.ui.activities.ActivityAddTasbih;
import com.alsarel.tasbih.ui.views.progress_view.ProgressBarCircularIndeterminate;
import com.futuro.tasbih.R;

import java.util.ArrayList;

public class ManageTasbihFragment extends AdapterFragment implements OnItemClickListener {
    /**
     * Package-private so the menu and delete listeners can reach the database and the adapter.
     */
    TasbihDatabase database;
    TasbihAdapter tasbihAdapter;

    /**
     * Created in onActivityCreated and reused for every overflow tap; showPopup needs it built
     * first.
     */
    ListPopupWindow popupMenu = null;

    private RecyclerView recyclerView;
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private LoadTasbihsTask loadTask;

    /*************************************************
     *          Private methods
     *************************************************/
    private void dismissPopup() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    private void showPopup(View anchorView, TasbihItem item, int position) {
        popupMenu.setAnchorView(anchorView);
        // The third argument tells the menu whether this item's id equals the saved current id,
        // which is read with -1 as the fallback.
        TasbihMenuAdapter adapter = new TasbihMenuAdapter(
                getContext(),
                getActivity().getLayoutInflater(),
                Prefs.getInt("PREF_CURRENT_TASBIH_ID", -1) == item.getTasbih().getId(),
                new TasbihMenuItemListener(this, item)
        );
        popupMenu.setAdapter(adapter);
        popupMenu.setWidth((int) getResources().getDimension(R.dimen.sort_popup_window_width));
        popupMenu.setDropDownAlwaysVisible(false);
        popupMenu.setForceIgnoreOutsideTouch(false);
        popupMenu.show();
    }

    private void showTasbihs(ArrayList<ListItem> tasbihArrayList) {
        // A null or empty result leaves the list as it was, so the progress bar stays visible.
        if (tasbihArrayList != null && tasbihArrayList.size() > 0) {
            // Clearing first keeps a repeated load from duplicating rows.
            tasbihAdapter.clear();
            tasbihAdapter.addAll(tasbihArrayList);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the load task hand its result to the private showTasbihs of a given fragment.
     */
    static void showTasbihs(ManageTasbihFragment target, ArrayList<ListItem> tasbihArrayList) {
        target.showTasbihs(tasbihArrayList);
    }

    /**
     * Returns to a state where no tasbih item is selected
     */
    private void clearSelection(){
        // Items are selected via the current flag; clearing it on every tasbih leaves none
        // marked.
        if(tasbihAdapter != null && tasbihAdapter.getItemCount() > 0){
            for(int i = 0;i < tasbihAdapter.getItemCount();i++){

                //clear the flag, skipping items that are not tasbihs such as the add button
                if(tasbihAdapter.getItem(i) instanceof TasbihItem)
                    ((TasbihItem)(tasbihAdapter.getItem(i))).getTasbih().setCurrent(false);
            }
            // One refresh after the loop redraws every row whose flag changed.
            tasbihAdapter.notifyDataSetChanged();
        }
    }

    /*************************************************
     *          Superclass overrides
     *************************************************/
    @Override
    public void onItemClick(ListItem item, View view, RecyclerView.ViewHolder holder, int position) {
        // The add item opens the add screen; its result arrives in onActivityResult under 1001.
        if (item instanceof AddItem) {
            startActivityForResult(
                    new Intent(getContext(), ActivityAddTasbih.class),
                    1001);
        } else if (item instanceof TasbihItem && view.getId() == R.id.ivOverflow){
            showPopup(view, (TasbihItem) item, position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_manage_tasbihs));
        popupMenu = new ListPopupWindow(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1002 is the reset screen started from the popup menu; its result carries the updated
            // tasbih.
            case 1002: {
                //new count
                if (resultCode == Activity.RESULT_OK) {
                    //update displayed count
                    Tasbih tasbih = (Tasbih) data.getSerializableExtra("EXTRA_TASBIH");
                    ((TasbihItem)tasbihAdapter.findItem(tasbih.getId())).setTasbih(tasbih);
                    tasbihAdapter.notifyDataSetChanged();

                    ApplicationManager.getAppComponent().postEvent(new TasbihChangedEvent());
                }
            }
            break;

            case 1001: {
                //new tasbih, show in list
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing first leaves the new tasbih as the only one flagged current.
                    clearSelection();

                    Tasbih newTasbih = (Tasbih) data.getSerializableExtra("EXTRA_TASBIH");
                    newTasbih.setCurrent(true);
                    // Saving the id makes the new tasbih count as current in showPopup's check as
                    // well.
                    Prefs.putInt("PREF_CURRENT_TASBIH_ID", newTasbih.getId());

                    // Inserted at itemCount - 1, before whatever entry is last; with 4 entries it
                    // lands at index 3 and the old last entry moves to index 4.
                    addItemAt(tasbihAdapter.getItemCount()-1, new TasbihItem(newTasbih.getId(), newTasbih));
                    ApplicationManager.getAppComponent().postEvent(newTasbih);

                    tasbihAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before any view exists and is registered with AdapterFragment
        // through setAdapter, which addItemAt relies on.
        tasbihAdapter = new TasbihAdapter();
        tasbihAdapter.setListener(this);
        database = TasbihDatabase.getInstance(getContext());
        setAdapter(tasbihAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_manage_tasbih, container, false);
        recyclerView = myView.findViewById(R.id.recycler_view);
        progressBar = myView.findViewById(R.id.progressBar);
        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup and asks a still-running load to stop, interrupting it if needed.
        dismissPopup();

        if (loadTask != null && AsyncTask.Status.RUNNING == loadTask.getStatus())
        {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup is closed on every stop, such as when another screen opens over this one.
        dismissPopup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(tasbihAdapter);

        // A new task is made each time the view is created, since an AsyncTask can run only once.
        loadTask = new LoadTasbihsTask(this, getContext());
        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor lets
        // this load run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }
}
