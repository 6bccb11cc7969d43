package android.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.crashreport.CrashReporter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvivan.ids.DrawableIds;
import com.ralvivan.ids.LayoutIds;
import com.ralvivan.ids.StringIds;
import com.ralvivan.ids.ViewIdsAlt;

/**
 * The application update dialog
 * 
 * @see Dialog
 */
public class AppUpdate extends Activity {

    private String updateUrl = "";
    String updateUri = "";
    private String newVersion = "";
    private String oldVersion = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve referer application update link
        updateUrl = getIntent().getStringExtra("updateUrl");
        updateUri = getIntent().getStringExtra("updateUri");
        newVersion = getIntent().getStringExtra("updateNewVersion");
        oldVersion = getIntent().getStringExtra("updateOldVersion");
        CrashReporter.register(this, updateUrl);
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
            case 1:
                // We inflate our custom update view
                View updateView = LayoutInflater.from(this)
                        .inflate(LayoutIds.updateDialog, null);
                // Use it as the custom view to display
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(this);
                // Set dialog title
                builder.setTitle(StringIds.updateTitle);
                // Set dialog icon
                builder.setIcon(DrawableIds.icon);
                // Set view to inflated update layout view
                builder.setView(updateView);
                // Show the installed and the new version
                TextView oldVersionView = (TextView)
                        updateView.findViewById(ViewIdsAlt.oldVersion);
                if(oldVersionView != null) {
                    oldVersionView.setText(oldVersion);
                }
                TextView newVersionView = (TextView)
                        updateView.findViewById(ViewIdsAlt.newVersion);
                if(newVersionView != null) {
                    newVersionView.setText(newVersion);
                }
                // Set up the button
                builder.setPositiveButton(StringIds.updateButton, new UpdateOpenListener(this));
                // Set up the negative button
                builder.setNegativeButton(StringIds.cancelButton, new UpdateCancelListener(this));
                // Create the dialog
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    /**
     * Listener for key down events.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
        }
        return false;
    }

}
