/*
 * Defines a mine board of 50 cells set out as two flights of steps on a 6x5x5 grid, with the mine
 * count chosen by difficulty. buildCells makes the cell list, buildLayout gives the grid position
 * of each cell number, and drawCubes draws the list at positions that match that grid. All three
 * depend on the same numbering of cells 1 to 50. The constructor passes the cell count and grid
 * size to MineField and sets the counts and level ids that depend on difficulty. drawCubes takes
 * the list from buildCells and advances static spin angles on every call with spin on.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Fixed layout of 50 cells: buildCells creates them, buildLayout places them on a 6x5x5 grid, and
 * drawCubes renders them at matching positions.
 */
public final class StairsBoard extends MineField {
	/**
	 * mineCount, levelId, the fog range and safeFaceCount are not declared in this class, so they
	 * come from a superclass. GameControl.gameOver is a static flag shared beyond this board.
	 */
	public StairsBoard (final Context context, final int boardType, final int difficulty) {
		// 50 matches the number of cells built in buildCells, and 6, 5, 5 match the dimensions
		// of the grid in buildLayout.
		super (context, 50, 6, 5, 5, boardType);
		// Only difficulties 0, 1 and 2 choose a mine count. The counts rise with difficulty (16,
		// 20, 27), and each is paired with level id 25, 26 or 27.
		switch (difficulty) {
			case 0:
				mineCount = 16;
				levelId = 25;
				break;
			case 1:
				mineCount = 20;
				levelId = 26;
				break;
			case 2:
				mineCount = 27;
				levelId = 27;
				break;
			// Difficulty -1 sets the shared game-over flag and leaves mineCount and levelId
			// unchanged. Any other unlisted value passes through the switch with no effect.
			case ( -1 ):
				GameControl.gameOver = true;
				break;
		}

		// These ids are set for every difficulty, including -1, so they always match the ids that
		// cases 0, 1 and 2 assign to levelId.
		easyLevelId = 25;
		mediumLevelId = 26;
		hardLevelId = 27;

		fogStart = 20.0f;
		fogEnd = 35.0f;
		// Both values are stored exactly as passed, even for -1 or an unlisted difficulty.
		this.boardType = boardType;
		this.difficulty = difficulty;
		// Example: difficulty 0 gives 130 - 16 = 114. For -1 or any other value, mineCount stays
		// whatever it held before this switch.
		safeFaceCount = 130 - mineCount;
	}

