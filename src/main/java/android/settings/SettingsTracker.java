package android.settings;

import android.log.Logger;

/**
 * Notes the pages of the account screen that the user reaches
 */
final class SettingsTracker {

    final void trackPageView(String page) {
        Logger.debug("[SETTINGS]", "[Page]", page);
    }

}
