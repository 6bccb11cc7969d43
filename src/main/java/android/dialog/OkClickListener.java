/*
 * Click handler for a MessageDialog's ok button: calls the dialog's confirm listener when set,
 * then cancels the dialog in every case.
 */
package android.dialog;

import android.view.View;

public final class OkClickListener implements View.OnClickListener {

    private MessageDialog dialog;

    public OkClickListener(final MessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (this.dialog.okListener != null) {
            this.dialog.okListener.onConfirm();
        }
        this.dialog.cancel();
    }

}
