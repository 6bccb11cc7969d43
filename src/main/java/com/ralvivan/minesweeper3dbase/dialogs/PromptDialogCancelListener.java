/*
 * Click handler that cancels the PromptDialog it holds, whichever view was clicked.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.view.View;

final class PromptDialogCancelListener implements View.OnClickListener {

	private PromptDialog dialog;

	PromptDialogCancelListener(PromptDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
	}
}
