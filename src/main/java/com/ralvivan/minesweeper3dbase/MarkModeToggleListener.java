package com.ralvivan.minesweeper3dbase;

import android.view.View;

final class MarkModeToggleListener implements View.OnClickListener {
	private GameControl control;

	MarkModeToggleListener(GameControl task) {
		this.control = task;
	}

	@Override
	public final void onClick(View v) {
		// The markMode flag flips only while gameState is 1 or 2. Other states ignore the click.
		if ((GameControl.gameState == 1) || (GameControl.gameState == 2)) {
			GameControl.markMode = !GameControl.markMode;
		}
	}
}
