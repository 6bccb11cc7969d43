/*
 * Opens the Scoreloop leaderboards screen from the main menu, after logging the page path to both
 * trackers; no selection extra is passed.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

final class MainLeaderboardsClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainLeaderboardsClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Scoreloop/Leaderboards");
		com.flurry.android.u.a("/Minesweeper3D/Scoreloop/Leaderboards");
		Intent leaderboardIntent = new Intent(activity, LeaderboardsScreenActivity.class);
		this.activity.startActivity(leaderboardIntent);
	}
}
