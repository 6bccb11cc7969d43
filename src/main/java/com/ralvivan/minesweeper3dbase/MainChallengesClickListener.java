/*
 * Opens the Scoreloop challenges screen from the main menu, after logging the same page path to
 * both the analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.ChallengesScreenActivity;

final class MainChallengesClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainChallengesClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Scoreloop/Challenges");
		com.flurry.android.u.a("/Minesweeper3D/Scoreloop/Challenges");
		Intent challengesIntent = new Intent(activity, ChallengesScreenActivity.class);
		this.activity.startActivity(challengesIntent);
	}
}
