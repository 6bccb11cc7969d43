/*
 * Click handler that cancels the InfoDialog it holds, regardless of the clicked view.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.view.View;

final class InfoDialogCancelListener implements View.OnClickListener {

	private InfoDialog dialog;

	InfoDialogCancelListener(InfoDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
	}
}
