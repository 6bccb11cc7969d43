/*
 * Defines a 32-cell board whose cells sit on the twelve edges of a cube spanning -3 to 3 on each
 * axis, two units apart: eight corners plus two inner cells on each edge. The constructor sets
 * mine count, level ids and fog range from the difficulty. buildCells creates the cell list,
 * drawPieces places each cell by chained translations, and buildLayout maps grid indices back to
 * cell numbers. All three static methods share one numbering, so cell n in the list, the n-th cell
 * drawn and the layout entry holding n are the same position.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class DrillBoxBoard extends MineField
{
   public DrillBoxBoard(Context context, int boardType, int difficulty)
   {
      // 32 is the cell count and 4, 4, 4 the grid size; both must agree with buildCells,
      // drawPieces and buildLayout.
      super(context, 32, 4, 4, 4, boardType);

      // difficulty picks the mine count and level id; -1 only ends the game, and any other unlisted value
      // leaves both as they were.
      switch(difficulty)
      {
         case -1:
         {
            GameControl.gameOver = true;
            break;
         }
         case 0:
         {
            mineCount  = 15;
            levelId  = 10;
            break;
         }
         case 1:
         {
            mineCount  = 19;
            levelId  = 11;
            break;
         }
         case 2:
         {
            mineCount  = 25;
            levelId  = 12;
            break;
         }
      }
      // The three level ids are set for every difficulty, including -1, whereas levelId itself
      // matches one of them only for 0, 1 or 2.
      easyLevelId = 10;
      mediumLevelId = 11;
      hardLevelId = 12;
      fogStart = 15.0f;
      fogEnd   = 30.0f;
      this.boardType = boardType;
      this.difficulty= difficulty;
      // Worked example: difficulty 1 gives 120 - 19 = 101.
      safeFaceCount = 120-mineCount;
   }

   /**
    * Each call returns a new list of 33 entries with new Cell objects. Each Cell gets its number
    * followed by six flags, and callers must start at index 1.
    */
   public static ArrayList<Cell> buildCells()
   {
      ArrayList<Cell> al = new ArrayList<Cell>(33);
      // Placeholder at index 0 so that list index equals cell number; drawPieces and buildLayout
      // both rely on this offset.
      al.add(null);
      al.add(new Cell(1  , true , true , false, false , true , false));
      al.add(new Cell(2  , false, true , false, true  , true , true ));
      al.add(new Cell(3  , false, true , false, true  , true , true ));
      al.add(new Cell(4  , false, true , true , false , true , false));
      al.add(new Cell(5  , true , false, true , false , true , true ));
      al.add(new Cell(6  , true , false, true , false , true , true ));
      al.add(new Cell(7  , true , false, true , false , true , true ));
      al.add(new Cell(8  , true , false, true , false , true , true ));
      al.add(new Cell(9  , true , false, false, true  , true , false));
      al.add(new Cell(10 , false, true , false, true  , true , true ));
      al.add(new Cell(11 , false, true , false, true  , true , true ));
      al.add(new Cell(12 , false, false, true , true  , true , false));
      al.add(new Cell(13 , true , true , true , true  , false, false));
      al.add(new Cell(14 , true , true , true , true  , false, false));
      al.add(new Cell(15 , true , true , true , true  , false, false));
      al.add(new Cell(16 , true , true , true , true  , false, false));
      al.add(new Cell(17 , true , false, false, true  , false, true ));
      al.add(new Cell(18 , false, true , false, true  , true , true ));
      al.add(new Cell(19 , false, true , false, true  , true , true ));
      al.add(new Cell(20 , false, false, true , true  , false, true ));
      al.add(new Cell(21 , true , false, true , false , true , true ));
      al.add(new Cell(22 , true , false, true , false , true , true ));
      al.add(new Cell(23 , true , false, true , false , true , true ));
      al.add(new Cell(24 , true , false, true , false , true , true ));
      al.add(new Cell(25 , true , true , false, false , false, true ));
      al.add(new Cell(26 , false, true , false, true  , true , true ));
      al.add(new Cell(27 , false, true , false, true  , true , true ));
      al.add(new Cell(28 , false, true , true , false , false, true ));
      al.add(new Cell(29 , true , true , true , true  , false, false));
      al.add(new Cell(30 , true , true , true , true  , false, false));
      al.add(new Cell(31 , true , true , true , true  , false, false));
      al.add(new Cell(32 , true , true , true , true  , false, false));
      return al;
   }

   /**
    * Draws cells 1 to 32 by accumulating translations: each glTranslatef moves from the previous
    * cell to the next, so one wrong step shifts every later cell. al must come from buildCells
    * with entries 1 to 32 non-null, and hi is passed unchanged to every Cell.draw.
    */
   public static void drawPieces(ArrayList<Cell> al, GL10 gl, float[] matrix, boolean hi, boolean spin)
   {
      // The camera translation and the spin rotations are applied before glPushMatrix, so they
      // stay on the current matrix after this method returns.
      if(spin)
      {
         // spin the board one degree per frame around each axis
         gl.glTranslatef(0.0f, 0.0f, -25.0f);
         // spinAngleX, spinAngleY and spinAngleZ serve as angles here and keep growing between
         // calls; this method never resets them.
         gl.glRotatef(spinAngleX  , 1.0f, 0.0f, 0.0f);
         gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
         gl.glRotatef(spinAngleZ , 0.0f, 0.0f, 1.0f);
         spinAngleX   += 1.0f;
         spinAngleY += 1.0f;
         spinAngleZ  += 1.0f;
      }
      else
      {
         // Without spin the board sits 5 units nearer than in spin mode and is not rotated here.
         gl.glTranslatef(0.0f, 0.0f, -20.0f);
      }
      gl.glPushMatrix();
      // matrix is 16 floats read from offset 0 in OpenGL column-major order. Because the cells are
      // centered on the origin, it turns the board about its own center.
      gl.glMultMatrixf(matrix, 0);
      // Worked example: cell 1 is at (-3, 3, 3); three steps of -2 in y give cell 4 at (-3, -3,
      // 3), then (2, 6, 0) gives cell 5 at (-1, 3, 3).
      gl.glTranslatef(-3.0f,  3.0f,  3.0f);
      al.get(1) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(2) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(3) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(4) .draw(gl, hi);
      // On the front face the middle columns hold only top and bottom cells, so the -6 step skips
      // the two empty inner positions.
      gl.glTranslatef(2.0f,  6.0f,  0.0f);
      al.get(5) .draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(6) .draw(gl, hi);
      gl.glTranslatef(2.0f,  6.0f,  0.0f);
      al.get(7) .draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(8) .draw(gl, hi);
      gl.glTranslatef(2.0f,  6.0f,  0.0f);
      al.get(9) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(10).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(11).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(12).draw(gl, hi);
      // The step (0, 6, -2) moves from cell 12 at (3, -3, 3) to cell 13 at (3, 3, 1); cells 13 to
      // 16 are the right edges at z = 1 and -1.
      gl.glTranslatef(0.0f,  6.0f, -2.0f);
      al.get(13).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(14).draw(gl, hi);
      gl.glTranslatef(0.0f,  6.0f, -2.0f);
      al.get(15).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(16).draw(gl, hi);
      gl.glTranslatef(0.0f,  6.0f, -2.0f);
      al.get(17).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(18).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(19).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(20).draw(gl, hi);
      // The back face at z = -3 is walked from x = 1 back to -3, mirroring the front face.
      gl.glTranslatef(-2.0f,  6.0f,  0.0f);
      al.get(21).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(22).draw(gl, hi);
      gl.glTranslatef(-2.0f,  6.0f,  0.0f);
      al.get(23).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(24).draw(gl, hi);
      gl.glTranslatef(-2.0f,  6.0f,  0.0f);
      al.get(25).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(26).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(27).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f,  0.0f);
      al.get(28).draw(gl, hi);
      // Cells 29 to 32 are the left edges at x = -3 for z = -1 and 1, ending at (-3, -3, 1).
      gl.glTranslatef(0.0f,  6.0f,  2.0f);
      al.get(29).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(30).draw(gl, hi);
      gl.glTranslatef(0.0f,  6.0f,  2.0f);
      al.get(31).draw(gl, hi);
      gl.glTranslatef(0.0f, -6.0f,  0.0f);
      al.get(32).draw(gl, hi);
      // Pops the state saved by glPushMatrix, which undoes matrix and the cell offsets but not the
      // spin or camera translation.
      gl.glPopMatrix();
   }
   
   // Maps each board position to its cell number; -1 marks positions without a cell.
   public static int[][][] buildLayout()
   {
      // Index order is [x][y][z] with x = 2i - 3 and y = 2j - 3 but z = 3 - 2k, so rc[0][0][0] is
      // cell 4 at (-3, -3, 3). This must match the walk in drawPieces.
      // A 4x4x4 int array; all 64 entries are assigned below, 32 cells and 32 -1.
      int[][][] rc = new int[4][4][4];
      rc[0][0][0] = 4;
      rc[0][1][0] = 3;
      rc[0][2][0] = 2;
      rc[0][3][0] = 1;
      rc[1][0][0] = 6;
      // -1 marks inner points of a face or of the cube interior; only edge points carry a cell.
      rc[1][1][0] = -1;
      rc[1][2][0] = -1;
      rc[1][3][0] = 5;
      rc[2][0][0] = 8;
      rc[2][1][0] = -1;
      rc[2][2][0] = -1;
      rc[2][3][0] = 7;
      rc[3][0][0] = 12;
      rc[3][1][0] = 11;
      rc[3][2][0] = 10;
      rc[3][3][0] = 9;
      // Layer k = 1 is z = 1: only the four corners of the x-y square hold cells, namely the edge
      // cells that run along z.
      rc[0][0][1] = 32;
      rc[0][1][1] = -1;
      rc[0][2][1] = -1;
      rc[0][3][1] = 31;
      rc[1][0][1] = -1;
      rc[1][1][1] = -1;
      rc[1][2][1] = -1;
      rc[1][3][1] = -1;
      rc[2][0][1] = -1;
      rc[2][1][1] = -1;
      rc[2][2][1] = -1;
      rc[2][3][1] = -1;
      rc[3][0][1] = 14;
      rc[3][1][1] = -1;
      rc[3][2][1] = -1;
      rc[3][3][1] = 13;
      rc[0][0][2] = 30;
      rc[0][1][2] = -1;
      rc[0][2][2] = -1;
      rc[0][3][2] = 29;
      rc[1][0][2] = -1;
      rc[1][1][2] = -1;
      rc[1][2][2] = -1;
      rc[1][3][2] = -1;
      rc[2][0][2] = -1;
      rc[2][1][2] = -1;
      rc[2][2][2] = -1;
      rc[2][3][2] = -1;
      rc[3][0][2] = 16;
      rc[3][1][2] = -1;
      rc[3][2][2] = -1;
      rc[3][3][2] = 15;
      rc[0][0][3] = 28;
      rc[0][1][3] = 27;
      rc[0][2][3] = 26;
      rc[0][3][3] = 25;
      rc[1][0][3] = 24;
      rc[1][1][3] = -1;
      rc[1][2][3] = -1;
      rc[1][3][3] = 23;
      rc[2][0][3] = 22;
      rc[2][1][3] = -1;
      rc[2][2][3] = -1;
      rc[2][3][3] = 21;
      rc[3][0][3] = 20;
      rc[3][1][3] = 19;
      rc[3][2][3] = 18;
      rc[3][3][3] = 17;
      return rc;
   }
}
