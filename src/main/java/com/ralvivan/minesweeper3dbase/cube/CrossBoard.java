/*
 * Defines a MineField subclass for a 48-cell cross-shaped board. Its constructor picks the mine
 * count, level id and fog range from the difficulty, then derives safeFaceCount from the mine
 * count. The static drawBoard renders the cells with OpenGL ES fixed-function calls, placing each
 * cell only by chaining relative glTranslatef steps, so the order of those calls fixes every
 * cell's position. drawBoard reads list indices 1 to 48, and the spin angles it advances are
 * static, so they are shared with PeaksBoard.drawBoard.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Board shaped as a cross: 48 cells in six 2x2x2 blocks, one on each side of an empty centre.
 */
public final class CrossBoard extends MineField {

    /**
     * Sets the board size and difficulty. Mode 0, 1 or 2 picks the mine count and level id. Mode -1
     * only sets the static game-over flag, and any other difficulty keeps the values MineField gave.
     */
    public CrossBoard(Context context, int boardType, int difficulty) {
        super(context, 48, 6, 6, 6, boardType);

        // A difficulty of -1 sets no mine count, so safeFaceCount below is computed from whatever
        // mineCount the super call left.
        switch (difficulty) {
            case -1:
                // GameControl.gameOver is static, so setting it here affects game state beyond
                // this board object.
                GameControl.gameOver = true;
                break;
            case 0:
                mineCount = 15;
                levelId = 19;
                break;
            case 1:
                mineCount = 19;
                levelId = 20;
                break;
            case 2:
                mineCount = 25;
                levelId = 21;
                break;
        }
        // These three ids are set for every difficulty and match the levelId values that cases 0,
        // 1 and 2 assign.
        easyLevelId = 19;
        mediumLevelId = 20;
        hardLevelId = 21;
        // This fog range is narrower than PeaksBoard's 21 to 41, and this board is drawn closer to
        // the camera (22 or 25 units back instead of 26 or 30).
        fogStart = 19.0f;
        fogEnd = 29.0f;
        this.boardType = boardType;
        this.difficulty = difficulty;

        // This must follow the switch. For example, difficulty 0 gives 120 - 15 = 105.
        safeFaceCount = 120 - mineCount;
    }

    /**
     * Draws every cell at a fixed spot, with cell centres 2 units apart. When rotate is true, the
     * board is moved 25 units back and turned by the three spin angles, and each angle then goes
     * up by one, so repeated calls keep it spinning; otherwise it is moved 22 units back. Indices
     * 1 to 48 are read and index 0 is skipped, so the list needs at least 49 entries or
     * ArrayList.get throws.
     */
    public static void drawBoard(ArrayList cells, GL10 gl, float[] matrixGrabber, boolean mSelect, boolean rotate) {
        if(rotate) {
            gl.glTranslatef(0, 0, -25);
            gl.glRotatef(spinAngleX, 1 ,0, 0);
            gl.glRotatef(spinAngleY, 0, 1, 0);
            gl.glRotatef(spinAngleZ, 0, 0, 1);
            spinAngleX++;
            spinAngleY++;
            spinAngleZ++;
        } else {
            gl.glTranslatef(0, 0, -22);
        }
        // glPopMatrix undoes only what follows this push; the translate and spin above stay on the
        // matrix, so the caller has to reset it between frames or the offsets add up.
        gl.glPushMatrix();
        // From here on, matrixGrabber orients the whole board, and each Cell.draw receives mSelect
        // unchanged.
        gl.glMultMatrixf(matrixGrabber, 0);

        // Left block, cells 1 to 8, covering x -5 and -3, y 1 and -1, z 1 and -1. Every block
        // follows one order: upper then lower cell (y -2), step +2 in x, upper then lower, then -2
        // in x and -2 in z for the rear half. So cell 1 is at (-5, 1, 1), cell 5 is at (-5, 1, -1)
        // and cell 8 is at (-3, -1, -1).
        gl.glTranslatef(-5, 1, 1);
        ((Cell) cells.get(1)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(2)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(3)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(4)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(5)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(6)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(7)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(8)).draw(gl, mSelect);

        // Top block, cells 9 to 16: from cell 8 at (-3, -1, -1), this step lands on (-1, 5, 1),
        // covering x -1 and 1, y 5 and 3, z 1 and -1.
        gl.glTranslatef(2, 6, 2);
        ((Cell) cells.get(9)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(10)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(11)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(12)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(13)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(14)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(15)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(16)).draw(gl, mSelect);

        // Right block, cells 17 to 24: from (1, 3, -1), this step lands on (3, 1, 1), covering x 3
        // and 5 and mirroring the left block.
        gl.glTranslatef(2, -2, 2);
        ((Cell) cells.get(17)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(18)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(19)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(20)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(21)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(22)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(23)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(24)).draw(gl, mSelect);

        // Bottom block, cells 25 to 32: from (5, -1, -1), this step lands on (-1, -3, 1), covering
        // y -3 and -5.
        gl.glTranslatef(-6, -2, 2);
        ((Cell) cells.get(25)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(26)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(27)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(28)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(29)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(30)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(31)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(32)).draw(gl, mSelect);

        // Front block, cells 33 to 40: from (1, -5, -1), this step lands on (-1, 1, 5), covering z
        // 5 and 3.
        gl.glTranslatef(-2, 6, 6);
        ((Cell) cells.get(33)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(34)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(35)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(36)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(37)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(38)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(39)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(40)).draw(gl, mSelect);

        // Back block, cells 41 to 48: from (1, -1, 3), this step lands on (-1, 1, -3), covering z
        // -3 and -5. No cell lands where x, y and z are all 1 or -1, so the 2x2x2 centre stays
        // empty.
        gl.glTranslatef(-2, 2, -6);
        ((Cell) cells.get(41)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(42)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(43)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(44)).draw(gl, mSelect);

        gl.glTranslatef(-2, 2, -2);
        ((Cell) cells.get(45)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(46)).draw(gl, mSelect);

        gl.glTranslatef(2, 2, 0);
        ((Cell) cells.get(47)).draw(gl, mSelect);

        gl.glTranslatef(0, -2, 0);
        ((Cell) cells.get(48)).draw(gl, mSelect);
        // Restores the matrix saved at the push, which removes matrixGrabber and all 48 cell
        // offsets.
        gl.glPopMatrix();
    }
}
