/*
 * Click handler that cancels the AboutDialog it was given, whichever view was clicked.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.view.View;

final class AboutDialogCancelListener implements View.OnClickListener {

	private AboutDialog dialog;

	AboutDialogCancelListener(AboutDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
	}
}
