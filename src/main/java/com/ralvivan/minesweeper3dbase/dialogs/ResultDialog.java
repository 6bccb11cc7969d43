package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.ImageResourceIds;
import com.ralvivan.minesweeper3dbase.LayoutIds;
import com.ralvivan.minesweeper3dbase.ResourceIds;
import com.ralvivan.minesweeper3dbase.StringResources;
import com.ralvivan.minesweeper3dbase.ViewIds;

public final class ResultDialog extends android.dialog.MessageDialog {
	private ScrollView scrollView;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private TextView timeText;
	private TextView timeLabel;
	private TextView resultText;
	private TextView statusLabel;
	private ImageView statusIcon;

	private String timeValue;

	public ResultDialog(Context context) {
		super(context, false);

		scrollView = null;
		firstButton = null;
		secondButton = null;
		thirdButton = null;
		timeText = null;
		timeLabel = null;
		resultText = null;
		statusLabel = null;
		statusIcon = null;

		timeValue = "";

		setContentView(LayoutIds.resultDialog);

		scrollView = (ScrollView) findViewById(ViewIds.resultScroll);
		timeText = (TextView) findViewById(ViewIds.timeText);
		timeLabel = (TextView) findViewById(ViewIds.timeLabel);
		resultText = (TextView) findViewById(ViewIds.resultText);
		statusLabel = (TextView) findViewById(ViewIds.statusLabel);
		statusIcon = (ImageView) findViewById(ViewIds.statusIcon);

		firstButton = (Button) findViewById(ViewIds.firstButton);
		firstButton.setOnClickListener(new android.dialog.OkClickListener(this));
		secondButton = (Button) findViewById(ViewIds.secondButton);
		secondButton.setOnClickListener(new android.dialog.CancelClickListener(this));
		thirdButton = (Button) findViewById(ViewIds.thirdButton);
		thirdButton.setOnClickListener(new android.dialog.ActionClickListener(this));
	}

	/**
	 * Styles the dialog for a win or a loss and shows msecs as seconds with one decimal.
	 */
	public final void showResult(boolean winRound, boolean disableUndo,
			long msecs) {
		// Result styling runs only when these three views were found; the time fields are handled
		// separately below.
		if ((resultText != null) && (statusLabel != null)
				&& (statusIcon != null)) {
			if (winRound) {
				scrollView.setBackgroundResource(ResourceIds.winBackground);

				// 8 is View.GONE and 0 is View.VISIBLE; a win hides the icon and shows the label,
				// a loss does the reverse.
				statusIcon.setVisibility(8);
				resultText.setText(StringResources.winTitle);
				resultText.setTextColor(ImageResourceIds.buttonLabelId);
				statusLabel.setVisibility(0);
				statusLabel.setText(StringResources.winMessage);
				statusLabel.setTextColor(ImageResourceIds.buttonLabelId);
			} else {
				scrollView.setBackgroundResource(ResourceIds.loseBackground);

				statusIcon.setVisibility(0);
				statusIcon.setImageResource(ResourceIds.loseIcon);
				resultText.setText(StringResources.loseTitle);
				resultText.setTextColor(ImageResourceIds.buttonIconId);
				statusLabel.setVisibility(8);
			}
			// With disableUndo the second button is always hidden; after a win the first one is
			// hidden too.
			if (disableUndo) {
				secondButton.setVisibility(8);
				if (winRound) {
					firstButton.setVisibility(8);
				}
			}
		}

      // Both time views are required. For example, msecs 12345 shows "12.3": the tenths digit is
      // truncated, not rounded.
      if(timeText==null || timeLabel ==null)return;
			// whole seconds plus tenths of a second
			this.timeValue = msecs / 1000L + "." + msecs % 1000L / 100L;
			this.timeText.setText(this.timeValue);

			this.timeLabel.setText(StringResources.timeLabel);
			if (winRound) {
				this.timeText.setTextColor(ImageResourceIds.buttonLabelId);
				this.timeLabel.setTextColor(ImageResourceIds.buttonLabelId);
			} else {
				this.timeText.setTextColor(ImageResourceIds.buttonIconId);
				this.timeLabel.setTextColor(ImageResourceIds.buttonIconId);
			}
	}
}
