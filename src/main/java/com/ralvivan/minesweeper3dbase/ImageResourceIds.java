/*
 * Exposes two drawable resource IDs as shared int constants.
 */
package com.ralvivan.minesweeper3dbase;

public final class ImageResourceIds
{
   public static final int winTextColor   = R.drawable.progress_2d_load;
   public static final int loseTextColor      = R.drawable.ic_launcher;
}
