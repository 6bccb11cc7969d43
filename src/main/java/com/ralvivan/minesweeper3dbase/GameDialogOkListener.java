package com.ralvivan.minesweeper3dbase;

final class GameDialogOkListener implements android.a.g {
	private GameControl control;

	GameDialogOkListener(GameControl task) {
		this.control = task;
	}

	@Override
	public final void a() {
		// State is reset before the new engine is created.
		GameControl.resetState();
		this.control.createEngine();
	}
}
