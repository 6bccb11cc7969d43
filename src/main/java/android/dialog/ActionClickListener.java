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
        final MessageDialog msgDialog = (MessageDialog) this.dialog;
        if (msgDialog.actionListener != null) {
            msgDialog.actionListener.onAction();
        }
        this.dialog.cancel();
    }

}
