/*
 * Defines an 84-cell minefield shaped as a four-layer stepped pyramid on a 7 by 4 by 7 grid, built
 * on the inherited MineField state. The constructor fills in mine count, level ids, fog range and
 * the safe-face total from a difficulty code. Three static builders describe the shape. buildCells
 * makes the Cell objects numbered 1 to 84, buildLayout maps grid positions to those numbers, and
 * drawBlocks visits the same numbers in order, moving the OpenGL matrix to place each cell. All
 * three must agree on the numbering and the count, and drawBlocks also keeps spin angles in static
 * fields that persist from one call to the next.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Declares no fields of its own. Everything it sets is inherited, and the board's shape lives only
 * in the three static builders below, which callers use alongside an instance.
 */
public final class PyramidBoard extends MineField {
	
	/**
	 * Sets up the pyramid board. difficulty selects the counts used below.
	 */
	public PyramidBoard(Context context, int boardType, int difficulty)
	{
		// 84 cells in a 7 by 4 by 7 grid. These sizes must match the cell list from buildCells
		// and the array from buildLayout.
		super(		context, 
					84, 
					7, 
					4, 
					7,
					boardType
				);
		
		// A difficulty of -1 sets the static game-over flag in GameControl, which affects the
		// shared game state and not just this board. Any other value passes through this switch
		// untouched.
		switch(difficulty)
		{
		case -1:
			
			GameControl.gameOver = true;
			break;
			
		default:
			
			break;
		}
		
		// These three ids are the same values the second switch copies into levelId, so changing
		// one means changing its matching case below.
		easyLevelId = 7;
		mediumLevelId = 8;
		hardLevelId = 9;
		
		// Assigned after super() has returned, so these values replace whatever the superclass
		// constructor left in the fog fields.
		super.fogStart = 21.0f;
		super.fogEnd   = 41.0f;
		
		// Any other value, including -1, leaves mineCount and levelId as they were
		// before this constructor ran.
		switch(difficulty)
		{
		// Against 84 cells, the three levels place 20, 25 and 34 mines, which is roughly 24, 30
		// and 40 percent of the cells.
		case 0:

			mineCount = 20;
			levelId = 7;
			break;
		
		case 1:
			
			mineCount = 25;
			levelId = 8;
			break;
			
		case 2:
			
			mineCount = 34;
			levelId = 9;
			break;
			
		default:
			
			break;
		}
		
		// Both are written through the class name to static fields, so they hold the values of the
		// most recently constructed board, and a later board overwrites them for every reader.
		PyramidBoard.boardType = boardType;
		PyramidBoard.difficulty = difficulty;
		
		// With the values above this gives 142, 137 or 128 for modes 0, 1 and 2. For any other
		// mode it uses whatever mineCount already held.
		safeFaceCount = 162 - mineCount;
		
	}
	
