/*
 * Opens the Scoreloop leaderboards screen from the difficulty selection screen, after logging the
 * page path to both the analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

final class DifficultyLeaderboardsClickListener implements View.OnClickListener {
	private DifficultySelect activity;

	DifficultyLeaderboardsClickListener(DifficultySelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/DifficultySelect/Scoreloop/Leaderboards");
		com.flurry.android.u.a("/DifficultySelect/Scoreloop/Leaderboards");
		Intent leaderboardIntent = new Intent(activity, LeaderboardsScreenActivity.class);
		// Unlike the main-menu leaderboard button, this one passes
		// DifficultySelect.difficultyLevels under the "selection" key.
		leaderboardIntent.putExtra("selection", DifficultySelect.difficultyLevels);
		this.activity.startActivity(leaderboardIntent);
	}
}
