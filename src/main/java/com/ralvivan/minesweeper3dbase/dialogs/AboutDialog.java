/*
 * Shows the about layout in a BaseDialog, fills its version text from this app's own package info
 * and makes the close button cancel the dialog through AboutDialogCancelListener.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralvivan.ids.LayoutIds;
import com.ralvivan.ids.ViewIdsAlt;

public final class AboutDialog extends BaseDialog {
	public AboutDialog(Context context) {
		super(context);

		setContentView(LayoutIds.aboutDialog);
		// If the own-package lookup fails, the version text keeps its layout value and the close
		// button is still wired below.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			TextView versionText = (TextView) findViewById(ViewIdsAlt.versionText);
			versionText.setText(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		Button closeButton = (Button) findViewById(ViewIdsAlt.closeButton);
		closeButton.setOnClickListener(new AboutDialogCancelListener(this));
	}
}
