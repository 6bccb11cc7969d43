/*
 * Republishes the layout ids of the about, confirm, info, prompt and update dialogs from the
 * minesweeper3dbase R class under this package.
 */
package com.ralvivan.ids;

import com.ralvivan.minesweeper3dbase.R;

public final class LayoutIds {
    public static final int aboutDialog = R.layout.about_dialog;
    public static final int confirmDialog = R.layout.confirm_dialog;
    public static final int infoDialog = R.layout.info_dialog;
    public static final int promptDialog = R.layout.prompt_dialog;
    public static final int updateDialog = R.layout.update_dialog;
}
