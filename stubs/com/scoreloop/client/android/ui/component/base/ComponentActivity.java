package com.scoreloop.client.android.ui.component.base;

import android.app.Activity;
import android.content.Intent;

import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.ui.framework.ValueStore;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a screen whose screen
 * values and activity arguments come from the starting Intent's extras.
 */
public class ComponentActivity extends Activity {

    private ValueStore screenValues;
    private ValueStore activityArguments;

    public ValueStore getScreenValues() {
        if (screenValues == null) {
            screenValues = new ValueStore(getIntent().getExtras());
        }
        return screenValues;
    }

    public ValueStore getActivityArguments() {
        if (activityArguments == null) {
            activityArguments = new ValueStore(getIntent().getExtras());
        }
        return activityArguments;
    }

    /** The game, named as the app. */
    public Game getGame() {
        return new Game(getString(R.string.app_name));
    }

    public Configuration getConfiguration() {
        return new Configuration(getResources());
    }

    public Factory getFactory() {
        return new Factory(this);
    }

    /** Opens a screen that the factory made. */
    public void display(final Intent screen) {
        startActivity(screen);
    }

}
