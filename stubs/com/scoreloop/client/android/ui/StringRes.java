package com.scoreloop.client.android.ui;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI resource names (not part of the project): the strings of the
 * app for the leaderboard subtitles.
 */
public final class StringRes {

    public static final int localLeaderboard = R.string.sl_local_leaderboard;
    public static final int globalLeaderboard = R.string.sl_global_leaderboard;

}
