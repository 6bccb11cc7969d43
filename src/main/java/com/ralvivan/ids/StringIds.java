package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class StringIds {
    /**
     * Compile-time constant: changing it needs every reading class recompiled too.
     */
    public static final int resId = 2131558402;
    public static final int updateTitle = R.string.update_title;
    public static final int updateButton = R.string.update_button;
    public static final int cancelButton = R.string.cancel_button;
    public static final int updateAvailable = R.string.update_available;
    public static final int upToDate = R.string.up_to_date;
    public static final int updateCheckFailed = R.string.update_check_failed;
    public static final int marketNotFound = R.string.market_not_found;
}
