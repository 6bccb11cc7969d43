package android.dialog;

/**
 * Listener for the action button of a message dialog
 */
public interface ActionListener {

    void onAction();

}