	/**
	 * Returns 85 entries so that list index equals cell number, which is the number that
	 * buildLayout stores and drawBlocks reads by. The cells come in four layers: 7 rows of 7, then
	 * 5 rows of 5, then 3 rows of 3, then a single cell, giving 49 + 25 + 9 + 1 = 84.
	 */
	public static ArrayList buildCells()
	{
		// The list is untyped, so every reader must cast entries to Cell, as drawBlocks does.
		ArrayList cellData = new ArrayList();

		// Removing this placeholder would shift every cell down one index and break both the
		// numbers in buildLayout and the get(1) to get(84) calls in drawBlocks.
		cellData.add(null);									//	0


		//	row 1
		cellData.add(new Cell(1, true, true, true, false, false, true));	//	1
		// The six flags after the number follow each cell's place. The second flag is set on every
		// cell of a layer's first row, and the fourth on every cell of its last row. The sixth is
		// set only on a row's first cell and the fifth only on its last. The first is set on every
		// cell of a layer's outer ring. The third is set on the 49 base-layer cells only.
		cellData.add(new Cell(2, true, true, true, false, false, false));	//	2
		cellData.add(new Cell(3, true, true, true, false, false, false));	//	3
		cellData.add(new Cell(4, true, true, true, false, false, false));	//	4
		cellData.add(new Cell(5, true, true, true, false, false, false));	//	5
		cellData.add(new Cell(6, true, true, true, false, false, false));	//	6
		cellData.add(new Cell(7, true, true, true, false, true, false));	//	7

		//	row 2
		cellData.add(new Cell(8, true, false, true, false, false, true));	//	8
		// Inner rows of the base layer set the first flag only on their two end cells, so the five
		// cells between them have it false.
		cellData.add(new Cell(9, false, false, true, false, false, false));	//	9
		cellData.add(new Cell(10, false, false, true, false, false, false));//	10
		cellData.add(new Cell(11, false, false, true, false, false, false));//	11
		cellData.add(new Cell(12, false, false, true, false, false, false));//	12
		cellData.add(new Cell(13, false, false, true, false, false, false));//	13
		cellData.add(new Cell(14, true, false, true, false, true, false));	//	14

		//	row 3
		cellData.add(new Cell(15, true, false, true, false, false, true));	//	15
		cellData.add(new Cell(16, false, false, true, false, false, false));//	16
		cellData.add(new Cell(17, false, false, true, false, false, false));//	17
		cellData.add(new Cell(18, false, false, true, false, false, false));//	18
		cellData.add(new Cell(19, false, false, true, false, false, false));//	19
		cellData.add(new Cell(20, false, false, true, false, false, false));//	20
		cellData.add(new Cell(21, true, false, true, false, true, false));	//	21

		//	row 4
		cellData.add(new Cell(22, true, false, true, false, false, true));	//	22
		cellData.add(new Cell(23, false, false, true, false, false, false));//	23
		cellData.add(new Cell(24, false, false, true, false, false, false));//	24
		cellData.add(new Cell(25, false, false, true, false, false, false));//	25
		cellData.add(new Cell(26, false, false, true, false, false, false));//	26
		cellData.add(new Cell(27, false, false, true, false, false, false));//	27
		cellData.add(new Cell(28, true, false, true, false, true, false));	//	28

		//	row 5
		cellData.add(new Cell(29, true, false, true, false, false, true));	//	29
		cellData.add(new Cell(30, false, false, true, false, false, false));//	30
		cellData.add(new Cell(31, false, false, true, false, false, false));//	31
		cellData.add(new Cell(32, false, false, true, false, false, false));//	32
		cellData.add(new Cell(33, false, false, true, false, false, false));//	33
		cellData.add(new Cell(34, false, false, true, false, false, false));//	34
		cellData.add(new Cell(35, true, false, true, false, true, false));	//	35

		//	row 6
		cellData.add(new Cell(36, true, false, true, false, false, true));	//	36
		cellData.add(new Cell(37, false, false, true, false, false, false));//	37
		cellData.add(new Cell(38, false, false, true, false, false, false));//	38
		cellData.add(new Cell(39, false, false, true, false, false, false));//	39
		cellData.add(new Cell(40, false, false, true, false, false, false));//	40
		cellData.add(new Cell(41, false, false, true, false, false, false));//	41
		cellData.add(new Cell(42, true, false, true, false, true, false));	//	42

		//	row 7
		cellData.add(new Cell(43, true, false, true, true, false, true));	//	43
		// Row 7 closes the base layer, so every cell in it has the fourth flag and also the first,
		// being on the rim.
		cellData.add(new Cell(44, true, false, true, true, false, false));	//	44
		cellData.add(new Cell(45, true, false, true, true, false, false));	//	45
		cellData.add(new Cell(46, true, false, true, true, false, false));	//	46
		cellData.add(new Cell(47, true, false, true, true, false, false));	//	47
		cellData.add(new Cell(48, true, false, true, true, false, false));	//	48
		cellData.add(new Cell(49, true, false, true, true, true, false));	//	49


		//	row 8
		cellData.add(new Cell(50, true, true, false, false, false, true));	//	50
		// Row 8 and the cell above start the five-wide second layer. From here on the third flag
		// is false, and the second flag marks this layer's first row.
		cellData.add(new Cell(51, true, true, false, false, false, false));	//	51
		cellData.add(new Cell(52, true, true, false, false, false, false));	//	52
		cellData.add(new Cell(53, true, true, false, false, false, false));	//	53
		cellData.add(new Cell(54, true, true, false, false, true, false));	//	54

		//	row 9
		cellData.add(new Cell(55, true, false, false, false, false, true));	//	55
		// Inner rows of the second layer repeat the base pattern, with the first flag only at the
		// two ends.
		cellData.add(new Cell(56, false, false, false, false, false, false));//	56
		cellData.add(new Cell(57, false, false, false, false, false, false));//	57
		cellData.add(new Cell(58, false, false, false, false, false, false));//	58
		cellData.add(new Cell(59, true, false, false, false, true, false));	//	59

		//	row 10
		cellData.add(new Cell(60, true, false, false, false, false, true));	//	60
		cellData.add(new Cell(61, false, false, false, false, false, false));//	61
		cellData.add(new Cell(62, false, false, false, false, false, false));//	62
		cellData.add(new Cell(63, false, false, false, false, false, false));//	63
		cellData.add(new Cell(64, true, false, false, false, true, false));	//	64

		//	row 11
		cellData.add(new Cell(65, true, false, false, false, false, true));	//	65
		cellData.add(new Cell(66, false, false, false, false, false, false));//	66
		cellData.add(new Cell(67, false, false, false, false, false, false));//	67
		cellData.add(new Cell(68, false, false, false, false, false, false));//	68
		cellData.add(new Cell(69, true, false, false, false, true, false));	//	69

		//	row 12
		cellData.add(new Cell(70, true, false, false, true, false, true));	//	70
		// Row 12 is the last row of the second layer, so the fourth flag is set on all five of its
		// cells.
		cellData.add(new Cell(71, true, false, false, true, false, false));	//	71
		cellData.add(new Cell(72, true, false, false, true, false, false));	//	72
		cellData.add(new Cell(73, true, false, false, true, false, false));	//	73
		cellData.add(new Cell(74, true, false, false, true, true, false));	//	74

		//	row 13
		cellData.add(new Cell(75, true, true, false, false, false, true));	//	75
		// Rows 13 to 15 form the three-wide third layer, whose first row carries the second flag.
		cellData.add(new Cell(76, true, true, false, false, false, false));	//	76
		cellData.add(new Cell(77, true, true, false, false, true, false));	//	77

		//	row 14
		cellData.add(new Cell(78, true, false, false, false, false, true));	//	78
		// Cell 79 is the only cell of the third layer without the first flag, since it is that
		// layer's single interior cell.
		cellData.add(new Cell(79, false, false, false, false, false, false));//	79
		cellData.add(new Cell(80, true, false, false, false, true, false));	//	80

		//	row 15
		cellData.add(new Cell(81, true, false, false, true, false, true));	//	81
		cellData.add(new Cell(82, true, false, false, true, false, false));	//	82
		cellData.add(new Cell(83, true, false, false, true, true, false));	//	83

		//	row 16
		cellData.add(new Cell(84, true, true, false, true, true, true));	//	84
		
		// Each call creates new Cell objects, so two calls return lists that share no cells.
		return cellData;
	}
	
