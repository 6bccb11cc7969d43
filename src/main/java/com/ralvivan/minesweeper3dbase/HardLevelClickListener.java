/*
 * Starts GameControl for the selected board at difficulty 2, then logs a path made of the board
 * name and "Hard" to both trackers.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

final class HardLevelClickListener implements View.OnClickListener {
	private DifficultySelect activity;

	HardLevelClickListener(DifficultySelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		Intent gameIntent = new Intent(this.activity, GameControl.class);
		// selectedBoard is also used to index BoardSelect.boardNames below, so it must be a valid
		// index there too.
		gameIntent.putExtra("level_type", DifficultySelect.selectedBoard);
		gameIntent.putExtra("level_difficulty", 2);
		this.activity.startActivity(gameIntent);
		this.activity.analyticsTracker.trackPageView("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Hard");
		com.flurry.android.u.a("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Hard");
	}
}
