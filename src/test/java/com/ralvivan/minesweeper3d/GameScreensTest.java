/*
 * Robolectric tests that walk the game's screens. They cover the launcher menu and the help it
 * shows on first start, the board grid, the difficulty screen and the game it starts, and the
 * buttons that open the score screens. One test also checks that every board's MineField data is
 * self-consistent. Each test starts from reset preferences and a running StudioServer, and stops
 * that server afterwards. The click helper presses a view and hands back the Intent that press
 * started, so a test can check where each button leads.
 */
package com.ralvivan.minesweeper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.prefs.Preferences;
import android.scores.BestTimes;
import android.update.UpdateService;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.BoardSelect;
import com.ralvivan.minesweeper3dbase.DifficultySelect;
import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.R;
import com.ralvivan.minesweeper3dbase.cube.DrillBoxBoard;
import com.ralvivan.minesweeper3dbase.dialogs.AboutDialog;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.ChallengesScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * Robolectric's application object, used to build intents and to read the services it was
     * asked to start.
     */
    Application app;
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    StudioServer studio;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity reads preferences, so each test sees a first start. This is why
        // the first menu launch shows the help dialog.
        TestSupport.freshPreferences();
        studio = TestSupport.studio();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        studio.stop();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so successive clicks yield successive
     * intents. It returns null when the click started no activity.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheMenuAndTheHelpOnlyTheFirstTime() {
        Activity menu = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
        // Checks only that these six buttons are shown. scoresButtonsOpenTheScoresScreens shows
        // that the last four ids open score screens.
        for (int id : new int[] { R.id.playButton, R.id.optionsButton, R.id.leaderboardsButton,
                R.id.aboutButton, R.id.exitButton, R.id.backButton }) {
            assertTrue(menu.findViewById(id).isShown());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        // freshPreferences sets this same value as the ANDROID_ID, and the first start is expected
        // to store it as the installation id.
        assertEquals("0123456789abcdef", Preferences.getInstallation(app, "com.ralvivan.minesweeper3d"));
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The stored dialog is cleared so that a null after the second launch proves that launch
        // opened no dialog.
        ShadowDialog.reset();
        int events = com.flurry.android.u.events.size();
        Robolectric.buildActivity(Minesweeper3D.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The second launch may add exactly one entry to the events list, no more.
        assertEquals("no install events again", events + 1, com.flurry.android.u.events.size());
    }

    @Test
    public void optionsButtonOpensTheHelp() {
        Activity menu = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
        // The first-start help dialog is closed first, so the latest dialog afterwards can only
        // come from the options button.
        ShadowDialog.getLatestDialog().cancel();
        menu.findViewById(R.id.optionsButton).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof AboutDialog && help.isShowing());
    }

    @Test
    public void playOpensTheBoardsAndABoardItsDifficulties() {
        Activity menu = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
        Intent boards = click(menu, R.id.playButton);
        assertEquals(BoardSelect.class.getName(), boards.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(BoardSelect.class, boards).setup().get();
        GridView grid = select.findViewById(R.id.boardGrid);
        // The grid holds ten boards, and position 6 is the one used for the layout and click
        // checks.
        assertEquals(10, grid.getAdapter().getCount());
        Button board = (Button) grid.getAdapter().getView(6, null, grid);
        int size = select.getResources().getDimensionPixelSize(R.dimen.boardsize);
        int padding = select.getResources().getDimensionPixelSize(R.dimen.boardpadding);
        // Width and left padding are joined into one string, so a failure message shows both
        // values together.
        assertEquals(size + "|" + padding, board.getLayoutParams().width + "|" + board.getPaddingLeft());
        board.performClick();
        Intent difficulty = shadowOf(select).getNextStartedActivity();
        assertEquals(DifficultySelect.class.getName(), difficulty.getComponent().getClassName());
        // The clicked position travels on as the board_selected extra: position 6 gives 6.
        assertEquals(6, difficulty.getIntExtra("board_selected", -1));
    }

    /**
     * Opens the difficulty screen for one board. It then polls the main looper until boardNameView
     * has text, because that text arrives through posted work.
     */
    private ActivityController<DifficultySelect> difficulties(int board) throws Exception {
        Intent intent = new Intent(app, DifficultySelect.class).putExtra("board_selected", board);
        ActivityController<DifficultySelect> controller = Robolectric.buildActivity(DifficultySelect.class, intent).setup();
        TextView hard = controller.get().findViewById(R.id.boardNameView);
        TestSupport.await(() -> hard.getText().length() > 0);
        return controller;
    }

    @Test
    public void difficultyScreenShowsThePreviewAndTheBestTimes() throws Exception {
        // Stores a best time of 12345 for board 4, level 1. The screen must then show it as "Best:
        // 12.3 s" in bestCountView, while bestTimeView shows "none".
        BestTimes.save(app, "0", MineField.getLevelId(4, 1), 12345, 7L, "");
        DifficultySelect screen = difficulties(4).get();
        assertEquals(R.drawable.board_cross, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.boardPreview)).getDrawable()).getCreatedFromResId());
        assertEquals("none", ((TextView) screen.findViewById(R.id.bestTimeView)).getText().toString());
        assertEquals("Best: 12.3 s", ((TextView) screen.findViewById(R.id.bestCountView)).getText().toString());
    }

    @Test
    public void levelButtonsStartTheGameOfThatBoard() throws Exception {
        DifficultySelect screen = difficulties(6).get();
        int[] buttons = { R.id.easyButton, R.id.normalButton, R.id.hardButton };
        // Button index doubles as the difficulty: easy gives 0, normal 1 and hard 2. level_type
        // always carries the board number, 6.
        for (int level = 0; level < 3; level++) {
            Intent game = click(screen, buttons[level]);
            assertEquals(6, game.getIntExtra("level_type", -1));
            assertEquals(level, game.getIntExtra("level_difficulty", -1));
        }
        ActivityController<GameControl> controller = Robolectric.buildActivity(GameControl.class,
                new Intent(app, GameControl.class).putExtra("level_type", 6).putExtra("level_difficulty", 1)).setup();
        try {
            // engine and gameState are static on GameControl, so they can be read right after
            // setup.
            assertTrue(GameControl.engine instanceof DrillBoxBoard);
            assertEquals(1, GameControl.gameState);
            TextView score = controller.get().findViewById(R.id.scoreText);
            // The score text is filled later, so it is awaited. The moves text is then read at
            // once and expected to be 0/19.
            TestSupport.await(() -> score.getText().toString().equals("0/101"));
            assertEquals("0/19", ((TextView) controller.get().findViewById(R.id.movesText)).getText().toString());
        } finally {
            // Tears the activity down even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scoresButtonsOpenTheScoresScreens() throws Exception {
        Activity menu = Robolectric.buildActivity(Minesweeper3D.class).setup().get();
        assertEquals(LeaderboardsScreenActivity.class.getName(), click(menu, R.id.leaderboardsButton).getComponent().getClassName());
        assertEquals(AchievementsScreenActivity.class.getName(), click(menu, R.id.aboutButton).getComponent().getClassName());
        assertEquals(ChallengesScreenActivity.class.getName(), click(menu, R.id.exitButton).getComponent().getClassName());
        assertEquals(EntryScreenActivity.class.getName(), click(menu, R.id.backButton).getComponent().getClassName());
        DifficultySelect screen = difficulties(2).get();
        Intent leaderboards = click(screen, R.id.leaderboardsButton);
        assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboards.getComponent().getClassName());
        // On board 2's difficulty screen, the leaderboards Intent carries a selection array whose
        // third entry is 8.
        assertEquals(8, leaderboards.getIntArrayExtra("selection")[2]);
        assertEquals(EntryScreenActivity.class.getName(), click(screen, R.id.backButton).getComponent().getClassName());
    }

    /**
     * Reads a private static field of MineField. The null receiver works only because the field is
     * static.
     */
    private static Object field(String name) throws Exception {
        Field f = MineField.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void everyBoardBuildsWithCountsThatAgree() throws Exception {
        for (int board = 0; board < 10; board++) {
            for (int level = 0; level < 3; level++) {
                // Creating and destroying GameControl leaves MineField's static cellTypes and
                // layout filled for this board and level.
                Robolectric.buildActivity(GameControl.class, new Intent(app, GameControl.class)
                        .putExtra("level_type", board).putExtra("level_difficulty", level)).create().destroy();
                ArrayList cells = (ArrayList) field("cellTypes");
                int[][][] layout = (int[][][]) field("layout");
                Set<Integer> seen = new HashSet<>();
                for (int[][] plane : layout) {
                    for (int[] row : plane) {
                        for (int n : row) {
                            // Values of zero or below are empty places and may repeat. Any
                            // positive cell number must appear only once, since seen.add returns
                            // false for a duplicate.
                            assertTrue("board " + board + " repeats cell " + n, n <= 0 || seen.add(n));
                        }
                    }
                }
                int playable = 0, mines = 0;
                for (int n : seen) {
                    Cell cell = (Cell) cells.get(n);
                    // Each cell has six faces. Kind -1 counts as not playable, and kind 14 counts
                    // as a mine.
                    for (int f = 0; f < 6; f++) {
                        playable += cell.getKind(f) == -1 ? 0 : 1;
                        mines += cell.getKind(f) == 14 ? 1 : 0;
                    }
                }
                String where = "board " + board + " level " + level;
                // Cell numbers are positive, below cellTypes.size() and distinct. Matching the
                // count size-1 therefore means every index from 1 to size-1 is used exactly once.
                assertEquals(where, cells.size() - 1, seen.size());
                assertEquals(where, MineField.getMineCount(), mines);
                // Every playable face is either a mine or one of MineField's safe faces.
                assertEquals(where, playable, MineField.getSafeFaceCount() + mines);
            }
        }
    }
}
