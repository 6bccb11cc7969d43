package android.update;

import android.prefs.Preferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ralvivan.ids.StringIds;

import app.net.HttpUtil;

/**
 * Asynchronous update check task
 */
final class VersionCheckTask extends AsyncTask<Void,Integer,Boolean> {

    /**
     * This method retrieves the application update information on the server.
     * 
     * @return True if the update information was retrieved, otherwise false
     */
    private static Boolean checkForUpdate() {
        Boolean result;
        // Check for update on the server.
        String response = HttpUtil.request(UpdateChecker.checkUrl, "");
        // Did we get anything ?
        if(response == null) {
            result = false;
        } else if(response.compareTo("") == 0) {
            // No response
            result = false;
        } else {
            // We have data !
            String[] details = response.split("##");
            if(details.length == 3) {
                // Set latest version code
                try {
                    UpdateChecker.latestVersionCode
                            = Integer.valueOf(details[0]);
                } catch(NumberFormatException e) {
                    // Return false
                    return false;
                }
                // Set update uri
                UpdateChecker.updateUri = details[2];
                // Store data
                Preferences.saveLastUpdateCheck(UpdateChecker.appContext,
                        UpdateChecker.packageName, UpdateChecker.updateUri);
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }


    /**
     * Try obtaining the application update information from the server.
     */
    @Override
    protected final Boolean doInBackground(Void... params) {
        return checkForUpdate();
    }

    /**
     * We have checked for update
     */
    @Override
    protected final void onPostExecute(Boolean result) {
        // Did we retrieve successfully ?
        if(result) {
            // Is a newer version available ?
            if(UpdateChecker.installedVersionCode
                    < UpdateChecker.latestVersionCode) {
                // Notify of an update
                Toast.makeText(UpdateChecker.appContext,
                        StringIds.updateAvailable, Toast.LENGTH_LONG).show();
            }
            // We are up to date
            if(UpdateChecker.installedVersionCode
                    >= UpdateChecker.latestVersionCode) {
                if(UpdateChecker.manualCheck) {
                    // Notify we are up to date
                    Toast.makeText(UpdateChecker.appContext,
                            StringIds.upToDate, Toast.LENGTH_LONG).show();
                }
            }
        }
        UpdateChecker.appContext = null;
    }

}
