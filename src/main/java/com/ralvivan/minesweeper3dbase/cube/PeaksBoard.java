/*
 * Defines a MineField subclass for a 58-cell board. The constructor picks the mine count, level id
 * and fog range from the difficulty, then derives safeFaceCount from the mine count. The static
 * drawBoard renders the cells through OpenGL ES by chaining relative glTranslatef calls, so the
 * call order fixes the layout. Cells 1 to 49 form a flat 7x7 grid at y -1, and cells 50 to 58 form
 * a 3x3 grid of peaks at y 1, each directly above a floor cell. The spin angles it advances are
 * static and shared with CrossBoard.drawBoard.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Board of 58 cells: a 7x7 layer with nine single cells standing on it as peaks.
 */
public final class PeaksBoard extends MineField {

    /**
     * Sets the board size and difficulty. Mode 0, 1 or 2 picks the mine count and level id. Mode -1
     * only raises the game-over flag, and any other difficulty leaves both counts as MineField set them.
     */
    public PeaksBoard(Context context, int boardType, int difficulty) {
        super(context, 58, 7, 2, 7, boardType);
        // A difficulty of -1 sets no mine count, so safeFaceCount below is computed from the
        // mineCount MineField left.
        switch (difficulty) {
            case -1:
                GameControl.gameOver = true;
                break;
            case 0:
                mineCount = 20;
                levelId = 4;
                break;
            case 1:
                mineCount = 25;
                levelId = 5;
                break;
            case 2:
                mineCount = 34;
                levelId = 6;
                break;
        }
        // These ids are the same for every difficulty and match the levelId values of cases 0 to
        // 2.
        easyLevelId = 4;
        mediumLevelId = 5;
        hardLevelId = 6;
        // This fog range is wider and farther out than CrossBoard's 19 to 29, matching the larger
        // distance at which this board is drawn.
        fogStart = 21.0f;
        fogEnd = 41.0f;
        this.boardType = boardType;
        this.difficulty = difficulty;

        // This must stay after the switch, because mineCount only changes there. For example, difficulty
        // 1 gives 162 - 25 = 137.
        safeFaceCount = 162 - mineCount;
    }

    /**
     * Draws all 58 cells at fixed offsets: floor centres are 2 units apart and peak centres are 4
     * apart. With rotate true, the board is moved 30 units back and turned by the three static
     * spin angles, each then raised by one per call; otherwise it is moved 26 units back. Indices
     * 1 to 58 are read and index 0 is skipped, so the list needs at least 59 entries or
     * ArrayList.get throws.
     */
    public static void drawBoard(ArrayList cells, GL10 gl, float[] matrixGrabber, boolean mSelect, boolean rotate) {
        if(rotate) {
            gl.glTranslatef(0, 0, -30);
            gl.glRotatef(spinAngleX, 1 ,0, 0);
            gl.glRotatef(spinAngleY, 0, 1, 0);
            gl.glRotatef(spinAngleZ, 0, 0, 1);
            spinAngleX++;
            spinAngleY++;
            spinAngleZ++;
        } else {
            gl.glTranslatef(0, 0, -26);
        }
        // Only the work after this push is undone by glPopMatrix; the translate and spin above
        // remain, so the caller resets the matrix before the next frame or the offsets add up.
        gl.glPushMatrix();
        // matrixGrabber orients the board from here on, and mSelect goes straight to each
        // Cell.draw.
        gl.glMultMatrixf(matrixGrabber, 0);

        // First floor row, cells 1 to 7, at x -6 and y -1, with z stepping -6, -4, ... 6.
        gl.glTranslatef(-6, -1, -6);
        ((Cell) cells.get(1)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(2)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(3)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(4)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(5)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(6)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(7)).draw(gl, mSelect);

        // Each row ends at z 6, so +2 in x and -12 in z return to z -6 for the next row; cell 8 is
        // at (-4, -1, -6).
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(8)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(9)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(10)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(11)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(12)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(13)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(14)).draw(gl, mSelect);

        // Third row, cells 15 to 21, at x -2.
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(15)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(16)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(17)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(18)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(19)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(20)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(21)).draw(gl, mSelect);

        // Fourth row, cells 22 to 28, at x 0; cell 25 at (0, -1, 0) is the floor centre.
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(22)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(23)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(24)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(25)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(26)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(27)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(28)).draw(gl, mSelect);

        // Fifth row, cells 29 to 35, at x 2.
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(29)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(30)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(31)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(32)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(33)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(34)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(35)).draw(gl, mSelect);

        // Sixth row, cells 36 to 42, at x 4.
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(36)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(37)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(38)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(39)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(40)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(41)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(42)).draw(gl, mSelect);

        // Last row, cells 43 to 49, at x 6, ending at (6, -1, 6).
        gl.glTranslatef(2, 0, -12);
        ((Cell) cells.get(43)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(44)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(45)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(46)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(47)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(48)).draw(gl, mSelect);

        gl.glTranslatef(0, 0, 2);
        ((Cell) cells.get(49)).draw(gl, mSelect);

        // From cell 49 at (6, -1, 6), this step reaches (-4, 1, -4): peaks sit 2 units above the
        // floor and use x and z of -4, 0 and 4. Cell 50 therefore stands over floor cell 9 at (-4,
        // -1, -4).
        gl.glTranslatef(-10, 2, -10);
        ((Cell) cells.get(50)).draw(gl, mSelect);

        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(51)).draw(gl, mSelect);

        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(52)).draw(gl, mSelect);

        // Moving -8 in x and +4 in z starts the next peak row; cell 53 is at (-4, 1, 0), and cell
        // 54 at (0, 1, 0) stands over floor cell 25.
        gl.glTranslatef(-8, 0, 4);
        ((Cell) cells.get(53)).draw(gl, mSelect);

        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(54)).draw(gl, mSelect);

        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(55)).draw(gl, mSelect);

        gl.glTranslatef(-8, 0, 4);
        ((Cell) cells.get(56)).draw(gl, mSelect);

        // Cell 57 is at (0, 1, 4); the last step puts cell 58 at (4, 1, 4), above floor cell 41.
        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(57)).draw(gl, mSelect);

        gl.glTranslatef(4, 0, 0);
        ((Cell) cells.get(58)).draw(gl, mSelect);
        // Restores the matrix saved at the push, removing matrixGrabber and the accumulated cell
        // offsets.
        gl.glPopMatrix();
    }
}
