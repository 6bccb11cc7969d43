package com.scoreloop.client.android.ui;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI resource names (not part of the project): the layouts of the
 * app for a mode list row and a mode header.
 */
public final class IdRes {

    public static final int modeListItem = R.layout.sl_mode_item;
    public static final int modeHeader = R.layout.sl_mode_header;

}
