package com.ralvivan.minesweeper3dbase.common;

/**
 * The kind of game being played, as the scores service's challenges need to know it.
 */
public enum GameState {
	NORMAL, CHALLENGE, CHALLENGE_CANCELLED
}
