/*
 * Models a hollow 4x4x4 minesweeper board of 56 cells and draws it with OpenGL ES 1.x. The cell
 * number 1 to 56 is the shared key for the three builders. It is the index into the list from
 * buildCells, the value stored in the grid from buildLayout, and the order in which drawCubes
 * places cells. drawCubes expects the list built by buildCells, since it casts entries 1 to 56 to
 * Cell and never reads entry 0. The constructor passes the board size to MineField, picks the mine
 * count and level id from the difficulty, and derives the number of safe faces from the mine
 * count.
 */
package com.ralvivan.minesweeper3dbase.cube;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Declares no fields of its own. The mine count, level ids, fog range, face count and spin angles
 * written here are inherited, and the spin angles must be static because the static drawCubes uses
 * them.
 */
public final class BoxBoard extends MineField
{




    // ====================================================================
    // CELL LIST
    // ====================================================================



    public static ArrayList buildCells() {
        // Index 0 holds null so that each list index equals its cell number. drawCubes reads only
        // indexes 1 to 56. The 0 entries from buildLayout therefore map to this null. The 56 cells are
        // the 4x4x4 shell without its 2x2x2 core (64 - 8).
        ArrayList cells = new ArrayList();

        cells.add(null);
        // The six flags after the number match where drawCubes puts the cell. In order, they are
        // true when its center has y = 3, x = -3, y = -3, x = 3, z = 3 and z = -3. Cell 1, drawn
        // at (-3, 3, 3), has the first, second and fifth set. A corner cell like this one carries
        // three flags, an edge cell such as 2 carries two, and a face-center cell such as 6
        // carries one.
        cells.add(new Cell(1, true, true, false,
                false, true, false));
        cells.add(new Cell(2, false, true, false,
                false, true, false));
        cells.add(new Cell(3, false, true, false,
                false, true, false));
        cells.add(new Cell(4, false, true, true,
                false, true, false));
        cells.add(new Cell(5, true, false, false,
                false, true, false));
        cells.add(new Cell(6, false, false, false,
                false, true, false));
        cells.add(new Cell(7, false, false, false,
                false, true, false));
        cells.add(new Cell(8, false, false, true,
                false, true, false));
        cells.add(new Cell(9, true, false, false,
                false, true, false));
        cells.add(new Cell(10, false, false, false,
                false, true, false));
        cells.add(new Cell(11, false, false, false,
                false, true, false));
        cells.add(new Cell(12, false, false, true,
                false, true, false));
        cells.add(new Cell(13, true, false, false,
                true, true, false));
        cells.add(new Cell(14, false, false, false,
                true, true, false));
        cells.add(new Cell(15, false, false, false,
                true, true, false));
        cells.add(new Cell(16, false, false, true,
                true, true, false));
        // From cell 17 the cells leave the z = 3 layer. Cells 17 to 28 run along x = 3 toward z =
        // -3, so the fifth flag drops and only 25 to 28, at z = -3, gain the sixth.
        cells.add(new Cell(17, true, false, false,
                true, false, false));
        cells.add(new Cell(18, false, false, false,
                true, false, false));
        cells.add(new Cell(19, false, false, false,
                true, false, false));
        cells.add(new Cell(20, false, false, true,
                true, false, false));
        cells.add(new Cell(21, true, false, false,
                true, false, false));
        cells.add(new Cell(22, false, false, false,
                true, false, false));
        cells.add(new Cell(23, false, false, false,
                true, false, false));
        cells.add(new Cell(24, false, false, true,
                true, false, false));
        cells.add(new Cell(25, true, false, false,
                true, false, true));
        cells.add(new Cell(26, false, false, false,
                true, false, true));
        cells.add(new Cell(27, false, false, false,
                true, false, true));
        cells.add(new Cell(28, false, false, true,
                true, false, true));
        // Cells 29 to 40 fill the z = -3 layer from x = 1 to x = -3. Cells 37 to 40 reach x = -3
        // and so also carry the second flag.
        cells.add(new Cell(29, true, false, false,
                false, false, true));
        cells.add(new Cell(30, false, false, false,
                false, false, true));
        cells.add(new Cell(31, false, false, false,
                false, false, true));
        cells.add(new Cell(32, false, false, true,
                false, false, true));
        cells.add(new Cell(33, true, false, false,
                false, false, true));
        cells.add(new Cell(34, false, false, false,
                false, false, true));
        cells.add(new Cell(35, false, false, false,
                false, false, true));
        cells.add(new Cell(36, false, false, true,
                false, false, true));
        cells.add(new Cell(37, true, true, false,
                false, false, true));
        cells.add(new Cell(38, false, true, false,
                false, false, true));
        cells.add(new Cell(39, false, true, false,
                false, false, true));
        cells.add(new Cell(40, false, true, true,
                false, false, true));
        // Cells 41 to 48 close the x = -3 wall at z = -1 and z = 1, which are neither outer z
        // layer. So only the second flag and, at the top or bottom row, the first or third can be
        // set.
        cells.add(new Cell(41, true, true, false,
                false, false, false));
        cells.add(new Cell(42, false, true, false,
                false, false, false));
        cells.add(new Cell(43, false, true, false,
                false, false, false));
        cells.add(new Cell(44, false, true, true,
                false, false, false));
        cells.add(new Cell(45, true, true, false,
                false, false, false));
        cells.add(new Cell(46, false, true, false,
                false, false, false));
        cells.add(new Cell(47, false, true, false,
                false, false, false));
        cells.add(new Cell(48, false, true, true,
                false, false, false));
        // The last eight cells are the middles of the y = 3 and y = -3 layers that the four side
        // walls leave open. Cells 49 to 52 carry only the first flag, and 53 to 56 only the third.
        cells.add(new Cell(49, true, false, false,
                false, false, false));
        cells.add(new Cell(50, true, false, false,
                false, false, false));
        cells.add(new Cell(51, true, false, false,
                false, false, false));
        cells.add(new Cell(52, true, false, false,
                false, false, false));
        cells.add(new Cell(53, false, false, true,
                false, false, false));
        cells.add(new Cell(54, false, false, true,
                false, false, false));
        cells.add(new Cell(55, false, false, true,
                false, false, false));
        cells.add(new Cell(56, false, false, true,
                false, false, false));

        // Summed over all 56 cells, each flag position is true 16 times, 96 in all. This is the 96
        // the constructor subtracts the mine count from.
        return cells;
    }




