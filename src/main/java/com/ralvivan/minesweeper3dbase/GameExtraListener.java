/*
 * Implements the dialog choice listener while keeping a GameControl reference; it defines no
 * methods.
 */
package com.ralvivan.minesweeper3dbase;

final class GameExtraListener implements android.dialog.ChoiceListener {
	private GameControl control;

	GameExtraListener(GameControl task) {
		this.control = task;
	}
}
