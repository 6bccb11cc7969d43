/*
 * Shows the info layout in a MessageDialog, not a BaseDialog like the about, confirm and prompt
 * dialogs, and makes its close button cancel it via InfoDialogCancelListener.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.widget.Button;

import com.ralvivan.ids.LayoutIds;
import com.ralvivan.ids.ViewIdsAlt;

public final class InfoDialog extends android.dialog.MessageDialog {
	public InfoDialog(Context context) {
		super(context, true);

		setContentView(LayoutIds.infoDialog);

		Button closeButton = (Button) findViewById(ViewIdsAlt.closeButton);
		closeButton.setOnClickListener(new InfoDialogCancelListener(this));
	}
}
