/*
 * Closes the update activity when the dialog's cancel button is pressed.
 */
package android.update;

import android.content.DialogInterface;

/**
 * Cancel an update
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

    private AppUpdate appUpdate;

    UpdateCancelListener(AppUpdate parent) {
        appUpdate = parent;
    }

    /**
     * Finishing the activity also takes down the dialog it owns, so nothing is opened.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finish the activity
        appUpdate.finish();
    }

}
