package com.scoreloop.client.android.ui.component.base;

import android.content.res.Resources;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI framework (not part of the project): the game's modes, named
 * by the app's string array (index boardType * 3 + difficulty).
 */
public final class Configuration {

    private final Resources resources;

    Configuration(final Resources resources) {
        this.resources = resources;
    }

    public String[] getModeNames() {
        return resources.getStringArray(R.array.sl_mode_names);
    }

}
