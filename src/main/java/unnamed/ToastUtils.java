/*
 * Shows a toast for a string resource id, resolving the text and building the toast with the
 * context from ApplicationManager.getAppContext().
 */
package unnamed;

import android.widget.Toast;

import com.alsarel.tasbih.platform.ApplicationManager;

public class ToastUtils {
    private static Toast makeToast(String message, int duration) {
        return Toast.makeText(ApplicationManager.getAppContext(), message, duration);
    }

    public static void showToast(int message, int duration) {
        String text = ApplicationManager.getAppContext().getString(message);
        makeToast(text, duration).show();
    }
}
