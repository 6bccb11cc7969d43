package com.ralvivan.minesweeper3dbase;

/**
 * String ids of the best-time lines and the result dialog.
 */
public final class StringResources {
	public static final int bestLabel = R.string.best_label;
	public static final int loseTitle = R.string.lose_title;
	public static final int noneText = R.string.none_text;
	public static final int timeLabel = R.string.time_label;
	public static final int unitLabel = R.string.unit_label;
	public static final int winMessage = R.string.win_message;
	public static final int winTitle = R.string.win_title;
}