    // ====================================================================
    // INFIELD CUBE LIST DRAWING
    // ====================================================================



    public static void drawCubes(ArrayList cells, GL10 gl, float[] rotationMatrix, boolean allAtOnce, boolean spin) {

        // The spin angles are static, so every caller drawing in spin mode shares and advances the
        // same three angles.
        if(spin) { // rotating camera
            // Spin mode sets the cube 5 units farther from the eye than the fixed camera, at depth
            // 25 rather than 20. The rotations come after this move, so they turn the cube about
            // its own center rather than about the eye.
            gl.glTranslatef(0.0f, 0.0f, -25.0f);
            gl.glRotatef(spinAngleX, 1.0f, 0.0f, 0.0f);
            gl.glRotatef(spinAngleY, 0.0f, 1.0f, 0.0f);
            gl.glRotatef(spinAngleZ, 0.0f, 0.0f, 1.0f);

            // Each spinning call adds one degree about every axis, so the spin speed follows
            // how often this method is called.
            spinAngleX += 1.0f; spinAngleY += 1.0f; spinAngleZ += 1.0f;
        }
        else // fixed camera
            gl.glTranslatef(0.0f, 0.0f, -20.0f);

        // The matrix work from here to glPopMatrix is scoped, so rotationMatrix and the running
        // cell offsets are discarded on return. The camera translation and spin rotations above
        // stay on the caller's current matrix.
        gl.glPushMatrix();
        // rotationMatrix is read as a column-major 4x4 matrix from offset 0, so it needs at least
        // 16 floats.
        gl.glMultMatrixf(rotationMatrix, 0);
        // Each glTranslatef below is relative to the previous cell, so the offsets add up to
        // absolute centers. This first one puts cell 1 at (-3, 3, 3), and cells sit 2 units apart
        // on the values -3, -1, 1 and 3.
        gl.glTranslatef(-3.0f, 3.0f, 3.0f); Cell c;
        c = ((Cell) cells.get(1)); c.draw(gl, allAtOnce);
        // Inside each group of four, the step (0, -2, 0) moves down one row, so cells 1 to 4 land
        // at y = 3, 1, -1 and -3.
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(2)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(3)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(4)); c.draw(gl, allAtOnce);

        // The step (2, 6, 0) undoes the three downward steps and moves one column along x, from
        // cell 4 at (-3, -3, 3) to cell 5 at (-1, 3, 3).
        gl.glTranslatef(2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(5)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(6)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(7)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(8)); c.draw(gl, allAtOnce);

        gl.glTranslatef(2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(9)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(10)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(11)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(12)); c.draw(gl, allAtOnce);

