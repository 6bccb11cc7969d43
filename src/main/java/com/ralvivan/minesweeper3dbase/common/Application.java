package com.ralvivan.minesweeper3dbase.common;

/**
 * Application-wide state shared by the game screens.
 */
public final class Application {
	private static GameState gameState = GameState.NORMAL;

	public static void setGameState(GameState state) {
		gameState = state;
	}

	public static GameState getGameState() {
		return gameState;
	}
}
