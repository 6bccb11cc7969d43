/*
 * Starts GameControl for the selected board at difficulty 0, then logs a path made of the board
 * name and "Easy" to both trackers.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

final class EasyLevelClickListener implements View.OnClickListener {
	private DifficultySelect activity;

	EasyLevelClickListener(DifficultySelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		Intent gameIntent = new Intent(this.activity, GameControl.class);
		// The same selectedBoard value indexes BoardSelect.boardNames below, so it must be in
		// range of that array as well.
		gameIntent.putExtra("level_type", DifficultySelect.selectedBoard);
		gameIntent.putExtra("level_difficulty", 0);
		this.activity.startActivity(gameIntent);
		this.activity.analyticsTracker.trackPageView("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Easy");
		com.flurry.android.u.a("/DifficultySelect/" + BoardSelect.boardNames[DifficultySelect.selectedBoard] + "/Easy");
	}
}
