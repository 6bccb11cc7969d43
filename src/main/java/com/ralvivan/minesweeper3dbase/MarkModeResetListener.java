package com.ralvivan.minesweeper3dbase;

import android.view.View;

final class MarkModeResetListener implements View.OnClickListener {
	private GameControl control;

	MarkModeResetListener(GameControl task) {
		this.control = task;
	}

	@Override
	public final void onClick(View v) {
		// Clears the markMode flag, but only while gameState is 1 or 2.
		if ((GameControl.gameState == 1) || (GameControl.gameState == 2)) {
			GameControl.markMode = false;
		}
	}
}
