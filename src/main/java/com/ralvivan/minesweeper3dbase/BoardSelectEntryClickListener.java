/*
 * Opens the Scoreloop entry screen from the board selection screen, after logging the same page
 * path to both the analytics tracker and Flurry.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.ui.EntryScreenActivity;

final class BoardSelectEntryClickListener implements View.OnClickListener {
	private BoardSelect activity;

	BoardSelectEntryClickListener(BoardSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/BoardSelect/Scoreloop/EntryScreen");
		com.flurry.android.u.a("/BoardSelect/Scoreloop/EntryScreen");
		Intent entryIntent = new Intent(activity, EntryScreenActivity.class);
		this.activity.startActivity(entryIntent);
	}
}
