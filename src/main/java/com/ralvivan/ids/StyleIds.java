/*
 * Exposes the GameDialog and MessageDialog style ids from the base package's R class.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class StyleIds {
    public static final int gameDialog = R.style.GameDialog;
    public static final int messageDialog = R.style.MessageDialog;
}
