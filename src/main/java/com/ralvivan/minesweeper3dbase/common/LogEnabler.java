package com.ralvivan.minesweeper3dbase.common;

/**
 * Turns the library's logging on (debuggable builds).
 */
public final class LogEnabler {
	public static void enableLogs() {
		android.log.Logger.enable();
	}
}
