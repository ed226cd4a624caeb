/*
 * Two helpers: a progress dialog that is built but not shown, so the caller must call show(), and
 * the month stamp that tasbih rows are compared against.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    /**
     * message is a string resource id, resolved through the context; it is not the text itself.
     */
    public static Dialog createProgressDialog(Context context, int message, boolean cancellable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(message));
        dialog.setCancelable(cancellable);
        return dialog;
    }

    /**
     * This month and year, e.g. "03-2026"; rows stamped with another value belong to an earlier
     * month.
     */
    public static String getMonthYear() {
        // Locale.US keeps the digits the same on every device locale, so a stored stamp and a
        // fresh one compare equal.
        return new SimpleDateFormat("MM-yyyy", Locale.US).format(new Date());
    }
}
