package com.ralvivan.minesweeper3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.R;
import com.ralvivan.minesweeper3dbase.ScreenView;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays GameControl as the device would: touches through ScreenView, frames through its
 * GameRenderer, with a GL10 stand-in whose glReadPixels answers the colour that Cell drew for
 * the face the touch aims at (nothing drawn there answers black).
 */
final class GameDriver {

    final ActivityController<GameControl> controller;
    final ScreenView screen;
    final GLSurfaceView.Renderer renderer;
    final List<float[]> matrices = new ArrayList<>();
    private final List<float[]> colours = new ArrayList<>();
    private int aimCell, aimFace;
    /** Added to each channel that glReadPixels answers for a face, as a device's rounding may. */
    int offset;

    GameDriver(int board, int level, boolean challenge) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameControl.class)
                .putExtra("level_type", board).putExtra("level_difficulty", level).putExtra("level_challenge", challenge);
        controller = Robolectric.buildActivity(GameControl.class, intent).setup();
        screen = controller.get().findViewById(R.id.screen);
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        renderer = (GLSurfaceView.Renderer) field.get(screen);
        GL10 gl = gl();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 480, 800);
        renderer.onDrawFrame(gl);
    }

    private GL10 gl() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glClear":
                    colours.clear();
                    break;
                case "glColor4f":
                    colours.add(new float[] { (Float) args[0], (Float) args[1], (Float) args[2] });
                    break;
                case "glMultMatrixf":
                    matrices.add(((float[]) args[0]).clone());
                    break;
                case "glGenTextures":
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        ((int[]) args[1])[i] = i + 1;
                    }
                    break;
                case "glReadPixels":

                    ByteBuffer pixel = (ByteBuffer) args[6];
                    // a textured frame (the probe) sees the board; a picking frame the aimed face
                    byte[] rgba = colours.isEmpty() ? new byte[] { 64, 64, 64, 64 } : new byte[4];
                    for (float[] c : colours) {
                        int red = Math.round(c[0] * 255), green = Math.round(c[1] * 255), blue = Math.round(c[2] * 255);
                        if (Cell.cellFromColor(red, blue) == aimCell && Cell.faceFromColor(green) == aimFace) {
                            rgba = new byte[] { (byte) (red + offset), (byte) (green + offset), (byte) (blue + offset), -1 };
                        }
                    }
                    for (int i = 0; i < 4; i++) {
                        pixel.put(i, rgba[i]);
                    }
                    break;
            }
            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        });
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        renderer.onDrawFrame(gl());
    }

    /** A tap on face f of cell n, then the HUD refresh. */
    void tap(int n, int f) {
        aimCell = n;
        aimFace = f;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        idle();
    }

    void drag(float fromX, float fromY, float toX, float toY) {
        aimCell = 0;
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    void idle() {
        try {
            Thread.sleep(120);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((android.widget.TextView) controller.get().findViewById(id)).getText().toString();
    }

    void stop() {
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    static ArrayList<Cell> cells() throws Exception {
        Field field = MineField.class.getDeclaredField("cellTypes");
        field.setAccessible(true);
        return (ArrayList<Cell>) field.get(null);
    }

    /** Places the board's mines on the given faces ({cell, face} pairs) and counts again. */
    static void arrange(int[]... mines) throws Exception {
        for (Cell cell : cells()) {
            if (cell != null) {
                cell.clear();
            }
        }
        for (int[] mine : mines) {
            cells().get(mine[0]).placeMine(mine[1]);
        }
        Method count = MineField.class.getDeclaredMethod("computeCounts");
        count.setAccessible(true);
        count.invoke(null);
    }

    /**
     * The flat board's 16 mines: the top of cell 25 and the bottoms of cells 1 to 15, or (walled)
     * a ring of mines around row 3 (cells 22 to 28) that cuts the board in two.
     */
    static void arrangeFlatBoard(boolean walled) throws Exception {
        int[][] mines = new int[16][];
        for (int i = 0; i < 16; i++) {
            mines[i] = walled ? new int[] { 22 + i % 7, i < 7 ? 0 : 2 } : new int[] { i == 0 ? 25 : i, i == 0 ? 0 : 2 };
        }
        if (walled) {
            mines[14] = new int[] { 22, 5 };
            mines[15] = new int[] { 28, 4 };
        }
        arrange(mines);
    }
}
