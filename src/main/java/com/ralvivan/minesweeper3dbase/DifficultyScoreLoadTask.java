/*
 * Loads the stored best times for difficulties 0, 1 and 2 of DifficultySelect.selectedBoard off
 * the UI thread into static fields of DifficultySelect, then shows them in three text views once
 * loading ends. AsyncTask runs onPostExecute on the UI thread only after doInBackground returns,
 * so the fields are filled before they are read. Easy goes to bestTimeView, medium to
 * bestCountView and hard to boardNameView. A time of zero counts as no record and shows noneText.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.AsyncTask;
import android.scores.BestTimes;
import android.utils.Utils;

import com.ralvivan.minesweeper3dbase.engine.MineField;

final class DifficultyScoreLoadTask extends AsyncTask<Void, Void, Void> {
	private DifficultySelect difficultySelect;

	DifficultyScoreLoadTask(DifficultySelect activity) {
		this.difficultySelect = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Each lookup key is the level id for the board and difficulty index, turned into a
		// String; the same "0" and false arguments are passed for all three loads.
		String levelId = String.valueOf(MineField.getLevelId(DifficultySelect.selectedBoard, 0));
		DifficultySelect.easyBestTime = BestTimes.load(this.difficultySelect.getBaseContext(), levelId, "0", false);

		levelId = String.valueOf(MineField.getLevelId(DifficultySelect.selectedBoard, 1));
		DifficultySelect.mediumBestTime = BestTimes.load(this.difficultySelect.getBaseContext(), levelId, "0", false);

		levelId = String.valueOf(MineField.getLevelId(DifficultySelect.selectedBoard, 2));
		DifficultySelect.hardBestTime = BestTimes.load(this.difficultySelect.getBaseContext(), levelId, "0", false);

		return null;
	}

	@Override
	protected void onPostExecute(final Void unused) {
		super.onPostExecute(unused);
		// Views that are still null are skipped, so the task can finish before the screen has
		// built them without failing.
		if (DifficultySelect.bestTimeView != null) {
			if (DifficultySelect.easyBestTime != 0) {
				// The text is built as bestLabel, ": ", the formatted time, a space and unitLabel.
				DifficultySelect.bestTimeView.setText(this.difficultySelect.getText(StringResources.bestLabel) + ": " + Utils.formatTime(DifficultySelect.easyBestTime) + " " + this.difficultySelect.getText(StringResources.unitLabel));
			} else {
				DifficultySelect.bestTimeView.setText(StringResources.noneText);
			}
		}
		if (DifficultySelect.bestCountView != null) {
			if (DifficultySelect.mediumBestTime != 0) {
				DifficultySelect.bestCountView.setText(this.difficultySelect.getText(StringResources.bestLabel) + ": " + Utils.formatTime(DifficultySelect.mediumBestTime) + " " + this.difficultySelect.getText(StringResources.unitLabel));
			} else {
				DifficultySelect.bestCountView.setText(StringResources.noneText);
			}
		}
		if (DifficultySelect.boardNameView != null) {
			if (DifficultySelect.hardBestTime != 0) {
				DifficultySelect.boardNameView.setText(this.difficultySelect.getText(StringResources.bestLabel) + ": " + Utils.formatTime(DifficultySelect.hardBestTime) + " " + this.difficultySelect.getText(StringResources.unitLabel));
			} else {
				DifficultySelect.boardNameView.setText(StringResources.noneText);
			}
		}
	}
}
