/*
 * Opens the Scoreloop achievements screen from the main menu, after logging the same page path to
 * both the analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.AchievementsScreenActivity;

final class MainAchievementsClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainAchievementsClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Scoreloop/Achievements");
		com.flurry.android.u.a("/Minesweeper3D/Scoreloop/Achievements");
		Intent achievementIntent = new Intent(activity, AchievementsScreenActivity.class);
		this.activity.startActivity(achievementIntent);
	}
}
