/*
 * Shared activity base. It wires the toolbar as the action bar with an up button and a separate
 * title view, and it shows dialog fragments and swaps fragments into the content_view container.
 * It also keeps one progress dialog that is built on first use. initToolbar must run before
 * setTitleText or setTitle, since both write to titleView.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.futuro.tasbih.R;

public class BaseActivity extends AppCompatActivity implements DialogHost {

    public Toolbar toolbar;
    public TextView titleView;
    protected Dialog progressDialog;

    protected void initToolbar() {

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvActionBarTitle);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Titles are shown in titleView instead, so the action bar's own title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void showDialog(DialogFragment dialog) {
        // A null tag is passed, so the dialog cannot be looked up later by tag.
        dialog.show(getSupportFragmentManager(), null);
    }

    public void showFragment(Fragment fragment, String tag, boolean toBackStack, String backStackTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, fragment, tag);
        // The back button undoes this replace only when toBackStack is set; backStackTag names the
        // entry.
        if (toBackStack) {
            transaction.addToBackStack(backStackTag);
        }
        transaction.commit();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    protected void showProgressDialog(boolean isCancellable) {
        // The dialog is built once and reused, so isCancellable only takes effect on the first
        // call; later calls keep the first setting.
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(this, R.string.please_wait, isCancellable);
        }
        progressDialog.show();
    }

    public void showProgress(){
        showProgressDialog(true);
    }

    public void hideProgress(){
        // Does nothing when no dialog was ever built or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The up button ends this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void setTitle(int id) {
        titleView.setText(id);
    }
}
