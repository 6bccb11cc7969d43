package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.scoreloop.client.android.ui.component.mode.ModeListActivity;

/**
 * Stand-in for a screen of the scores service's UI (not part of the project): it opens the mode list
 * with its own extras.
 */
public class LeaderboardsScreenActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ModeListActivity.class).putExtras(getIntent()));
        finish();
    }

}
