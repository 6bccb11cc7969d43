/*
 * Exposes the game screen layout resource id as a constant.
 */
package com.ralvivan.minesweeper3dbase;

public final class GameResourceIds {
	public static final int layoutId = R.layout.game_view;
}
