/*
 * Sends the chosen country to the server for the current user and reports the result. It
 * authenticates with Settings.userId and Settings.userToken. An error reply is mapped to a summary
 * message shown through the handler. A success reply updates the local user store. Dialog 3 is
 * removed in both cases.
 */
package android.settings;

import android.net.Uri;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

import app.net.HttpUtil;

/**
 * Asynchronous request to change user country
 */
final class CountryChangeTask implements Runnable {

    private Settings settings;

    CountryChangeTask(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Spaces become underscores before URI encoding, so "New Zealand" is sent as
        // "New_Zealand".
        String response = HttpUtil.request(Settings.countryUrl,
                "user_id=" + Settings.userId + "&user_token=" + Settings.userToken +
                        "&user_country=" + Uri.encode(Settings.userCountry.replace(" ", "_")));

        // Check response and update views
        if (response.startsWith("error") || response.length() == 0) {
            // Set country error summary
            if (response.equals("error_1")) {
                // These three are the only error codes with messages. An empty reply or any other
                // "error…" text leaves countrySummary as it was, yet the updater is still posted.
                Settings.countrySummary = settings.getText(StringIds.countryErrorInvalid).toString();
                settings.tracker.trackPageView("/Settings/Country/Error/Invalid");
            }
            if (response.equals("error_2")) {
                Settings.countrySummary = settings.getText(StringIds.countryErrorNotFound).toString();
                settings.tracker.trackPageView("/Settings/Country/Error/NotFound");
            }
            if (response.equals("error_3")) {
                Settings.countrySummary = settings.getText(StringIds.countryErrorAuth).toString();
                settings.tracker.trackPageView("/Settings/Country/Error/Auth");
            }

            // Update views
            settings.handler.post(settings.countrySummaryRunnable);
        } else {
            // Update database
            UserStore.updateCountry(settings.getBaseContext(), Settings.userId, Settings.userCountry);
            // Any non-empty reply that does not start with "error" counts as success, and only
            // then is the stored country replaced.
            settings.tracker.trackPageView("/Settings/Country/Success");
        }

        // Remove the dialog
        settings.removeDialog(3);
    }

}
