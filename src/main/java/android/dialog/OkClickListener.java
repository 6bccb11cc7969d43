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
        final MessageDialog msgDialog = (MessageDialog) this.dialog;
        if (msgDialog.okListener != null) {
            msgDialog.okListener.onConfirm();
        }
        this.dialog.cancel();
    }

}
