package com.scoreloop.client.android.ui;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI resource names (not part of the project): the drawables of
 * the app that the mode screens show.
 */
public final class DrawableRes {

    public static final int modeItemIcon = R.drawable.icon;
    public static final int modeHeaderIcon = R.drawable.icon;

}
