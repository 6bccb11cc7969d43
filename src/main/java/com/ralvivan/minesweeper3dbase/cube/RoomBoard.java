/*
 * Defines a 37-cell board whose cells fill three walls of a cube spanning -3 to 3, two units
 * apart: the full back wall at z = -3, the right wall at x = 3 and the floor at y = -3, with each
 * shared edge drawn only once. The constructor sets mine count, level ids and fog range from the
 * difficulty in the same way as DrillBoxBoard. drawPieces places each cell by chained
 * translations, in cell-number order.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class RoomBoard extends MineField
{
   public RoomBoard(Context context, int boardType, int difficulty)
   {
      // 37 is the cell count: 16 back-wall cells, 12 more on the right wall and 9 on the floor.
      // drawPieces reads list entries 1 to 37.
      super(context, 37, 4, 4, 4, boardType);

      // Same scheme as DrillBoxBoard: -1 only ends the game, and unlisted values leave both values
      // unchanged.
      switch(difficulty)
      {
         case -1:
         {
            GameControl.gameOver = true;
            break;
         }
         case 0:
         {
            mineCount  = 12;
            levelId  = 16;
            break;
         }
         case 1:
         {
            mineCount  = 15;
            levelId  = 17;
            break;
         }
         case 2:
         {
            mineCount  = 21;
            levelId  = 18;
            break;
         }
      }
      // The level ids are set for every difficulty, including -1.
      easyLevelId = 16;
      mediumLevelId = 17;
      hardLevelId = 18;
      fogStart = 17.0f;
      fogEnd   = 27.0f;
      this.boardType = boardType;
      this.difficulty= difficulty;
      // Worked example: difficulty 2 gives 96 - 21 = 75.
      safeFaceCount = 96-mineCount;
   }

   /**
    * al needs non-null entries 1 to 37. As in DrillBoxBoard, the spin and camera translation stay
    * on the matrix after return, while the push/pop pair undoes matrix and the cell offsets.
    */
   public static void drawPieces(ArrayList<Cell> al, GL10 gl, float[] matrix, boolean hi, boolean spin)
   {
      if(spin)
      {
         // spin the board one degree per frame around each axis
         gl.glTranslatef(0.0f, 0.0f, -25.0f);
         gl.glRotatef(spinAngleX  , 1.0f, 0.0f, 0.0f);
         gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
         gl.glRotatef(spinAngleZ , 0.0f, 0.0f, 1.0f);
         spinAngleX   += 1.0f;
         spinAngleY += 1.0f;
         spinAngleZ  += 1.0f;
      }
      else
      {
         gl.glTranslatef(0.0f, 0.0f, -20.0f);
      }
      gl.glPushMatrix();
      gl.glMultMatrixf(matrix, 0);
      // Cells 1 to 16 fill the back wall in columns from x = -3 to 3, each column running top to
      // bottom in y steps of -2.
      gl.glTranslatef(-3.0f, 3.0f, -3.0f);
      al.get(1) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(2) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(3) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(4) .draw(gl, hi);
      gl.glTranslatef(2.0f, 6.0f, 0.0f);
      al.get(5) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(6) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(7) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(8) .draw(gl, hi);
      gl.glTranslatef(2.0f, 6.0f, 0.0f);
      al.get(9) .draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(10).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(11).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(12).draw(gl, hi);
      gl.glTranslatef(2.0f, 6.0f, 0.0f);
      al.get(13).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(14).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(15).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(16).draw(gl, hi);
      // The step (0, 6, 2) moves from cell 16 at (3, -3, -3) to cell 17 at (3, 3, -1); cells 17 to
      // 28 cover the right wall for z = -1, 1 and 3.
      gl.glTranslatef(0.0f, 6.0f, 2.0f);
      al.get(17).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(18).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(19).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(20).draw(gl, hi);
      gl.glTranslatef(0.0f, 6.0f, 2.0f);
      al.get(21).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(22).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(23).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(24).draw(gl, hi);
      gl.glTranslatef(0.0f, 6.0f, 2.0f);
      al.get(25).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(26).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(27).draw(gl, hi);
      gl.glTranslatef(0.0f, -2.0f, 0.0f);
      al.get(28).draw(gl, hi);
      // From cell 28 at (3, -3, 3), the step (-6, 0, -4) reaches cell 29 at (-3, -3, -1). Cells 29
      // to 37 fill the floor in rows along z for x = -3, -1 and 1, so the floor meets both walls
      // without repeating their cells.
      gl.glTranslatef(-6.0f, 0.0f, -4.0f);
      al.get(29).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(30).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(31).draw(gl, hi);
      gl.glTranslatef(2.0f, 0.0f, -4.0f);
      al.get(32).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(33).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(34).draw(gl, hi);
      gl.glTranslatef(2.0f, 0.0f, -4.0f);
      al.get(35).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(36).draw(gl, hi);
      gl.glTranslatef(0.0f, 0.0f, 2.0f);
      al.get(37).draw(gl, hi);
      gl.glPopMatrix();
   }
}
