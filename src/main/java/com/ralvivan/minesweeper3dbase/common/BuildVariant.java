package com.ralvivan.minesweeper3dbase.common;

/**
 * The build variant: which app this game runs as, and whether it is a debuggable build.
 */
public final class BuildVariant {
	public static int variant = 0;
	public static boolean debuggable = false;

	/**
	 * The package of the app whose preferences the game reads: variant 2 is the launcher app;
	 * any other variant is this base package.
	 */
	public static String getVariantPackage() {
		return variant == 2 ? "com.ralvivan.minesweeper3d" : "com.ralvivan.minesweeper3dbase";
	}
}
