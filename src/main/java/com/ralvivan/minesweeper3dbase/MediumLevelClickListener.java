/*
 * Starts GameControl for the selected board at difficulty 1, then logs a path made of the board
 * name and "Medium" to both trackers.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

final class MediumLevelClickListener implements View.OnClickListener {
	private DifficultySelect activity;

	MediumLevelClickListener(DifficultySelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		Intent gameIntent = new Intent(this.activity, GameControl.class);
		// selectedBoard is also used to index BoardSelect.boardNames below, so it must be a valid
		// index there too.
		gameIntent.putExtra("level_type", DifficultySelect.selectedBoard);
		gameIntent.putExtra("level_difficulty", 1);
		this.activity.startActivity(gameIntent);
		this.activity.analyticsTracker.trackPageView("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Medium");
		com.flurry.android.u.a("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Medium");
	}
}
