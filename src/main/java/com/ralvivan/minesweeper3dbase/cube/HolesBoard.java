/*
 * Builds a single-layer minesweeper board of 40 cells on a 7 by 7 grid, where rows of seven cells
 * alternate with rows of four that leave holes between them. The constructor passes the grid size
 * to MineField and picks the mine count and level id from the difficulty. buildCells creates the
 * cells in numbering order, drawGrid places them in that same order through chained OpenGL
 * translations, and buildLayout maps grid indices back to those numbers. drawGrid also reads and
 * advances the static spin angles on each call.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 7x1x7 board of 40 cells. The cell numbering in buildCells, the positions in drawGrid and
 * the map in buildLayout have to stay in step with each other.
 */
public final class HolesBoard extends MineField {

    public HolesBoard(Context context, int boardType, int difficulty) {
        // 40 cells on a 7x1x7 grid, matching cells 1 to 40 from buildCells and the dimensions
        // used in buildLayout.
        super(context, 40, 7, 1, 7, boardType);

        // Only 0, 1 and 2 set the counts. For -1 or any other value, mineCount and levelId keep
        // the values they had before this switch.
        switch (difficulty) {
            // Difficulty -1 sets the shared GameControl.gameOver flag as a side effect of building
            // the board.
            case -1:
                GameControl.gameOver = true;
                break;
            // Mine counts rise with difficulty: 18, 23 and 30 of the 40 cells.
            case 0:
                mineCount = 18;
                levelId = 22;
                break;
            case 1:
                mineCount = 23;
                levelId = 23;
                break;
            case 2:
                mineCount = 30;
                levelId = 24;
                break;
        }

        // These three ids are set for every difficulty, including -1, and equal the levelId values
        // the cases above pick.
        easyLevelId = 22;
        mediumLevelId = 23;
        hardLevelId = 24;

        // Fog distances on the inherited fields; drawGrid places the board 26 units away, or 30
        // while spinning, which lies inside this 21 to 41 range.
        fogStart = 21.0f;
        fogEnd = 41.0f;

        // boardType already went to the superclass constructor and is assigned to the field here
        // as well.
        this.boardType = boardType;
        this.difficulty = difficulty;

        // For difficulty 0 this gives 144 - 18 = 126.
        safeFaceCount = 144 - mineCount;
    }

    /**
     * Returns a raw list of 41 entries whose index equals the cell number, which drawGrid relies
     * on when it calls get(1) to get(40). Every cell has its first and third flags set to true;
     * only the other four flags vary.
     */
    public static ArrayList buildCells() {
        ArrayList cells = new ArrayList();
        // Placeholder at index 0; removing it would shift every cell down by one, and drawGrid
        // would then draw the wrong cell at each position.
        cells.add(null);
        // Cells 1 to 7 form the first full row; the order of these add calls sets the numbering
        // that buildLayout and drawGrid use.
        cells.add(new Cell(1, true, true, true, false, false, true));
        cells.add(new Cell(2, true, true, true, true, false, false));
        cells.add(new Cell(3, true, true, true, false, false, false));
        cells.add(new Cell(4, true, true, true, true, false, false));
        cells.add(new Cell(5, true, true, true, false, false, false));
        cells.add(new Cell(6, true, true, true, true, false, false));
        cells.add(new Cell(7, true, true, true, false, true, false));
        // Cells 8 to 11 form a row with holes, and the pattern alternates from here on: 12 to 18
        // full, 19 to 22 holed, 23 to 29 full, 30 to 33 holed, 34 to 40 full.
        cells.add(new Cell(8, true, false, true, false, true, true));
        cells.add(new Cell(9, true, false, true, false, true, true));
        cells.add(new Cell(10, true, false, true, false, true, true));
        cells.add(new Cell(11, true, false, true, false, true, true));
        cells.add(new Cell(12, true, false, true, false, false, true));
        cells.add(new Cell(13, true, true, true, true, false, false));
        cells.add(new Cell(14, true, false, true, false, false, false));
        cells.add(new Cell(15, true, true, true, true, false, false));
        cells.add(new Cell(16, true, false, true, false, false, false));
        cells.add(new Cell(17, true, true, true, true, false, false));
        cells.add(new Cell(18, true, false, true, false, true, false));
        cells.add(new Cell(19, true, false, true, false, true, true));
        cells.add(new Cell(20, true, false, true, false, true, true));
        cells.add(new Cell(21, true, false, true, false, true, true));
        cells.add(new Cell(22, true, false, true, false, true, true));
        cells.add(new Cell(23, true, false, true, false, false, true));
        cells.add(new Cell(24, true, true, true, true, false, false));
        cells.add(new Cell(25, true, false, true, false, false, false));
        cells.add(new Cell(26, true, true, true, true, false, false));
        cells.add(new Cell(27, true, false, true, false, false, false));
        cells.add(new Cell(28, true, true, true, true, false, false));
        cells.add(new Cell(29, true, false, true, false, true, false));
        cells.add(new Cell(30, true, false, true, false, true, true));
        cells.add(new Cell(31, true, false, true, false, true, true));
        cells.add(new Cell(32, true, false, true, false, true, true));
        cells.add(new Cell(33, true, false, true, false, true, true));
        cells.add(new Cell(34, true, false, true, true, false, true));
        cells.add(new Cell(35, true, true, true, true, false, false));
        cells.add(new Cell(36, true, false, true, true, false, false));
        cells.add(new Cell(37, true, true, true, true, false, false));
        cells.add(new Cell(38, true, false, true, true, false, false));
        cells.add(new Cell(39, true, true, true, true, false, false));
        cells.add(new Cell(40, true, false, true, true, true, false));

        return cells;
    }

