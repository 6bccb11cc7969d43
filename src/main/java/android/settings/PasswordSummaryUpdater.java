/*
 * When run, copies Settings.passwordSummary onto the password preference.
 */
package android.settings;

/**
 * Updates the password preference
 */
final class PasswordSummaryUpdater implements Runnable {

    private Settings settings;

    PasswordSummaryUpdater(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Nothing happens while the preference has not been assigned.
        if (Settings.passwordPreference != null) {
            Settings.passwordPreference.setSummary(Settings.passwordSummary);
        }
    }

}
