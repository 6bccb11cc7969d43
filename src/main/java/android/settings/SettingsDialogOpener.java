/*
 * When run, shows dialog 4 of the Settings screen.
 */
package android.settings;

/**
 * Opens the settings dialog
 */
final class SettingsDialogOpener implements Runnable {

    private Settings settings;

    SettingsDialogOpener(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Any exception from showDialog is caught and ignored, so this runnable never throws to
        // whoever runs it.
        try {
            settings.showDialog(4);
        } catch (Exception e) {
        }
    }

}
