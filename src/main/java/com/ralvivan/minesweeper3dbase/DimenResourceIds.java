/*
 * Gives BoardSelectAdapter the dimension resource ids for board button size and padding.
 */
package com.ralvivan.minesweeper3dbase;

public final class DimenResourceIds {
	public static final int buttonSizeDimen = R.dimen.boardsize;
	public static final int buttonPaddingDimen = R.dimen.boardpadding;
}
