package android.update;

import android.widget.Toast;

import com.ralvivan.ids.StringIds;

/**
 * Displays a toast when the update check got no response
 */
final class NoUpdateToast implements Runnable {

    private UpdateService service;

    NoUpdateToast(UpdateService parent) {
        service = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(service.getBaseContext(),
                StringIds.updateCheckFailed, Toast.LENGTH_LONG).show();
    }

}
