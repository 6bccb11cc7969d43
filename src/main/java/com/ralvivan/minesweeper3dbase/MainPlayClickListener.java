/*
 * Logs the play page path to both trackers, then opens the BoardSelect screen from the main menu.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.view.View;

final class MainPlayClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainPlayClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Play");
		com.flurry.android.u.a("/Minesweeper3D/Play");
		Intent boardIntent = new Intent(this.activity, BoardSelect.class);
		this.activity.startActivity(boardIntent);
	}
}
