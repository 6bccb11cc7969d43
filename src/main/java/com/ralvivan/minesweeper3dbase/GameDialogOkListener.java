/*
 * On confirmation, clears GameControl's static state first and only then builds a new engine.
 */
package com.ralvivan.minesweeper3dbase;

final class GameDialogOkListener implements android.dialog.ConfirmListener {
	private GameControl control;

	GameDialogOkListener(GameControl task) {
		this.control = task;
	}

	@Override
	public final void onConfirm() {
		GameControl.resetState();
		this.control.createEngine();
	}
}
