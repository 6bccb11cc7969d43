/*
 * Sends a new login name to the server and handles the reply. Codes error_1 to error_4 only set a
 * summary message. A reply starting with "error_5" means the name already belongs to an account;
 * its fields are parsed into the static found* fields. An already-exists prompt is then posted,
 * and AuthCheckTask later uses these fields. A success reply updates the stored login, and dialog
 * 1 is removed at the end either way.
 */
package android.settings;

import android.net.Uri;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

import app.net.HttpUtil;

/**
 * Asynchronous request to change user name
 */
final class NameChangeTask implements Runnable {

    private Settings settings;

    NameChangeTask(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // As with the other change tasks, spaces become underscores before encoding, so "Ann Lee"
        // is sent as "Ann_Lee".
        String response = HttpUtil.request(Settings.nameUrl,
                "user_id=" + Settings.userId + "&user_token=" + Settings.userToken +
                        "&user_login=" + Uri.encode(Settings.userLogin.replace(" ", "_")));

        // Check response and update views
        if (response.startsWith("error") || response.length() == 0) {
            // Set name error summary
            if (response.equals("error_1")) {
                // An empty reply or an error code not listed below sets no new text, but the name
                // summary updater is still posted.
                Settings.nameSummary = settings.getText(StringIds.nameErrorInvalid).toString();
                settings.tracker.trackPageView("/Settings/Name/Error/Invalid");
            }
            if (response.equals("error_2")) {
                Settings.nameSummary = settings.getText(StringIds.nameErrorNotFound).toString();
                settings.tracker.trackPageView("/Settings/Name/Error/NotFound");
            }
            if (response.equals("error_3")) {
                Settings.nameSummary = settings.getText(StringIds.nameErrorAuth).toString();
                settings.tracker.trackPageView("/Settings/Name/Error/Auth");
            }
            if (response.equals("error_4")) {
                Settings.nameSummary = settings.getText(StringIds.nameErrorRejected).toString();
                settings.tracker.trackPageView("/Settings/Name/Error/Rejected");
            }
            // This check uses startsWith because this reply carries extra data. For
            // "error_5##42##d##t<br>x", foundUserId is "42", foundUserData is "d", foundUserToken
            // is "t", and foundUserLines is {"error_5##42##d##t", "x"}. The reply needs at least
            // four ##-fields.
            if (response.startsWith("error_5")) {
                Settings.nameSummary = settings.getText(StringIds.nameErrorAlreadyExists).toString();
                Settings.foundUserId = response.split("##")[1];
                Settings.foundUserData = response.split("##")[2];
                Settings.foundUserToken = response.split("##")[3].split("<br>")[0];
                Settings.foundUserLines = response.split("<br>");
                // The found* fields are set before this post, so the already-exists prompt and a
                // later AuthCheckTask read complete values.
                settings.handler.post(settings.alreadyExistsRunnable);
                settings.tracker.trackPageView("/Settings/Name/Error/AlreadyExists");
            }

            // Update views
            settings.handler.post(settings.nameSummaryRunnable);
        } else {
            // Update database
            UserStore.updateLogin(settings.getBaseContext(), Settings.userId, Settings.userLogin);
            // The local login changes only after the server accepts it.
            settings.tracker.trackPageView("/Settings/Name/Success");
        }

        // Remove the dialog
        settings.removeDialog(1);
    }

}
