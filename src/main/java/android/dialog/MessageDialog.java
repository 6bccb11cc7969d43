/*
 * Untitled dialog in the messageDialog style whose optional callbacks are stored by setters; the
 * ok and action listeners are package-private so the click listener classes in this package can
 * read them directly before cancelling.
 */
package android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class MessageDialog extends Dialog {

    ConfirmListener okListener;

    ActionListener actionListener;

    private ChoiceListener choiceListener;

    public MessageDialog(final Context context, final boolean cancelable) {
        super(context, com.ralvivan.ids.StyleIds.messageDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(cancelable);
    }

    public final void setOkListener(final ConfirmListener listener) {
        okListener = listener;
    }

    public final void setChoiceListener(final ChoiceListener listener) {
        choiceListener = listener;
    }

    public final void setActionListener(final ActionListener l) {
        actionListener = l;
    }

}
