/*
 * Robolectric tests of actual play, driving GameControl through GameDriver. One test replaces
 * OpenGL with a proxy that replays the matrix stack and records each drawn face, then checks that
 * no face points into the board. The other tests mostly start from board 2, easy, with a fixed
 * arrangement. They cover revealing and flooding, flagging and opening around a number, losing and
 * restarting, a safe first reveal, winning with its stored best time and scores, dragging, keys,
 * challenges and the background chosen by the hour. setUp resets preferences and starts
 * StudioServer; tearDown stops any running game, then the server.
 */
package com.ralvivan.minesweeper3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.utils.Utils;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.DifficultySelect;
import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.R;
import com.ralvivan.minesweeper3dbase.common.Application;
import com.ralvivan.minesweeper3dbase.common.GameState;
import com.ralvivan.minesweeper3dbase.dialogs.InfoDialog;
import com.ralvivan.minesweeper3dbase.dialogs.ResultDialog;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.scoreloop.client.android.ui.d;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Started in setUp, stopped last in tearDown.
     */
    StudioServer studio;
    /**
     * Set by each test that starts a game. It stays null when nothing needs stopping.
     */
    GameDriver game;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPreferences();
        studio = TestSupport.studio();
    }

    @After
    public void tearDown() {
        // A test may never start a driver, or may already have stopped and cleared it.
        if (game != null) {
            game.stop();
        }
        studio.stop();
    }

    private Cell cell(int n) throws Exception {
        return GameDriver.cells().get(n);
    }

    private ResultDialog result() {
        // Fails unless the latest dialog is a ResultDialog that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ResultDialog && dialog.isShowing());
        return (ResultDialog) dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Follows the boards' moves and Cell's vertices through a frame: each drawn face's winding
     * normal (counter-clockwise front faces) must not point at the centre of another cube.
     */
    @Test
    public void everyBoardDrawsItsPlayableFacesOutward() throws Exception {
        for (int board = 0; board < 10; board++) {
            // The third argument is false here. aChallengeShowsItsInfoAndBackCancelsIt passes true
            // and gets a challenge with its InfoDialog.
            game = new GameDriver(board, 0, false);
            List<float[]> faces = new ArrayList<>();
            Set<List<Long>> centres = new HashSet<>();
            Deque<float[]> stack = new ArrayDeque<>();
            // Held in one-element arrays so the proxy lambda can replace them while the variables
            // stay effectively final.
            float[][] matrix = { new float[16] };
            FloatBuffer[] vertices = new FloatBuffer[1];
            GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glLoadIdentity":
                        android.opengl.Matrix.setIdentityM(matrix[0], 0);
                        break;
                    case "glTranslatef":
                        android.opengl.Matrix.translateM(matrix[0], 0, (Float) args[0], (Float) args[1], (Float) args[2]);
                        break;
                    case "glMultMatrixf":
                        float[] product = new float[16];
                        // multiplyMM writes into a new array rather than into matrix[0], because
                        // its result must not share storage with its inputs.
                        android.opengl.Matrix.multiplyMM(product, 0, matrix[0], 0, (float[]) args[0], (Integer) args[1]);
                        matrix[0] = product;
                        break;
                    case "glPushMatrix":
                        // translateM changes a matrix in place, so the stack keeps a copy.
                        stack.push(matrix[0].clone());
                        break;
                    case "glPopMatrix":
                        matrix[0] = stack.pop();
                        break;
                    case "glVertexPointer":
                        // glVertexPointer's fourth argument is the vertex buffer. The next draw
                        // call reads its corners from it.
                        vertices[0] = (FloatBuffer) args[3];
                        break;
                    case "glDrawArrays":
                        // three of the face's corners, then (at 12) the centre of its cube
                        float[] face = new float[16];
                        // Points 0 to 3 come from the buffer, three floats each. Point 4 stays the
                        // model origin. Each multiplyMV writes four floats at 3*v, so the last one
                        // fills indexes 12 to 15, which is why the array holds 16.
                        for (int v = 0; v < 5; v++) {
                            float[] point = { 0, 0, 0, 1 };
                            if (v < 4) {
                                vertices[0].position(3 * v);
                                vertices[0].get(point, 0, 3);
                            }
                            android.opengl.Matrix.multiplyMV(face, 3 * v, matrix[0], 0, point, 0);
                        }
                        // get advanced the buffer's position, so it is rewound to 0 for the
                        // renderer.
                        vertices[0].position(0);
                        faces.add(face);
                        centres.add(centre(face, 0, 0, 0));
                        break;
                }
                // A proxy that returns null for a primitive return type throws on unboxing. So int
                // calls get 0 and boolean calls get false.
                return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
            });
            // Draws one frame, which fills faces and centres.
            game.renderer.onDrawFrame(gl);
            assertFalse(faces.isEmpty());
            for (float[] face : faces) {
                float ax = face[3] - face[0], ay = face[4] - face[1], az = face[5] - face[2];
                float bx = face[6] - face[0], by = face[7] - face[1], bz = face[8] - face[2];
                // Cross product of the first two edges. For corners (0,0,0), (1,0,0) and (0,1,0),
                // a is (1,0,0), b is (0,1,0) and n is (0,0,1).
                float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
                // Scales the normal to length two. In the example above, the probe point lies at
                // the cube centre plus (0,0,2).
                float scale = 2 / (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
                assertFalse("board " + board + " has a face turned into the board",
                        centres.contains(centre(face, nx * scale, ny * scale, nz * scale)));
            }
            // Stops each board's driver before the next board starts one.
            game.stop();
        }
        // Already stopped, so tearDown must not stop it again.
        game = null;
    }

    /** The face's cube centre moved by dx, dy, dz, rounded to whole units. */
    private static List<Long> centre(float[] face, float dx, float dy, float dz) {
        // Rounding to whole numbers lets positions that differ only by float error compare equal
        // in a set.
        return Arrays.asList((long) Math.round(face[12] + dx), (long) Math.round(face[13] + dy), (long) Math.round(face[14] + dz));
    }

    /** Flat board (2), easy: 110 safe faces and 16 mines. */
    private void startFlatBoard(boolean walled) throws Exception {
        // arrangeFlatBoard runs after the driver has started the game, so it replaces the board
        // that start produced.
        game = new GameDriver(2, 0, false);
        GameDriver.arrangeFlatBoard(walled);
    }

    @Test
    public void tapRevealsAndAnEmptyFaceFloods() throws Exception {
        startFlatBoard(true);
        game.tap(11, 0);
        // Tapping face 0 of cell 11 opens more than that face. Cells 9 and 15 open with it, while
        // cell 32 stays hidden.
        assertTrue(cell(11).isRevealed(0) && cell(9).isRevealed(0) && cell(15).isRevealed(2));
        assertFalse(cell(32).isRevealed(0));
        assertTrue(GameControl.stepCount > 10);
        assertEquals(2, GameControl.gameState);
        game.idle();
        // After the looper runs, the score shows the step count over the board's 110 safe faces.
        assertEquals(GameControl.stepCount + "/110", game.text(R.id.scoreText));
        // The timer has moved past zero once play has started.
        assertNotEquals("0.0", game.text(R.id.timeText));
    }

    @Test
    public void markModeFlagsAndANumberWithItsFlagsOpensItsNeighbours() throws Exception {
        startFlatBoard(false);
        game.offset = 3;
        game.tap(18, 0);
        assertTrue(cell(18).isRevealed(0));
        // With no flag next to it, tapping the revealed number again opens nothing, so stepCount
        // stays at 1.
        game.tap(18, 0);
        assertEquals("no flag yet: nothing opens", 1, GameControl.stepCount);
        // After this button, taps on cell 25 toggle its flag: two taps leave it unflagged, and a
        // third flags it.
        game.controller.get().findViewById(R.id.menuButton).performClick();
        game.tap(25, 0);
        game.tap(25, 0);
        assertFalse(cell(25).isFlagged(0));
        game.tap(25, 0);
        assertTrue(cell(25).isFlagged(0));
        game.idle();
        // One flag placed out of the 16 mines.
        assertEquals("1/16", game.text(R.id.movesText));
        game.controller.get().findViewById(R.id.undoButton).performClick();
        game.tap(25, 0);
        assertFalse("a flagged face is not revealed", cell(25).isRevealed(0));
        // Cell 18 now has its flag next to it, so tapping it opens neighbours 17, 26 and 11
        // without ending the game.
        game.tap(18, 0);
        assertTrue(cell(17).isRevealed(0) && cell(26).isRevealed(0) && cell(11).isRevealed(0));
        assertNotEquals(3, GameControl.gameState);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMineEndsTheGameAndTheFirstButtonStartsANewBoard() throws Exception {
        startFlatBoard(false);
        game.tap(18, 0);
        // In the unwalled arrangement, revealing 18 and then 25 hits a mine and gives state 3.
        game.tap(25, 0);
        assertEquals(3, GameControl.gameState);
        assertEquals(15, cell(25).getShown(0));
        assertEquals(14, cell(1).getShown(2));
        game.idle();
        ResultDialog dialog = result();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lose_title), text(dialog, R.id.resultText));
        for (int id : new int[] { R.id.resultText, R.id.firstButton, R.id.secondButton, R.id.thirdButton }) {
            TextView view = dialog.findViewById(id);
            // Space inside the view's padding. A label wider than this is clipped.
            float room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
            assertTrue(view.getText() + " is clipped", view.getPaint().measureText(view.getText().toString()) <= room);
        }
        // The first button starts a new board: state 1, no steps and cell 18 hidden again. The
        // arrangement is then reapplied so the same losing taps work.
        dialog.findViewById(R.id.firstButton).performClick();
        assertEquals(1, GameControl.gameState);
        assertEquals(0, GameControl.stepCount);
        assertFalse(cell(18).isRevealed(0));
        GameDriver.arrangeFlatBoard(false);
        game.tap(18, 0);
        game.tap(25, 0);
        game.idle();
        // The third button finishes the game activity.
        result().findViewById(R.id.thirdButton).performClick();
        assertTrue(game.controller.get().isFinishing());
    }

    @Test
    public void theFirstRevealNeverHitsAMine() throws Exception {
        startFlatBoard(false);
        // Cell 25 ended the game when revealed after 18, but as the first reveal it opens safely
        // and play continues.
        game.tap(25, 0);
        assertEquals(2, GameControl.gameState);
        assertTrue(cell(25).isRevealed(0));
        int mines = 0;
        for (Cell cell : GameDriver.cells()) {
            // The cells list can hold null entries, which are skipped. The mine total must still
            // be 16, so no mine was removed.
            for (int f = 0; cell != null && f < 6; f++) {
                mines += cell.getKind(f) == 14 ? 1 : 0;
            }
        }
        assertEquals(16, mines);
    }

    @Test
    public void revealingTheLastSafeFaceWinsAndStoresTheBestTime() throws Exception {
        startFlatBoard(false);
        game.tap(18, 0);
        game.idle();
        // After 18 and the idle, revealing 11 opens the last safe faces and gives state 4.
        game.tap(11, 0);
        assertEquals(4, GameControl.gameState);
        game.idle();
        ResultDialog dialog = result();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.win_title), text(dialog, R.id.resultText));
        long millis = GameControl.elapsedMillis;
        assertTrue(millis > 0);
        // Time as seconds and tenths: 12345 ms shows as "12.3".
        assertEquals(millis / 1000 + "." + millis % 1000 / 100, text(dialog, R.id.timeText));
        assertTrue(d.a().unlocked.contains("finish.almost2d.easy"));
        // The recorded score must have 6 as its first value and the time in seconds as its second,
        // so 12345 ms gives 12.345.
        assertTrue(d.a().scores.stream().anyMatch(s -> s[0].equals(6) && s[1].equals(millis / 1000.0)));
        Activity screen = Robolectric.buildActivity(DifficultySelect.class,
                new Intent(RuntimeEnvironment.getApplication(), DifficultySelect.class).putExtra("board_selected", 2)).setup().get();
        TextView best = screen.findViewById(R.id.bestTimeView);
        // A new difficulty screen for board 2 loads its best time through posted work, so the text
        // is awaited.
        TestSupport.await(() -> best.getText().toString().equals("Best: " + Utils.formatTime((int) millis) + " s"));
    }

    @Test
    public void aDragTurnsTheBoard() throws Exception {
        startFlatBoard(false);
        float[] before = game.matrices.get(game.matrices.size() - 1);
        // A drag changes the last recorded matrix, and the reverse drag restores it to within
        // 1e-3.
        game.drag(100, 100, 300, 200);
        float[] after = game.matrices.get(game.matrices.size() - 1);
        assertFalse(java.util.Arrays.equals(before, after));
        game.drag(300, 200, 100, 100);
        assertArrayEquals(before, game.matrices.get(game.matrices.size() - 1), 1e-3f);
    }

    /**
     * Sends both the key press and its release.
     */
    private void key(int code) {
        game.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        game.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void keysToggleMarkModeWhilePlayingAndBackLeaves() throws Exception {
        startFlatBoard(false);
        key(KeyEvent.KEYCODE_SPACE);
        assertTrue(GameControl.markMode);
        key(KeyEvent.KEYCODE_SPACE);
        assertFalse(GameControl.markMode);
        game.tap(18, 0);
        game.tap(25, 0);
        // After the game has ended, space no longer toggles mark mode.
        key(KeyEvent.KEYCODE_SPACE);
        assertFalse("not after the game ended", GameControl.markMode);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.controller.get().isFinishing());
    }

    @Test
    public void aChallengeShowsItsInfoAndBackCancelsIt() throws Exception {
        game = new GameDriver(2, 0, true);
        // Starting a challenge shows an InfoDialog before play.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        assertEquals(GameState.CHALLENGE, Application.getGameState());
        ShadowDialog.getLatestDialog().dismiss();
        // Back during a challenge marks it cancelled.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.CHALLENGE_CANCELLED, Application.getGameState());
    }

    @Test
    public void theBackgroundFollowsTheHour() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        game = new GameDriver(2, 0, false);
        // Hours 5 to 8 give band 0, 9 to 15 band 1, and 16 to 18 band 2. Everything else, 19 to 4,
        // gives band 3. For example, hour 17 gives band 2.
        int band = hour >= 5 && hour < 9 ? 0 : hour >= 9 && hour < 16 ? 1 : hour >= 16 && hour < 19 ? 2 : 3;
        int[] backgrounds = { R.drawable.bg_morning, R.drawable.bg_afternoon, R.drawable.bg_evening, R.drawable.bg_night };
        String[] keys = { "hidden.time.dawn", "hidden.time.day", "hidden.time.sunset", "hidden.time.night" };
        assertEquals(backgrounds[band], shadowOf(game.controller.get().findViewById(R.id.backgroundLayout).getBackground()).getCreatedFromResId());
        assertTrue(d.a().unlocked.contains(keys[band]));
    }
}