	/**
	 * Draws all 84 cells as a stacked pyramid. cellArray must be laid out as buildCells builds
	 * it, indexed 1..84. The distance translate and the spin are applied outside the push/pop pair
	 * and are not undone here, so the caller must reset or save the matrix around this call.
	 */
	public static void drawBlocks(ArrayList cellArray, GL10 gl, float[] rotationMatrix, boolean holdRotate, boolean animated)
	{
		// When animated, the pyramid sits 30 units back instead of 26 and turns about X, then Y,
		// then Z by the static spin angles.
		if(animated)
		{
			gl.glTranslatef(0.0f, 0.0f, -30.0f);
			gl.glRotatef(spinAngleX, 1.0f, 0.0f, 0.0f);
			gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
			gl.glRotatef(spinAngleZ, 0.0f, 0.0f, 1.0f);
			
			// The angles grow by one degree per axis after they are used. Because they are static,
			// the turn carries on from call to call, and every caller shares it.
			spinAngleX += 1.0f;
			spinAngleY += 1.0f;
			spinAngleZ += 1.0f;
			
		}
		else
		{
			// When not animated there is no spin, only the fixed 26-unit distance.
			gl.glTranslatef(0.0f, 0.0f, -26.0f);
		}

		// The push confines the rotation and the cell-to-cell walk below to this method, and the
		// matching pop comes after the last cell.
		gl.glPushMatrix();
		// The rotation is applied before any offset to a cell, so it turns the pyramid about the
		// origin, which the offsets below make its center. OpenGL reads 16 floats from index 0 of
		// the array as a column-major matrix.
		gl.glMultMatrixf(rotationMatrix, 0);

		// Moves to cell 1 at (-6, -3, -6). Cells sit 2 units apart, so a 7-cell row runs along z
		// from -6 to 6. The four layers sit at y = -3, -1, 1 and 3, and both x and z are symmetric
		// about 0, which puts the pyramid's center at the origin.
		gl.glTranslatef(-6.0f, -3.0f, -6.0f);
		((Cell) cellArray.get(1)).draw(gl, holdRotate);
		// Each translate is relative to the position of the previous cell, so changing one offset
		// shifts every later cell. The walk relies on each draw call leaving the current matrix
		// where it found it.
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(2)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(3)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(4)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(5)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(6)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(7)).draw(gl, holdRotate);
		
