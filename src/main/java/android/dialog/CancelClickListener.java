package android.dialog;

import android.view.View;

/**
 * This listener is for the cancel button of a message dialog
 */
public final class CancelClickListener implements View.OnClickListener {

    private MessageDialog dialog;

    public CancelClickListener(final MessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.cancel();
    }

}
