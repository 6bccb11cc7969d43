package com.ralvivan.minesweeper3dbase;

/**
 * Layout ids of the game's screens and result dialog.
 */
public final class LayoutIds {
	public static final int boardSelectLayout = R.layout.board_select;
	public static final int difficultySelectLayout = R.layout.difficulty_select;
	public static final int mainSelectLayout = R.layout.main_select;
	public static final int resultDialog = R.layout.result_dialog;
}
