/*
 * When the back action fires, a challenge game is marked cancelled through
 * Application.setGameState, each case is logged, and GameControl is finished in both cases.
 */
package com.ralvivan.minesweeper3dbase;

import com.ralvivan.minesweeper3dbase.common.Application;
import com.ralvivan.minesweeper3dbase.common.GameState;

final class GameBackListener implements android.dialog.ActionListener {
	private GameControl control;

	GameBackListener(GameControl task) {
		this.control = task;
	}

	@Override
	public final void onAction() {
		if (control.challengeMode) {
			android.log.Logger.debug("[3DM]", "[GameControl] ", "back menu challenge");
			Application.setGameState(GameState.CHALLENGE_CANCELLED);
		} else {
			android.log.Logger.debug("[3DM]", "[GameControl] ", "back menu normal");
		}
		this.control.finish();
	}
}
