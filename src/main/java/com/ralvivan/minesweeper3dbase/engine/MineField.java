/*
 * Holds the state of a 3D minesweeper board and the rules that play it. The constructor loads
 * preferences and, for board shape 0 to 9, builds a table of Cell objects (slot 0 empty) and a 3D
 * grid whose entries point into that table, with -1 for no cell. placeMines and computeCounts fill
 * the board with mines and per-face numbers. revealCell, touchCell and floodReveal then open
 * faces, and every count or flood goes through the three plane walkers (countAroundXZ,
 * countAroundYZ, countAroundXY), their edge helpers and evaluateCell. Board state lives in static
 * fields, so a new MineField replaces the board for every caller, and the flood queues are shared
 * by every walk.
 */
package com.ralvivan.minesweeper3dbase.engine;

import android.content.Context;
import android.os.Vibrator;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.common.BuildVariant;
import com.ralvivan.minesweeper3dbase.cube.PyramidBoard;
import com.ralvivan.minesweeper3dbase.cube.DrillBoxBoard;
import com.ralvivan.minesweeper3dbase.cube.RoomBoard;
import com.ralvivan.minesweeper3dbase.cube.HolesBoard;
import com.ralvivan.minesweeper3dbase.cube.PeaksBoard;
import com.ralvivan.minesweeper3dbase.cube.CrossBoard;
import com.ralvivan.minesweeper3dbase.cube.DiamondBoard;
import com.ralvivan.minesweeper3dbase.cube.Almost2DBoard;
import com.ralvivan.minesweeper3dbase.cube.StairsBoard;
import com.ralvivan.minesweeper3dbase.cube.BoxBoard;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Core minefield logic and state management.
 */
