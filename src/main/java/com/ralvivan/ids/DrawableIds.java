/*
 * Exposes drawable ids: a fixed integer literal and the base package's icon.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class DrawableIds {
    public static final int resId = 2130837551;
    public static final int icon = R.drawable.icon;
}
