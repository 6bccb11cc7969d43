/*
 * Header screen for mode selection that shows the game's name, the app icon and a subtitle for
 * either the local or the global leaderboard. Tapping the header opens dialog 18, and the entry
 * picked there is turned into a mode index and published to the screen values under "mode".
 */
package com.scoreloop.client.android.ui.component.mode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.ui.component.base.ComponentHeaderActivity;

public class ModeHeaderActivity extends ComponentHeaderActivity implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog reports a list position, which getModeForPosition maps to a mode index before
        // it is stored.
        final int modeIndex = getModeForPosition(which);

        getScreenValues().putValue("mode", modeIndex);
    }

    @Override
    public void onClick(View view) {
        showDialogSafe(18, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.sl_mode_header);
        setCaption(getGame().getName());
        getImageView().setImageDrawable(getResources().getDrawable(R.drawable.icon));

        // The subtitle falls back to the global leaderboard text when the argument is absent,
        // because the default is false.
        final Boolean isLocalLeaderboard = (Boolean) getActivityArguments().getValue("isLocalLeadearboard", false);
        if (isLocalLeaderboard.booleanValue()) {
            setSubTitle(getString(R.string.sl_local_leaderboard));
        } else {
            setSubTitle(getString(R.string.sl_global_leaderboard));
        }
    }

}
