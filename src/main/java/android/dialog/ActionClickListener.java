/*
 * Click handler for a MessageDialog's action button: runs the dialog's action listener if one is
 * set, then cancels the dialog either way.
 */
package android.dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    private MessageDialog dialog;

    public ActionClickListener(final MessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (this.dialog.actionListener != null) {
            this.dialog.actionListener.onAction();
        }
        this.dialog.cancel();
    }

}