public class MineField
extends PresetKeys {
    /**
     * Android vibration patterns, read as a delay and then an on time in milliseconds: 0 then 20
     * for a tap, and 0 then 900 for a loss. Every call passes repeat index -1, so each pattern
     * plays once.
     */
    private static final long[] vibrateTap = new long[] {0, 20};
    private static final long[] vibrateLoss = new long[] {0, 900};
    /**
     * Fog colour as red, green, blue and alpha for glFogfv, here opaque black. applyFog passes
     * offset 0, so all four entries are read.
     */
    private static float[] fogColor = new float[] {0.0f, 0.0f, 0.0f, 1.0f};
    /**
     * Near and far distances of the linear fog that applyFog hands to GL on every call. Both start
     * at 0.
     */
    protected static float fogStart = 0.0f;
    protected static float fogEnd = 0.0f;
    /**
     * Preference flags, each loaded by the constructor. vibrationEnabled gates every buzz in
     * revealCell and evaluateCell, and fogEnabled gates applyFog.
     */
    private static boolean soundEnabled = false;
    private static boolean vibrationEnabled = false;
    public static boolean fogEnabled = false;
    public static boolean flagsEnabled = false;
    /**
     * Highest valid cell index. It is the upper bound for every public index check and for the
     * cell draw in placeMines.
     */
    private static int cellTypeCount = 0;
    /**
     * Grid extents. Every triple loop and every boundary test in the edge and corner helpers uses
     * them, so they must equal the dimensions of layout, or the array indexing goes out of range.
     */
    private static int sizeX = 0;
    private static int sizeY = 0;
    private static int sizeZ = 0;
    /**
     * Cell table indexed by the numbers stored in layout. Slot 0 holds null, so real cells start
     * at 1, and each list position equals the number passed to that Cell.
     */
    private static ArrayList cellTypes = null;
    /**
     * Work queue of cell indices for floodReveal and for the flag count in revealCell. Entry i
     * pairs with entry i of floodDirections, the face to walk from. Both lists are appended
     * together in evaluateCell and removed together from the head, which keeps them aligned.
     */
    private static ArrayList floodQueue = null;
    private static ArrayList floodDirections = null;
    /**
     * False until the first revealCell of a board, and reset by the constructor. That first call
     * may move mines off the chosen face, and it starts the timer.
     */
    private static boolean started = false;
    /**
     * Grid of cell indices addressed as [x][y][z]. -1 means no cell. 0 means a slot with no table
     * entry: scans and evaluateCell skip it, but isCellPresent reports it as present.
     */
    private static int[][][] layout = (int[][][])null;
    protected static int levelId = 0;
    /**
     * The board's shape index (as in PresetKeys.shapeNames) picks the drawer in drawBoard. Its
     * initial -1 lands in drawBoard's default branch.
     */
    protected static int boardType = -1;
    protected static int difficulty = -1;
    /**
     * Number of accepted draws that placeMines keeps making before it stops.
     */
    protected static int mineCount = 0;
    protected static int safeFaceCount = 0;
    private static long gameStartTime = 0L;
    private static long lastTickTime = 0L;
    private static long pauseStartTime = 0L;
    private static long totalPauseTime = 0L;
    private static String statusText = "";
    private static String timeText = "";
    private static String scoreText = "";
    private static long bestTime = 0L;
    private static long elapsedTime = 0L;
    private static long pauseStamp = 0L;
    private static long gameSeed = 0L;
    protected static float spinAngleX = 0.0f;
    protected static float spinAngleY = 0.0f;
    protected static float spinAngleZ = 0.0f;
    /**
     * Kept for the Vibrator lookups in revealCell and evaluateCell.
     */
    private static Context appContext = null;
    protected int easyLevelId = 0;
    protected int mediumLevelId = 0;
    protected int hardLevelId = 0;

    /**
     * Initializes the minefield with dimensions and layout index.
     */
    public MineField(Context context, int cellCount, int xSize, int ySize, int zSize, int boardType) {
        // The context and the preference flags go into static fields, so the most recent
        // construction decides them for all static methods.
        MineField.appContext = context;
        MineField.soundEnabled = android.prefs.Preferences.isSoundEnabled(context, BuildVariant.getVariantPackage());
        MineField.vibrationEnabled = android.prefs.Preferences.isVibrateEnabled(MineField.appContext, BuildVariant.getVariantPackage());
        MineField.fogEnabled = android.prefs.Preferences.isFogEnabled(MineField.appContext, BuildVariant.getVariantPackage());
        MineField.flagsEnabled = android.prefs.Preferences.isFlagEnabled(MineField.appContext, BuildVariant.getVariantPackage());
        // A new board starts unplayed, so its first reveal runs the first-move handling in
        // revealCell again.
        MineField.started = false;
        // cellCount is the highest cell number, and xSize, ySize and zSize the grid size. Every
        // scan loops to these bounds, so they must match the chosen grid exactly (7, 1, 7 for
        // layout 2). cellTypeCount must equal the table's largest number (49, 37, 48 or 58 for
        // layouts 2 to 5), since placeMines draws up to it and the public entry points reject
        // anything above it.
        cellTypeCount = cellCount;
        sizeX = xSize;
        sizeY = ySize;
        sizeZ = zSize;
        // Fresh flood queues, so no entries from an earlier board remain.
        floodQueue = new ArrayList();
        floodDirections = new ArrayList();
        // The parameter boardType hides the static field of that name, so this switch goes by the
        // argument. Cases 0, 1 and 6 to 9 get their table and grid from the board classes, cases 2
        // to 5 build them inline, and any other value falls back to the box board of case 0.
        switch (boardType) {
            case 0: {
                cellTypes = BoxBoard.buildCells();
                MineField.layout = BoxBoard.buildLayout();
                break;
            }
            case 1: {
                cellTypes = PyramidBoard.buildCells();
                MineField.layout = PyramidBoard.buildLayout();
                break;
            }
            case 2: {
                // The null goes in first so that cell n lands at list position n, matching the
                // numbers stored in the grid below.
                ArrayList s2 = new ArrayList();
                s2.add((Object)null);
                s2.add((Object)new Cell(1, true, true, true, false, false, true));
                s2.add((Object)new Cell(2, true, true, true, false, false, false));
                s2.add((Object)new Cell(3, true, true, true, false, false, false));
                s2.add((Object)new Cell(4, true, true, true, false, false, false));
                s2.add((Object)new Cell(5, true, true, true, false, false, false));
                s2.add((Object)new Cell(6, true, true, true, false, false, false));
                s2.add((Object)new Cell(7, true, true, true, false, true, false));
                s2.add((Object)new Cell(8, true, false, true, false, false, true));
                s2.add((Object)new Cell(9, true, false, true, false, false, false));
                s2.add((Object)new Cell(10, true, false, true, false, false, false));
                s2.add((Object)new Cell(11, true, false, true, false, false, false));
                s2.add((Object)new Cell(12, true, false, true, false, false, false));
                s2.add((Object)new Cell(13, true, false, true, false, false, false));
                s2.add((Object)new Cell(14, true, false, true, false, true, false));
                s2.add((Object)new Cell(15, true, false, true, false, false, true));
                s2.add((Object)new Cell(16, true, false, true, false, false, false));
                s2.add((Object)new Cell(17, true, false, true, false, false, false));
                s2.add((Object)new Cell(18, true, false, true, false, false, false));
                s2.add((Object)new Cell(19, true, false, true, false, false, false));
                s2.add((Object)new Cell(20, true, false, true, false, false, false));
                s2.add((Object)new Cell(21, true, false, true, false, true, false));
                s2.add((Object)new Cell(22, true, false, true, false, false, true));
                s2.add((Object)new Cell(23, true, false, true, false, false, false));
                s2.add((Object)new Cell(24, true, false, true, false, false, false));
                s2.add((Object)new Cell(25, true, false, true, false, false, false));
                s2.add((Object)new Cell(26, true, false, true, false, false, false));
                s2.add((Object)new Cell(27, true, false, true, false, false, false));
                s2.add((Object)new Cell(28, true, false, true, false, true, false));
                s2.add((Object)new Cell(29, true, false, true, false, false, true));
                s2.add((Object)new Cell(30, true, false, true, false, false, false));
                s2.add((Object)new Cell(31, true, false, true, false, false, false));
                s2.add((Object)new Cell(32, true, false, true, false, false, false));
                s2.add((Object)new Cell(33, true, false, true, false, false, false));
                s2.add((Object)new Cell(34, true, false, true, false, false, false));
                s2.add((Object)new Cell(35, true, false, true, false, true, false));
                s2.add((Object)new Cell(36, true, false, true, false, false, true));
                s2.add((Object)new Cell(37, true, false, true, false, false, false));
                s2.add((Object)new Cell(38, true, false, true, false, false, false));
                s2.add((Object)new Cell(39, true, false, true, false, false, false));
                s2.add((Object)new Cell(40, true, false, true, false, false, false));
                s2.add((Object)new Cell(41, true, false, true, false, false, false));
                s2.add((Object)new Cell(42, true, false, true, false, true, false));
                s2.add((Object)new Cell(43, true, false, true, true, false, true));
                s2.add((Object)new Cell(44, true, false, true, true, false, false));
                s2.add((Object)new Cell(45, true, false, true, true, false, false));
                s2.add((Object)new Cell(46, true, false, true, true, false, false));
                s2.add((Object)new Cell(47, true, false, true, true, false, false));
                s2.add((Object)new Cell(48, true, false, true, true, false, false));
                s2.add((Object)new Cell(49, true, false, true, true, true, false));
                cellTypes = s2;
                // A 7 × 1 × 7 grid with no -1 or 0 slots. Row x holds 7x + 1 to 7x + 7 in
                // descending z, so m2[x][0][z] = 7x + 7 - z: (0, 0, 0) holds 7 and (6, 0, 6) holds
                // 43.
                int[][][] m2 = new int[7][1][7];
                m2[0][0][0] = 7;
                m2[0][0][1] = 6;
                m2[0][0][2] = 5;
                m2[0][0][3] = 4;
                m2[0][0][4] = 3;
                m2[0][0][5] = 2;
                m2[0][0][6] = 1;
                m2[1][0][0] = 14;
                m2[1][0][1] = 13;
                m2[1][0][2] = 12;
                m2[1][0][3] = 11;
                m2[1][0][4] = 10;
                m2[1][0][5] = 9;
                m2[1][0][6] = 8;
                m2[2][0][0] = 21;
                m2[2][0][1] = 20;
                m2[2][0][2] = 19;
                m2[2][0][3] = 18;
                m2[2][0][4] = 17;
                m2[2][0][5] = 16;
                m2[2][0][6] = 15;
                m2[3][0][0] = 28;
                m2[3][0][1] = 27;
                m2[3][0][2] = 26;
                m2[3][0][3] = 25;
                m2[3][0][4] = 24;
                m2[3][0][5] = 23;
                m2[3][0][6] = 22;
                m2[4][0][0] = 35;
                m2[4][0][1] = 34;
                m2[4][0][2] = 33;
                m2[4][0][3] = 32;
                m2[4][0][4] = 31;
                m2[4][0][5] = 30;
                m2[4][0][6] = 29;
                m2[5][0][0] = 42;
                m2[5][0][1] = 41;
                m2[5][0][2] = 40;
                m2[5][0][3] = 39;
                m2[5][0][4] = 38;
                m2[5][0][5] = 37;
                m2[5][0][6] = 36;
                m2[6][0][0] = 49;
                m2[6][0][1] = 48;
                m2[6][0][2] = 47;
                m2[6][0][3] = 46;
                m2[6][0][4] = 45;
                m2[6][0][5] = 44;
                m2[6][0][6] = 43;
                MineField.layout = m2;
                break;
            }
            case 3: {
                ArrayList s3 = new ArrayList();
                s3.add((Object)null);
                s3.add((Object)new Cell(1, true, true, false, false, true, true));
                s3.add((Object)new Cell(2, false, true, false, false, true, true));
                s3.add((Object)new Cell(3, false, true, false, false, true, true));
                s3.add((Object)new Cell(4, false, true, true, false, false, true));
                s3.add((Object)new Cell(5, true, false, false, false, true, true));
                s3.add((Object)new Cell(6, false, false, false, false, true, true));
                s3.add((Object)new Cell(7, false, false, false, false, true, true));
                s3.add((Object)new Cell(8, false, false, true, false, false, true));
                s3.add((Object)new Cell(9, true, false, false, false, true, true));
                s3.add((Object)new Cell(10, false, false, false, false, true, true));
                s3.add((Object)new Cell(11, false, false, false, false, true, true));
                s3.add((Object)new Cell(12, false, false, true, false, false, true));
                s3.add((Object)new Cell(13, true, false, false, true, false, true));
                s3.add((Object)new Cell(14, false, false, false, true, false, true));
                s3.add((Object)new Cell(15, false, false, false, true, false, true));
                s3.add((Object)new Cell(16, false, false, true, true, false, true));
                s3.add((Object)new Cell(17, true, true, false, true, false, false));
                s3.add((Object)new Cell(18, false, true, false, true, false, false));
                s3.add((Object)new Cell(19, false, true, false, true, false, false));
                s3.add((Object)new Cell(20, false, false, true, true, false, false));
                s3.add((Object)new Cell(21, true, true, false, true, false, false));
                s3.add((Object)new Cell(22, false, true, false, true, false, false));
                s3.add((Object)new Cell(23, false, true, false, true, false, false));
                s3.add((Object)new Cell(24, false, false, true, true, false, false));
                s3.add((Object)new Cell(25, true, true, false, true, true, false));
                s3.add((Object)new Cell(26, false, true, false, true, true, false));
                s3.add((Object)new Cell(27, false, true, false, true, true, false));
                s3.add((Object)new Cell(28, false, false, true, true, true, false));
                s3.add((Object)new Cell(29, true, true, true, false, false, false));
                s3.add((Object)new Cell(30, true, true, true, false, false, false));
                s3.add((Object)new Cell(31, true, true, true, false, true, false));
                s3.add((Object)new Cell(32, true, false, true, false, false, false));
                s3.add((Object)new Cell(33, true, false, true, false, false, false));
                s3.add((Object)new Cell(34, true, false, true, false, true, false));
                s3.add((Object)new Cell(35, true, false, true, false, false, false));
                s3.add((Object)new Cell(36, true, false, true, false, false, false));
                s3.add((Object)new Cell(37, true, false, true, false, true, false));
                cellTypes = s3;
                // A 4 × 4 × 4 grid in which every slot is assigned. Cells fill the y = 0 floor for
                // x and z in 0 to 2 (cells 29 to 37), the x = 3 wall for z in 0 to 2 (17 to 28)
                // and the z = 3 wall (1 to 16), for 9 + 12 + 16 = 37 cells. The -1 slots above the
                // floor are empty space.
                int[][][] m3 = new int[4][4][4];
                // Floor cells follow m3[x][0][z] = 31 + 3x - z for x and z in 0 to 2: (0, 0, 0)
                // holds 31 and (2, 0, 2) holds 35.
                m3[0][0][0] = 31;
                m3[0][1][0] = -1;
                m3[0][2][0] = -1;
                m3[0][3][0] = -1;
                m3[1][0][0] = 34;
                m3[1][1][0] = -1;
                m3[1][2][0] = -1;
                m3[1][3][0] = -1;
                m3[2][0][0] = 37;
                m3[2][1][0] = -1;
                m3[2][2][0] = -1;
                m3[2][3][0] = -1;
                // The x = 3 wall follows m3[3][y][z] = 28 - 4z - y: (3, 0, 0) holds 28 and (3, 3,
                // 2) holds 17.
                m3[3][0][0] = 28;
                m3[3][1][0] = 27;
                m3[3][2][0] = 26;
                m3[3][3][0] = 25;
                m3[0][0][1] = 30;
                m3[0][1][1] = -1;
                m3[0][2][1] = -1;
                m3[0][3][1] = -1;
                m3[1][0][1] = 33;
                m3[1][1][1] = -1;
                m3[1][2][1] = -1;
                m3[1][3][1] = -1;
                m3[2][0][1] = 36;
                m3[2][1][1] = -1;
                m3[2][2][1] = -1;
                m3[2][3][1] = -1;
                m3[3][0][1] = 24;
                m3[3][1][1] = 23;
                m3[3][2][1] = 22;
                m3[3][3][1] = 21;
                m3[0][0][2] = 29;
                m3[0][1][2] = -1;
                m3[0][2][2] = -1;
                m3[0][3][2] = -1;
                m3[1][0][2] = 32;
                m3[1][1][2] = -1;
                m3[1][2][2] = -1;
                m3[1][3][2] = -1;
                m3[2][0][2] = 35;
                m3[2][1][2] = -1;
                m3[2][2][2] = -1;
                m3[2][3][2] = -1;
                m3[3][0][2] = 20;
                m3[3][1][2] = 19;
                m3[3][2][2] = 18;
                m3[3][3][2] = 17;
                // From here on z = 3, a full 4 × 4 wall with m3[x][y][3] = 4x + 4 - y: (0, 0, 3)
                // holds 4 and (3, 3, 3) holds 13.
                m3[0][0][3] = 4;
                m3[0][1][3] = 3;
                m3[0][2][3] = 2;
                m3[0][3][3] = 1;
                m3[1][0][3] = 8;
                m3[1][1][3] = 7;
                m3[1][2][3] = 6;
                m3[1][3][3] = 5;
                m3[2][0][3] = 12;
                m3[2][1][3] = 11;
                m3[2][2][3] = 10;
                m3[2][3][3] = 9;
                m3[3][0][3] = 16;
                m3[3][1][3] = 15;
                m3[3][2][3] = 14;
                m3[3][3][3] = 13;
                MineField.layout = m3;
                break;
            }
            case 4: {
                ArrayList s4 = new ArrayList();
                s4.add((Object)null);
                s4.add((Object)new Cell(1, true, true, false, false, true, false));
                s4.add((Object)new Cell(2, false, true, true, false, true, false));
                s4.add((Object)new Cell(3, true, false, false, false, true, false));
                s4.add((Object)new Cell(4, false, false, true, false, true, false));
                s4.add((Object)new Cell(5, true, true, false, false, false, true));
                s4.add((Object)new Cell(6, false, true, true, false, false, true));
                s4.add((Object)new Cell(7, true, false, false, false, false, true));
                s4.add((Object)new Cell(8, false, false, true, false, false, true));
                s4.add((Object)new Cell(9, true, true, false, false, true, false));
                s4.add((Object)new Cell(10, false, true, false, false, true, false));
                s4.add((Object)new Cell(11, true, false, false, true, true, false));
                s4.add((Object)new Cell(12, false, false, false, true, true, false));
                s4.add((Object)new Cell(13, true, true, false, false, false, true));
                s4.add((Object)new Cell(14, false, true, false, false, false, true));
                s4.add((Object)new Cell(15, true, false, false, true, false, true));
                s4.add((Object)new Cell(16, false, false, false, true, false, true));
                s4.add((Object)new Cell(17, true, false, false, false, true, false));
                s4.add((Object)new Cell(18, false, false, true, false, true, false));
                s4.add((Object)new Cell(19, true, false, false, true, true, false));
                s4.add((Object)new Cell(20, false, false, true, true, true, false));
                s4.add((Object)new Cell(21, true, false, false, false, false, true));
                s4.add((Object)new Cell(22, false, false, true, false, false, true));
                s4.add((Object)new Cell(23, true, false, false, true, false, true));
                s4.add((Object)new Cell(24, false, false, true, true, false, true));
                s4.add((Object)new Cell(25, false, true, false, false, true, false));
                s4.add((Object)new Cell(26, false, true, true, false, true, false));
                s4.add((Object)new Cell(27, false, false, false, true, true, false));
                s4.add((Object)new Cell(28, false, false, true, true, true, false));
                s4.add((Object)new Cell(29, false, true, false, false, false, true));
                s4.add((Object)new Cell(30, false, true, true, false, false, true));
                s4.add((Object)new Cell(31, false, false, false, true, false, true));
                s4.add((Object)new Cell(32, false, false, true, true, false, true));
                s4.add((Object)new Cell(33, true, true, false, false, true, false));
                s4.add((Object)new Cell(34, false, true, true, false, true, false));
                s4.add((Object)new Cell(35, true, false, false, true, true, false));
                s4.add((Object)new Cell(36, false, false, true, true, true, false));
                s4.add((Object)new Cell(37, true, true, false, false, false, false));
                s4.add((Object)new Cell(38, false, true, true, false, false, false));
                s4.add((Object)new Cell(39, true, false, false, true, false, false));
                s4.add((Object)new Cell(40, false, false, true, true, false, false));
                s4.add((Object)new Cell(41, true, true, false, false, false, false));
                s4.add((Object)new Cell(42, false, true, true, false, false, false));
                s4.add((Object)new Cell(43, true, false, false, true, false, false));
                s4.add((Object)new Cell(44, false, false, true, true, false, false));
                s4.add((Object)new Cell(45, true, true, false, false, false, true));
                s4.add((Object)new Cell(46, false, true, true, false, false, true));
                s4.add((Object)new Cell(47, true, false, false, true, false, true));
                s4.add((Object)new Cell(48, false, false, true, true, false, true));
                cellTypes = s4;
                // A 6 × 6 × 6 grid in which every slot is assigned. The 2 × 2 × 2 block at x, y
                // and z in 2 to 3 holds 0, a core with no table entry. Six arms of 2 × 2 × 2 cells
                // reach out from that core along -x (1 to 8), +y (9 to 16), +x (17 to 24), -y (25
                // to 32), -z (33 to 40) and +z (41 to 48), and every other slot is -1, for 6 × 8 =
                // 48 cells.
                int[][][] m4 = new int[6][6][6];
                m4[0][0][0] = -1;
                m4[0][1][0] = -1;
                m4[0][2][0] = -1;
                m4[0][3][0] = -1;
                m4[0][4][0] = -1;
                m4[0][5][0] = -1;
                m4[1][0][0] = -1;
                m4[1][1][0] = -1;
                m4[1][2][0] = -1;
                m4[1][3][0] = -1;
                m4[1][4][0] = -1;
                m4[1][5][0] = -1;
                m4[2][0][0] = -1;
                m4[2][1][0] = -1;
                m4[2][2][0] = 34;
                m4[2][3][0] = 33;
                m4[2][4][0] = -1;
                m4[2][5][0] = -1;
                m4[3][0][0] = -1;
                m4[3][1][0] = -1;
                m4[3][2][0] = 36;
                m4[3][3][0] = 35;
                m4[3][4][0] = -1;
                m4[3][5][0] = -1;
                m4[4][0][0] = -1;
                m4[4][1][0] = -1;
                m4[4][2][0] = -1;
                m4[4][3][0] = -1;
                m4[4][4][0] = -1;
                m4[4][5][0] = -1;
                m4[5][0][0] = -1;
                m4[5][1][0] = -1;
                m4[5][2][0] = -1;
                m4[5][3][0] = -1;
                m4[5][4][0] = -1;
                m4[5][5][0] = -1;
                m4[0][0][1] = -1;
                m4[0][1][1] = -1;
                m4[0][2][1] = -1;
                m4[0][3][1] = -1;
                m4[0][4][1] = -1;
                m4[0][5][1] = -1;
                m4[1][0][1] = -1;
                m4[1][1][1] = -1;
                m4[1][2][1] = -1;
                m4[1][3][1] = -1;
                m4[1][4][1] = -1;
                m4[1][5][1] = -1;
                m4[2][0][1] = -1;
                m4[2][1][1] = -1;
                m4[2][2][1] = 38;
                m4[2][3][1] = 37;
                m4[2][4][1] = -1;
                m4[2][5][1] = -1;
                m4[3][0][1] = -1;
                m4[3][1][1] = -1;
                m4[3][2][1] = 40;
                m4[3][3][1] = 39;
                m4[3][4][1] = -1;
                m4[3][5][1] = -1;
                m4[4][0][1] = -1;
                m4[4][1][1] = -1;
                m4[4][2][1] = -1;
                m4[4][3][1] = -1;
                m4[4][4][1] = -1;
                m4[4][5][1] = -1;
                m4[5][0][1] = -1;
                m4[5][1][1] = -1;
                m4[5][2][1] = -1;
                m4[5][3][1] = -1;
                m4[5][4][1] = -1;
                m4[5][5][1] = -1;
                m4[0][0][2] = -1;
                m4[0][1][2] = -1;
                m4[0][2][2] = 2;
                m4[0][3][2] = 1;
                m4[0][4][2] = -1;
                m4[0][5][2] = -1;
                m4[1][0][2] = -1;
                m4[1][1][2] = -1;
                m4[1][2][2] = 4;
                m4[1][3][2] = 3;
                m4[1][4][2] = -1;
                m4[1][5][2] = -1;
                m4[2][0][2] = 26;
                m4[2][1][2] = 25;
                // A core slot. isCellPresent treats this 0 as present, so a walker stepping toward
                // the core gets -1 from evaluateCell and takes its diagonal step instead.
                m4[2][2][2] = 0;
                m4[2][3][2] = 0;
                m4[2][4][2] = 10;
                m4[2][5][2] = 9;
                m4[3][0][2] = 28;
                m4[3][1][2] = 27;
                m4[3][2][2] = 0;
                m4[3][3][2] = 0;
                m4[3][4][2] = 12;
                m4[3][5][2] = 11;
                m4[4][0][2] = -1;
                m4[4][1][2] = -1;
                m4[4][2][2] = 18;
                m4[4][3][2] = 17;
                m4[4][4][2] = -1;
                m4[4][5][2] = -1;
                m4[5][0][2] = -1;
                m4[5][1][2] = -1;
                m4[5][2][2] = 20;
                m4[5][3][2] = 19;
                m4[5][4][2] = -1;
                m4[5][5][2] = -1;
                m4[0][0][3] = -1;
                m4[0][1][3] = -1;
                m4[0][2][3] = 6;
                m4[0][3][3] = 5;
                m4[0][4][3] = -1;
                m4[0][5][3] = -1;
                m4[1][0][3] = -1;
                m4[1][1][3] = -1;
                m4[1][2][3] = 8;
                m4[1][3][3] = 7;
                m4[1][4][3] = -1;
                m4[1][5][3] = -1;
                m4[2][0][3] = 30;
                m4[2][1][3] = 29;
                m4[2][2][3] = 0;
                m4[2][3][3] = 0;
                m4[2][4][3] = 14;
                m4[2][5][3] = 13;
                m4[3][0][3] = 32;
                m4[3][1][3] = 31;
                m4[3][2][3] = 0;
                m4[3][3][3] = 0;
                m4[3][4][3] = 16;
                m4[3][5][3] = 15;
                m4[4][0][3] = -1;
                m4[4][1][3] = -1;
                m4[4][2][3] = 22;
                m4[4][3][3] = 21;
                m4[4][4][3] = -1;
                m4[4][5][3] = -1;
                m4[5][0][3] = -1;
                m4[5][1][3] = -1;
                m4[5][2][3] = 24;
                m4[5][3][3] = 23;
                m4[5][4][3] = -1;
                m4[5][5][3] = -1;
                m4[0][0][4] = -1;
                m4[0][1][4] = -1;
                m4[0][2][4] = -1;
                m4[0][3][4] = -1;
                m4[0][4][4] = -1;
                m4[0][5][4] = -1;
                m4[1][0][4] = -1;
                m4[1][1][4] = -1;
                m4[1][2][4] = -1;
                m4[1][3][4] = -1;
                m4[1][4][4] = -1;
                m4[1][5][4] = -1;
                m4[2][0][4] = -1;
                m4[2][1][4] = -1;
                m4[2][2][4] = 42;
                m4[2][3][4] = 41;
                m4[2][4][4] = -1;
                m4[2][5][4] = -1;
                m4[3][0][4] = -1;
                m4[3][1][4] = -1;
                m4[3][2][4] = 44;
                m4[3][3][4] = 43;
                m4[3][4][4] = -1;
                m4[3][5][4] = -1;
                m4[4][0][4] = -1;
                m4[4][1][4] = -1;
                m4[4][2][4] = -1;
                m4[4][3][4] = -1;
                m4[4][4][4] = -1;
                m4[4][5][4] = -1;
                m4[5][0][4] = -1;
                m4[5][1][4] = -1;
                m4[5][2][4] = -1;
                m4[5][3][4] = -1;
                m4[5][4][4] = -1;
                m4[5][5][4] = -1;
                m4[0][0][5] = -1;
                m4[0][1][5] = -1;
                m4[0][2][5] = -1;
                m4[0][3][5] = -1;
                m4[0][4][5] = -1;
                m4[0][5][5] = -1;
                m4[1][0][5] = -1;
                m4[1][1][5] = -1;
                m4[1][2][5] = -1;
                m4[1][3][5] = -1;
                m4[1][4][5] = -1;
                m4[1][5][5] = -1;
                m4[2][0][5] = -1;
                m4[2][1][5] = -1;
                m4[2][2][5] = 46;
                m4[2][3][5] = 45;
                m4[2][4][5] = -1;
                m4[2][5][5] = -1;
                m4[3][0][5] = -1;
                m4[3][1][5] = -1;
                m4[3][2][5] = 48;
                m4[3][3][5] = 47;
                m4[3][4][5] = -1;
                m4[3][5][5] = -1;
                m4[4][0][5] = -1;
                m4[4][1][5] = -1;
                m4[4][2][5] = -1;
                m4[4][3][5] = -1;
                m4[4][4][5] = -1;
                m4[4][5][5] = -1;
                m4[5][0][5] = -1;
                m4[5][1][5] = -1;
                m4[5][2][5] = -1;
                m4[5][3][5] = -1;
                m4[5][4][5] = -1;
                m4[5][5][5] = -1;
                MineField.layout = m4;
                break;
            }
            case 5: {
                ArrayList s5 = new ArrayList();
                s5.add((Object)null);
                s5.add((Object)new Cell(1, true, true, true, false, false, true));
                s5.add((Object)new Cell(2, true, true, true, false, false, false));
                s5.add((Object)new Cell(3, true, true, true, false, false, false));
                s5.add((Object)new Cell(4, true, true, true, false, false, false));
                s5.add((Object)new Cell(5, true, true, true, false, false, false));
                s5.add((Object)new Cell(6, true, true, true, false, false, false));
                s5.add((Object)new Cell(7, true, true, true, false, true, false));
                s5.add((Object)new Cell(8, true, false, true, false, false, true));
                s5.add((Object)new Cell(9, false, false, true, false, false, false));
                s5.add((Object)new Cell(10, true, false, true, false, false, false));
                s5.add((Object)new Cell(11, false, false, true, false, false, false));
                s5.add((Object)new Cell(12, true, false, true, false, false, false));
                s5.add((Object)new Cell(13, false, false, true, false, false, false));
                s5.add((Object)new Cell(14, true, false, true, false, true, false));
                s5.add((Object)new Cell(15, true, false, true, false, false, true));
                s5.add((Object)new Cell(16, true, false, true, false, false, false));
                s5.add((Object)new Cell(17, true, false, true, false, false, false));
                s5.add((Object)new Cell(18, true, false, true, false, false, false));
                s5.add((Object)new Cell(19, true, false, true, false, false, false));
                s5.add((Object)new Cell(20, true, false, true, false, false, false));
                s5.add((Object)new Cell(21, true, false, true, false, true, false));
                s5.add((Object)new Cell(22, true, false, true, false, false, true));
                s5.add((Object)new Cell(23, false, false, true, false, false, false));
                s5.add((Object)new Cell(24, true, false, true, false, false, false));
                s5.add((Object)new Cell(25, false, false, true, false, false, false));
                s5.add((Object)new Cell(26, true, false, true, false, false, false));
                s5.add((Object)new Cell(27, false, false, true, false, false, false));
                s5.add((Object)new Cell(28, true, false, true, false, true, false));
                s5.add((Object)new Cell(29, true, false, true, false, false, true));
                s5.add((Object)new Cell(30, true, false, true, false, false, false));
                s5.add((Object)new Cell(31, true, false, true, false, false, false));
                s5.add((Object)new Cell(32, true, false, true, false, false, false));
                s5.add((Object)new Cell(33, true, false, true, false, false, false));
                s5.add((Object)new Cell(34, true, false, true, false, false, false));
                s5.add((Object)new Cell(35, true, false, true, false, true, false));
                s5.add((Object)new Cell(36, true, false, true, false, false, true));
                s5.add((Object)new Cell(37, false, false, true, false, false, false));
                s5.add((Object)new Cell(38, true, false, true, false, false, false));
                s5.add((Object)new Cell(39, false, false, true, false, false, false));
                s5.add((Object)new Cell(40, true, false, true, false, false, false));
                s5.add((Object)new Cell(41, false, false, true, false, false, false));
                s5.add((Object)new Cell(42, true, false, true, false, true, false));
                s5.add((Object)new Cell(43, true, false, true, true, false, true));
                s5.add((Object)new Cell(44, true, false, true, true, false, false));
                s5.add((Object)new Cell(45, true, false, true, true, false, false));
                s5.add((Object)new Cell(46, true, false, true, true, false, false));
                s5.add((Object)new Cell(47, true, false, true, true, false, false));
                s5.add((Object)new Cell(48, true, false, true, true, false, false));
                s5.add((Object)new Cell(49, true, false, true, true, true, false));
                s5.add((Object)new Cell(50, true, true, false, true, true, true));
                s5.add((Object)new Cell(51, true, true, false, true, true, true));
                s5.add((Object)new Cell(52, true, true, false, true, true, true));
                s5.add((Object)new Cell(53, true, true, false, true, true, true));
                s5.add((Object)new Cell(54, true, true, false, true, true, true));
                s5.add((Object)new Cell(55, true, true, false, true, true, true));
                s5.add((Object)new Cell(56, true, true, false, true, true, true));
                s5.add((Object)new Cell(57, true, true, false, true, true, true));
                s5.add((Object)new Cell(58, true, true, false, true, true, true));
                cellTypes = s5;
                // A 7 × 2 × 7 grid. Layer y = 0 repeats layout 2's numbering (1 to 49). Layer y =
                // 1 is -1 except where x and z are both 1, 3 or 5, which hold 50 to 58, for 58
                // cells.
                int[][][] m5 = new int[7][2][7];
                m5[0][0][0] = 7;
                m5[0][0][1] = 6;
                m5[0][0][2] = 5;
                m5[0][0][3] = 4;
                m5[0][0][4] = 3;
                m5[0][0][5] = 2;
                m5[0][0][6] = 1;
                m5[1][0][0] = 14;
                m5[1][0][1] = 13;
                m5[1][0][2] = 12;
                m5[1][0][3] = 11;
                m5[1][0][4] = 10;
                m5[1][0][5] = 9;
                m5[1][0][6] = 8;
                m5[2][0][0] = 21;
                m5[2][0][1] = 20;
                m5[2][0][2] = 19;
                m5[2][0][3] = 18;
                m5[2][0][4] = 17;
                m5[2][0][5] = 16;
                m5[2][0][6] = 15;
                m5[3][0][0] = 28;
                m5[3][0][1] = 27;
                m5[3][0][2] = 26;
                m5[3][0][3] = 25;
                m5[3][0][4] = 24;
                m5[3][0][5] = 23;
                m5[3][0][6] = 22;
                m5[4][0][0] = 35;
                m5[4][0][1] = 34;
                m5[4][0][2] = 33;
                m5[4][0][3] = 32;
                m5[4][0][4] = 31;
                m5[4][0][5] = 30;
                m5[4][0][6] = 29;
                m5[5][0][0] = 42;
                m5[5][0][1] = 41;
                m5[5][0][2] = 40;
                m5[5][0][3] = 39;
                m5[5][0][4] = 38;
                m5[5][0][5] = 37;
                m5[5][0][6] = 36;
                m5[6][0][0] = 49;
                m5[6][0][1] = 48;
                m5[6][0][2] = 47;
                m5[6][0][3] = 46;
                m5[6][0][4] = 45;
                m5[6][0][5] = 44;
                m5[6][0][6] = 43;
                m5[0][1][0] = -1;
                m5[0][1][1] = -1;
                m5[0][1][2] = -1;
                m5[0][1][3] = -1;
                m5[0][1][4] = -1;
                m5[0][1][5] = -1;
                m5[0][1][6] = -1;
                m5[1][1][0] = -1;
                // Upper-layer cells follow m5[x][1][z] = 50 + (x - 1) / 2 + 3 × (5 - z) / 2: (1,
                // 1, 5) holds 50, (1, 1, 1) holds 56 and (5, 1, 1) holds 58.
                m5[1][1][1] = 56;
                m5[1][1][2] = -1;
                m5[1][1][3] = 53;
                m5[1][1][4] = -1;
                m5[1][1][5] = 50;
                m5[1][1][6] = -1;
                m5[2][1][0] = -1;
                m5[2][1][1] = -1;
                m5[2][1][2] = -1;
                m5[2][1][3] = -1;
                m5[2][1][4] = -1;
                m5[2][1][5] = -1;
                m5[2][1][6] = -1;
                m5[3][1][0] = -1;
                m5[3][1][1] = 57;
                m5[3][1][2] = -1;
                m5[3][1][3] = 54;
                m5[3][1][4] = -1;
                m5[3][1][5] = 51;
                m5[3][1][6] = -1;
                m5[4][1][0] = -1;
                m5[4][1][1] = -1;
                m5[4][1][2] = -1;
                m5[4][1][3] = -1;
                m5[4][1][4] = -1;
                m5[4][1][5] = -1;
                m5[4][1][6] = -1;
                m5[5][1][0] = -1;
                m5[5][1][1] = 58;
                m5[5][1][2] = -1;
                m5[5][1][3] = 55;
                m5[5][1][4] = -1;
                m5[5][1][5] = 52;
                m5[5][1][6] = -1;
                m5[6][1][0] = -1;
                m5[6][1][1] = -1;
                m5[6][1][2] = -1;
                m5[6][1][3] = -1;
                m5[6][1][4] = -1;
                m5[6][1][5] = -1;
                m5[6][1][6] = -1;
                MineField.layout = m5;
                break;
            }
            case 6: {
                cellTypes = DrillBoxBoard.buildCells();
                MineField.layout = DrillBoxBoard.buildLayout();
                break;
            }
            case 7: {
                cellTypes = HolesBoard.buildCells();
                MineField.layout = HolesBoard.buildLayout();
                break;
            }
            case 8: {
                cellTypes = StairsBoard.buildCells();
                MineField.layout = StairsBoard.buildLayout();
                break;
            }
            case 9: {
                cellTypes = DiamondBoard.buildCells();
                MineField.layout = DiamondBoard.buildLayout();
                break;
            }
            // Any other boardType, negative ones included, gets the box board.
            default: {
                cellTypes = BoxBoard.buildCells();
                MineField.layout = BoxBoard.buildLayout();
            }
        }
    }

    /**
     * Maps shape 0 to 9 and difficulty 0 to 2 to an id from 1 to 30. Each shape owns
     * three consecutive ids, but not in shape order: 0 gives 1 to 3, 5 gives 4 to 6, 1 gives 7
     * to 9, 6 gives 10 to 12, 2 gives 13 to 15, 3 gives 16 to 18, 4 gives 19 to 21, and 7, 8 and 9
     * give 22 to 30. For example, (5, 1) returns 5.
     */
    public static int getLevelId(int shape, int difficulty) {
        // A difficulty outside 0 to 2 matches no inner case. With no break, control falls into the
        // next shape's switch and on through case 9, so it also ends at return 0.
        switch (shape) {
            case 0: {
                switch (difficulty) {
                    case 0: {
                        return 1;
                    }
                    case 1: {
                        return 2;
                    }
                    case 2: {
                        return 3;
                    }
                }
            }
            case 1: {
                switch (difficulty) {
                    case 0: {
                        return 7;
                    }
                    case 1: {
                        return 8;
                    }
                    case 2: {
                        return 9;
                    }
                }
            }
            case 2: {
                switch (difficulty) {
                    case 0: {
                        return 13;
                    }
                    case 1: {
                        return 14;
                    }
                    case 2: {
                        return 15;
                    }
                }
            }
            case 3: {
                switch (difficulty) {
                    case 0: {
                        return 16;
                    }
                    case 1: {
                        return 17;
                    }
                    case 2: {
                        return 18;
                    }
                }
            }
            case 4: {
                switch (difficulty) {
                    case 0: {
                        return 19;
                    }
                    case 1: {
                        return 20;
                    }
                    case 2: {
                        return 21;
                    }
                }
            }
            case 5: {
                switch (difficulty) {
                    case 0: {
                        return 4;
                    }
                    case 1: {
                        return 5;
                    }
                    case 2: {
                        return 6;
                    }
                }
            }
            case 6: {
                switch (difficulty) {
                    case 0: {
                        return 10;
                    }
                    case 1: {
                        return 11;
                    }
                    case 2: {
                        return 12;
                    }
                }
            }
            case 7: {
                switch (difficulty) {
                    case 0: {
                        return 22;
                    }
                    case 1: {
                        return 23;
                    }
                    case 2: {
                        return 24;
                    }
                }
            }
            case 8: {
                switch (difficulty) {
                    case 0: {
                        return 25;
                    }
                    case 1: {
                        return 26;
                    }
                    case 2: {
                        return 27;
                    }
                }
            }
            case 9: {
                switch (difficulty) {
                    case 0: {
                        return 28;
                    }
                    case 1: {
                        return 29;
                    }
                    case 2: {
                        return 30;
                    }
                }
            }
        }
        // Reached when shape is outside 0 to 9.
        return 0;
    }

    /**
     * Counts around face 0 or 2 by walking the x–z plane in this order: edge +z, corner -x,+z,
     * edge -x, corner -x,-z, edge -z, corner +x,-z, edge +x, corner +x,+z. Each edge gives three
     * values and each corner five, 32 in all; countMarks counts mines among them in mode 1 and
     * flags in mode 2, and the sum is returned. With reveal true, evaluateCell also opens and
     * queues the faces visited. Corners take their extra step in y: y + 1 for face 0 and y - 1 for
     * face 2.
     */
    private static int countAroundXZ(int x, int y, int z, int f, boolean reveal, int countNeighborUnrev) {
        // Example: layout 2, cell 25 at (3, 0, 3), face 0. The edges read face 0 of cells 24, 18,
        // 26 and 32. The corners read faces 0, 4 and 3 of cell 17; 0, 5 and 3 of 19; 0, 5 and 1 of
        // 33; and 0, 4 and 1 of 31. sizeY is 1, so neither a layer step nor an edge fallback can
        // run.
        int totalCount = 0;
        int maxY = sizeY;
        int maxZ = sizeZ;
        int[] subtotalCount = new int[]{-1, -1, -1, -1, -1};
        // Edge +z comes first. Its helper returns three values, and the last two stay -1 unless
        // its diagonal step runs.
        int cube = countMarks(MineField.edgeNeighborsPlusZ(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += cube;
        // With x at 0 and z at its maximum, both the -x and +z sides are off the grid, so this
        // corner adds nothing.
        if (x == 0 && z == maxZ - 1) {
            subtotalCount[0] = -1;
        } else if (x == 0 && z + 1 <= maxZ - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 1, reveal, countNeighborUnrev);
        } else if (x - 1 >= 0 && z == maxZ - 1) {
            subtotalCount[0] = MineField.evaluateCell(x - 1, y, z, 5, reveal, countNeighborUnrev);
        } else {
            // The diagonal slot is -1, so faces 1 and 5 of the two side neighbours take its place.
            // A 0 slot passes this test and goes to the else branch, where all three reads return
            // -1.
            if (!MineField.isCellPresent(x - 1, y, z + 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 1, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y, z, 5, reveal, countNeighborUnrev);
            } else {
                // The diagonal cell is present, so its face f, in the same plane as the counted
                // face, is read together with its faces 4 and 3.
                subtotalCount[0] = MineField.evaluateCell(x - 1, y, z + 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y, z + 1, 4, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x - 1, y, z + 1, 3, reveal, countNeighborUnrev);
            }
            // The layer step runs only for face 0 going up or face 2 going down, and only when
            // that cell lies inside the grid and is present. It adds faces 3 and 4 of the cell at
            // (x - 1, y ± 1, z + 1). In a one-layer grid such as layout 2, sizeY is 1, so it never
            // runs.
            if (f == 0 && y + 1 <= maxY - 1 && MineField.isCellPresent(x - 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z + 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z + 1, 4, reveal, countNeighborUnrev);
            } else if (f == 2 && y - 1 >= 0 && MineField.isCellPresent(x - 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z + 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z + 1, 4, reveal, countNeighborUnrev);
            }
        }
        // This corner contributes 0 to 5 to the total.
        int prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge -x. At x = 0, or beside a -1 slot, it yields this cell's own face 1.
        cube = countMarks(MineField.edgeNeighborsMinusX(x, y, z, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += cube;
        maxY = sizeY;
        maxZ = sizeZ;
        // Each corner gets a fresh array, so no value from the previous corner is counted twice.
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == 0 && z == 0) {
            subtotalCount[0] = -1;
        } else if (x == 0 && z > 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 1, reveal, countNeighborUnrev);
        } else if (x - 1 >= 0 && z == 0) {
            subtotalCount[0] = MineField.evaluateCell(x - 1, y, z, 4, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x - 1, y, z - 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 1, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y, z, 4, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x - 1, y, z - 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y, z - 1, 5, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x - 1, y, z - 1, 3, reveal, countNeighborUnrev);
            }
            // The layer step for this corner reads faces 3 and 5.
            if (f == 0 && y + 1 <= maxY - 1 && MineField.isCellPresent(x - 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z - 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z - 1, 5, reveal, countNeighborUnrev);
            } else if (f == 2 && y - 1 >= 0 && MineField.isCellPresent(x - 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z - 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z - 1, 5, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge -z. At z = 0, or beside a -1 slot, it yields this cell's own face 4.
        cube = countMarks(MineField.edgeNeighborsMinusZ(x, y, z, sizeX, sizeY, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += cube;
        int maxX = sizeX;
        maxY = sizeY;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == maxX - 1 && z == 0) {
            subtotalCount[0] = -1;
        } else if (x == maxX - 1 && z - 1 >= 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 3, reveal, countNeighborUnrev);
        } else if (x + 1 <= maxX - 1 && z == 0) {
            subtotalCount[0] = MineField.evaluateCell(x + 1, y, z, 4, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x + 1, y, z - 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 3, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y, z, 4, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x + 1, y, z - 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y, z - 1, 5, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x + 1, y, z - 1, 1, reveal, countNeighborUnrev);
            }
            if (f == 0 && y + 1 <= maxY - 1 && MineField.isCellPresent(x + 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z - 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z - 1, 5, reveal, countNeighborUnrev);
            } else if (f == 2 && y - 1 >= 0 && MineField.isCellPresent(x + 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z - 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z - 1, 5, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge +x. At the last x, or beside a -1 slot, it yields this cell's own face 3.
        cube = countMarks(MineField.edgeNeighborsPlusX(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += cube;
        maxX = sizeX;
        maxY = sizeY;
        maxZ = sizeZ;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == maxX - 1 && z == maxZ - 1) {
            subtotalCount[0] = -1;
        } else if (x == maxX - 1 && z + 1 <= maxZ - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 3, reveal, countNeighborUnrev);
        } else if (x + 1 <= maxX - 1 && z == maxZ - 1) {
            subtotalCount[0] = MineField.evaluateCell(x + 1, y, z, 5, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x + 1, y, z + 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 3, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y, z, 5, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x + 1, y, z + 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y, z + 1, 4, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x + 1, y, z + 1, 1, reveal, countNeighborUnrev);
            }
            if (f == 0 && y + 1 <= maxY - 1 && MineField.isCellPresent(x + 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z + 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z + 1, 4, reveal, countNeighborUnrev);
            } else if (f == 2 && y - 1 >= 0 && MineField.isCellPresent(x + 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z + 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z + 1, 4, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // The total is the number of matches among the 32 slots, so it lies between 0 and 32.
        return totalCount;
    }

    /**
     * Turns a slot array from a walker into a count. Mode 1 counts entries equal to Cell.MINE,
     * mode 2 counts entries equal to Cell.FLAG, and any other mode gives 0. For example,
     * {Cell.FLAG, -1, Cell.FLAG} in mode 2 gives 2.
     */
    private static int countMarks(int[] marks, int countNeighborUnrev) {
        int i;
        int result = 0;
        if (countNeighborUnrev == 1) {
            for (i = 0; i < marks.length; ++i) {
                if (marks[i] != Cell.MINE) continue;
                ++result;
            }
        } else if (countNeighborUnrev == 2) {
            for (i = 0; i < marks.length; ++i) {
                if (marks[i] != Cell.FLAG) continue;
                ++result;
            }
        }
        return result;
    }

    /**
     * Writes the mine number of every counted face on the board, using mode 1 with reveal false,
     * so nothing is opened or queued. The numbers come from the kinds set by placeMines, so this
     * must run after it; generateBoard and the first move in revealCell keep that order.
     */
    private static void computeCounts() {
        for (int x = 0; x < sizeX; ++x) {
            for (int y = 0; y < sizeY; ++y) {
                for (int z = 0; z < sizeZ; ++z) {
                    // Skipping 0 also keeps the null at cellTypes.get(0) from being dereferenced.
                    if (layout[x][y][z] == -1 || layout[x][y][z] == 0) continue;
                    Cell cell = (Cell)cellTypes.get(layout[x][y][z]);
                    // The face pair picks the walker: 0 and 2 use countAroundXZ, 1 and 3 use
                    // countAroundYZ, 4 and 5 use countAroundXY. revealCell and floodReveal
                    // use the same pairing, so all three must change together.
                    if (cell.hasCount(0)) {
                        cell.setCount(0, MineField.countAroundXZ(x, y, z, 0, false, 1));
                    }
                    if (cell.hasCount(1)) {
                        cell.setCount(1, MineField.countAroundYZ(x, y, z, 1, false, 1));
                    }
                    if (cell.hasCount(2)) {
                        cell.setCount(2, MineField.countAroundXZ(x, y, z, 2, false, 1));
                    }
                    if (cell.hasCount(3)) {
                        cell.setCount(3, MineField.countAroundYZ(x, y, z, 3, false, 1));
                    }
                    if (cell.hasCount(4)) {
                        cell.setCount(4, MineField.countAroundXY(x, y, z, 4, false, 1));
                    }
                    if (!cell.hasCount(5)) continue;
                    cell.setCount(5, MineField.countAroundXY(x, y, z, 5, false, 1));
                }
            }
        }
    }

    /**
     * When fogEnabled is on, sets linear fog from the static range and colour. It only sets fog
     * parameters and does not call glEnable. When the flag is off, it makes no GL call.
     */
    public static void applyFog(GL10 gl) {
        if (fogEnabled) {
            // fogStart and fogEnd are read on every call, so changes apply from the next call.
            gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
            gl.glFogf(GL10.GL_FOG_START, fogStart);
            gl.glFogf(GL10.GL_FOG_END, fogEnd);
            gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
        }
    }

    /**
     * Draws the shared cell table with the drawer chosen by boardType, the index that the
     * constructor built the table for. The tables of boards 2 to 5 (Almost2DBoard, RoomBoard,
     * CrossBoard and PeaksBoard) are built inline there.
     */
    public static void drawBoard(GL10 gl, float[] rotationMatrix, boolean pick, boolean spin) {
        switch (boardType) {
            case 0: {
                BoxBoard.drawCubes(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 1: {
                PyramidBoard.drawBlocks(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 2: {
                Almost2DBoard.drawCells(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 3: {
                RoomBoard.drawPieces(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 4: {
                CrossBoard.drawBoard(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 5: {
                PeaksBoard.drawBoard(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 6: {
                DrillBoxBoard.drawPieces(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 7: {
                HolesBoard.drawGrid(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 8: {
                StairsBoard.drawCubes(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            case 9: {
                DiamondBoard.drawCubes(cellTypes, gl, rotationMatrix, pick, spin);
                break;
            }
            // Also reached with boardType at its initial -1.
            default: {
                BoxBoard.drawCubes(cellTypes, gl, rotationMatrix, pick, spin);
            }
        }
    }

    /**
     * True for every slot except -1, the 0 core slots included; callers that then read such a slot
     * rely on evaluateCell to return -1. x, y and z must lie inside the grid, since the array is
     * indexed directly.
     */
    private static boolean isCellPresent(int x, int y, int z) {
        return layout[x][y][z] != -1;
    }

    /**
     * Edge neighbour in +y for face 1, 3, 4 or 5, returned as three slots. At the top of the grid,
     * or under a -1 slot, the neighbour is this cell's own face 0. Otherwise it is face f of the
     * cell above. If that read gives -1, the step goes up one and out past the face's side (x - 1
     * for face 1, x + 1 for face 3, z - 1 for face 4, z + 1 for face 5), and reads faces 2, 4 and
     * 5, or 2, 1 and 3, of that cell.
     */
    private static int[] edgeNeighborsPlusY(int x, int y, int z, int sizeX, int sizeY, int sizeZ, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (y == sizeY - 1) {
            cube[0] = MineField.evaluateCell(x, y, z, 0, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x, y + 1, z)) {
            cube[0] = MineField.evaluateCell(x, y, z, 0, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x, y + 1, z, f, reveal, countNeighborUnrev);
            // -1 here means evaluateCell had no value for that face, as happens when the slot
            // above is 0.
            if (cube[0] == -1) {
                if (f == 1 && x - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y + 1, z, 2, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y + 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y + 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 3 && x + 1 <= sizeX - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y + 1, z, 2, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y + 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y + 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 4 && z - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x, y + 1, z - 1, 2, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y + 1, z - 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y + 1, z - 1, 3, reveal, countNeighborUnrev);
                } else if (f == 5 && z + 1 <= sizeZ - 1) {
                    cube[0] = MineField.evaluateCell(x, y + 1, z + 1, 2, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y + 1, z + 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y + 1, z + 1, 3, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    /**
     * Edge neighbour in -x for face 0, 2, 4 or 5. At x = 0, or beside a -1 slot, it is this cell's
     * own face 1. Otherwise it is face f of the cell at x - 1. If that read is -1, it moves to the
     * diagonal cell one further step, y + 1 for face 0, y - 1 for face 2, z - 1 for face 4 or z +
     * 1 for face 5, and reads its faces 3, 4 and 5, or 3, 0 and 2. No sizeX is passed, as this
     * helper only steps toward x - 1.
     */
    private static int[] edgeNeighborsMinusX(int x, int y, int z, int sizeY, int sizeZ, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (x == 0) {
            cube[0] = MineField.evaluateCell(x, y, z, 1, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x - 1, y, z)) {
            cube[0] = MineField.evaluateCell(x, y, z, 1, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x - 1, y, z, f, reveal, countNeighborUnrev);
            if (cube[0] == -1) {
                if (f == 0 && y + 1 <= sizeY - 1) {
                    cube[0] = MineField.evaluateCell(x - 1, y + 1, z, 3, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y + 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y + 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 2 && y - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y - 1, z, 3, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y - 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y - 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 4 && z - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y, z - 1, 3, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y, z - 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y, z - 1, 2, reveal, countNeighborUnrev);
                } else if (f == 5 && z + 1 <= sizeZ - 1) {
                    cube[0] = MineField.evaluateCell(x - 1, y, z + 1, 3, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y, z + 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y, z + 1, 2, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    /**
     * Count for face 1 or 3, walking the y–z plane in this order: edge +y, corner +y,+z, edge +z,
     * corner -y,+z, edge -y, corner -y,-z, edge -z, corner +y,-z. Corners take their extra step in
     * x: x - 1 for face 1 and x + 1 for face 3. The modes and the limit of 32 values are the same
     * as in countAroundXZ.
     */
    private static int countAroundYZ(int x, int y, int z, int f, boolean reveal, int countNeighborUnrev) {
        // Example: layout 3, wall cell 23 at (3, 1, 1), face 1. The edges read face 1 of cells 22,
        // 19, 24 and 27. The corner -y,-z reads faces 1, 0 and 5 of cell 28, and through the layer
        // step to x = 2 it also reads faces 5 and 0 of floor cell 37. The corner +y,+z reads faces
        // 1, 2 and 4 of cell 18, but adds no layer cell, because (2, 2, 2) is -1.
        int totalCount = 0;
        int maxX = sizeX;
        int maxY = sizeY;
        int maxZ = sizeZ;
        int[] subtotalCount = new int[]{-1, -1, -1, -1, -1};
        // Edge +y comes first, followed by the corners and edges in the order given above. Each
        // corner gets a fresh five-slot array.
        int prism = countMarks(MineField.edgeNeighborsPlusY(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        if (z == maxZ - 1 && y == maxY - 1) {
            subtotalCount[0] = -1;
        } else if (z == maxZ - 1 && y + 1 <= maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y + 1, z, 5, reveal, countNeighborUnrev);
        } else if (z + 1 <= maxZ - 1 && y == maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 0, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x, y + 1, z + 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 0, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z, 5, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x, y + 1, z + 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z + 1, 2, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x, y + 1, z + 1, 4, reveal, countNeighborUnrev);
            }
            // The layer step goes x - 1 for face 1 or x + 1 for face 3, and reads faces 2 and 4 of
            // that cell.
            if (f == 1 && x - 1 >= 0 && MineField.isCellPresent(x - 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z + 1, 2, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z + 1, 4, reveal, countNeighborUnrev);
            } else if (f == 3 && x + 1 <= maxX - 1 && MineField.isCellPresent(x + 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z + 1, 2, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z + 1, 4, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge +z, whose fallback is this cell's own face 5.
        prism = countMarks(MineField.edgeNeighborsPlusZ(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxX = sizeX;
        maxZ = sizeZ;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (z == maxZ - 1 && y == 0) {
            subtotalCount[0] = -1;
        } else if (z == maxZ - 1 && y - 1 >= 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 5, reveal, countNeighborUnrev);
        } else if (z + 1 <= maxZ - 1 && y == 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z + 1, 2, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x, y - 1, z + 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 5, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y, z + 1, 2, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z + 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y - 1, z + 1, 0, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x, y - 1, z + 1, 4, reveal, countNeighborUnrev);
            }
            if (f == 1 && x - 1 >= 0 && MineField.isCellPresent(x - 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z + 1, 4, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z + 1, 0, reveal, countNeighborUnrev);
            } else if (f == 3 && x + 1 <= maxX - 1 && MineField.isCellPresent(x + 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z + 1, 4, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z + 1, 0, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge -y, whose fallback is this cell's own face 2.
        prism = countMarks(MineField.edgeNeighborsMinusY(x, y, z, sizeX, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxX = sizeX;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (y == 0 && z == 0) {
            subtotalCount[0] = -1;
        } else if (y - 1 >= 0 && z == 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 4, reveal, countNeighborUnrev);
        } else if (y == 0 && z - 1 >= 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 2, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x, y - 1, z - 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 4, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y, z - 1, 2, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z - 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y - 1, z - 1, 0, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x, y - 1, z - 1, 5, reveal, countNeighborUnrev);
            }
            if (f == 1 && x - 1 >= 0 && MineField.isCellPresent(x - 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z - 1, 5, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z - 1, 0, reveal, countNeighborUnrev);
            } else if (f == 3 && x + 1 <= maxX - 1 && MineField.isCellPresent(x + 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z - 1, 5, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z - 1, 0, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        // Edge -z, whose fallback is this cell's own face 4.
        prism = countMarks(MineField.edgeNeighborsMinusZ(x, y, z, sizeX, sizeY, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxX = sizeX;
        maxY = sizeY;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (z == 0 && y == maxY - 1) {
            subtotalCount[0] = -1;
        } else if (z == 0 && y + 1 <= maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y + 1, z, 4, reveal, countNeighborUnrev);
        } else if (z > 0 && y == maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 0, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x, y + 1, z - 1)) {
                subtotalCount[0] = MineField.evaluateCell(x, y, z - 1, 0, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z, 4, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x, y + 1, z - 1, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z - 1, 2, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x, y + 1, z - 1, 5, reveal, countNeighborUnrev);
            }
            if (f == 1 && x - 1 >= 0 && MineField.isCellPresent(x - 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z - 1, 2, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z - 1, 5, reveal, countNeighborUnrev);
            } else if (f == 3 && x + 1 <= maxX - 1 && MineField.isCellPresent(x + 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z - 1, 2, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z - 1, 5, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        return totalCount;
    }

    /**
     * Calls showMines on every cell. It runs whenever state 3 is set.
     */
    private static void showAllMines() {
        for (int x = 0; x < sizeX; ++x) {
            for (int y = 0; y < sizeY; ++y) {
                for (int z = 0; z < sizeZ; ++z) {
                    if (layout[x][y][z] == -1 || layout[x][y][z] == 0) continue;
                    Cell cell = (Cell)cellTypes.get(layout[x][y][z]);
                    cell.showMines();
                }
            }
        }
    }

    /**
     * Opens face f of cell index and acts on the outcome. A result of 0 floods outward. A result
     * of 1 to 12 on a face that was already shown may open its neighbours. Cell.HIT_MINE ends the
     * game, and any other result does nothing more.
     */
    public static void revealCell(int index, int f) {
        // Out-of-range indices are ignored. Index 0 would reach the null at the head of cellTypes.
        if (index <= 0 || index > cellTypeCount) {
            return;
        }
        if (!started) {
            // started flips before the mine check, so relocation happens at most once per board.
            started = true;
            // a mine under the first opened face is moved elsewhere before play starts
            if (((Cell)cellTypes.get(index)).getKind(f) == Cell.MINE) {
                // Every present cell is cleared, so placeMines starts from an empty board. The new
                // draw uses a seed taken from the clock again, so the whole mine layout changes,
                // not only this face.
                for (int x = 0; x < sizeX; ++x) {
                    for (int y = 0; y < sizeY; ++y) {
                        for (int z = 0; z < sizeZ; ++z) {
                            if (layout[x][y][z] == -1 || layout[x][y][z] == 0) continue;
                            Cell cell = (Cell)cellTypes.get(layout[x][y][z]);
                            cell.clear();
                        }
                    }
                }
                // Passing (index, f) keeps this face free of mines in the new draw.
                MineField.placeMines(index, f);
                // Counts are rebuilt because every number depends on where the mines now lie.
                MineField.computeCounts();
            }
            // The timer and state 2 start on the first reveal, whether or not mines were moved.
            GameControl.timerStart = System.currentTimeMillis();
            GameControl.gameState = 2;
        }
        // The tap pattern plays before reveal, and only for a face not yet revealed, so tapping an
        // already open number for its flag count is silent.
        if (vibrationEnabled && !((Cell)cellTypes.get(index)).isRevealed(f)) {
            ((Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateTap, -1);
        }
        // shownBefore is what the face showed and result what revealing it gives. Both are read
        // after any relocation, so they reflect the rebuilt counts.
        int shownBefore = ((Cell)cellTypes.get(index)).getShown(f);
        int result = ((Cell)cellTypes.get(index)).reveal(f);
        switch (result) {
            case 0: {
                // An empty face, so floodReveal opens its neighbourhood and spreads through
                // further empty faces.
                floodReveal(index, f);
                break;
            }
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: 
            case 12: {
                // count sums the flags around this face, using mode 2.
                int count = 0;
                // Faces that were hidden never open their neighbours by flag count.
                if (shownBefore == Cell.HIDDEN) break;
                if (index > 0 && index <= cellTypeCount) {
                    // The queue is used here only to find the face in the grid. With reveal false,
                    // evaluateCell never appends, so the while loop runs exactly once.
                    floodQueue.clear();
                    floodDirections.clear();
                    floodQueue.add(index);
                    floodDirections.add(f);
                    while (floodQueue.size() > 0) {
                        boolean processed = false;
                        for (int x = 0; x < sizeX; ++x) {
                            for (int y = 0; y < sizeY; ++y) {
                                for (int z = 0; z < sizeZ; ++z) {
                                    // The scan stops at the first slot holding this index. The
                                    // walker chosen by the face pair then adds the flags it finds.
                                    if (layout[x][y][z] == (Integer)floodQueue.get(0)) {
                                        switch ((Integer)floodDirections.get(0)) {
                                            case 0: 
                                            case 2: {
                                                count += MineField.countAroundXZ(x, y, z, (Integer)floodDirections.get(0), false, 2);
                                                break;
                                            }
                                            case 1: 
                                            case 3: {
                                                count += MineField.countAroundYZ(x, y, z, (Integer)floodDirections.get(0), false, 2);
                                                break;
                                            }
                                            case 4: 
                                            case 5: {
                                                count += MineField.countAroundXY(x, y, z, (Integer)floodDirections.get(0), false, 2);
                                                break;
                                            }
                                        }
                                        processed = true;
                                    }
                                    if (processed) break;
                                }
                                if (processed) break;
                            }
                            if (processed) break;
                        }
                        // The head is removed whether or not its slot was found, so an index that
                        // appears nowhere in layout just drops out.
                        floodQueue.remove(0);
                        floodDirections.remove(0);
                    }
                }
                // opens the neighbours once as many flags surround the face as its number
                if (count != result) break;
                // Example: a face showing 2 with exactly two flagged neighbour faces runs
                // floodReveal from here, and with one or three flags nothing more opens. The flood
                // opens every unflagged neighbour, so if a flag sits on the wrong face, an
                // unflagged mine is opened and evaluateCell sets state 3.
                MineField.floodReveal(index, f);
                break;
            }
            // Result 15: state 3, the vibrateLoss pattern if vibration is on, then showAllMines over
            // every cell.
            case Cell.HIT_MINE: {
                GameControl.gameState = 3;
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateLoss, -1);
                }
                MineField.showAllMines();
            }
        }
    }

    /**
     * Mirror of edgeNeighborsMinusX, stepping toward x + 1. At the last x, or beside a -1 slot, it
     * yields this cell's own face 3. In the diagonal step it reads faces 1, 4 and 5 for faces 0
     * and 2, or faces 1, 0 and 2 for faces 4 and 5.
     */
    private static int[] edgeNeighborsPlusX(int x, int y, int z, int sizeX, int sizeY, int sizeZ, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (x == sizeX - 1) {
            cube[0] = MineField.evaluateCell(x, y, z, 3, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x + 1, y, z)) {
            cube[0] = MineField.evaluateCell(x, y, z, 3, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x + 1, y, z, f, reveal, countNeighborUnrev);
            if (cube[0] == -1) {
                if (f == 0 && y + 1 <= sizeY - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y + 1, z, 1, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y + 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y + 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 2 && y - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x + 1, y - 1, z, 1, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y - 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y - 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 4 && z - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x + 1, y, z - 1, 1, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y, z - 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y, z - 1, 2, reveal, countNeighborUnrev);
                } else if (f == 5 && z + 1 <= sizeZ - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y, z + 1, 1, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y, z + 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y, z + 1, 2, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    /**
     * Edge neighbour in -y for face 1, 3, 4 or 5, mirroring edgeNeighborsPlusY. At y = 0, or above
     * a -1 slot, it is this cell's own face 2. Otherwise it is face f of the cell below, and on -1
     * it reads faces 0, 4 and 5, or 0, 3 and 1, of the diagonal cell one step down and out past
     * the face's side. Example in layout 4: cell 10 sits at (2, 4, 2), above the 0 slot at (2, 3,
     * 2), so for face 1 the step reads faces 0, 4 and 5 of cell 3 at (1, 3, 2).
     */
    private static int[] edgeNeighborsMinusY(int x, int y, int z, int sizeX, int sizeZ, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (y == 0) {
            cube[0] = MineField.evaluateCell(x, y, z, 2, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x, y - 1, z)) {
            cube[0] = MineField.evaluateCell(x, y, z, 2, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x, y - 1, z, f, reveal, countNeighborUnrev);
            if (cube[0] == -1) {
                if (f == 1 && x - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y - 1, z, 0, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y - 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y - 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 3 && x + 1 <= sizeX - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y - 1, z, 0, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y - 1, z, 4, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y - 1, z, 5, reveal, countNeighborUnrev);
                } else if (f == 4 && z - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x, y - 1, z - 1, 0, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y - 1, z - 1, 3, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y - 1, z - 1, 1, reveal, countNeighborUnrev);
                } else if (f == 5 && z + 1 <= sizeZ - 1) {
                    cube[0] = MineField.evaluateCell(x, y - 1, z + 1, 0, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y - 1, z + 1, 3, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y - 1, z + 1, 1, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    public static int getMineCount() {
        return mineCount;
    }

    /**
     * Counts around face 4 or 5 by walking the x–y plane in this order: edge +y, corner -x,+y,
     * edge -x, corner -x,-y, edge -y, corner +x,-y, edge +x, corner +x,+y. Corners take their
     * extra step in z: z - 1 for face 4 and z + 1 for face 5. Modes, slot layout and the 0 to 32
     * range match countAroundXZ.
     */
    private static int countAroundXY(int x, int y, int z, int f, boolean reveal, int countNeighborUnrev) {
        int totalCount = 0;
        int maxX = sizeX;
        int maxY = sizeY;
        int maxZ = sizeZ;
        int[] subtotalCount = new int[]{-1, -1, -1, -1, -1};
        int prism = countMarks(MineField.edgeNeighborsPlusY(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        if (x == 0 && y == maxY - 1) {
            subtotalCount[0] = -1;
        } else if (x == 0 && y + 1 <= maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y + 1, z, 1, reveal, countNeighborUnrev);
        } else if (x - 1 >= 0 && y == maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x - 1, y, z, 0, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x - 1, y + 1, z)) {
                subtotalCount[0] = MineField.evaluateCell(x - 1, y, z, 0, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z, 1, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x - 1, y + 1, z, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y + 1, z, 2, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x - 1, y + 1, z, 3, reveal, countNeighborUnrev);
            }
            if (f == 4 && z - 1 >= 0 && MineField.isCellPresent(x - 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z - 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z - 1, 2, reveal, countNeighborUnrev);
            } else if (f == 5 && z + 1 <= maxZ - 1 && MineField.isCellPresent(x - 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y + 1, z + 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y + 1, z + 1, 2, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        prism = countMarks(MineField.edgeNeighborsMinusX(x, y, z, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxZ = sizeZ;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == 0 && y == 0) {
            subtotalCount[0] = -1;
        } else if (x == 0 && y - 1 >= 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 1, reveal, countNeighborUnrev);
        } else if (x - 1 >= 0 && y == 0) {
            subtotalCount[0] = MineField.evaluateCell(x - 1, y, z, 2, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x - 1, y - 1, z)) {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 1, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y, z, 2, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x - 1, y - 1, z, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x - 1, y - 1, z, 0, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x - 1, y - 1, z, 3, reveal, countNeighborUnrev);
            }
            if (f == 4 && z - 1 >= 0 && MineField.isCellPresent(x - 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z - 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z - 1, 0, reveal, countNeighborUnrev);
            } else if (f == 5 && z + 1 <= maxZ - 1 && MineField.isCellPresent(x - 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x - 1, y - 1, z + 1, 3, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x - 1, y - 1, z + 1, 0, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        prism = countMarks(MineField.edgeNeighborsMinusY(x, y, z, sizeX, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxX = sizeX;
        maxZ = sizeZ;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == maxX - 1 && y == 0) {
            subtotalCount[0] = -1;
        } else if (x == maxX - 1 && y - 1 >= 0) {
            subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 3, reveal, countNeighborUnrev);
        } else if (x + 1 <= maxX - 1 && y == 0) {
            subtotalCount[0] = MineField.evaluateCell(x + 1, y, z, 2, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x + 1, y - 1, z)) {
                subtotalCount[0] = MineField.evaluateCell(x, y - 1, z, 3, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y, z, 2, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x + 1, y - 1, z, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y - 1, z, 0, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x + 1, y - 1, z, 1, reveal, countNeighborUnrev);
            }
            if (f == 4 && z - 1 >= 0 && MineField.isCellPresent(x + 1, y - 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z - 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z - 1, 0, reveal, countNeighborUnrev);
            } else if (f == 5 && z + 1 <= maxZ - 1 && MineField.isCellPresent(x + 1, y - 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y - 1, z + 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y - 1, z + 1, 0, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        prism = countMarks(MineField.edgeNeighborsPlusX(x, y, z, sizeX, sizeY, sizeZ, f, reveal, countNeighborUnrev), countNeighborUnrev);
        totalCount += prism;
        maxX = sizeX;
        maxY = sizeY;
        maxZ = sizeZ;
        subtotalCount = new int[]{-1, -1, -1, -1, -1};
        if (x == maxX - 1 && y == maxY - 1) {
            subtotalCount[0] = -1;
        } else if (x == maxX - 1 && y + 1 <= maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x, y + 1, z, 3, reveal, countNeighborUnrev);
        } else if (x + 1 <= maxX - 1 && y == maxY - 1) {
            subtotalCount[0] = MineField.evaluateCell(x + 1, y, z, 0, reveal, countNeighborUnrev);
        } else {
            if (!MineField.isCellPresent(x + 1, y + 1, z)) {
                subtotalCount[0] = MineField.evaluateCell(x + 1, y, z, 0, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x, y + 1, z, 3, reveal, countNeighborUnrev);
            } else {
                subtotalCount[0] = MineField.evaluateCell(x + 1, y + 1, z, f, reveal, countNeighborUnrev);
                subtotalCount[1] = MineField.evaluateCell(x + 1, y + 1, z, 2, reveal, countNeighborUnrev);
                subtotalCount[2] = MineField.evaluateCell(x + 1, y + 1, z, 1, reveal, countNeighborUnrev);
            }
            if (f == 4 && z - 1 >= 0 && MineField.isCellPresent(x + 1, y + 1, z - 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z - 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z - 1, 2, reveal, countNeighborUnrev);
            } else if (f == 5 && z + 1 <= maxZ - 1 && MineField.isCellPresent(x + 1, y + 1, z + 1)) {
                subtotalCount[3] = MineField.evaluateCell(x + 1, y + 1, z + 1, 1, reveal, countNeighborUnrev);
                subtotalCount[4] = MineField.evaluateCell(x + 1, y + 1, z + 1, 2, reveal, countNeighborUnrev);
            }
        }
        prism = countMarks(subtotalCount, countNeighborUnrev);
        totalCount += prism;
        return totalCount;
    }

    /**
     * Routes one tap. An open face goes to revealCell, where a number whose flags match opens its
     * neighbours. A closed face toggles its flag, so this method never opens a closed face.
     */
    public static void touchCell(int index, int f) {
        if (index > 0 && index <= cellTypeCount) {
            if (((Cell)cellTypes.get(index)).isRevealed(f)) {
                MineField.revealCell(index, f);
            } else {
                ((Cell)cellTypes.get(index)).toggleFlag(f);
            }
        }
    }

    /**
     * Edge neighbour in +z for face 0, 1, 2 or 3. At the last z, or beside a -1 slot, it is this
     * cell's own face 5. Otherwise it is face f of the cell at z + 1. On -1 it reads the diagonal
     * cell one further step, y + 1 for face 0, y - 1 for face 2, x - 1 for face 1 or x + 1 for
     * face 3, taking faces 4, 1 and 3, or 4, 0 and 2.
     */
    private static int[] edgeNeighborsPlusZ(int x, int y, int z, int sizeX, int sizeY, int sizeZ, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (z == sizeZ - 1) {
            cube[0] = MineField.evaluateCell(x, y, z, 5, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x, y, z + 1)) {
            cube[0] = MineField.evaluateCell(x, y, z, 5, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x, y, z + 1, f, reveal, countNeighborUnrev);
            if (cube[0] == -1) {
                if (f == 0 && y + 1 <= sizeY - 1) {
                    cube[0] = MineField.evaluateCell(x, y + 1, z + 1, 4, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y + 1, z + 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y + 1, z + 1, 3, reveal, countNeighborUnrev);
                } else if (f == 2 && y - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x, y - 1, z + 1, 4, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y - 1, z + 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y - 1, z + 1, 3, reveal, countNeighborUnrev);
                } else if (f == 1 && x - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y, z + 1, 4, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y, z + 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y, z + 1, 2, reveal, countNeighborUnrev);
                } else if (f == 3 && x + 1 <= sizeX - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y, z + 1, 4, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y, z + 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y, z + 1, 2, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    /**
     * Mirror of edgeNeighborsPlusZ, stepping toward z - 1. At z = 0, or beside a -1 slot, it
     * yields this cell's own face 4. In the diagonal step it reads faces 5, 1 and 3, or 5, 0 and
     * 2.
     */
    private static int[] edgeNeighborsMinusZ(int x, int y, int z, int sizeX, int sizeY, int f, boolean reveal, int countNeighborUnrev) {
        int[] cube = new int[]{-1, -1, -1};
        if (z == 0) {
            cube[0] = MineField.evaluateCell(x, y, z, 4, reveal, countNeighborUnrev);
        } else if (!MineField.isCellPresent(x, y, z - 1)) {
            cube[0] = MineField.evaluateCell(x, y, z, 4, reveal, countNeighborUnrev);
        } else {
            cube[0] = MineField.evaluateCell(x, y, z - 1, f, reveal, countNeighborUnrev);
            if (cube[0] == -1) {
                if (f == 0 && y + 1 <= sizeY - 1) {
                    cube[0] = MineField.evaluateCell(x, y + 1, z - 1, 5, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y + 1, z - 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y + 1, z - 1, 3, reveal, countNeighborUnrev);
                } else if (f == 2 && y - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x, y - 1, z - 1, 5, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x, y - 1, z - 1, 1, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x, y - 1, z - 1, 3, reveal, countNeighborUnrev);
                } else if (f == 1 && x - 1 >= 0) {
                    cube[0] = MineField.evaluateCell(x - 1, y, z - 1, 5, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x - 1, y, z - 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x - 1, y, z - 1, 2, reveal, countNeighborUnrev);
                } else if (f == 3 && x + 1 <= sizeX - 1) {
                    cube[0] = MineField.evaluateCell(x + 1, y, z - 1, 5, reveal, countNeighborUnrev);
                    cube[1] = MineField.evaluateCell(x + 1, y, z - 1, 0, reveal, countNeighborUnrev);
                    cube[2] = MineField.evaluateCell(x + 1, y, z - 1, 2, reveal, countNeighborUnrev);
                }
            }
        }
        return cube;
    }

    public static int getSafeFaceCount() {
        return safeFaceCount;
    }

    /**
     * Looks at one face; when revealing, queues empty faces and ends the game on a mine.
     * Mode 1 returns the face's kind, mode 2 returns 17 for a flagged face.
     */
    private static int evaluateCell(int x, int y, int z, int f, boolean reveal, int countNeighborUnrev) {
        // -1 and 0 slots return -1 in every mode, which the walkers read as nothing found and
        // which triggers the diagonal step in the edge helpers.
        if (layout[x][y][z] != -1 && layout[x][y][z] != 0) {
            Cell cell = (Cell)cellTypes.get(layout[x][y][z]);
            int kind = cell.getKind(f);
            if (reveal) {
                // An empty, closed, unflagged face is queued before reveal opens it just below, so
                // floodReveal later walks around it too. Flagged faces are never queued or opened.
                if (kind == 0 && !cell.isRevealed(f) && !cell.isFlagged(f)) {
                    floodQueue.add(layout[x][y][z]);
                    floodDirections.add(f);
                }
                // An unrevealed, unflagged face with result 15, touched during a reveal, sets the
                // same state 3 that revealCell sets for result 15 and runs showAllMines. The walk does
                // not stop afterwards.
                if (!cell.isRevealed(f) && !cell.isFlagged(f) && cell.reveal(f) == Cell.HIT_MINE) {
                    GameControl.gameState = 3;
                    if (vibrationEnabled) {
                        ((Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateLoss, -1);
                    }
                    MineField.showAllMines();
                }
            }
            if (countNeighborUnrev == 2) {
                return cell.isFlagged(f) ? Cell.FLAG : -1;
            }
            // Mode 1 returns the raw kind, which countMarks compares with Cell.MINE.
            if (countNeighborUnrev == 1) {
                return kind;
            }
        }
        // An empty slot, or a mode other than 1 or 2, returns -1.
        return -1;
    }

    /**
     * Forwards to select after the same range check as touchCell. Out-of-range indices are
     * ignored.
     */
    public static void selectFace(int index, int f) {
        if (index > 0 && index <= cellTypeCount) {
            ((Cell)cellTypes.get(index)).select(f);
        }
    }

    /**
     * Returns the stored levelId. The two-argument getLevelId only computes an id and does not set
     * this field.
     */
    public static int getLevelId() {
        return levelId;
    }

    /**
     * Forwards to deselect, with the same range check and the same handling of out-of-range
     * indices as selectFace.
     */
    public static void deselectFace(int index, int f) {
        if (index > 0 && index <= cellTypeCount) {
            ((Cell)cellTypes.get(index)).deselect(f);
        }
    }

    /**
     * Builds a board with no protected face: (0, 0) names no cell, since draws start at 1. Mines
     * go first and counts second, because the counts read the mines.
     */
    public static void generateBoard() {
        MineField.placeMines(0, 0);
        MineField.computeCounts();
    }

    /**
     * Calls reset on each present cell, skipping -1 and 0 slots like every other scan.
     */
    public static void resetCells() {
        for (int x = 0; x < sizeX; ++x) {
            for (int y = 0; y < sizeY; ++y) {
                for (int z = 0; z < sizeZ; ++z) {
                    if (layout[x][y][z] == -1 || layout[x][y][z] == 0) continue;
                    Cell cell = (Cell)cellTypes.get(layout[x][y][z]);
                    cell.reset();
                }
            }
        }
    }

    /**
     * Places mineCount mines at random faces, never on the given face.
     */
    private static void placeMines(int index, int f) {
        // The seed is stored in GameControl.boardSeed before use. java.util.Random yields the same
        // sequence for the same seed, so with the same cell table that value fixes the draw.
        GameControl.boardSeed = System.currentTimeMillis();
        Random random = new Random(GameControl.boardSeed);
        int placed = 0;
        // The loop ends only after mineCount accepted draws, so mineCount must not exceed the
        // number of faces placeMine accepts, or the loop never finishes.
        while (placed < mineCount) {
            // nextInt(cellTypeCount) gives 0 to cellTypeCount - 1, and the +1 shifts it past the
            // null at slot 0. With 49 cells, a draw of 48 becomes cell 49.
            int cellIndex = random.nextInt(cellTypeCount) + 1;
            // Any of the six face numbers; whether the drawn face takes a mine is decided by
            // placeMine.
            int face = random.nextInt(6);
            // A draw is retried, not counted, when it hits the protected face or placeMine returns
            // false. Because || short-circuits, placeMine is never called on the protected face.
            if (cellIndex == index && face == f || !((Cell)cellTypes.get(cellIndex)).placeMine(face)) {
                continue;
            }
            placed++;
        }
    }

    /**
     * Breadth-first opening from (index, f). Each queue head is found by a full grid scan, then
     * the walker for its face pair runs with reveal true in mode 1. evaluateCell opens the
     * neighbour faces it visits and appends the empty ones, so the queue grows until no new empty
     * face turns up, and the walkers' counts are discarded.
     */
    private static void floodReveal(int index, int f) {
        if (index > 0 && index <= cellTypeCount) {
            // Clearing first drops any entries left by an earlier walk, since the queue is shared
            // static state.
            floodQueue.clear();
            floodDirections.clear();
            floodQueue.add(index);
            floodDirections.add(f);
            while (floodQueue.size() > 0) {
                boolean processed = false;
                for (int x = 0; x < sizeX; ++x) {
                    for (int y = 0; y < sizeY; ++y) {
                        for (int z = 0; z < sizeZ; ++z) {
                            // Each head costs up to sizeX × sizeY × sizeZ slot checks, 216 for the
                            // 6 × 6 × 6 grid of layout 4. The Integer from the queue is unboxed
                            // for the comparison.
                            if (layout[x][y][z] == (Integer)floodQueue.get(0)) {
                                switch ((Integer)floodDirections.get(0)) {
                                    case 0: 
                                    case 2: {
                                        // The walk continues even after evaluateCell hits a mine
                                        // and sets state 3.
                                        MineField.countAroundXZ(x, y, z, (Integer)floodDirections.get(0), true, 1);
                                        break;
                                    }
                                    case 1: 
                                    case 3: {
                                        MineField.countAroundYZ(x, y, z, (Integer)floodDirections.get(0), true, 1);
                                        break;
                                    }
                                    case 4: 
                                    case 5: {
                                        MineField.countAroundXY(x, y, z, (Integer)floodDirections.get(0), true, 1);
                                        break;
                                    }
                                }
                                processed = true;
                            }
                            if (processed) break;
                        }
                        if (processed) break;
                    }
                    if (processed) break;
                }
                // The head is removed only after its walk, so entries appended during that walk
                // are queued behind it in order.
                floodQueue.remove(0);
                floodDirections.remove(0);
            }
        }
    }
}
