/*
 * Keeps a Context and shows a titled message dialog whose OK button only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Shows a simple message dialog with an OK button. */
public class AlertHelper {

    private final Context context;

    public AlertHelper(Context context) {
        this.context = context;
    }

    /**
     * With cancelable set to false, Back and outside taps do not close the dialog; only OK does.
     * The context must be able to show windows, such as an Activity.
     */
    public void showAlert(String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