		//	row 2
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(8)).draw(gl, holdRotate);
		// The row-2 move just above, +2 on x and -12 on z, undoes the six +2 steps of row 1 and
		// advances one row. Base row n therefore lies at x = -6 + 2(n - 1), so row 7 lies at x =
		// 6.
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(9)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(10)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(11)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(12)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(13)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(14)).draw(gl, holdRotate);
		
		//	row 3
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(15)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(16)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(17)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(18)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(19)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(20)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(21)).draw(gl, holdRotate);

		//	row 4
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(22)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(23)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(24)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(25)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(26)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(27)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(28)).draw(gl, holdRotate);

		//	row 5
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(29)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(30)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(31)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(32)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(33)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(34)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(35)).draw(gl, holdRotate);

		//	row 6
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(36)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(37)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(38)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(39)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(40)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(41)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(42)).draw(gl, holdRotate);

		//	row 7
		gl.glTranslatef(2.0f, 0.0f, -12.0f);
		((Cell) cellArray.get(43)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(44)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(45)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(46)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(47)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(48)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(49)).draw(gl, holdRotate);

		//	row 8
		gl.glTranslatef(-10.0f, 2.0f, -10.0f);
		((Cell) cellArray.get(50)).draw(gl, holdRotate);
		// The move above cell 50 goes from the last base cell at (6, -3, 6) by (-10, 2, -10) to
		// (-4, -1, -4). That is one step in from the base edge on both x and z, and one layer up.
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(51)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(52)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(53)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(54)).draw(gl, holdRotate);

		//	row 9
		gl.glTranslatef(2.0f, 0.0f, -8.0f);
		((Cell) cellArray.get(55)).draw(gl, holdRotate);
		// Rows of five step back only 8 on z, undoing their four +2 steps. Rows 8 to 12 lie at x =
		// -4 to 4.
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(56)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(57)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(58)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(59)).draw(gl, holdRotate);
		
		//	row 10
		gl.glTranslatef(2.0f, 0.0f, -8.0f);
		((Cell) cellArray.get(60)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(61)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(62)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(63)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(64)).draw(gl, holdRotate);
		
		//	row 11
		gl.glTranslatef(2.0f, 0.0f, -8.0f);
		((Cell) cellArray.get(65)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(66)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(67)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(68)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(69)).draw(gl, holdRotate);
		
		//	row 12
		gl.glTranslatef(2.0f, 0.0f, -8.0f);
		((Cell) cellArray.get(70)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(71)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(72)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(73)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(74)).draw(gl, holdRotate);
		
		//	row 13
		gl.glTranslatef(-6.0f, 2.0f, -6.0f);
		((Cell) cellArray.get(75)).draw(gl, holdRotate);
		// The move above cell 75 goes from cell 74 at (4, -1, 4) by (-6, 2, -6) to (-2, 1, -2),
		// which is again one step in and one layer up.
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(76)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f,  2.0f);
		((Cell) cellArray.get(77)).draw(gl, holdRotate);
		
		//	row 14
		gl.glTranslatef(2.0f, 0.0f, -4.0f);
		((Cell) cellArray.get(78)).draw(gl, holdRotate);
		// Rows of three step back 4 on z. Rows 13 to 15 lie at x = -2, 0 and 2, ending at cell 83
		// at (2, 1, 2).
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cellArray.get(79)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cellArray.get(80)).draw(gl, holdRotate);
		
		//	row 15
		gl.glTranslatef(2.0f, 0.0f, -4.0f);
		((Cell) cellArray.get(81)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cellArray.get(82)).draw(gl, holdRotate);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		((Cell) cellArray.get(83)).draw(gl, holdRotate);
		
		//	row 16
		gl.glTranslatef(-2.0f, 2.0f, -2.0f);
		((Cell) cellArray.get(84)).draw(gl, holdRotate);

		// The last move, by (-2, 2, -2), put cell 84 at (0, 3, 0), straight above the center. The
		// pop now restores the matrix to what it was after the distance translate and spin.
		gl.glPopMatrix();
	}	
	
	/**
	 * The first index is the row within a layer, the second is the layer, and the third is the
	 * position within a row, counted from the row's last cell. Slot [i][j][k] is drawn by
	 * drawBlocks at x = 2i - 6, y = 2j - 3, z = 6 - 2k. For example, cell 1 at [0][0][6] is drawn
	 * at (-6, -3, -6), so neighbouring slots are neighbouring cells on screen.
	 */
	public static int[][][] buildLayout()
	{
		// Same 7, 4, 7 extents as passed to the superclass constructor.
		// Every one of the 196 slots is written below, because an
		// unwritten slot would read 0, which is the null entry of the cell list rather than -1.
		int[][][] array = new int[7][4][7];

		//	cell numbers by position; -1 marks a position without a cell
		array[0][0][0] = 7; 
		// In each base row, index 0 holds the row's last cell and index 6 its first, the reverse
		// of the cell numbering.
		array[0][0][1] = 6;	
		array[0][0][2] = 5;	
		array[0][0][3] = 4;
		array[0][0][4] = 3;
		array[0][0][5] = 2;
		array[0][0][6] = 1;

		array[1][0][0] = 14;
		array[1][0][1] = 13;
		array[1][0][2] = 12;
		array[1][0][3] = 11;
		array[1][0][4] = 10;
		array[1][0][5] = 9;
		array[1][0][6] = 8;

		array[2][0][0] = 21;
		array[2][0][1] = 20;
		array[2][0][2] = 19;
		array[2][0][3] = 18;
		array[2][0][4] = 17;
		array[2][0][5] = 16;
		array[2][0][6] = 15;

		array[3][0][0] = 28;
		array[3][0][1] = 27;
		array[3][0][2] = 26;
		array[3][0][3] = 25;
		array[3][0][4] = 24;
		array[3][0][5] = 23;
		array[3][0][6] = 22;

		array[4][0][0] = 35;
		array[4][0][1] = 34;
		array[4][0][2] = 33;
		array[4][0][3] = 32;
		array[4][0][4] = 31;
		array[4][0][5] = 30;
		array[4][0][6] = 29;

		array[5][0][0] = 42;
		array[5][0][1] = 41;
		array[5][0][2] = 40;
		array[5][0][3] = 39;
		array[5][0][4] = 38;
		array[5][0][5] = 37;
		array[5][0][6] = 36;
		
		array[6][0][0] = 49;
		array[6][0][1] = 48;
		array[6][0][2] = 47;
		array[6][0][3] = 46;
		array[6][0][4] = 45;
		array[6][0][5] = 44;
		array[6][0][6] = 43;
		
		// In layer 1 only the inner 5 by 5 block holds cells, ringed by -1. Each of those cells
		// sits directly above the base cell with the same first and third index. For example, cell
		// 50 at [1][1][5] sits above cell 9 at [1][0][5].
		array[0][1][0] = -1;
		array[0][1][1] = -1;
		array[0][1][2] = -1;
		array[0][1][3] = -1;
		array[0][1][4] = -1;
		array[0][1][5] = -1;
		array[0][1][6] = -1;
		
		array[1][1][0] = -1;
		array[1][1][1] = 54;
		array[1][1][2] = 53;
		array[1][1][3] = 52;
		array[1][1][4] = 51;
		array[1][1][5] = 50;
		array[1][1][6] = -1;

		array[2][1][0] = -1;
		array[2][1][1] = 59;
		array[2][1][2] = 58;
		array[2][1][3] = 57;
		array[2][1][4] = 56;
		array[2][1][5] = 55;
		array[2][1][6] = -1;

		array[3][1][0] = -1;
		array[3][1][1] = 64;
		array[3][1][2] = 63;
		array[3][1][3] = 62;
		array[3][1][4] = 61;
		array[3][1][5] = 60;
		array[3][1][6] = -1;
		
		array[4][1][0] = -1;
		array[4][1][1] = 69;
		array[4][1][2] = 68;
		array[4][1][3] = 67;
		array[4][1][4] = 66;
		array[4][1][5] = 65;
		array[4][1][6] = -1;
		
		array[5][1][0] = -1;
		array[5][1][1] = 74;
		array[5][1][2] = 73;
		array[5][1][3] = 72;
		array[5][1][4] = 71;
		array[5][1][5] = 70;
		array[5][1][6] = -1;

		array[6][1][0] = -1;
		array[6][1][1] = -1;
		array[6][1][2] = -1;
		array[6][1][3] = -1;
		array[6][1][4] = -1;
		array[6][1][5] = -1;
		array[6][1][6] = -1;
		
		// In layer 2 only indexes 2 to 4 on both the first and third axes hold cells.
		array[0][2][0] = -1;
		array[0][2][1] = -1;
		array[0][2][2] = -1;
		array[0][2][3] = -1;
		array[0][2][4] = -1;
		array[0][2][5] = -1;
		array[0][2][6] = -1;
		
		array[1][2][0] = -1;
		array[1][2][1] = -1;
		array[1][2][2] = -1;
		array[1][2][3] = -1;
		array[1][2][4] = -1;
		array[1][2][5] = -1;
		array[1][2][6] = -1;
		
		array[2][2][0] = -1;
		array[2][2][1] = -1;
		// Cell 75 at [2][2][4] sits above cell 56 at [2][1][4], matching its drawn position (-2,
		// 1, -2).
		array[2][2][2] = 77;
		array[2][2][3] = 76;
		array[2][2][4] = 75;
		array[2][2][5] = -1;
		array[2][2][6] = -1;
		
		array[3][2][0] = -1;
		array[3][2][1] = -1;
		array[3][2][2] = 80;
		array[3][2][3] = 79;
		array[3][2][4] = 78;
		array[3][2][5] = -1;
		array[3][2][6] = -1;
		
		array[4][2][0] = -1;
		array[4][2][1] = -1;
		array[4][2][2] = 83;
		array[4][2][3] = 82;
		array[4][2][4] = 81;
		array[4][2][5] = -1;
		array[4][2][6] = -1;
		
		array[5][2][0] = -1;
		array[5][2][1] = -1;
		array[5][2][2] = -1;
		array[5][2][3] = -1;
		array[5][2][4] = -1;
		array[5][2][5] = -1;
		array[5][2][6] = -1;
		
		array[6][2][0] = -1;
		array[6][2][1] = -1;
		array[6][2][2] = -1;
		array[6][2][3] = -1;
		array[6][2][4] = -1;
		array[6][2][5] = -1;
		array[6][2][6] = -1;
		
		array[0][3][0] = -1;
		array[0][3][1] = -1;
		array[0][3][2] = -1;
		array[0][3][3] = -1;
		array[0][3][4] = -1;
		array[0][3][5] = -1;
		array[0][3][6] = -1;
		
		array[1][3][0] = -1;
		array[1][3][1] = -1;
		array[1][3][2] = -1;
		array[1][3][3] = -1;
		array[1][3][4] = -1;
		array[1][3][5] = -1;
		array[1][3][6] = -1;
		
		array[2][3][0] = -1;
		array[2][3][1] = -1;
		array[2][3][2] = -1;
		array[2][3][3] = -1;
		array[2][3][4] = -1;
		array[2][3][5] = -1;
		array[2][3][6] = -1;
		
		array[3][3][0] = -1;
		array[3][3][1] = -1;
		array[3][3][2] = -1;
		// The single top cell takes the middle slot of the top layer, directly above cell 79 at
		// [3][2][3].
		array[3][3][3] = 84;
		array[3][3][4] = -1;
		array[3][3][5] = -1;
		array[3][3][6] = -1;
		
		array[4][3][0] = -1;
		array[4][3][1] = -1;
		array[4][3][2] = -1;
		array[4][3][3] = -1;
		array[4][3][4] = -1;
		array[4][3][5] = -1;
		array[4][3][6] = -1;
		
		array[5][3][0] = -1;
		array[5][3][1] = -1;
		array[5][3][2] = -1;
		array[5][3][3] = -1;
		array[5][3][4] = -1;
		array[5][3][5] = -1;
		array[5][3][6] = -1;
		
		array[6][3][0] = -1;
		array[6][3][1] = -1;
		array[6][3][2] = -1;
		array[6][3][3] = -1;
		array[6][3][4] = -1;
		array[6][3][5] = -1;
		array[6][3][6] = -1;
		
		// Of the 196 slots, 84 hold cell numbers and the other 112 hold -1.
		return array;
	}
}
