package com.ralvivan.minesweeper3dbase;

/**
 * Tracks page views. The web analytics service behind it is not part of the project, so each
 * page view is written to the log.
 */
public final class PageTracker {
	public static void trackPage(String page) {
		android.log.Logger.debug("[3DM]", "[PageTracker]", page);
	}

	public void trackPageView(String page) {
		trackPage(page);
	}
}
