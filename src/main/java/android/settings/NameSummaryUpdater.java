/*
 * When run, copies Settings.nameSummary onto the name preference.
 */
package android.settings;

/**
 * Updates the name preference
 */
final class NameSummaryUpdater implements Runnable {

    private Settings settings;

    NameSummaryUpdater(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Nothing happens while the preference has not been assigned.
        if (Settings.namePreference != null) {
            Settings.namePreference.setSummary(Settings.nameSummary);
        }
    }

}
