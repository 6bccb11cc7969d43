/*
 * Shows the confirm layout in a BaseDialog; its close button cancels the dialog through
 * ConfirmDialogCancelListener.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.widget.Button;

import com.ralvivan.ids.LayoutIds;
import com.ralvivan.ids.ViewIdsAlt;

public final class ConfirmDialog extends BaseDialog {
	public ConfirmDialog(Context context) {
		super(context);

		setContentView(LayoutIds.confirmDialog);

		// The lookup finds the button only because the confirm layout was set just above.
		Button closeButton = (Button) findViewById(ViewIdsAlt.closeButton);
		closeButton.setOnClickListener(new ConfirmDialogCancelListener(this));
	}
}
