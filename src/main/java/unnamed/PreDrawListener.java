/*
 * Pre-draw hook that shows the owner's non-cancellable progress dialog and lets drawing go on by
 * returning true.
 */
package unnamed;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseActivity owner;

    PreDrawListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.showProgressDialog(false);
        return true;
    }
}
