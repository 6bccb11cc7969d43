/*
 * Runs one refresh of GameControl's display. It sets the button backgrounds from the dragging and
 * markMode flags, advances the elapsed time while the game is in state 2, and writes the time,
 * score and move texts. When the state is 3 or 4 and needsReset is false, it calls requestReset,
 * shows dialog 1 and sends a Flurry event. In state 4 with a positive time, it also saves the best
 * time and submits the score to Scoreloop.
 */
package com.ralvivan.minesweeper3dbase;

import android.scores.BestTimes;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import com.ralvivan.minesweeper3dbase.engine.PresetKeys;

final class GameTimerUpdater implements Runnable {
	private GameControl control;

	GameTimerUpdater(GameControl task) {
		this.control = task;
	}

	@Override
	public final void run() {
		// Buttons are updated only when all three exist. Defaults are set first, then overridden
		// by the dragging and markMode flags.
		if ((GameControl.undoButton != null) && (GameControl.menuButton != null) && (GameControl.hintButton != null)) {
			// Defaults are applied first and then overridden, so each button ends with exactly one
			// background per run.
			GameControl.undoButton.setBackgroundResource(ResourceIds.undoBg);
			GameControl.menuButton.setBackgroundResource(ResourceIds.menuBg);
			GameControl.hintButton.setBackgroundResource(ResourceIds.hintBg);

			if (GameControl.dragging) {
				GameControl.hintButton.setBackgroundResource(ResourceIds.hintActiveBg);
			}
			if (GameControl.markMode) {
				GameControl.menuButton.setBackgroundResource(ResourceIds.menuPausedBg);
			} else {
				GameControl.undoButton.setBackgroundResource(ResourceIds.undoActiveBg);
			}
		}

		if (GameControl.gameState == 2) {
			// Only state 2 advances the timer; in any other state elapsedMillis keeps its last
			// value, so the shown time stays put.
			GameControl.elapsedMillis = System.currentTimeMillis() - GameControl.timerStart;
		}
		// The time is split into whole seconds and tenths: 12345 ms gives 12 and (345 / 100) = 3.
		GameControl.updateTimeText(this.control, GameControl.elapsedMillis / 1000L, ((GameControl.elapsedMillis % 1000L) / 100L));
		GameControl.updateScoreText(this.control, GameControl.stepCount);
		GameControl.updateMovesText(this.control, GameControl.moveCount);
		// This block runs only while needsReset is false; requestReset is called before anything
		// else in it.
		if (((GameControl.gameState == 4) || (GameControl.gameState == 3))
				&& (!GameControl.needsReset)) {
			GameControl.requestReset();
			try {
				// A BadTokenException from a window that can no longer host the dialog is ignored,
				// so saving the time and sending the event still happen.
				this.control.showDialog(1);
			} catch (WindowManager.BadTokenException localException) {

			}
			// Only state 4 with a positive time is saved and submitted; state 3 skips straight to
			// the event.
			if ((GameControl.gameState == 4)
					&& (GameControl.elapsedMillis > 0L)) {
				GameControl.bestTime = BestTimes.save(
						this.control.getBaseContext(), "0",
						this.control.levelId, GameControl.elapsedMillis,
						GameControl.boardSeed, GameControl.pendingKey);
				com.scoreloop.client.android.ui.d.a().a(GameControl.elapsedMillis / 1000.0, this.control.modeIndex);

				if (com.scoreloop.client.android.ui.d.a().o()) {
					com.scoreloop.client.android.ui.d.a().a(com.scoreloop.client.android.ui.d.a().b(this.control.achievementId).d().e());
				}
			}
			// Report the ended game with its level and time
			Map eventParams = new HashMap();
			// The Level value joins the shape name and the difficulty name with an underscore.
			eventParams.put("Level", PresetKeys.shapeNames[this.control.boardType] + "_" + PresetKeys.difficultyNames[this.control.difficulty]);
			eventParams.put("Time", "" + GameControl.elapsedMillis);

			// State 4 is reported as GameFinished, and state 3, the only other way into this
			// block, as GameExploded.
			if (GameControl.gameState == 4) {
				com.flurry.android.u.a("GameFinished", eventParams);
			} else {
				com.flurry.android.u.a("GameExploded", eventParams);
			}
		}
	}
}
