/*
 * Defines a seven-by-seven, single-layer minefield board. The constructor picks the mine count and
 * level id from a difficulty value, then records fixed level ids, a fog range and the safe-face
 * count. drawCells renders the 49 cells with OpenGL ES fixed-function calls. It is static and
 * takes the cell list from the caller, reading indexes 1 to 49, so the list must hold at least 50
 * entries. When animating, it advances static spin angles that persist between calls, so each
 * animated frame turns the board a little further.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class Almost2DBoard extends MineField {
    public Almost2DBoard(Context context, int boardType, int difficulty) {
        // The 49 passed here equals 7 x 1 x 7, the same number of cells that drawCells draws.
        super(context, 49, 7, 1, 7, boardType);

        switch(difficulty) {
            // A difficulty of -1 only ends the game. It and any unmatched value leave mineCount
            // and levelId as the base class set them.
            case -1:
                GameControl.gameOver = true;
                break;
            case 0: {
                mineCount = 16;
                levelId = 13;
                break;
            }
            case 1: {
                mineCount = 20;
                levelId = 14;
                break;
            }
            case 2: {
                mineCount = 26;
                levelId = 15;
                break;
            }
            
        }
        // These three ids are set whatever the difficulty, and they equal the levelId values
        // chosen by cases 0, 1 and 2 in that order.
        easyLevelId = 13;
        mediumLevelId = 14;
        hardLevelId = 15;
        // The fog range of 21 to 41 brackets the depths drawCells moves the board to, -26 when
        // still and -30 when spinning.
        fogStart = 21.0f;
        fogEnd = 41.0f;
        this.boardType = boardType;
        this.difficulty = difficulty;
        // This runs after the switch so it sees the chosen mineCount: difficulty 1 gives 126 - 20
        // = 106. For -1 or an unmatched value it uses whatever mineCount the base constructor
        // left.
        safeFaceCount = 126 - mineCount;
    }

    // Draws the cells 1..49 as seven rows of seven, two units apart.
    public static void drawCells(ArrayList<Cell> minefield, GL10 gl, float rotationMatrix[], boolean orientation, boolean animation) {
        // These transforms come before the push below, so they stay on the current matrix after
        // the method returns. A caller that needs its matrix back has to save or reset it itself.
        if (animation) {
            gl.glTranslatef(0, 0, -30);

            // spin the field, one degree per frame on each axis
            gl.glRotatef(spinAngleX, 1, 0, 0);
            gl.glRotatef(spinAngleY, 0, 1, 0);
            gl.glRotatef(spinAngleZ, 0, 0, 1);
            spinAngleX++;
            spinAngleY++;
            spinAngleZ++;
        }
        else {
            // Without animation the board sits 4 units nearer, at -26 instead of -30, and is not
            // spun.
            gl.glTranslatef(0, 0, -26);
        }

        // Everything after the push is undone at the pop below, so the rotationMatrix and grid offsets
        // never reach the caller.
        gl.glPushMatrix();
        // rotationMatrix is read as a 4x4 matrix, so it must hold 16 floats from index 0.
        gl.glMultMatrixf(rotationMatrix, 0);
        // This moves to the first cell. Each row then steps +2 along z six times, so its seven
        // cells sit at z = -6, -4, ..., 6, while y stays -1 throughout.
        gl.glTranslatef(-6, -1, -6);
        // Index 0 of the list is never drawn. Cells come only from indexes 1 to 49.
        minefield.get(1).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(2).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(3).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(4).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(5).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(6).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(7).draw(gl, orientation);


        // This undoes the row's six z steps (6 x 2 = 12) and moves 2 along x. Rows therefore sit
        // at x = -6, -4, ..., 6, which centres the grid on the origin that rotationMatrix turns
        // about.
        gl.glTranslatef(2, 0, -12);

        minefield.get(8).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(9).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(10).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(11).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(12).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(13).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(14).draw(gl, orientation);


        gl.glTranslatef(2, 0, -12);

        minefield.get(15).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(16).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(17).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(18).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(19).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(20).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(21).draw(gl, orientation);


        gl.glTranslatef(2, 0, -12);

        minefield.get(22).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(23).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(24).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(25).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(26).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(27).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(28).draw(gl, orientation);


        gl.glTranslatef(2, 0, -12);

        minefield.get(29).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(30).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(31).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(32).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(33).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(34).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(35).draw(gl, orientation);


        gl.glTranslatef(2, 0, -12);

        minefield.get(36).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(37).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(38).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(39).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(40).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(41).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(42).draw(gl, orientation);


        gl.glTranslatef(2, 0, -12);

        minefield.get(43).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(44).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(45).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(46).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(47).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        minefield.get(48).draw(gl, orientation);
        gl.glTranslatef(0, 0, 2);
        // The last cell ends at x = 6, z = 6: row seven, column seven.
        minefield.get(49).draw(gl, orientation);

        // This restores the matrix saved at the push, dropping the rotation and the final (6, -1,
        // 6) offset.
        gl.glPopMatrix();
    }
}
