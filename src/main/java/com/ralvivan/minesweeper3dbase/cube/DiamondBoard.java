/*
 * Defines a 34-cell minesweeper board shaped as a hollow diamond inside a 5x5x5 grid: a 5x5 ring
 * in the middle layer, a 3x3 ring above it and another below it, and a single cell at the top and
 * at the bottom. buildCells creates the Cell objects at list indices 1 to 34. buildLayout maps
 * each grid position to one of those indices. drawCubes renders the same list with OpenGL by
 * stepping from cell to cell with relative translations. The three share only the cell numbering,
 * so a number must mean the same position in all of them. The constructor picks the mine count and
 * level from the difficulty and derives safeFaceCount from that count.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class DiamondBoard extends MineField {

    /**
     * difficulty 0, 1 and 2 pick the mine count and level; -1 ends the game at once. Any other value
     * matches no case, so mineCount and levelId keep whatever the superclass constructor left.
     */
    public DiamondBoard(Context context, int boardType, int difficulty) {
        // The 34 equals the number of cells buildCells creates, and the three 5s equal the
        // dimensions of the grid that buildLayout returns.
        super(context, 34, 5, 5, 5, boardType);
        switch (difficulty) {
            case -1:
                GameControl.gameOver = true;
                break;
            case 0:
                mineCount = 13;
                levelId = 28;
                break;
            case 1:
                mineCount = 16;
                levelId = 29;
                break;
            case 2:
                mineCount = 22;
                levelId = 30;
                break;
        }
        // These repeat the levelId values of the three difficulty cases, so for difficulty 0 to 2
        // levelId always equals one of them.
        easyLevelId = 28;
        mediumLevelId = 29;
        hardLevelId = 30;
        fogStart = 17.0f;
        fogEnd = 37.0f;
        this.boardType = boardType;
        this.difficulty = difficulty;
        // This must stay after the switch because it reads the mineCount chosen there: 102 - 13 =
        // 89, 102 - 16 = 86, 102 - 22 = 80.
        safeFaceCount = 102 - mineCount;
    }

    /**
     * Draws cells 1 to 34 in a fixed order. The cubes list must hold a Cell at every index from 1
     * to 34, as buildCells builds it.
     */
    public static void drawCubes(ArrayList cubes, GL10 gl, float[] currentlyAppliedRotationMatrix, boolean reversed, boolean spin) {

        // With spin on, the board sits at z = -30 instead of -22 and is turned about X, then Y,
        // then Z by the static spin angles. These steps, like the plain -22 shift, come before
        // glPushMatrix, so they stay on the current matrix after the method returns.
        if (spin) {
            gl.glTranslatef(0.0f, 0.0f, -30f);
            gl.glRotatef(spinAngleX, 1.0f, 0.0f, 0.0f);
            gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
            gl.glRotatef(spinAngleZ, 0.0f, 0.0f, 1.0f);
            // Each call advances the spin by one degree per axis, so the board keeps
            // rotating from frame to frame.
            spinAngleX += 1.0f;
            spinAngleY += 1.0f;
            spinAngleZ += 1.0f;
        } else {
            gl.glTranslatef(0.0f, 0.0f, -22f);
        }

        // This push and the pop at the end undo the rotation matrix and every per-cell
        // translation, so only the view shift and spin above remain.
        gl.glPushMatrix();
        // Each cell is drawn after translating relative to the previous one
        gl.glMultMatrixf(currentlyAppliedRotationMatrix, 0);
        // Cells sit 2 units apart, and this first step places cell 1 at (-4, 0, -4), a corner of
        // the middle 5x5 ring; cells 1 to 5 then run along z to (-4, 0, 4).
        gl.glTranslatef(-4f, 0.0f, -4f);
        ((Cell) cubes.get(1)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(2)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(3)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(4)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(5)).draw(gl, reversed);
        // The -8 and +8 steps in z jump between the two ends of a row, so cells 6 to 11 fill only
        // the z = -4 and z = 4 edges at x = -2, 0 and 2, leaving the inside of the ring empty.
        gl.glTranslatef(2f, 0.0f, -8f);
        ((Cell) cubes.get(6)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 8f);
        ((Cell) cubes.get(7)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -8f);
        ((Cell) cubes.get(8)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 8f);
        ((Cell) cubes.get(9)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -8f);
        ((Cell) cubes.get(10)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 8f);
        ((Cell) cubes.get(11)).draw(gl, reversed);
        // Cells 12 to 16 form the last full row at x = 4, ending at (4, 0, 4).
        gl.glTranslatef(2f, 0.0f, -8f);
        ((Cell) cubes.get(12)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(13)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(14)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(15)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(16)).draw(gl, reversed);
        // From (4, 0, 4) this step rises one layer to cell 17 at (-2, 2, -2), a corner of the
        // upper 3x3 ring, which cells 17 to 24 fill with the same edge-to-edge jumps, here of 4 in
        // z.
        gl.glTranslatef(-6f, 2f, -6f);
        ((Cell) cubes.get(17)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(18)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(19)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -4f);
        ((Cell) cubes.get(20)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 4f);
        ((Cell) cubes.get(21)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -4f);
        ((Cell) cubes.get(22)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(23)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(24)).draw(gl, reversed);
        // From cell 24 at (2, 2, 2) this reaches the single top cell 25 at (0, 4, 0).
        gl.glTranslatef(-2f, 2f, -2f);
        ((Cell) cubes.get(25)).draw(gl, reversed);
        // The -6 in y drops from the top cell past the middle layer to y = -2, giving cell 26 at
        // (-2, -2, -2); cells 26 to 33 repeat the upper ring's steps there.
        gl.glTranslatef(-2f, -6f, -2f);
        ((Cell) cubes.get(26)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(27)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(28)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -4f);
        ((Cell) cubes.get(29)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 4f);
        ((Cell) cubes.get(30)).draw(gl, reversed);
        gl.glTranslatef(2f, 0.0f, -4f);
        ((Cell) cubes.get(31)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(32)).draw(gl, reversed);
        gl.glTranslatef(0f, 0.0f, 2f);
        ((Cell) cubes.get(33)).draw(gl, reversed);
        // From cell 33 at (2, -2, 2) this reaches the single bottom cell 34 at (0, -4, 0).
        gl.glTranslatef(-2f, -2f, -2f);
        ((Cell) cubes.get(34)).draw(gl, reversed);

        gl.glPopMatrix();

    }

    /**
     * Returns the 5x5x5 grid mapping each position to the index of its cell.
     * -1 marks positions outside the shape, 0 marks positions without a cell.
     */
    public static int[][][] buildLayout() {

        // For tick[a][b][c], the drawing coordinates are x = 2a - 4, y = 2b - 4 and z = 4 - 2c.
        // For example, tick[1][3][3] = 17 gives (-2, 2, -2), where drawCubes places cell 17.
        int tick[][][] = new int[5][5][5];

        tick[0][0][0] = -1;
        tick[0][0][1] = -1;
        tick[0][0][2] = -1;
        tick[0][0][3] = -1;
        tick[0][0][4] = -1;
        tick[0][1][0] = -1;
        tick[0][1][1] = -1;
        tick[0][1][2] = -1;
        tick[0][1][3] = -1;
        tick[0][1][4] = -1;
        // Because z = 4 - 2c, cell 1 sits at c = 4 (z = -4) and cell 5 at c = 0 (z = 4), matching
        // their drawn places.
        tick[0][2][0] = 5;
        tick[0][2][1] = 4;
        tick[0][2][2] = 3;
        tick[0][2][3] = 2;
        tick[0][2][4] = 1;
        tick[0][3][0] = -1;
        tick[0][3][1] = -1;
        tick[0][3][2] = -1;
        tick[0][3][3] = -1;
        tick[0][3][4] = -1;
        tick[0][4][0] = -1;
        tick[0][4][1] = -1;
        tick[0][4][2] = -1;
        tick[0][4][3] = -1;
        tick[0][4][4] = -1;
        tick[1][0][0] = -1;
        tick[1][0][1] = -1;
        tick[1][0][2] = -1;
        tick[1][0][3] = -1;
        tick[1][0][4] = -1;
        tick[1][1][0] = -1;
        tick[1][1][1] = 28;
        tick[1][1][2] = 27;
        tick[1][1][3] = 26;
        tick[1][1][4] = -1;
        tick[1][2][0] = 7;
        // Every 0 entry lies inside the shell: three are enclosed by the middle ring in each of
        // slices 1 to 3, and tick[2][1][2] and tick[2][3][2] are the centers of the lower and
        // upper rings.
        tick[1][2][1] = 0;
        tick[1][2][2] = 0;
        tick[1][2][3] = 0;
        tick[1][2][4] = 6;
        tick[1][3][0] = -1;
        tick[1][3][1] = 19;
        tick[1][3][2] = 18;
        tick[1][3][3] = 17;
        tick[1][3][4] = -1;
        tick[1][4][0] = -1;
        tick[1][4][1] = -1;
        tick[1][4][2] = -1;
        tick[1][4][3] = -1;
        tick[1][4][4] = -1;
        tick[2][0][0] = -1;
        tick[2][0][1] = -1;
        // Slices a = 0 and a = 4 hold only a middle row, and only slice a = 2 reaches b = 0 and b
        // = 4, for cells 34 and 25.
        tick[2][0][2] = 34;
        tick[2][0][3] = -1;
        tick[2][0][4] = -1;
        tick[2][1][0] = -1;
        tick[2][1][1] = 30;
        tick[2][1][2] = 0;
        tick[2][1][3] = 29;
        tick[2][1][4] = -1;
        tick[2][2][0] = 9;
        tick[2][2][1] = 0;
        tick[2][2][2] = 0;
        tick[2][2][3] = 0;
        tick[2][2][4] = 8;
        tick[2][3][0] = -1;
        tick[2][3][1] = 21;
        tick[2][3][2] = 0;
        tick[2][3][3] = 20;
        tick[2][3][4] = -1;
        tick[2][4][0] = -1;
        tick[2][4][1] = -1;
        tick[2][4][2] = 25;
        tick[2][4][3] = -1;
        tick[2][4][4] = -1;
        tick[3][0][0] = -1;
        tick[3][0][1] = -1;
        tick[3][0][2] = -1;
        tick[3][0][3] = -1;
        tick[3][0][4] = -1;
        tick[3][1][0] = -1;
        tick[3][1][1] = 33;
        tick[3][1][2] = 32;
        tick[3][1][3] = 31;
        tick[3][1][4] = -1;
        tick[3][2][0] = 11;
        tick[3][2][1] = 0;
        tick[3][2][2] = 0;
        tick[3][2][3] = 0;
        tick[3][2][4] = 10;
        tick[3][3][0] = -1;
        tick[3][3][1] = 24;
        tick[3][3][2] = 23;
        tick[3][3][3] = 22;
        tick[3][3][4] = -1;
        tick[3][4][0] = -1;
        tick[3][4][1] = -1;
        tick[3][4][2] = -1;
        tick[3][4][3] = -1;
        tick[3][4][4] = -1;
        tick[4][0][0] = -1;
        tick[4][0][1] = -1;
        tick[4][0][2] = -1;
        tick[4][0][3] = -1;
        tick[4][0][4] = -1;
        tick[4][1][0] = -1;
        tick[4][1][1] = -1;
        tick[4][1][2] = -1;
        tick[4][1][3] = -1;
        tick[4][1][4] = -1;
        tick[4][2][0] = 16;
        tick[4][2][1] = 15;
        tick[4][2][2] = 14;
        tick[4][2][3] = 13;
        tick[4][2][4] = 12;
        tick[4][3][0] = -1;
        tick[4][3][1] = -1;
        tick[4][3][2] = -1;
        tick[4][3][3] = -1;
        tick[4][3][4] = -1;
        tick[4][4][0] = -1;
        tick[4][4][1] = -1;
        tick[4][4][2] = -1;
        tick[4][4][3] = -1;
        tick[4][4][4] = -1;

        // Each index from 1 to 34 appears exactly once across the grid, so every cell has exactly
        // one position.
        return tick;
    }

    //Builds the list of Cell objects; index 0 is left empty so cell numbers match list indices
    public static ArrayList buildCells() {

        ArrayList grand3DStructure = new ArrayList();

        // Because index 0 holds null, code reading this list must start at index 1, as drawCubes
        // does.
        grand3DStructure.add(0, null);
        // The six flags follow each cell's place in the shell. The first is false only below the
        // middle layer and the third only above it. The second is true at the lowest x of a layer,
        // the fourth at the highest x, the fifth at the +z edge and the sixth at the -z edge. Cell
        // 1 at (-4, 0, -4) thus has the first, second, third and sixth flags set.
        grand3DStructure.add(1, new Cell(1, true, true, true, false, false, true));
        grand3DStructure.add(2, new Cell(2, true, true, true, false, false, false));
        grand3DStructure.add(3, new Cell(3, true, true, true, false, false, false));
        grand3DStructure.add(4, new Cell(4, true, true, true, false, false, false));
        grand3DStructure.add(5, new Cell(5, true, true, true, false, true, false));
        grand3DStructure.add(6, new Cell(6, true, false, true, false, false, true));
        grand3DStructure.add(7, new Cell(7, true, false, true, false, true, false));
        grand3DStructure.add(8, new Cell(8, true, false, true, false, false, true));
        grand3DStructure.add(9, new Cell(9, true, false, true, false, true, false));
        grand3DStructure.add(10, new Cell(10, true, false, true, false, false, true));
        grand3DStructure.add(11, new Cell(11, true, false, true, false, true, false));
        grand3DStructure.add(12, new Cell(12, true, false, true, true, false, true));
        grand3DStructure.add(13, new Cell(13, true, false, true, true, false, false));
        grand3DStructure.add(14, new Cell(14, true, false, true, true, false, false));
        grand3DStructure.add(15, new Cell(15, true, false, true, true, false, false));
        grand3DStructure.add(16, new Cell(16, true, false, true, true, true, false));
        grand3DStructure.add(17, new Cell(17, true, true, false, false, false, true));
        grand3DStructure.add(18, new Cell(18, true, true, false, false, false, false));
        grand3DStructure.add(19, new Cell(19, true, true, false, false, true, false));
        grand3DStructure.add(20, new Cell(20, true, false, false, false, false, true));
        grand3DStructure.add(21, new Cell(21, true, false, false, false, true, false));
        grand3DStructure.add(22, new Cell(22, true, false, false, true, false, true));
        grand3DStructure.add(23, new Cell(23, true, false, false, true, false, false));
        grand3DStructure.add(24, new Cell(24, true, false, false, true, true, false));
        // Cells 25 and 34 are alone in their layers, so each is both the lowest and the highest x
        // and z there and carries five true flags.
        grand3DStructure.add(25, new Cell(25, true, true, false, true, true, true));
        grand3DStructure.add(26, new Cell(26, false, true, true, false, false, true));
        grand3DStructure.add(27, new Cell(27, false, true, true, false, false, false));
        grand3DStructure.add(28, new Cell(28, false, true, true, false, true, false));
        grand3DStructure.add(29, new Cell(29, false, false, true, false, false, true));
        grand3DStructure.add(30, new Cell(30, false, false, true, false, true, false));
        grand3DStructure.add(31, new Cell(31, false, false, true, true, false, true));
        grand3DStructure.add(32, new Cell(32, false, false, true, true, false, false));
        grand3DStructure.add(33, new Cell(33, false, false, true, true, true, false));
        grand3DStructure.add(34, new Cell(34, false, true, true, true, true, true));
        // The true flags add up to 102 (52 in the middle layer, 25 above it and 25 below it), the
        // constant from which the constructor subtracts mineCount.
        return grand3DStructure;
    }

}
