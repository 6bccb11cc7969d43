package com.ralvivan.minesweeper3dbase.engine;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameControl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One cube of a board. Face 0 is +y, 1 -x, 2 -y, 3 +x, 4 +z and 5 -z; only the playable faces
 * (those on the board's surface) take part. A face's values are texture indexes: 0 to 12 a
 * revealed face's count, 13 hidden, 14 a mine, 15 the mine that was hit, 16 the selected
 * (touched) face, 17 a flag and 18 a wrong flag shown after a loss.
 */
public final class Cell {

	static final int HIDDEN = 13, MINE = 14, HIT_MINE = 15, SELECTED = 16, FLAG = 17, WRONG_FLAG = 18;

	/**
	 * Corners of each face of a 2-unit cube, counter-clockwise seen from outside.
	 */
	private static final float[][] faceVertices = {
			{ -1, 1, 1, 1, 1, 1, 1, 1, -1, -1, 1, -1 },
			{ -1, -1, -1, -1, -1, 1, -1, 1, 1, -1, 1, -1 },
			{ -1, -1, -1, 1, -1, -1, 1, -1, 1, -1, -1, 1 },
			{ 1, -1, 1, 1, -1, -1, 1, 1, -1, 1, 1, 1 },
			{ -1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1, 1 },
			{ 1, -1, -1, -1, -1, -1, -1, 1, -1, 1, 1, -1 } };
	private static final FloatBuffer[] faceBuffers = new FloatBuffer[6];
	private static final FloatBuffer texCoords = buffer(new float[] { 0, 1, 1, 1, 1, 0, 0, 0 });
	private static int[] textures = new int[20];

	static {
		for (int f = 0; f < 6; f++) {
			faceBuffers[f] = buffer(faceVertices[f]);
		}
	}

	private final int number;
	private final boolean[] playable;
	private final boolean[] mine = new boolean[6];
	private final boolean[] revealed = new boolean[6];
	private final boolean[] flagged = new boolean[6];
	private final boolean[] selected = new boolean[6];
	private final int[] count = new int[6];
	private boolean minesShown = false;

	public Cell(int number, boolean f0, boolean f1, boolean f2, boolean f3, boolean f4, boolean f5) {
		this.number = number;
		this.playable = new boolean[] { f0, f1, f2, f3, f4, f5 };
	}

	private static FloatBuffer buffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}

	public boolean placeMine(int f) {
		if (!playable[f] || mine[f]) {
			return false;
		}
		mine[f] = true;
		return true;
	}

	public void clear() {
		for (int f = 0; f < 6; f++) {
			mine[f] = false;
		}
	}

	public boolean hasCount(int f) {
		return playable[f] && !mine[f];
	}

	public void setCount(int f, int value) {
		count[f] = value;
	}

	/**
	 * 14 for a mine, else the face's count; -1 for a face that is not playable.
	 */
	public int getKind(int f) {
		if (!playable[f]) {
			return -1;
		}
		return mine[f] ? MINE : count[f];
	}

	public boolean isRevealed(int f) {
		return revealed[f];
	}

	public boolean isFlagged(int f) {
		return flagged[f];
	}

	/**
	 * Reveals a hidden, unflagged playable face and gives its count, or 15 for a mine. A revealed
	 * face gives the same without a new reveal; a flagged face gives 17 and an absent one -1.
	 * Revealing the board's last safe face wins the game.
	 */
	public int reveal(int f) {
		if (!playable[f]) {
			return -1;
		}
		if (flagged[f]) {
			return FLAG;
		}
		if (!revealed[f]) {
			revealed[f] = true;
			if (!mine[f]) {
				GameControl.stepCount++;
				if (GameControl.stepCount == GameControl.boardCount) {
					GameControl.gameState = 4;
				}
			}
		}
		return mine[f] ? HIT_MINE : count[f];
	}

	/**
	 * What the face shows now, without the selection mark: 13 while hidden.
	 */
	public int getShown(int f) {
		if (!playable[f]) {
			return -1;
		}
		if (revealed[f]) {
			return mine[f] ? HIT_MINE : count[f];
		}
		if (flagged[f]) {
			return minesShown && !mine[f] ? WRONG_FLAG : FLAG;
		}
		return minesShown && mine[f] ? MINE : HIDDEN;
	}

	public void toggleFlag(int f) {
		if (playable[f] && !revealed[f]) {
			flagged[f] = !flagged[f];
			GameControl.moveCount += flagged[f] ? 1 : -1;
		}
	}

	public void select(int f) {
		selected[f] = true;
	}

	public void deselect(int f) {
		selected[f] = false;
	}

	public void reset() {
		for (int f = 0; f < 6; f++) {
			selected[f] = false;
		}
	}

	/**
	 * Shows the mines and the wrong flags once the game is lost.
	 */
	public void showMines() {
		minesShown = true;
	}

	/**
	 * Draws the playable faces at the current matrix: textured by state, or with pick true in a
	 * colour that names the face: red and blue carry the cell number, green the face.
	 */
	public void draw(GL10 gl, boolean pick) {
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		for (int f = 0; f < 6; f++) {
			if (!playable[f]) {
				continue;
			}
			if (pick) {
				gl.glColor4f((number % 32) * 8 / 255f, (f + 1) * 8 / 255f, (number / 32) * 8 / 255f, 1f);
			} else {
				int shown = getShown(f);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[selected[f] && shown == HIDDEN ? SELECTED : shown]);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, faceBuffers[f]);
			gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		}
	}

	public static int cellFromColor(int red, int blue) {
		return red / 8 + blue / 8 * 32;
	}

	public static int faceFromColor(int green) {
		return green / 8 - 1;
	}

	public static void loadTextures(GL10 gl, Context context) {
		textures = TextureLoader.loadTextures(gl, context);
	}

}
