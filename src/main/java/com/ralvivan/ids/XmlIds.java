/*
 * Holds the id of the settings preference XML that Settings loads.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class XmlIds {
    public static final int settings = R.xml.settings;
}
