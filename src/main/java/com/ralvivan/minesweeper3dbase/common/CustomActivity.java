package com.ralvivan.minesweeper3dbase.common;

import android.app.Activity;
import android.app.Dialog;

import com.ralvivan.minesweeper3dbase.PageTracker;
import com.ralvivan.minesweeper3dbase.dialogs.AboutDialog;

/**
 * Base of the menu screens: the page tracker and dialog 1, the help.
 */
public class CustomActivity extends Activity {
	public PageTracker analyticsTracker = null;

	protected final void initAnalytics() {
		analyticsTracker = new PageTracker();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return new AboutDialog(this);
		}
		return super.onCreateDialog(id);
	}
}
