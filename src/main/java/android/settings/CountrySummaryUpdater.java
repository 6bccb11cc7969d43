/*
 * When run, copies Settings.countrySummary onto the country preference.
 */
package android.settings;

/**
 * Updates the country preference
 */
final class CountrySummaryUpdater implements Runnable {

    private Settings settings;

    CountrySummaryUpdater(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Nothing happens while the preference has not been assigned.
        if (Settings.countryPreference != null) {
            Settings.countryPreference.setSummary(Settings.countrySummary);
        }
    }

}
