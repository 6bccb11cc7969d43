package android.dialog;

/**
 * Listener for a confirmed message dialog
 */
public interface ConfirmListener {

    void onConfirm();

}
