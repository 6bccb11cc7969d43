/*
 * Shows the prompt layout in a BaseDialog; its close button cancels the dialog through
 * PromptDialogCancelListener.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.widget.Button;

import com.ralvivan.ids.LayoutIds;
import com.ralvivan.ids.ViewIdsAlt;

public final class PromptDialog extends BaseDialog {
	public PromptDialog(Context context) {
		super(context);

		setContentView(LayoutIds.promptDialog);

		// The lookup finds the button only because the prompt layout was set just above.
		Button closeButton = (Button) findViewById(ViewIdsAlt.closeButton);
		closeButton.setOnClickListener(new PromptDialogCancelListener(this));
	}
}
