/*
 * Copies four view ids from the minesweeper3dbase R class: the close button and the version texts.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class ViewIdsAlt {
    public static final int closeButton = R.id.closeButton;
    public static final int newVersion = R.id.newVersion;
    public static final int oldVersion = R.id.oldVersion;
    public static final int versionText = R.id.versionText;
}
