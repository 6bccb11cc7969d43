/*
 * Sends a new password to the server under the current user id and token. Error codes 1 to 3 set a
 * password summary message shown through the handler. On success the reply's second ##-field is
 * the new token: "ok##abc" gives "abc". That token replaces Settings.userToken and the stored one,
 * so later requests from the other change tasks send it. Dialog 2 is removed either way.
 */
package android.settings;

import android.net.Uri;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

import app.net.HttpUtil;

/**
 * Asynchronous request to change user password
 */
final class PasswordChangeTask implements Runnable {

    private Settings settings;

    PasswordChangeTask(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // Spaces in the password become underscores before encoding, the same rule the name and
        // country tasks use.
        String response = HttpUtil.request(Settings.passwordUrl,
                "user_id=" + Settings.userId + "&user_token=" + Settings.userToken +
                        "&user_password=" + Uri.encode(Settings.userPassword.replace(" ", "_")));

        // Check response and update views
        if (response.startsWith("error") || response.length() == 0) {
            // Set password error summary
            if (response.equals("error_1")) {
                // An empty reply or any unlisted error code leaves passwordSummary unchanged, but
                // the updater is still posted.
                Settings.passwordSummary = settings.getText(StringIds.passwordErrorInvalid).toString();
                settings.tracker.trackPageView("/Settings/Password/Error/Invalid");
            }
            if (response.equals("error_2")) {
                Settings.passwordSummary = settings.getText(StringIds.passwordErrorNotFound).toString();
                settings.tracker.trackPageView("/Settings/Password/Error/NotFound");
            }
            if (response.equals("error_3")) {
                Settings.passwordSummary = settings.getText(StringIds.passwordErrorAuth).toString();
                settings.tracker.trackPageView("/Settings/Password/Error/Auth");
            }

            // Update views
            settings.handler.post(settings.passwordSummaryRunnable);
        } else {
            // Extract authentication data from server response
            Settings.userToken = response.split("##")[1];

            // Update database
            UserStore.updateToken(settings.getBaseContext(), Settings.userId, Settings.userToken);
            settings.tracker.trackPageView("/Settings/Password/Success");
        }

        // Remove the dialog
        settings.removeDialog(2);
    }

}
