package android.dialog;

/**
 * Listener for the choice button of a message dialog
 */
public interface ChoiceListener {

}
