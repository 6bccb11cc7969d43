/*
 * Runs one game: it reads the board type, difficulty and challenge flag from the intent, builds
 * the matching MineField board, and shows move, score and time counters beside the OpenGL
 * ScreenView. Game and touch state live in static fields shared with ScreenView, so onCreate first
 * clears what a previous instance left and only then creates the engine. Counters are written as
 * digits into fixed char arrays and handed to the text views by offset and length. A new thread
 * runs statusRunnable at each resume, and managed dialogs 1 and 2 show results and challenge info.
 */
package com.ralvivan.minesweeper3dbase;

import android.app.Activity;
import android.app.Dialog;
import android.prefs.Preferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.utils.Utils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.u;
import com.scoreloop.client.android.ui.d;
import com.ralvivan.minesweeper3dbase.cube.PyramidBoard;
import com.ralvivan.minesweeper3dbase.cube.DrillBoxBoard;
import com.ralvivan.minesweeper3dbase.cube.RoomBoard;
import com.ralvivan.minesweeper3dbase.cube.StairsBoard;
import com.ralvivan.minesweeper3dbase.cube.BoxBoard;
import com.ralvivan.minesweeper3dbase.cube.HolesBoard;
import com.ralvivan.minesweeper3dbase.cube.PeaksBoard;
import com.ralvivan.minesweeper3dbase.cube.CrossBoard;
import com.ralvivan.minesweeper3dbase.cube.DiamondBoard;
import com.ralvivan.minesweeper3dbase.cube.Almost2DBoard;
import com.ralvivan.minesweeper3dbase.common.Application;
import com.ralvivan.minesweeper3dbase.common.BuildVariant;
import com.ralvivan.minesweeper3dbase.common.GameState;
import com.ralvivan.minesweeper3dbase.dialogs.InfoDialog;
import com.ralvivan.minesweeper3dbase.dialogs.ResultDialog;
import com.ralvivan.minesweeper3dbase.engine.MineField;
import com.ralvivan.minesweeper3dbase.engine.PresetKeys;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class GameControl extends Activity
{
	// State properties

	public static MineField engine = null;

	// Input properties

	private static float lastX = 0, lastY = 0, pendingTime = 0;
	/**
	 * Last press or release point written by ScreenView, in pixels with y measured up from the
	 * bottom of the view.
	 */
	public static float touchX = 0, touchY = 0;
	/**
	 * ScreenView sets touchDown only on press and touchActive on both press and release; onDestroy
	 * clears touchActive.
	 */
	public static boolean touchDown = false, touchActive = false;
	/**
	 * While gameOver is true ScreenView ignores touches; dragging turns on after a move of more
	 * than 15 pixels; a key other than back and the D-pad flips markMode during game states 1 and
	 * 2.
	 */
	public static boolean gameOver = false, dragging = false, markMode = false;
	public static int touchAction = 0;
	public static String pendingKey = "";
	private static String levelPrefix = "";

	/**
	 * gameState is 0 after resetState and 1 once a board is built; onPrepareDialog shows dialog 1
	 * with a false result for 3 and a true one for 4.
	 */
	public static int gameState = 0, moveCount = 0;
	/**
	 * Mine count of the board, printed as the fixed "/total" part of the moves counter.
	 */
	private static int maxMoves = 0;
	/**
	 * Safe face count of the board, printed as the "/total" part of the score counter.
	 */
	public static int boardCount = 0;
	public static int stepCount = 0;
	public static long elapsedMillis = 0, timerStart = 0, boardSeed = 0;
	public static long bestTime = 0;

	// Transient properties

	static boolean needsReset = false, visible = true;
	public static boolean boardFound = false, soundOn = true;

	private ScreenView screen = null;
	private LinearLayout backgroundLayout = null;
	/**
	 * modeIndex packs board and difficulty as boardType * 3 + difficulty, so board 2 on difficulty
	 * 1 is 7.
	 */
	int levelId = 0, boardType = 0, difficulty = 0, modeIndex = 0;
	String achievementId = "";
	boolean challengeMode = false;
	Handler handler = null;
	/**
	 * Both runnables are built at field initialization with this activity; statusRunnable is
	 * started on a new thread at each resume and both are dropped in onDestroy.
	 */
	private Runnable statusRunnable = new RefreshLoop(this);
	Runnable timerUpdater = new GameTimerUpdater(this);

	static Button undoButton, menuButton, hintButton;
	static TextView movesText, timeText, scoreText;

	/**
	 * Seven chars fit the widest text: five seconds digits, a point and a tenth, or three digits
	 * plus '/' and three more digits.
	 */
	char[] timeBuffer = new char[7];
	char[] scoreBuffer = new char[7];
	char[] movesBuffer = new char[7];
	/**
	 * scoreOffset and movesOffset are the lengths of the "/total" suffix at the end of each
	 * buffer; the length fields count the digits written just in front of it.
	 */
	int timeLength = 0, scoreLength = 0;
	int scoreOffset = 0, movesLength = 0, movesOffset = 0;

	// writes the value right-aligned in front of the "/total" suffix
	static void updateScoreText(GameControl control, int score)
	{
		// With boardCount 42, onCreate wrote "/42" into indexes 4 to 6 and set scoreOffset 3;
		// score 15 then puts '1' at index 2 and '5' at index 3, and setText shows 5 chars from
		// index 2, "15/42". Scores above 999 change nothing, so the last text is shown again.
		if (score <= 9)
		{
			control.scoreBuffer[7 - control.scoreOffset - 1] = (char)((score % 10) + 48);
			control.scoreLength = 1;
		}
		else if (score <= 99)
		{
			control.scoreBuffer[7 - control.scoreOffset - 2] = (char)((score / 10) + 48);
			control.scoreBuffer[7 - control.scoreOffset - 1] = (char)((score % 10) + 48);
			control.scoreLength = 2;
		}
		else if (score <= 999)
		{
			control.scoreBuffer[7 - control.scoreOffset - 3] = (char)((score / 100) + 48);
			control.scoreBuffer[7 - control.scoreOffset - 2] = (char)(((score % 100) / 10) + 48);
			control.scoreBuffer[7 - control.scoreOffset - 1] = (char)((score % 10) + 48);
			control.scoreLength = 3;
		}

		if (scoreText != null)
		{
			scoreText.setText(control.scoreBuffer, 7 - control.scoreOffset - control.scoreLength, control.scoreOffset + control.scoreLength);
		}
	}

	// writes "seconds.tenths", capped at 99999.9
	static void updateTimeText(GameControl control, long seconds, long tenths)
	{
		// Digits are written from index 0, then '.' and the tenths digit follow, so seconds 123
		// with tenths 4 gives "123.4" over 5 chars; tenths must be 0 to 9 to map to one digit
		// character.
		if (seconds <= 9)
		{
			control.timeBuffer[0] = (char)(48 + (seconds % 10));
			control.timeLength = 1;
		}
		else if (seconds <= 99)
		{
			control.timeBuffer[0] = (char)(48 + (seconds / 10));
			control.timeBuffer[1] = (char)(48 + (seconds % 10));
			control.timeLength = 2;
		}
		else if (seconds <= 999)
		{
			control.timeBuffer[0] = (char)(48 + (seconds / 100));
			control.timeBuffer[1] = (char)(48 + ((seconds % 100) / 10));
			control.timeBuffer[2] = (char)(48 + (seconds % 10));
			control.timeLength = 3;
		}
		else if (seconds <= 9999)
		{
			control.timeBuffer[0] = (char)(48 + (seconds / 1000));
			control.timeBuffer[1] = (char)(48 + ((seconds % 1000) / 100));
			control.timeBuffer[2] = (char)(48 + ((seconds % 1000 % 100) / 10));
			control.timeBuffer[3] = (char)(48 + (seconds % 10));
			control.timeLength = 4;
		}
		else if (seconds <= 99999)
		{
			control.timeBuffer[0] = (char)(48 + (seconds / 10000));
			control.timeBuffer[1] = (char)(48 + ((seconds % 10000) / 1000));
			control.timeBuffer[2] = (char)(48 + ((seconds % 10000 % 1000) / 100));
			control.timeBuffer[3] = (char)(48 + ((seconds % 10000 % 1000 % 100) / 10));
			control.timeBuffer[4] = (char)(48 + (seconds % 10));
			control.timeLength = 5;
		}
		else
		{
			control.timeBuffer[0] = '9';
			control.timeBuffer[1] = '9';
			control.timeBuffer[2] = '9';
			control.timeBuffer[3] = '9';
			control.timeBuffer[4] = '9';
			control.timeLength = 5;
			tenths = 9;
		}

		control.timeBuffer[control.timeLength] = '.';
		control.timeBuffer[control.timeLength + 1] = (char)(48 + tenths);

		if (timeText != null)
		{
			timeText.setText(control.timeBuffer, 0, control.timeLength + 2);
		}
	}

	// writes the value right-aligned in front of the "/total" suffix
	static void updateMovesText(GameControl control, int moves)
	{
		// Same right-aligned layout as the score: with maxMoves 8, "/8" sits at indexes 5 and 6,
		// so moves 3 puts '3' at index 4 and shows "3/8".
		if (moves <= 9)
		{
			control.movesBuffer[7 - control.movesOffset - 1] = (char)((moves % 10) + 48);
			control.movesLength = 1;
		}
		else if (moves <= 99)
		{
			control.movesBuffer[7 - control.movesOffset - 2] = (char)((moves / 10) + 48);
			control.movesBuffer[7 - control.movesOffset - 1] = (char)((moves % 10) + 48);
			control.movesLength = 2;
		}
		else if (moves <= 999)
		{
			control.movesBuffer[7 - control.movesOffset - 3] = (char)((moves / 100) + 48);
			control.movesBuffer[7 - control.movesOffset - 2] = (char)(((moves % 100) / 10) + 48);
			control.movesBuffer[7 - control.movesOffset - 1] = (char)((moves % 10) + 48);
			control.movesLength = 3;
		}

		if (movesText != null)
		{
			movesText.setText(control.movesBuffer, 7 - control.movesOffset - control.movesLength, control.movesOffset + control.movesLength);
		}
	}

	/**
	 * Only raises the flag; resetState is the shown code that lowers it.
	 */
	static void requestReset()
	{
		needsReset = true;
	}

	/**
	 * Board types 0 to 9 map to fixed board classes and any other value falls back to BoxBoard;
	 * the level id, mine count and safe face count are then read from MineField's static methods.
	 */
	final void createEngine()
	{
		switch (boardType)
		{
			case 0:
				engine = new BoxBoard(this, boardType, difficulty);
			break;
			case 1:
				engine = new PyramidBoard(this, boardType, difficulty);
			break;
			case 2:
				engine = new Almost2DBoard(this, boardType, difficulty);
			break;
			case 3:
				engine = new RoomBoard(this, boardType, difficulty);
			break;
			case 4:
				engine = new CrossBoard(this, boardType, difficulty);
			break;
			case 5:
				engine = new PeaksBoard(this, boardType, difficulty);
			break;
			case 6:
				engine = new DrillBoxBoard(this, boardType, difficulty);
			break;
			case 7:
				engine = new HolesBoard(this, boardType, difficulty);
			break;
			case 8:
				engine = new StairsBoard(this, boardType, difficulty);
			break;
			case 9:
				engine = new DiamondBoard(this, boardType, difficulty);
			break;
			default:
				engine = new BoxBoard(this, boardType, difficulty);
			break;
		}

		elapsedMillis = 0;
		boardSeed = 0;
		moveCount = 0;
		stepCount = 0;

		// generateBoard runs after the engine is assigned and the counters are zeroed; the mine, flag
		// and revealed counts are read only after it.
		MineField.generateBoard();
		levelId = MineField.getLevelId();

		gameState = 1;

		maxMoves = MineField.getMineCount();
		boardCount = MineField.getSafeFaceCount();
	}

	/**
	 * Static because all game and touch state is static and survives from one activity instance to
	 * the next; onCreate calls it before createEngine, since it sets engine to null and would drop
	 * a new board if run after. dragging, touchAction, pendingKey, levelPrefix and bestTime keep
	 * their values.
	 */
	static void resetState()
	{
		engine = null;

		lastX = 0;
		lastY = 0;
		pendingTime = 0;
		touchX = 0;
		touchY = 0;
		touchDown = false;
		touchActive = false;
		gameOver = false;
		markMode = false;
		gameState = 0;
		moveCount = 0;
		maxMoves = 0;
		boardCount = 0;
		stepCount = 0;
		elapsedMillis = 0;
		timerStart = 0;
		boardSeed = 0;

		GameRenderer.resetScene();

		needsReset = false;
	}

	/**
	 * Rebinds the static view references to the current layout, so it must run after each
	 * setContentView.
	 */
	private void bindViews()
	{
		// capture views
		screen = (ScreenView)findViewById(ViewIds.screen);
		undoButton = (Button)findViewById(ViewIds.undoButton);
		menuButton = (Button)findViewById(ViewIds.menuButton);
		hintButton = (Button)findViewById(ViewIds.hintButton);
		movesText = (TextView)findViewById(ViewIds.movesText);
		timeText = (TextView)findViewById(ViewIds.timeText);
		scoreText = (TextView)findViewById(ViewIds.scoreText);
		backgroundLayout = (LinearLayout)findViewById(ViewIds.backgroundLayout);

		// attach listeners
		menuButton.setOnClickListener(new MarkModeToggleListener(this));
		undoButton.setOnClickListener(new MarkModeResetListener(this));

		// set background image

		if (!Preferences.isDisplayTheme(this, BuildVariant.getVariantPackage()))
		{
			// Background follows the local hour: 5 to 8 morning, 9 to 15 afternoon, 16 to 18
			// evening, otherwise night; at 16:30 the hour is 16, so the evening image and
			// time-of-day key 3 are used. With the display-theme preference set, the background is
			// plain black and no key is used.
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if ((hour >= 5) && (hour < 9))
			{
				backgroundLayout.setBackgroundResource(ResourceIds.morningBackground);
				if (d.a().o())
				{
					d.a().a(d.a().b(PresetKeys.getTimeOfDayKey(1)).d().e());
				}
			}
			else if ((hour >= 9) && (hour < 16))
			{
				backgroundLayout.setBackgroundResource(ResourceIds.afternoonBackground);
				if (d.a().o())
				{
					d.a().a(d.a().b(PresetKeys.getTimeOfDayKey(2)).d().e());
				}
			}
			else if ((hour >= 16) && (hour < 19))
			{
				backgroundLayout.setBackgroundResource(ResourceIds.eveningBackground);
				if (d.a().o())
				{
					d.a().a(d.a().b(PresetKeys.getTimeOfDayKey(3)).d().e());
				}
			}
			else
			{
				backgroundLayout.setBackgroundResource(ResourceIds.nightBackground);
				if (d.a().o())
				{
					d.a().a(d.a().b(PresetKeys.getTimeOfDayKey(4)).d().e());
				}
			}
		}
		else
		{
			backgroundLayout.setBackgroundColor(Color.BLACK);
		}
	}

	/**
	 * Re-inflates the layout and rebinds views; the board and counters are kept because they sit
	 * in static fields, and the background is picked again from the current hour.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfiguration)
	{
		super.onConfigurationChanged(newConfiguration);

		// set view content
		setContentView(GameResourceIds.layoutId);

		bindViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		android.crashreport.CrashReporter.register(this, "http://3dm.studio.example/modules/android/crash.php");

		// disable window title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set view content
		setContentView(GameResourceIds.layoutId);

		// procure bundle data
		boardType = getIntent().getIntExtra("level_type", 0);
		difficulty = getIntent().getIntExtra("level_difficulty", 0);
		challengeMode = getIntent().getBooleanExtra("level_challenge", false);

		// compute game properties
		modeIndex = boardType * 3 + difficulty;
		achievementId = "finish" + PresetKeys.getPresetKey(boardType, difficulty);

		// initialization
		bindViews();
		resetState();

		// create level logic
		createEngine();

		// initialize score display
		if (boardCount <= 9)
		{
			// Must follow createEngine, which sets boardCount. boardCount 42 puts "/42" at indexes
			// 4 to 6 and sets scoreOffset to 3, the suffix length; above 999 nothing is written
			// and the offset stays 0.
			scoreBuffer[5] = '/';
			scoreBuffer[6] = (char)((boardCount % 10) + 48);
			scoreOffset = 2;
		}
		else if (boardCount <= 99)
		{
			scoreBuffer[4] = '/';
			scoreBuffer[5] = (char)((boardCount / 10) + 48);
			scoreBuffer[6] = (char)((boardCount % 10) + 48);
			scoreOffset = 3;
		}
		else if (boardCount <= 999)
		{
			scoreBuffer[3] = '/';
			scoreBuffer[4] = (char)((boardCount / 100) + 48);
			scoreBuffer[5] = (char)(((boardCount % 100) / 10) + 48);
			scoreBuffer[6] = (char)((boardCount % 10) + 48);
			scoreOffset = 4;
		}

		// initialize moves counter
		if (maxMoves <= 9)
		{
			// Same layout for the mine total: maxMoves 8 writes "/8" at indexes 5 and 6 with
			// movesOffset 2.
			movesBuffer[5] = '/';
			movesBuffer[6] = (char)((maxMoves % 10) + 48);
			movesOffset = 2;
		}
		else if (maxMoves <= 99)
		{
			movesBuffer[4] = '/';
			movesBuffer[5] = (char)((maxMoves / 10) + 48);
			movesBuffer[6] = (char)((maxMoves % 10) + 48);
			movesOffset = 3;
		}
		else if (maxMoves <= 999)
		{
			movesBuffer[3] = '/';
			movesBuffer[4] = (char)((maxMoves / 100) + 48);
			movesBuffer[5] = (char)(((maxMoves % 100) / 10) + 48);
			movesBuffer[6] = (char)((maxMoves % 10) + 48);
			movesOffset = 4;
		}

		if (challengeMode)
		{
			// Challenge games also open dialog 2 at once; pressing back later marks the state
			// CHALLENGE_CANCELLED.
			Application.setGameState(GameState.CHALLENGE);
			showDialog(2);
		}
		else
		{
			Application.setGameState(GameState.NORMAL);
		}

		// initialize status update handler
		handler = new Handler();

		android.log.Logger.debug("[3DM]", "[GameControl] ", "onCreate - board=" + boardType + " mode=" + modeIndex + " achievement=" + achievementId);
	}

	/**
	 * Dialog 1 is a ResultDialog wired with three listeners and dialog 2 an InfoDialog; any other
	 * id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		System.gc();

		switch (id)
		{
			case 1:
				ResultDialog dialog = new ResultDialog(this);

				// attach listeners
				dialog.setOkListener(new GameDialogOkListener(this));
				dialog.setChoiceListener(new GameExtraListener(this));
				dialog.setActionListener(new GameBackListener(this));

				return dialog;
			case 2:
				return new InfoDialog(this);
		}

		return null;
	}

	/**
	 * Clears the static view and engine references so they do not keep this finished activity
	 * reachable; the rest of the game state is left for resetState at the next onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		lastX = 0;
		lastY = 0;
		pendingTime = 0;
		touchX = 0;
		touchY = 0;
		touchActive = false;
		boardType = 0;
		difficulty = 0;

		engine = null;
		movesText = null;
		timeText = null;
		scoreText = null;
		undoButton = null;
		menuButton = null;
		hintButton = null;

		screen = null;
		backgroundLayout = null;

		handler = null;
		statusRunnable = null;
		timerUpdater = null;

		// backgroundLayout was just set to null, so the view is looked up again to release its
		// drawables.
		Utils.unbindDrawables(findViewById(ViewIds.backgroundLayout));

		System.gc();
	}

	/**
	 * Always returns true, whatever super.onKeyDown returns; back and D-pad keys go to super, and
	 * every other key flips markMode while gameState is 1 or 2.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				if (challengeMode)
				{
					android.log.Logger.debug("[3DM]", "[GameControl] ", "back challenge");
					Application.setGameState(GameState.CHALLENGE_CANCELLED);
				}
				else
				{
					android.log.Logger.debug("[3DM]", "[GameControl] ", "back normal");
				}

				super.onKeyDown(keyCode, event);
			break;
			// inputs that the base view should look at
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				super.onKeyDown(keyCode, event);
			break;
			default:
				if ((gameState == 1) || (gameState == 2))
				{
					markMode = !markMode;
				}
			break;
		}

		return true;
	}

	/**
	 * GLSurfaceView must be told of pause and resume so its render thread stops and restarts with
	 * the activity.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		if (screen != null)
		{
			screen.onPause();
		}
		visible = false;
	}

	/**
	 * Runs each time dialog 1 is shown, so it reflects the current state: gameState 3 shows the
	 * result with false, 4 with true and also ends challenge mode for this instance; other states
	 * leave the dialog as it was.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case 1:
				ResultDialog resultDialog = (ResultDialog)dialog;
				if (gameState == 3)
				{
					resultDialog.showResult(false, challengeMode, elapsedMillis);
				}
				else if (gameState == 4)
				{
					resultDialog.showResult(true, challengeMode, elapsedMillis);
					challengeMode = false;
				}
			break;
		}
	}

	/**
	 * A fresh thread runs statusRunnable on every resume, started after visible is set true.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		if (screen != null)
		{
			screen.onResume();
		}
		visible = true;

		new Thread(null, statusRunnable, "mUpdateStatus").start();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		u.a();
		u.b();
		u.a(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		u.a(this);
	}
}
