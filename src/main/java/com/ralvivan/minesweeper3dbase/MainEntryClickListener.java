/*
 * Opens the Scoreloop entry screen from the main menu, after logging the same page path to the
 * analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.EntryScreenActivity;

final class MainEntryClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainEntryClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Scoreloop/EntryScreen");
		com.flurry.android.u.a("/Minesweeper3D/Scoreloop/EntryScreen");
		Intent entryIntent = new Intent(activity, EntryScreenActivity.class);
		this.activity.startActivity(entryIntent);
	}
}
