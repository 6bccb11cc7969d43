/*
 * Logs the help page path to both trackers, then asks the main menu activity to show its dialog
 * with id 1.
 */
package com.ralvivan.minesweeper3dbase;

import android.view.View;

final class MainHelpClickListener implements View.OnClickListener {
	private MainSelect activity;

	MainHelpClickListener(MainSelect task) {
		this.activity = task;
	}

	@Override
	public final void onClick(View v) {
		this.activity.analyticsTracker.trackPageView("/Minesweeper3D/Help");
		com.flurry.android.u.a("/Minesweeper3D/Help");
		this.activity.showDialog(1);
	}
}
