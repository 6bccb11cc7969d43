package android.update;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ralvivan.ids.StringIds;

/**
 * Opens application update in default browser or market
 */
final class UpdateOpenListener implements DialogInterface.OnClickListener {

    private AppUpdate appUpdate;

    UpdateOpenListener(AppUpdate parent) {
        appUpdate = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Start up market application
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(appUpdate.updateUri));
            appUpdate.startActivity(marketIntent);
        } catch(ActivityNotFoundException e) {
            // Notify market application was not found
            Toast.makeText(appUpdate.getBaseContext(),
                    StringIds.marketNotFound, Toast.LENGTH_LONG).show();
        }
        // Finish the activity
        appUpdate.finish();
    }

}
