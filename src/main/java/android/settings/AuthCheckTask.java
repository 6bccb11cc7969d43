/*
 * Runs on demand to let the user adopt an account the server reported as already existing. It
 * hashes the entered password with the shared key and compares the result with the token that
 * NameChangeTask stored from that server reply. On a match it replaces the local user, saves the
 * received profile lines and reloads the screen through SettingsLoadTask. On a mismatch it shows
 * an error summary. All data passes through static fields of Settings.
 */
package android.settings;

import android.hashing.Hashing;
import android.profile.ProfileHelper;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

/**
 * Checks authentication data for changing user details
 */
final class AuthCheckTask implements Runnable {

    private Settings settings;

    AuthCheckTask(Settings parent) {
        settings = parent;
    }

    @Override
    public final void run() {
        // The password is hashed once, then the salt text and Settings.authKey are appended and
        // the whole string is hashed again; the result is kept in Settings.authHash.
        Settings.authHash = Hashing.hash(
                Hashing.hash(Settings.authPassword) + "YOUR_TOKEN_SALT" + Settings.authKey);

        // Settings.foundUserToken holds the fourth ##-field of an earlier "error_5" reply, so a
        // match means the entered password gives the same token the server holds.
        if (Settings.authHash.equals(Settings.foundUserToken)) {
            // Update database
            UserStore.replaceUser(settings.getBaseContext(),
                    Settings.userId,
                    Settings.foundUserId, Settings.userLogin,
                    Settings.foundUserData, Settings.foundUserToken);

            // Update views
            Settings.nameSummary = Settings.userLogin;
            // The summary text is applied through the handler, so the preference is changed on the
            // handler's thread.
            settings.handler.post(settings.nameSummaryRunnable);

            // Settings.foundUserLines holds the whole already-exists reply split on "<br>", which
            // is stored here as the adopted user's profile.
            ProfileHelper.saveProfile(settings.getBaseContext(), Settings.foundUserId, Settings.foundUserLines);

            ProfileHelper.applyAdId(settings.getBaseContext(), Settings.adMobId);
            settings.tracker.trackPageView("/Settings/Auth/Success");
            // Reload the adopted account into the screen
            new SettingsLoadTask(settings).execute();
        } else {
            // Set name error summary
            Settings.nameSummary = settings.getText(StringIds.authError).toString();
            // The error path stores nothing and starts no reload, so the current local user stays
            // in place.
            settings.tracker.trackPageView("/Settings/Auth/Error");

            // Update views
            settings.handler.post(settings.nameSummaryRunnable);
        }
    }

}
