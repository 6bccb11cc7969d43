/*
 * Prepares the local user in the background, then fills the settings screen from it. The
 * background step creates a profile when the user store is empty and applies the ad id. It then
 * asks the name URL about the user id and saves the profile lines if the reply starts with
 * "error_5". The step on the main thread reloads id, token, login, password and country into
 * Settings. It shows them as summaries and enables editing only when a real user exists.
 */
package android.settings;

import android.content.Context;
import android.database.Cursor;
import android.hashing.Hashing;
import android.os.AsyncTask;
import android.profile.ProfileCreator;
import android.profile.ProfileHelper;
import android.profile.ProfileReader;
import android.profile.UserIdentity;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

import app.net.HttpUtil;

/**
 * Updates the views with the user data from local storage
 */
final class SettingsLoadTask extends AsyncTask<Object,Integer,Object> {

    private Settings settings;

    /**
     * @param parent The calling activity
     */
    SettingsLoadTask(Settings parent) {
        settings = parent;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        final Context context = settings.getBaseContext();
        // The ad id is read once here, so a change to Settings.adMobId during the task is not
        // seen.
        final String adMobId = Settings.adMobId;

        // The key is created on every run but is only used when a new profile has to be
        // registered.
        String userKey = Hashing.createKey(context);
        // Check for user data
        Cursor cursor = UserStore.queryUsers(context);
        // The cursor is closed on both paths. A null cursor or a count of zero both lead to
        // registering a new profile with this key.
        if (cursor != null && cursor.getCount() > 0) {
            // User already exists
            cursor.close();
        } else {
            // User does not yet exist
            if (cursor != null) {
                cursor.close();
            }
            ProfileCreator.create(context, Settings.registerUrl, userKey);
        }

        // Get user id
        String userId = UserIdentity.getUserId(context);

        if (adMobId != null) {
            ProfileHelper.applyAdId(context, adMobId);
        }

        // Get the device user
        String response = HttpUtil.request(Settings.nameUrl,
                "user_id=" + userId);

        // Was there an error ?
        if (response != null && response.startsWith("error_5")) {
            // The reply is split on "<br>", and each part becomes one saved profile line for this
            // user id.
            ProfileHelper.saveProfile(context, userId, response.split("<br>"));
        }

        return null;
    }

    /**
     * AsyncTask runs this on the main thread after the background step, so preferences can be
     * changed directly. The four preferences must already be assigned, since none is checked for
     * null here.
     */
    @Override
    protected final void onPostExecute(Object result) {
        // Try to retrieve the current user (again)
        Settings.userId = UserIdentity.getUserId(settings.getBaseContext());
        Settings.userToken = ProfileReader.getToken(settings.getBaseContext(), Settings.userId);
        Settings.userLogin = ProfileReader.getLogin(settings.getBaseContext(), Settings.userId);
        Settings.userPassword = ProfileReader.getPassword(settings.getBaseContext(), Settings.userId);
        Settings.userCountry = ProfileReader.getCountry(settings.getBaseContext(), Settings.userId);
        Settings.namePreference.setSummary(Settings.userLogin);
        Settings.passwordPreference.setSummary(Settings.userPassword);
        Settings.countryPreference.setSummary(Settings.userCountry);

        // Enable preferences only if we have user data
        if (!Settings.userLogin.equals(settings.getText(StringIds.noUser))) {
            // The preferences are enabled only when the loaded login differs from the noUser text;
            // otherwise their enabled state is left as it was.
            Settings.namePreference.setEnabled(true);
            Settings.passwordPreference.setEnabled(true);
            Settings.countryPreference.setEnabled(true);
            Settings.accountPreference.setTitle(settings.getBaseContext().getResources()
                    .getString(StringIds.accountTitle));
        }
    }

}
