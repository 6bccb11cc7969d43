package android.update;

import android.os.Binder;

/**
 * The binder handed to clients of the update service
 */
final class UpdateBinder extends Binder {

    final UpdateService service;

    UpdateBinder(final UpdateService service) {
        super();
        this.service = service;
    }

}
