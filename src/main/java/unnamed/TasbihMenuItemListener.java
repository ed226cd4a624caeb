/*
 * Handles a choice from a tasbih row's popup menu, closing the popup first. Option 1 saves the
 * tasbih as current, posts it through the app component and closes the activity. Option 2 opens
 * the reset screen with request 1002, and option 3 shows a delete confirmation wired to
 * DeleteConfirmListener; other values only close the popup.
 */
package unnamed;

import android.content.Intent;

import com.alsarel.tasbih.platform.ApplicationManager;
import com.alsarel.tasbih.ui.activities.ActivityResetTasbih;

class TasbihMenuItemListener implements TasbihMenuCallback {
    final ManageTasbihFragment fragment;
    final TasbihItem item;

    TasbihMenuItemListener(ManageTasbihFragment owner, TasbihItem item) {
        this.fragment = owner;
        this.item = item;
    }

    @Override
    public void onOptionSelected(int option) {
        fragment.popupMenu.dismiss();
        switch (option) {
            case 1: {
                Prefs.putInt("PREF_CURRENT_TASBIH_ID", item.getTasbih().getId());
                ApplicationManager.getAppComponent().postEvent(item.getTasbih());
                fragment.getActivity().finish();
                break;
            }

            case 2: {
                Intent intent = new Intent(fragment.getContext(), ActivityResetTasbih.class);
                intent.putExtra("EXTRA_TASBIH", item.getTasbih());
                // Started from the fragment rather than the activity, so the result reaches
                // ManageTasbihFragment.onActivityResult.
                fragment.startActivityForResult(intent, 1002);
                break;
            }

            case 3: {
                DeleteTasbihDialog dialog = new DeleteTasbihDialog();
                dialog.setListener(new DeleteConfirmListener(this, dialog));
                fragment.showDialog(dialog);
                break;
            }
        }
    }
}
