/*
 * Maps spinner positions to display data and dotted string keys. The two shape arrays and the
 * getPresetKey shape cases share one order, index 0 box through 9 diamond, and difficultyNames
 * matches difficulty cases 0 to 2, so one spinner index picks matching entries everywhere.
 */
package com.ralvivan.minesweeper3dbase.engine;

import com.ralvivan.minesweeper3dbase.ResourceIds;

public class PresetKeys {
	public static final Integer[] shapeIcons = { Integer
			.valueOf(ResourceIds.boxIcon), Integer.valueOf(ResourceIds.pyramidIcon),
			Integer.valueOf(ResourceIds.almost2dIcon), Integer.valueOf(ResourceIds.roomIcon),
			Integer.valueOf(ResourceIds.crossIcon), Integer.valueOf(ResourceIds.peaksIcon),
			Integer.valueOf(ResourceIds.drillBoxIcon), Integer.valueOf(ResourceIds.holesIcon),
			Integer.valueOf(ResourceIds.stairsIcon), Integer.valueOf(ResourceIds.diamondIcon) };

	public static final String[] shapeNames = { "Box", "Pyramid", "Almost2D",
			"Room", "Cross", "Peaks", "DrillBox", "Holes", "Stairs", "Diamond" };

	public static final String[] difficultyNames = { "Easy", "Medium", "Hard" };

	/**
	 * Positions 1 to 4 add a suffix, e.g. 3 gives "hidden.time.sunset"; 0 or any other value
	 * returns "hidden.time" unchanged.
	 */
	public static String getTimeOfDayKey(int selectedItem) {
		String key = "hidden" + ".time";

		switch (selectedItem) {
		case 1:
			key = key + ".dawn";
			break;
		case 2:
			key = key + ".day";
			break;
		case 3:
			key = key + ".sunset";
			break;
		case 4:
			key = key + ".night";
		}

		return key;
	}

	/**
	 * Appends the shape part then the difficulty part, so keys begin with a dot: shape 1 and
	 * difficulty 2 give ".pyramid.hard"; an index outside a switch adds nothing for that part.
	 */
	public static String getPresetKey(int shapeSpinner, int difficultySpinner) {
		String key = "";
		switch (shapeSpinner) {
		case 0:
			key = key + ".box";
			break;
		case 1:
			key = key + ".pyramid";
			break;
		case 2:
			key = key + ".almost2d";
			break;
		case 3:
			key = key + ".room";
			break;
		case 4:
			key = key + ".cross";
			break;
		case 5:
			key = key + ".peaks";
			break;
		case 6:
			key = key + ".drillbox";
			break;
		case 7:
			key = key + ".holes";
			break;
		case 8:
			key = key + ".stairs";
			break;
		case 9:
			key = key + ".diamond";
		}

		switch (difficultySpinner) {
		case 0:
			key = key + ".easy";
			break;
		case 1:
			key = key + ".medium";
			break;
		case 2:
			key = key + ".hard";
		}

		return key;
	}
}
