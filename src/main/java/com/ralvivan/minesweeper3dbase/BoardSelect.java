/*
 * Shows the board-choice screen: a grid filled by BoardSelectAdapter from the shape icons, with
 * page tracking on creation. The back button is hidden but still gets a listener. onDestroy drops
 * the view references after the parent teardown.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.flurry.android.u;
import com.ralvivan.minesweeper3dbase.common.CustomActivity;
import com.ralvivan.minesweeper3dbase.engine.PresetKeys;

public class BoardSelect extends CustomActivity
{
	/**
	 * These reference the same arrays as PresetKeys, not copies, so a change through either name
	 * is seen by both; DifficultySelect indexes boardImages by the selected board.
	 */
	public static Integer[] boardImages = PresetKeys.shapeIcons;
	public static String[] boardNames = PresetKeys.shapeNames;

	private GridView boardGrid = null;
	private Button cancelButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		android.crashreport.CrashReporter.register(this, "http://3dm.studio.example/modules/android/crash.php");

		setContentView(LayoutIds.boardSelectLayout);

		initAnalytics();

		PageTracker.trackPage("/BoardSelect");
		u.a("/BoardSelect");

		// capture views
		boardGrid = (GridView)findViewById(ViewIds.boardGrid);
		boardGrid.setAdapter(new BoardSelectAdapter(this, this));

		cancelButton = (Button)findViewById(ViewIds.backButton);
		cancelButton.setVisibility(View.GONE);

		// attach listeners
		cancelButton.setOnClickListener(new BoardSelectEntryClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		boardGrid = null;
		cancelButton = null;
	}
}
