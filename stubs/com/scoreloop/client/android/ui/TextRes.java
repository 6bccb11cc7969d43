package com.scoreloop.client.android.ui;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI resource names (not part of the project): the text views of a
 * mode list row.
 */
public final class TextRes {

    public static final int modeItemTitle = R.id.sl_title;
    public static final int modeItemSubtitle = R.id.sl_subtitle;

}