	// Builds the 50 cells; index 0 is left empty so indices match cell numbers.
	public static ArrayList buildCells () {
		// The raw list grows to 51 entries: the null at index 0, then cells 1 to 50 in order, so
		// counts.get(n) returns the cell numbered n.
		final ArrayList counts = new ArrayList();
		counts.add (null);
		// In every row of five cells, the fifth constructor flag is true only for the first cell
		// and the sixth only for the last (1 and 5, 6 and 10, up to 46 and 50). These rows are the
		// runs of five that buildLayout lays along its last index, from 0 to 4.
		final Cell a1 = new Cell (1, true, true, false, false, true, false);
		counts.add (a1);
		final Cell b1 = new Cell (2, true, true, false, false, false, false);
		counts.add (b1);
		final Cell c1 = new Cell (3, true, true, false, false, false, false);
		counts.add (c1);
		final Cell d1 = new Cell (4, true, true, false, false, false, false);
		counts.add (d1);
		final Cell e1 = new Cell (5, true, true, false, false, false, true);
		counts.add (e1);
		// The first four flags are the same within a row. This row and the rows starting at 16, 31
		// and 41 use false, false, true, true. The rows starting at 1, 11, 21 and 36 use true,
		// true, false, false.
		final Cell f1 = new Cell (6, false, false, true, true, true, false);
		counts.add (f1);
		final Cell a2 = new Cell (7, false, false, true, true, false, false);
		counts.add (a2);
		final Cell b2 = new Cell (8, false, false, true, true, false, false);
		counts.add (b2);
		final Cell c2 = new Cell (9, false, false, true, true, false, false);
		counts.add (c2);
		final Cell d2 = new Cell (10, false, false, true, true, false, true);
		counts.add (d2);
		final Cell e2 = new Cell (11, true, true, false, false, true, false);
		counts.add (e2);
		final Cell f2 = new Cell (12, true, true, false, false, false, false);
		counts.add (f2);
		final Cell a3 = new Cell (13, true, true, false, false, false, false);
		counts.add (a3);
		final Cell b3 = new Cell (14, true, true, false, false, false, false);
		counts.add (b3);
		final Cell c3 = new Cell (15, true, true, false, false, false, true);
		counts.add (c3);
		final Cell d3 = new Cell (16, false, false, true, true, true, false);
		counts.add (d3);
		final Cell e3 = new Cell (17, false, false, true, true, false, false);
		counts.add (e3);
		final Cell f3 = new Cell (18, false, false, true, true, false, false);
		counts.add (f3);
		final Cell a4 = new Cell (19, false, false, true, true, false, false);
		counts.add (a4);
		final Cell b4 = new Cell (20, false, false, true, true, false, true);
		counts.add (b4);
		final Cell c4 = new Cell (21, true, true, false, false, true, false);
		counts.add (c4);
		final Cell d4 = new Cell (22, true, true, false, false, false, false);
		counts.add (d4);
		final Cell e4 = new Cell (23, true, true, false, false, false, false);
		counts.add (e4);
		final Cell f4 = new Cell (24, true, true, false, false, false, false);
		counts.add (f4);
		final Cell a5 = new Cell (25, true, true, false, false, false, true);
		counts.add (a5);
		// Cells 26 to 30 have their own pattern, true, false, true, true, in the first four flags.
		final Cell b5 = new Cell (26, true, false, true, true, true, false);
		counts.add (b5);
		final Cell c5 = new Cell (27, true, false, true, true, false, false);
		counts.add (c5);
		final Cell d5 = new Cell (28, true, false, true, true, false, false);
		counts.add (d5);
		final Cell e5 = new Cell (29, true, false, true, true, false, false);
		counts.add (e5);
		final Cell f5 = new Cell (30, true, false, true, true, false, true);
		counts.add (f5);
		final Cell a6 = new Cell (31, false, false, true, true, true, false);
		counts.add (a6);
		final Cell b6 = new Cell (32, false, false, true, true, false, false);
		counts.add (b6);
		final Cell c6 = new Cell (33, false, false, true, true, false, false);
		counts.add (c6);

		final Cell d6 = new Cell (34, false, false, true, true, false, false);
		counts.add (d6);
		final Cell e6 = new Cell (35, false, false, true, true, false, true);
		counts.add (e6);
		final Cell f6 = new Cell (36, true, true, false, false, true, false);
		counts.add (f6);
		final Cell a7 = new Cell (37, true, true, false, false, false, false);
		counts.add (a7);
		final Cell b7 = new Cell (38, true, true, false, false, false, false);
		counts.add (b7);
		final Cell c7 = new Cell (39, true, true, false, false, false, false);
		counts.add (c7);
		final Cell d7 = new Cell (40, true, true, false, false, false, true);
		counts.add (d7);
		final Cell e7 = new Cell (41, false, false, true, true, true, false);
		counts.add (e7);
		final Cell f7 = new Cell (42, false, false, true, true, false, false);
		counts.add (f7);
		final Cell a8 = new Cell (43, false, false, true, true, false, false);
		counts.add (a8);
		final Cell b8 = new Cell (44, false, false, true, true, false, false);
		counts.add (b8);
		final Cell c8 = new Cell (45, false, false, true, true, false, true);
		counts.add (c8);
		// Cells 46 to 50 also differ, with true, true, true, false in the first four flags.
		final Cell d8 = new Cell (46, true, true, true, false, true, false);
		counts.add (d8);
		final Cell e8 = new Cell (47, true, true, true, false, false, false);
		counts.add (e8);
		final Cell f8 = new Cell (48, true, true, true, false, false, false);
		counts.add (f8);
		final Cell a9 = new Cell (49, true, true, true, false, false, false);
		counts.add (a9);
		final Cell b9 = new Cell (50, true, true, true, false, false, true);
		counts.add (b9);
		// Every call builds new Cell objects, so the list is not shared with earlier calls.
		return counts;
	}

