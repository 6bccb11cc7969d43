package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class ButtonIds {
    /**
     * Inlined into callers at compile time; rebuild them when this value changes.
     */
    public static final int resId = 2131230745;
    public static final int msgdialog_resId = R.style.MessageDialog;
}
