/*
 * A started service that decides whether to check for an app update. It reads the package name and
 * update URL from the start intent and builds a market URI from the package. It records the
 * installed version and starts a worker thread running UpdateCheckRunnable. The runnable compares
 * versions, launches AppUpdate or posts a toast through this service's handler, and clears
 * manualCheck. The check runs only when update checks are enabled and the last check has expired,
 * or when manualCheck is set.
 */
package android.update;

import android.app.Service;
import android.prefs.Preferences;
import android.checks.UpdateChecks;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.crashreport.CrashReporter;
import android.os.Handler;
import android.os.IBinder;

import app.time.ExpiryDate;

/**
 * A service that checks for application updates
 */
public class UpdateService extends Service {

    /**
     * Static, so whoever sets it before starting the service forces a check; UpdateCheckRunnable
     * resets it after a parsed reply.
     */
    static boolean manualCheck = false;
    static String installedVersionName = "";
    /**
     * Stays at 1 if the package lookup fails, so any server version code above 1 counts as newer.
     */
    static int installedVersionCode = 1;
    String packageName = "";
    String updateUrl = "";
    String updateUri = "";
    private final IBinder binder = new UpdateBinder(this);
    /**
     * A Handler created with no arguments binds to the looper of the thread that builds the
     * service, and the toasts posted from the worker thread run there.
     */
    final Handler handler = new Handler();
    private Runnable checkRunnable = new UpdateCheckRunnable(this);
    final Runnable noUpdateRunnable = new NoUpdateToast(this);
    final Runnable upToDateRunnable = new UpToDateToast(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Retrieve referer application package name
        packageName = intent.getStringExtra("updatePackage");
        // Retrieve referer application update link
        this.updateUrl = intent.getStringExtra("updateUrl");
        this.updateUri = "market://details?id=" + packageName;
        CrashReporter.register(this, updateUrl);
        // Should we check for update ?
        if(UpdateChecks.isEnabled(getBaseContext())) {
            // The last-check data saved by UpdateCheckRunnable feeds ExpiryDate here, so a fresh
            // check suppresses another until it expires.
            if (new ExpiryDate(
                    Preferences.getLastUpdateCheck(this, packageName)).isExpired()
                    || UpdateService.manualCheck) {
                // Check the installed version number
                PackageManager packageManager = getPackageManager();
                // If the lookup fails, the code and name keep their earlier static values.
                try {
                    PackageInfo packInfo = packageManager.getPackageInfo(
                            getPackageName(), 0);
                    UpdateService.installedVersionCode = packInfo.versionCode;
                    UpdateService.installedVersionName
                            = packInfo.versionName;
                } catch(PackageManager.NameNotFoundException e) {
                }
                // Spawn a new thread
                Thread checkThread = new Thread(null,
                        checkRunnable, "UpdateServiceTask");
                // Start it
                checkThread.start();
            }
        }
        // stopSelf is called right after the thread starts. The worker thread is not tied to the
        // service and keeps running with its reference to it.
        stopSelf();
    }

}
