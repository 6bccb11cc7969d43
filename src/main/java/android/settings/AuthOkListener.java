/*
 * Handles the OK button of the password prompt: it copies the typed password and the found user's
 * id into Settings' static auth fields, then starts an AuthCheckTask on a new thread.
 */
package android.settings;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Checks the password typed for the account that holds the name
 */
final class AuthOkListener implements DialogInterface.OnClickListener {

    private Settings settings;
    private EditText passwordView;

    AuthOkListener(Settings parent, EditText view) {
        settings = parent;
        passwordView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Settings.authPassword = passwordView.getText().toString();
        Settings.authKey = Settings.foundUserId;
        new Thread(new AuthCheckTask(settings)).start();
    }

}
