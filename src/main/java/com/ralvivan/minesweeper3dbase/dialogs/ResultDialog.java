/*
 * Shows the end-of-round result in a MessageDialog. The constructor inflates the result layout,
 * caches its views and attaches OkClickListener, CancelClickListener and ActionClickListener to
 * the first, second and third buttons. showResult then restyles those cached views for a win or a
 * loss, hides buttons in challenge mode and writes the elapsed time.
 */
package com.ralvivan.minesweeper3dbase.dialogs;

import android.content.Context;
import android.view.View;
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

	/**
	 * Last formatted time text; stays empty until showResult gets past its time-view check.
	 */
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
	 * Works in two independent parts: the status part runs only when resultText, statusLabel and
	 * statusIcon were all found, and the time part returns early when either time view is missing,
	 * so one part can run without the other.
	 */
	public final void showResult(boolean winRound, boolean challenge,
			long msecs) {
		if ((resultText != null) && (statusLabel != null)
				&& (statusIcon != null)) {
			if (winRound) {
				scrollView.setBackgroundResource(ResourceIds.winBackground);

				// A win hides the icon and shows the label, a loss does the reverse.
				statusIcon.setVisibility(View.GONE);
				resultText.setText(StringResources.winTitle);
				resultText.setTextColor(ImageResourceIds.winTextColor);
				statusLabel.setVisibility(View.VISIBLE);
				statusLabel.setText(StringResources.winMessage);
				statusLabel.setTextColor(ImageResourceIds.winTextColor);
			} else {
				scrollView.setBackgroundResource(ResourceIds.loseBackground);

				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setImageResource(ResourceIds.loseIcon);
				resultText.setText(StringResources.loseTitle);
				resultText.setTextColor(ImageResourceIds.loseTextColor);
				statusLabel.setVisibility(View.GONE);
			}
			// With challenge the second button is always hidden; after a win the first one is
			// hidden too.
			if (challenge) {
				secondButton.setVisibility(View.GONE);
				if (winRound) {
					firstButton.setVisibility(View.GONE);
				}
			}
		}

      if(timeText==null || timeLabel ==null)return;
			// whole seconds plus tenths of a second
			this.timeValue = msecs / 1000L + "." + msecs % 1000L / 100L;
			this.timeText.setText(this.timeValue);

			this.timeLabel.setText(StringResources.timeLabel);
			// The time text and label take the same win or lose color as the result title above.
			if (winRound) {
				this.timeText.setTextColor(ImageResourceIds.winTextColor);
				this.timeLabel.setTextColor(ImageResourceIds.winTextColor);
			} else {
				this.timeText.setTextColor(ImageResourceIds.loseTextColor);
				this.timeLabel.setTextColor(ImageResourceIds.loseTextColor);
			}
	}
}