	/**
	 * counts must hold a Cell at every index from 1 to 50, as buildCells builds it. Index 0 is
	 * never read.
	 */
	public static void drawCubes (final ArrayList counts, final GL10 gl, final float[] rotationMatrix, final boolean revealed, final boolean spin) {
		// Both branches first move the board 25 units along -z. With spin on, the rotations follow
		// that translate, so the board turns about the point 25 units away rather than about the
		// eye.
		if (spin) {
			gl.glTranslatef (0, 0, -25);
			// These angles grow by 1 degree per call, so the board keeps spinning from frame
			// to frame.
			gl.glRotatef (spinAngleX, 1, 0, 0);
			gl.glRotatef (spinAngleY, 0, 1, 0);
			gl.glRotatef (spinAngleZ, 0, 0, 1);
			// This static method reads and writes these angles, so they are static state shared by
			// every caller. They grow on each spinning call with no bound or wrap.
			spinAngleX += 1.0f;
			spinAngleY += 1.0f;
			spinAngleZ += 1.0f;
		} else {
			gl.glTranslatef (0, 0, -25);
		}
		// The -25 translate and any spin rotations come before this push, so they stay on the
		// current matrix after the pop at the end. The pop undoes only rotationMatrix and the cell
		// walk.
		gl.glPushMatrix();
		// rotationMatrix is read here as a 4x4 matrix of 16 floats starting at offset 0, so it needs at
		// least 16 entries.
		gl.glMultMatrixf (rotationMatrix, 0);
		// Net effect of the walk below: the cell at grid[i][j][k] from buildLayout is drawn at (2i -
		// 5, 2j - 4, 4 - 2k) in this frame. For example, cell 1 (grid[2][2][0]) is at (-1, 0, 4),
		// and cell 50 (grid[0][0][4]) is at (-5, -4, -4). Moving any cell requires changing both
		// methods together.
		gl.glTranslatef (-1, 0, 4);
		( (Cell)counts.get (1) ).draw (gl, revealed);
		// Each step is relative to the last, so one row's cells go down z by 2: 4, 2, 0, -2, -4.
		// Adding, removing or reordering a step moves every cell drawn after it.
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (2) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (3) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (4) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (5) ).draw (gl, revealed);
		// Worked step: cell 5 sits at (-1, 0, -4), and adding (2, 0, 8) gives (1, 0, 4), the spot
		// of cell 6 at grid[3][2][0]. The +8 in z undoes the four -2 steps of the row before.
		gl.glTranslatef (2.0f, 0, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (6) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (7) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (8) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (9) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (10) ).draw (gl, revealed);
		// From cell 10 at (1, 0, -4), this gives (1, 2, 4) for cell 11 at grid[3][3][0]. Rows
		// alternate a +2 step in x with a +2 step in y, one stair up each time, until cell 26 at
		// (5, 4, 4).
		gl.glTranslatef (0, 2.0f, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (11) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (12) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (13) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (14) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (15) ).draw (gl, revealed);
		gl.glTranslatef (2.0f, 0, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (16) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (17) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (18) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (19) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (20) ).draw (gl, revealed);
		gl.glTranslatef (0, 2.0f, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (21) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (22) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (23) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (24) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (25) ).draw (gl, revealed);
		gl.glTranslatef (2.0f, 0, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (26) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (27) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (28) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (29) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (30) ).draw (gl, revealed);
		// Cell 30 ends at (5, 4, -4), so this step lands at (-1, -2, 4), directly below cell 1.
		// There cell 31, at grid[2][1][0], starts the lower flight.
		gl.glTranslatef (-6.0f, -6.0f, 8.0f); // Back to beginning, moved left and down to the bottom row
		( (Cell)counts.get (31) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (32) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (33) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (34) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (35) ).draw (gl, revealed);
		// The lower flight mirrors the upper one with -2 steps: cell 36 at (-3, -2, 4), cell 41 at
		// (-3, -4, 4) and cell 46 at (-5, -4, 4).
		gl.glTranslatef (-2.0f, 0, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (36) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (37) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (38) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (39) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (40) ).draw (gl, revealed);
		gl.glTranslatef (0, -2.0f, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (41) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (42) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (43) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (44) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (45) ).draw (gl, revealed);
		gl.glTranslatef (-2.0f, 0, 8.0f); // Back to beginning and another level in
		( (Cell)counts.get (46) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (47) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (48) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (49) ).draw (gl, revealed);
		gl.glTranslatef (0, 0, -2.0f);
		( (Cell)counts.get (50) ).draw (gl, revealed);
		// Pops the one matrix pushed in this method, returning to the frame that holds the -25
		// translate and any spin.
		gl.glPopMatrix();
	}

	// Maps grid positions to cell numbers; -1 marks an empty position.
	public static int[][][] buildLayout () {
		// All 150 slots are assigned explicitly. A slot left out would read 0, and index 0 in the
		// buildCells list is the null entry. Each cell number from 1 to 50 appears exactly
		// once.
		final int[][][] grid = new int [6][5][5];

		// In drawCubes, the first index steps x by 2, the second steps y by 2 and the last steps z
		// by -2. Each run of five along the last index holds one buildCells row in order, or is
		// all -1.
		grid[0][0][0] = 46;
		grid[0][0][1] = 47;
		grid[0][0][2] = 48;
		grid[0][0][3] = 49;
		grid[0][0][4] = 50;
		grid[0][1][0] = -1;
		grid[0][1][1] = -1;
		grid[0][1][2] = -1;
		grid[0][1][3] = -1;
		grid[0][1][4] = -1;
		grid[0][2][0] = -1;
		grid[0][2][1] = -1;
		grid[0][2][2] = -1;
		grid[0][2][3] = -1;
		grid[0][2][4] = -1;
		grid[0][3][0] = -1;
		grid[0][3][1] = -1;
		grid[0][3][2] = -1;
		grid[0][3][3] = -1;
		grid[0][3][4] = -1;
		grid[0][4][0] = -1;
		grid[0][4][1] = -1;
		grid[0][4][2] = -1;
		grid[0][4][3] = -1;
		grid[0][4][4] = -1;
		// Slice 1 holds two rows, so at x = -3 the lower flight has cells at y = -4 (41 to 45) and
		// y = -2 (36 to 40).
		grid[1][0][0] = 41;
		grid[1][0][1] = 42;
		grid[1][0][2] = 43;
		grid[1][0][3] = 44;
		grid[1][0][4] = 45;
		grid[1][1][0] = 36;
		grid[1][1][1] = 37;
		grid[1][1][2] = 38;
		grid[1][1][3] = 39;
		grid[1][1][4] = 40;
		grid[1][2][0] = -1;
		grid[1][2][1] = -1;
		grid[1][2][2] = -1;
		grid[1][2][3] = -1;
		grid[1][2][4] = -1;
		grid[1][3][0] = -1;
		grid[1][3][1] = -1;
		grid[1][3][2] = -1;
		grid[1][3][3] = -1;
		grid[1][3][4] = -1;
		grid[1][4][0] = -1;
		grid[1][4][1] = -1;
		grid[1][4][2] = -1;
		grid[1][4][3] = -1;
		grid[1][4][4] = -1;
		grid[2][0][0] = -1;
		grid[2][0][1] = -1;
		grid[2][0][2] = -1;
		grid[2][0][3] = -1;
		grid[2][0][4] = -1;
		// Cells 31 to 35 sit directly below cells 1 to 5, where the two flights meet.
		grid[2][1][0] = 31;
		grid[2][1][1] = 32;
		grid[2][1][2] = 33;
		grid[2][1][3] = 34;
		grid[2][1][4] = 35;
		grid[2][2][0] = 1;
		grid[2][2][1] = 2;
		grid[2][2][2] = 3;
		grid[2][2][3] = 4;
		grid[2][2][4] = 5;
		grid[2][3][0] = -1;
		grid[2][3][1] = -1;
		grid[2][3][2] = -1;
		grid[2][3][3] = -1;
		grid[2][3][4] = -1;
		grid[2][4][0] = -1;
		grid[2][4][1] = -1;
		grid[2][4][2] = -1;
		grid[2][4][3] = -1;
		grid[2][4][4] = -1;
		grid[3][0][0] = -1;
		grid[3][0][1] = -1;
		grid[3][0][2] = -1;
		grid[3][0][3] = -1;
		grid[3][0][4] = -1;
		grid[3][1][0] = -1;
		grid[3][1][1] = -1;
		grid[3][1][2] = -1;
		grid[3][1][3] = -1;
		grid[3][1][4] = -1;
		// From slice 2 to slice 5, the filled (first, second) index pairs run (2,2), (3,2), (3,3),
		// (4,3), (4,4), (5,4). Each is one step up in one index, and together they form the upper
		// flight of cells 1 to 30.
		grid[3][2][0] = 6;
		grid[3][2][1] = 7;
		grid[3][2][2] = 8;
		grid[3][2][3] = 9;
		grid[3][2][4] = 10;
		grid[3][3][0] = 11;
		grid[3][3][1] = 12;
		grid[3][3][2] = 13;
		grid[3][3][3] = 14;
		grid[3][3][4] = 15;
		grid[3][4][0] = -1;
		grid[3][4][1] = -1;
		grid[3][4][2] = -1;
		grid[3][4][3] = -1;
		grid[3][4][4] = -1;
		grid[4][0][0] = -1;
		grid[4][0][1] = -1;
		grid[4][0][2] = -1;
		grid[4][0][3] = -1;
		grid[4][0][4] = -1;
		grid[4][1][0] = -1;
		grid[4][1][1] = -1;
		grid[4][1][2] = -1;
		grid[4][1][3] = -1;
		grid[4][1][4] = -1;
		grid[4][2][0] = -1;
		grid[4][2][1] = -1;
		grid[4][2][2] = -1;
		grid[4][2][3] = -1;
		grid[4][2][4] = -1;
		grid[4][3][0] = 16;
		grid[4][3][1] = 17;
		grid[4][3][2] = 18;
		grid[4][3][3] = 19;
		grid[4][3][4] = 20;
		grid[4][4][0] = 21;
		grid[4][4][1] = 22;
		grid[4][4][2] = 23;
		grid[4][4][3] = 24;
		grid[4][4][4] = 25;
		grid[5][0][0] = -1;
		grid[5][0][1] = -1;
		grid[5][0][2] = -1;
		grid[5][0][3] = -1;
		grid[5][0][4] = -1;
		grid[5][1][0] = -1;
		grid[5][1][1] = -1;
		grid[5][1][2] = -1;
		grid[5][1][3] = -1;
		grid[5][1][4] = -1;
		grid[5][2][0] = -1;
		grid[5][2][1] = -1;
		grid[5][2][2] = -1;
		grid[5][2][3] = -1;
		grid[5][2][4] = -1;
		grid[5][3][0] = -1;
		grid[5][3][1] = -1;
		grid[5][3][2] = -1;
		grid[5][3][3] = -1;
		grid[5][3][4] = -1;
		// Example lookup: grid[5][4][2] is 28, drawn at (2*5 - 5, 2*4 - 4, 4 - 2*2) = (5, 4, 0),
		// the middle of the top row.
		grid[5][4][0] = 26;
		grid[5][4][1] = 27;
		grid[5][4][2] = 28;
		grid[5][4][3] = 29;
		grid[5][4][4] = 30;
		// Every call returns a newly filled array.
		return grid;
	}
}
