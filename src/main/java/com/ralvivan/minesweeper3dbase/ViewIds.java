/*
 * Copies view ids from the R class into named constants; since one id can be reused across
 * layouts, each constant stands for a view name rather than for one screen, and a lookup finds it
 * in whichever layout is shown.
 */
package com.ralvivan.minesweeper3dbase;

/**
 * View ids looked up in the game's layouts; one id may appear in several layouts.
 */
public final class ViewIds {
	public static final int aboutButton = R.id.aboutButton;
	public static final int backButton = R.id.backButton;
	public static final int backgroundLayout = R.id.backgroundLayout;
	public static final int bestCountView = R.id.bestCountView;
	public static final int bestTimeView = R.id.bestTimeView;
	public static final int boardGrid = R.id.boardGrid;
	public static final int boardNameView = R.id.boardNameView;
	public static final int boardPreview = R.id.boardPreview;
	public static final int easyButton = R.id.easyButton;
	public static final int exitButton = R.id.exitButton;
	public static final int firstButton = R.id.firstButton;
	public static final int hardButton = R.id.hardButton;
	public static final int hintButton = R.id.hintButton;
	public static final int leaderboardsButton = R.id.leaderboardsButton;
	public static final int menuButton = R.id.menuButton;
	/**
	 * movesText, scoreText and timeText are separate views, so moves, score and time can each be
	 * updated without touching the others.
	 */
	public static final int movesText = R.id.movesText;
	public static final int normalButton = R.id.normalButton;
	public static final int optionsButton = R.id.optionsButton;
	public static final int playButton = R.id.playButton;
	public static final int resultScroll = R.id.resultScroll;
	public static final int resultText = R.id.resultText;
	public static final int scoreText = R.id.scoreText;
	public static final int screen = R.id.screen;
	public static final int secondButton = R.id.secondButton;
	public static final int statusIcon = R.id.statusIcon;
	public static final int statusLabel = R.id.statusLabel;
	public static final int thirdButton = R.id.thirdButton;
	/**
	 * This timeLabel is an R.id view, distinct from the StringResources constant of the same name,
	 * which is an R.string id.
	 */
	public static final int timeLabel = R.id.timeLabel;
	public static final int timeText = R.id.timeText;
	public static final int undoButton = R.id.undoButton;
}
