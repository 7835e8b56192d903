/*
 * Sets up an AppCompat exit confirmation whose message and button labels come from string
 * resources. The constructor only configures the dialog, so the caller still has to call show().
 * The positive button calls finish() on the given activity, and the negative button dismisses the
 * dialog without finishing.
 */
package common;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brinerex.mahaprabhaviknavsmaran.R;

/**
 * Asks whether to leave the app: confirming finishes the activity, cancelling dismisses the dialog.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exit_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.exit_yes), (dialog, which) -> activity.finish());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.exit_no), (dialog, which) -> dismiss());
    }
}
