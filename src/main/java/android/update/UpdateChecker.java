package android.update;

import android.prefs.Preferences;
import android.checks.UpdateChecks;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.time.ExpiryDate;

/**
 * Checks for application updates
 */
public final class UpdateChecker {

    static Context appContext = null;
    static String packageName = "";
    static String checkUrl = "";
    static boolean manualCheck = false;
    static int installedVersionCode = 0;
    static String updateUri = "";
    static int latestVersionCode = 0;

    /**
     * Checks for updates
     * 
     * @param context The application context
     * @param appPackage The application package
     * @param url The URL to check for updates
     * @param manually Should we check manually
     */
    public static void startUpdateCheck(Context context, String appPackage,
            String url, boolean manually) {
        // Keep a reference to the context (for showing toasts)
        appContext = context;
        packageName = appPackage;
        checkUrl = url;
        manualCheck = manually;
        // Should we check for update ?
        if(UpdateChecks.isEnabled(context)) {
            if(new ExpiryDate(Preferences.getLastUpdateCheck(context,
                        appPackage)).isExpired() || manualCheck) {
                // Check the installed version number
                PackageManager packageManager = context.getPackageManager();
                try {
                    PackageInfo packInfo = packageManager.getPackageInfo(
                            context.getPackageName(), 0);
                    installedVersionCode = packInfo.versionCode;
                } catch(PackageManager.NameNotFoundException e) {
                }
                // Start AsyncTask to obtain the update
                new VersionCheckTask().execute(new Void[]{null});
            }
        }
    }

}
