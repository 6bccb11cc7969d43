package android.update;

import android.prefs.Preferences;
import android.content.Intent;

import app.net.HttpUtil;

/**
 * Checks for application updates on the server
 */
final class UpdateCheckRunnable implements Runnable {

    private UpdateService service;

    UpdateCheckRunnable(UpdateService parent) {
        service = parent;
    }

    @Override
    public final void run() {
        // Check for update on the server.
        String response = HttpUtil.request(service.updateUrl
                + "modules/android/update.php", "");
        // Did we get anything ?
        if(response.compareTo("") == 0) {
            // Check for manual setting
            if(UpdateService.manualCheck) {
                // Display toast
                service.handler.post(service.noUpdateRunnable);
            }
        } else {
            // We have data !
            String[] details = response.split("##");
            if(details.length == 3) {
                String latVersionCode = details[0];
                String latVersionName = details[1];
                String extraInformation = details[2];
                if(Integer.valueOf(latVersionCode)
                        > UpdateService.installedVersionCode) {
                    // Create an intent
                    Intent intent = new Intent(service, AppUpdate.class);
                    // Set flags
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Set updateUrl
                    intent.putExtra("updateUrl", service.updateUrl);
                    // Set updateUri
                    intent.putExtra("updateUri", service.updateUri);
                    // Set updateNewVersion
                    intent.putExtra("updateNewVersion", latVersionName);
                    // Set updateOldVersion
                    intent.putExtra("updateOldVersion",
                            UpdateService.installedVersionName);
                    // Start the activity
                    service.startActivity(intent);
                } else {
                    // Check for manual setting
                    if(UpdateService.manualCheck) {
                        // Display toast
                        service.handler.post(service.upToDateRunnable);
                    }
                }
                // Clear the flag
                UpdateService.manualCheck = false;
                // Store the update information
                Preferences.saveLastUpdateCheck(service.getBaseContext(),
                        service.packageName, extraInformation);
            }
        }
    }

}
