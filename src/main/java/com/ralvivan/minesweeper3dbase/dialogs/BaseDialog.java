package com.ralvivan.minesweeper3dbase.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.ralvivan.ids.ButtonIds;

/**
 * Subclasses call setContentView after super(), so the no-title request below comes first, as
 * Android requires.
 */
public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context, ButtonIds.resId);

		// 1 = Window.FEATURE_NO_TITLE
		requestWindowFeature(1);
		setCancelable(true);
	}
}
