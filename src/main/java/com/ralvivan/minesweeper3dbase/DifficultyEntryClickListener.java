/*
 * Opens the Scoreloop entry screen from the difficulty selection screen, first logging the same
 * page path to both the analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.EntryScreenActivity;

final class DifficultyEntryClickListener implements View.OnClickListener {
	private DifficultySelect activity;

	DifficultyEntryClickListener(DifficultySelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/DifficultySelect/Scoreloop/EntryScreen");
		com.flurry.android.u.a("/DifficultySelect/Scoreloop/EntryScreen");
		Intent entryIntent = new Intent(activity, EntryScreenActivity.class);
		this.activity.startActivity(entryIntent);
	}
}
