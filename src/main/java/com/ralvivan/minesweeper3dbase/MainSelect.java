/*
 * Builds the main menu: sets the layout, starts analytics and page tracking, then binds six
 * buttons by view id and gives each its own click listener constructed with this activity.
 * Minesweeper3D extends it and calls this onCreate first, so the layout and listeners exist before
 * the variant's startup work. onDestroy clears the button references after the parent teardown.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.widget.Button;

import com.flurry.android.u;
import com.ralvivan.minesweeper3dbase.common.CustomActivity;

public class MainSelect extends CustomActivity
{
	private Button playButton = null;
	private Button optionsButton = null;
	private Button highScoresButton = null;
	private Button aboutButton = null;
	private Button exitButton = null;
	private Button backButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		android.crashreport.CrashReporter.register(this, "http://3dm.studio.example/");

		// set view content
		setContentView(LayoutIds.mainSelectLayout);

		initAnalytics();

		PageTracker.trackPage("/Minesweeper3D");
		u.a("/Minesweeper3D");

		// obtain view references and attach listeners
		playButton = (Button)findViewById(ViewIds.playButton);
		playButton.setOnClickListener(new MainPlayClickListener(this));
		// What each button does is set by its listener: the options button gets the help listener,
		// the about button the achievements listener and the exit button the challenges listener.
		optionsButton = (Button)findViewById(ViewIds.optionsButton);
		optionsButton.setOnClickListener(new MainHelpClickListener(this));
		highScoresButton = (Button)findViewById(ViewIds.leaderboardsButton);
		highScoresButton.setOnClickListener(new MainLeaderboardsClickListener(this));
		aboutButton = (Button)findViewById(ViewIds.aboutButton);
		aboutButton.setOnClickListener(new MainAchievementsClickListener(this));
		exitButton = (Button)findViewById(ViewIds.exitButton);
		exitButton.setOnClickListener(new MainChallengesClickListener(this));
		backButton = (Button)findViewById(ViewIds.backButton);
		backButton.setOnClickListener(new MainEntryClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// destroy view references
		playButton = null;
		optionsButton = null;
		highScoresButton = null;
		aboutButton = null;
		exitButton = null;
		backButton = null;
	}
}
