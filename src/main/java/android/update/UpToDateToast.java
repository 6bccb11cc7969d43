/*
 * When run, shows a long toast with the up-to-date message using the service's base context.
 */
package android.update;

import android.widget.Toast;

import com.ralvivan.ids.StringIds;

/**
 * Shows a toast notification to the user
 */
final class UpToDateToast implements Runnable {

    private UpdateService service;

    UpToDateToast(UpdateService parent) {
        service = parent;
    }

    @Override
    public final void run() {
        // UpdateService creates one instance and posts it to its handler, so the toast is shown on
        // the handler's thread.
        Toast.makeText(service.getBaseContext(),
                StringIds.upToDate, Toast.LENGTH_LONG).show();
    }

}
