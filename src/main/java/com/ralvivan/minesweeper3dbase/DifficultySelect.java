/*
 * Shows the difficulty choice for the board index passed in the board_selected extra, with a
 * preview image, three level buttons, a leaderboards button and a back button. The selected board,
 * its level ids, the best-time fields and the score text views are static and package-visible, so
 * they outlive a single instance until onDestroy clears the views. Each listener and the score
 * task are constructed with this activity. onResume starts a DifficultyScoreLoadTask each time the
 * screen comes back to the foreground.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.u;
import com.ralvivan.minesweeper3dbase.common.CustomActivity;

public class DifficultySelect extends CustomActivity
{
	static int selectedBoard = 0;
	static int[] difficultyLevels = null;

	private static ImageView boardPreview = null;
	private Button easyButton = null;
	private Button normalButton = null;
	private Button hardButton = null;

	static TextView bestTimeView = null;
	static TextView bestCountView = null;
	static TextView boardNameView = null;

	static int easyBestTime = 0;
	static int mediumBestTime = 0;
	static int hardBestTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		android.crashreport.CrashReporter.register(this, "http://3dm.studio.example/modules/android/crash.php");

		// set view content
		setContentView(LayoutIds.difficultySelectLayout);

		initAnalytics();

		PageTracker.trackPage("/DifficultySelect");
		u.a("/DifficultySelect");

		// procure bundle data
		selectedBoard = getIntent().getIntExtra("board_selected", 0);
		// Three consecutive level ids per board, matching GameControl's modeIndex = boardType * 3
		// + difficulty; board 2 gives {6, 7, 8}, and a missing extra gives board 0 and {0, 1, 2}.
		difficultyLevels = new int[]{selectedBoard*3, selectedBoard*3+1, selectedBoard*3+2};

		// obtain view references
		boardPreview = (ImageView)findViewById(ViewIds.boardPreview);

		bestTimeView = (TextView)findViewById(ViewIds.bestTimeView);
		bestCountView = (TextView)findViewById(ViewIds.bestCountView);
		boardNameView = (TextView)findViewById(ViewIds.boardNameView);

		// load image resources
		if (BoardSelect.boardImages == null)
		{
			// Without board images the screen closes and no button listeners are attached.
			finish();
		}
		else
		{
			if ((boardPreview != null) && (BoardSelect.boardImages != null))
			{
				boardPreview.setImageResource(BoardSelect.boardImages[selectedBoard]);
			}

			// capture views
			easyButton = (Button)findViewById(ViewIds.easyButton);
			easyButton.setOnClickListener(new EasyLevelClickListener(this));

			normalButton = (Button)findViewById(ViewIds.normalButton);
			normalButton.setOnClickListener(new MediumLevelClickListener(this));

			hardButton = (Button)findViewById(ViewIds.hardButton);
			hardButton.setOnClickListener(new HardLevelClickListener(this));

			Button leaderboardsButton = (Button)findViewById(ViewIds.leaderboardsButton);
			leaderboardsButton.setOnClickListener(new DifficultyLeaderboardsClickListener(this));

			Button cancelButton = (Button)findViewById(ViewIds.backButton);
			cancelButton.setOnClickListener(new DifficultyEntryClickListener(this));
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		easyButton = null;
		normalButton = null;
		hardButton = null;

		boardPreview = null;

		bestTimeView = null;
		bestCountView = null;
		boardNameView = null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Runs on every resume, not only after creation, so the task runs again when the user
		// returns from a game.
		new DifficultyScoreLoadTask(this).execute();
	}
}