        gl.glTranslatef(2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(13)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(14)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(15)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(16)); c.draw(gl, allAtOnce);

        // After cell 16 at (3, -3, 3), the step (0, 6, -2) climbs back to the top and moves one
        // layer in z, giving cell 17 at (3, 3, 1).
        gl.glTranslatef(0.0f, 6.0f, -2.0f); c = ((Cell) cells.get(17)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(18)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(19)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(20)); c.draw(gl, allAtOnce);

        gl.glTranslatef(0.0f, 6.0f, -2.0f); c = ((Cell) cells.get(21)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(22)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(23)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(24)); c.draw(gl, allAtOnce);

        gl.glTranslatef(0.0f, 6.0f, -2.0f); c = ((Cell) cells.get(25)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(26)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(27)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(28)); c.draw(gl, allAtOnce);

        // The x step turns negative to walk the z = -3 layer back toward x = -3. Cell 28 at (3,
        // -3, -3) leads to cell 29 at (1, 3, -3).
        gl.glTranslatef(-2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(29)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(30)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(31)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(32)); c.draw(gl, allAtOnce);

        gl.glTranslatef(-2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(33)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(34)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(35)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(36)); c.draw(gl, allAtOnce);

        gl.glTranslatef(-2.0f, 6.0f, 0.0f); c = ((Cell) cells.get(37)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(38)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(39)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(40)); c.draw(gl, allAtOnce);

        // A positive z step now walks the x = -3 wall back toward z = 3. Cell 41 lands at (-3, 3,
        // -1) and cell 45 at (-3, 3, 1).
        gl.glTranslatef(0.0f, 6.0f, 2.0f); c = ((Cell) cells.get(41)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(42)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(43)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(44)); c.draw(gl, allAtOnce);

        gl.glTranslatef(0.0f, 6.0f, 2.0f); c = ((Cell) cells.get(45)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(46)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(47)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, -2.0f, 0.0f); c = ((Cell) cells.get(48)); c.draw(gl, allAtOnce);

        // From cell 48 at (-3, -3, 1), the step (2, 6, -2) reaches cell 49 at (-1, 3, -1). The
        // next three steps go round a 2 by 2 square in the y = 3 layer and end with cell 52 at
        // (-1, 3, 1).
        gl.glTranslatef(2.0f, 6.0f, -2.0f); c = ((Cell) cells.get(49)); c.draw(gl, allAtOnce);
        gl.glTranslatef(2.0f, 0.0f, 0.0f); c = ((Cell) cells.get(50)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, 0.0f, 2.0f); c = ((Cell) cells.get(51)); c.draw(gl, allAtOnce);
        gl.glTranslatef(-2.0f, 0.0f, 0.0f); c = ((Cell) cells.get(52)); c.draw(gl, allAtOnce);

        // The step (0, -6, -2) drops from cell 52 to (-1, -3, -1) in the y = -3 layer, and the
        // same square is traced for cells 53 to 56.
        gl.glTranslatef(0.0f, -6.0f, -2.0f); c = ((Cell) cells.get(53)); c.draw(gl, allAtOnce);
        gl.glTranslatef(2.0f, 0.0f, 0.0f); c = ((Cell) cells.get(54)); c.draw(gl, allAtOnce);
        gl.glTranslatef(0.0f, 0.0f, 2.0f); c = ((Cell) cells.get(55)); c.draw(gl, allAtOnce);
        gl.glTranslatef(-2.0f, 0.0f, 0.0f); c = ((Cell) cells.get(56)); c.draw(gl, allAtOnce);

