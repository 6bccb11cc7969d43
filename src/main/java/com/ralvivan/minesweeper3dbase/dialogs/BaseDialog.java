/*
 * Base dialog that applies the gameDialog style, removes the window title and makes the dialog
 * cancelable.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralvivan.ids.StyleIds;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context, StyleIds.gameDialog);

		// This must come before setContentView, which subclasses call only after this constructor
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
	}
}