    /**
     * Draws all 40 cells under the matrix rot, reading cells by index 1 to 40, so the list must
     * have the shape buildCells gives. rot goes to glMultMatrixf and is read as 16 column-major
     * floats starting at index 0.
     */
    public static void drawGrid(ArrayList cells, GL10 gl, float[] rot, boolean showNumbers, boolean spin) {
		// The camera offset and spin rotations are applied before glPushMatrix, so they remain on
		// the current matrix after this method returns.
		if (spin) {
			gl.glTranslatef(0.0f, 0.0f, -30.0f);

			gl.glRotatef(spinAngleX, 1.0f, 0.0f, 0.0f);
			gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
			gl.glRotatef(spinAngleZ, 0.0f, 0.0f, 1.0f);

			// Each call advances all three angles by one degree, so the spin speed depends on how
			// often drawGrid is called.
			spinAngleX += 1.0f;
			spinAngleY += 1.0f;
			spinAngleZ += 1.0f;
		} else {
			gl.glTranslatef(0.0f, 0.0f, -26.0f);
		}

		// Saves the matrix so that the board rotation and the per-cell translations below are
		// discarded by glPopMatrix at the end.
		gl.glPushMatrix();

		gl.glMultMatrixf(rot, 0);

		// Moves to the grid corner at x -6, y -1, z -6. The translations below accumulate from
		// cell to cell, so each step is relative to the previous cell, and reordering or dropping
		// one draw call shifts every later cell.
		gl.glTranslatef(-6.0f, -1.0f, -6.0f);
		((Cell) cells.get(1)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(2)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(3)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(4)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(5)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(6)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(7)).draw(gl, showNumbers);

		// Moves one column along x by 2 and back along z by 12, to z -6. Cells 8 to 11 are spaced
		// 4 apart at z -6, -2, 2 and 6, leaving holes at -4, 0 and 4.
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(8)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(9)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(10)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(11)).draw(gl, showNumbers);
		// Cell 12 starts the next full row at x -2, z -6, with a spacing of 2 between neighbours.
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(12)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(13)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(14)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(15)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(16)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(17)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(18)).draw(gl, showNumbers);

		// The same pattern continues: the columns at x 0, 2, 4 and 6 hold cells 19 to 22, 23 to
		// 29, 30 to 33 and 34 to 40.
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(19)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(20)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(21)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(22)).draw(gl, showNumbers);
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(23)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(24)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(25)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(26)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(27)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(28)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(29)).draw(gl, showNumbers);

		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(30)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(31)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(32)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 4.0f);
		((Cell) cells.get(33)).draw(gl, showNumbers);
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cells.get(34)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(35)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(36)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(37)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(38)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(39)).draw(gl, showNumbers);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cells.get(40)).draw(gl, showNumbers);

		// Pairs with the glPushMatrix above; the two must stay balanced to keep the caller's
		// matrix stack intact.
		gl.glPopMatrix();
	}
	
    // Maps each grid position to its cell number; -1 marks a position without a cell.
    public static int[][][] buildLayout() {
        // The first index is the column along x and the third the position along z; the middle
        // index is always 0. The third index runs opposite to drawing order, so index k sits at z
        // = 6 - 2k. For example, ticks[0][0][6] is cell 1, drawn at z -6, and ticks[1][0][4] is
        // cell 9, drawn at z -2. The first index i sits at x = -6 + 2i.
        int[][][] ticks = new int[7][1][7];
        ticks[0][0][0] = 7;
        ticks[0][0][1] = 6;
        ticks[0][0][2] = 5;
        ticks[0][0][3] = 4;
        ticks[0][0][4] = 3;
        ticks[0][0][5] = 2;
        ticks[0][0][6] = 1;
        ticks[1][0][0] = 11;
        // In each short row, -1 marks the three holes at third indices 1, 3 and 5. Every array
        // slot is written, so no entry keeps Java's default 0.
        ticks[1][0][1] = -1;
        ticks[1][0][2] = 10;
        ticks[1][0][3] = -1;
        ticks[1][0][4] = 9;
        ticks[1][0][5] = -1;
        ticks[1][0][6] = 8;
        ticks[2][0][0] = 18;
        ticks[2][0][1] = 17;
        ticks[2][0][2] = 16;
        ticks[2][0][3] = 15;
        ticks[2][0][4] = 14;
        ticks[2][0][5] = 13;
        ticks[2][0][6] = 12;
        ticks[3][0][0] = 22;
        ticks[3][0][1] = -1;
        ticks[3][0][2] = 21;
        ticks[3][0][3] = -1;
        ticks[3][0][4] = 20;
        ticks[3][0][5] = -1;
        ticks[3][0][6] = 19;
        ticks[4][0][0] = 29;
        ticks[4][0][1] = 28;
        ticks[4][0][2] = 27;
        ticks[4][0][3] = 26;
        ticks[4][0][4] = 25;
        ticks[4][0][5] = 24;
        ticks[4][0][6] = 23;
        ticks[5][0][0] = 33;
        ticks[5][0][1] = -1;
        ticks[5][0][2] = 32;
        ticks[5][0][3] = -1;
        ticks[5][0][4] = 31;
        ticks[5][0][5] = -1;
        ticks[5][0][6] = 30;
        ticks[6][0][0] = 40;
        ticks[6][0][1] = 39;
        ticks[6][0][2] = 38;
        ticks[6][0][3] = 37;
        ticks[6][0][4] = 36;
        ticks[6][0][5] = 35;
        ticks[6][0][6] = 34;

        return ticks;
    }
}