        // This pairs with the glPushMatrix above. Without it, rotationMatrix and the last cell's
        // offset would stay on the stack for whatever draws next.
        gl.glPopMatrix();
    }




    // ====================================================================
    // CELL INDEX GRID
    // ====================================================================



    // Maps each (x, y, z) position to its cell number; 0 marks the hollow interior.
    public static int[][][] buildLayout() {
        // The grid is indexed [x][y][z] and matches where drawCubes places each cell: center = (2x
        // - 3, 2y - 3, 3 - 2z). For example, tickCoords[3][3][3] = 25 maps to (3, 3, -3), which is
        // where cell 25 is drawn. The zeros are exactly the eight entries whose indexes are all 1
        // or 2. A new array is already zero-filled, so the explicit zeros repeat that
        // value.
        int[][][] tickCoords = new int[4][4][4];
        // Reading [x][0..3][z], the number falls as the y index rises, because drawCubes numbers
        // each column of four from the top down. Cells 1 to 4 sit at y index 3 to 0.
        tickCoords[0][0][0] = 4; tickCoords[0][1][0] = 3; tickCoords[0][2][0] = 2; tickCoords[0][3][0] = 1;
        tickCoords[1][0][0] = 8; tickCoords[1][1][0] = 7; tickCoords[1][2][0] = 6; tickCoords[1][3][0] = 5;
        tickCoords[2][0][0] = 12; tickCoords[2][1][0] = 11; tickCoords[2][2][0] = 10; tickCoords[2][3][0] = 9;
        tickCoords[3][0][0] = 16; tickCoords[3][1][0] = 15; tickCoords[3][2][0] = 14; tickCoords[3][3][0] = 13;
        // The z index 1 slice holds the x = -3 wall (45 to 48), the x = 3 wall (17 to 20), and the
        // inner top and bottom cells 52, 51, 56 and 55. Its four middle entries stay 0.
        tickCoords[0][0][1] = 48; tickCoords[0][1][1] = 47; tickCoords[0][2][1] = 46; tickCoords[0][3][1] = 45;
        tickCoords[1][0][1] = 56; tickCoords[1][1][1] = 0; tickCoords[1][2][1] = 0; tickCoords[1][3][1] = 52;
        tickCoords[2][0][1] = 55; tickCoords[2][1][1] = 0; tickCoords[2][2][1] = 0; tickCoords[2][3][1] = 51;
        tickCoords[3][0][1] = 20; tickCoords[3][1][1] = 19; tickCoords[3][2][1] = 18; tickCoords[3][3][1] = 17;
        tickCoords[0][0][2] = 44; tickCoords[0][1][2] = 43; tickCoords[0][2][2] = 42; tickCoords[0][3][2] = 41;
        tickCoords[1][0][2] = 53; tickCoords[1][1][2] = 0; tickCoords[1][2][2] = 0; tickCoords[1][3][2] = 49;
        tickCoords[2][0][2] = 54; tickCoords[2][1][2] = 0; tickCoords[2][2][2] = 0; tickCoords[2][3][2] = 50;
        tickCoords[3][0][2] = 24; tickCoords[3][1][2] = 23; tickCoords[3][2][2] = 22; tickCoords[3][3][2] = 21;
        tickCoords[0][0][3] = 40; tickCoords[0][1][3] = 39; tickCoords[0][2][3] = 38; tickCoords[0][3][3] = 37;
        tickCoords[1][0][3] = 36; tickCoords[1][1][3] = 35; tickCoords[1][2][3] = 34; tickCoords[1][3][3] = 33;
        tickCoords[2][0][3] = 32; tickCoords[2][1][3] = 31; tickCoords[2][2][3] = 30; tickCoords[2][3][3] = 29;
        tickCoords[3][0][3] = 28; tickCoords[3][1][3] = 27; tickCoords[3][2][3] = 26; tickCoords[3][3][3] = 25;

        // A cell looked up through this grid can be 0. Passing that number to the list from
        // buildCells yields its null entry, not a Cell.
        return tickCoords;
    }




    // ====================================================================
    // CUBE INIT
    // ====================================================================



    public BoxBoard(Context context, int boardType, int difficulty) {
        // The 56 cells on a 4x4x4 grid must agree with buildCells and buildLayout, so these numbers
        // change together.
        super(context,56,4,4,4,boardType);
        // The value -1 only sets the game-over flag and leaves mineCount and levelId untouched
        // here. Values outside -1 to 2 set nothing in this switch.
        switch(difficulty) {
            case -1:
                GameControl.gameOver = true; break;
            // Each difficulty pairs a mine count with a level id. The ids 1 to 3 match
            // easyLevelId, mediumLevelId and hardLevelId set below.
            case 0: mineCount = 12; levelId = 1; break;
            case 1: mineCount = 15; levelId = 2; break;
            case 2: mineCount = 20; levelId = 3; break;
        }

        // The level ids of the three difficulties.
        easyLevelId = 1; mediumLevelId = 2; hardLevelId = 3;
        // With the fixed camera at depth 20 and cell centers within 3 units on each axis, the cube
        // lies inside the 15 to 30 fog span, as long as rotationMatrix neither moves nor scales it.
        fogStart = 15.0f; fogEnd = 30.0f;
        this.boardType = boardType;
        // The difficulty is stored as given, including -1 or any value the switch did not match.
        this.difficulty = difficulty;
        // With 96 true face flags across buildCells, this gives 84 safe faces on difficulty 0, 81
        // on 1 and 76 on 2. For -1 or any other value, it uses whatever mineCount held before the
        // switch.
        safeFaceCount = 96 - mineCount;
    }



} // EOF
