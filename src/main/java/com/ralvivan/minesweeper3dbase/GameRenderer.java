package com.ralvivan.minesweeper3dbase;

import app.math.ArcBall;
import app.math.Matrix4;
import app.math.Quaternion;
import app.math.Vector2;
import com.ralvivan.minesweeper3dbase.engine.Cell;
import com.ralvivan.minesweeper3dbase.engine.MineField;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that picks cells by drawing a color-coded board, reading one pixel back, and clearing
 * it before the textured board is drawn.
 */
public final class GameRenderer implements GLSurfaceView.Renderer {
	private static ArcBall arcBall = new ArcBall();
	private static float[] rotationMatrix = new float[16];

	/**
	 * Guards savedRotation and rotation. The static drag methods and the GL thread both
	 * touch these matrices.
	 */
	private static Object sceneLock = new Object();

	private static Matrix4 savedRotation = new Matrix4();
	private static Matrix4 rotation = new Matrix4();
	private static Quaternion dragRotation = new Quaternion();

	private ByteBuffer pixelBuffer;

	private int pickedRed;
	private int pickedGreen;
	private int pickedBlue;
	private int pickedAlpha;
	private int lastCellX = 0;
	private int lastCellY = 0;
	private int cellX = 0;
	private int cellY = 0;
	private byte[] pixelBytes = new byte[4];
	private int probeOffset = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private Context context = null;

	public GameRenderer(Context c) {
		this.context = c;
	}

	// Called to reset both rotation matrices to the identity matrix
	public static void resetScene() {
		synchronized (sceneLock) {
			savedRotation.loadIdentity();
			rotation.loadIdentity();
		}
	}

	// Saves the active rotation into savedRotation and hands the drag vector to the arcball
	public static void startDrag(Vector2 dxDy) {
		synchronized (sceneLock) {
			savedRotation.set(rotation);
		}

		arcBall.startDrag(dxDy);
	}

	// Combines the arcball's drag rotation with savedRotation into rotation
	public static void drag(Vector2 dxDy) {
		arcBall.drag(dxDy, dragRotation);

		synchronized (sceneLock) {
			rotation.setRotation(dragRotation);
			// The new drag rotation is combined with the rotation saved at the last startDrag.
			// Matrix products are order dependent, so swapping the operands changes the result.
			rotation.multiply(rotation, savedRotation);
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		if (GameControl.engine != null) {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
			gl.glLoadIdentity();

			// Until the board is seen, each frame probes one pixel on a diagonal from the view
			// centre.
			if (!GameControl.boardFound) {
				// Probe the color-coded board render until a non-black pixel is found
				gl.glDisable(GL10.GL_TEXTURE_2D);
				if (MineField.fogEnabled) gl.glDisable(GL10.GL_FOG);
				MineField.drawBoard(gl, rotationMatrix, GameControl.touchActive, GameControl.gameOver);

				// Wraps the probe back inside the view. Example: width 480 and offset 240 would
				// read x 480, so the offset becomes -240 and x becomes 0.
				if (probeOffset + viewWidth / 2 >= viewWidth) {
					probeOffset = -viewWidth / 2;
				}
				if (probeOffset + viewHeight / 2 >= viewHeight) {
					probeOffset = -viewHeight / 2;
				}

				gl.glReadPixels(probeOffset + viewWidth / 2, probeOffset + viewHeight / 2, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);

				pixelBuffer.get(pixelBytes);
				pixelBuffer.position(0);

				// Snaps each channel down to a multiple of 8, for example 77 becomes 72.
				pickedRed = pixelBytes[0] / 8 * 8;
				pickedGreen = pixelBytes[1] / 8 * 8;
				pickedBlue = pixelBytes[2] / 8 * 8;
				pickedAlpha = pixelBytes[3] / 8 * 8;

				// A snapped byte of -120 becomes 136.
				if (pickedRed < 0) {
					pickedRed = 256 + pickedRed;
				}
				if (pickedGreen < 0) {
					pickedGreen = 256 + pickedGreen;
				}
				if (pickedBlue < 0) {
					pickedBlue = 256 + pickedBlue;
				}
				if (pickedAlpha < 0) {
					pickedAlpha = 256 + pickedAlpha;
				}

				// A nonzero red channel at the probe sets soundOn.
				if (pickedRed > 0) {
					GameControl.soundOn = true;
				} else {
					GameControl.soundOn = false;
				}

				if (MineField.fogEnabled) gl.glEnable(GL10.GL_FOG);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glColor4x(65535, 65535, 65535, 65535);
				// The picking render is cleared, so it never reaches the screen.
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
				gl.glLoadIdentity();
				// All four channels zero matches the clear color, meaning nothing was hit. The
				// probe then steps 10 pixels further; any other color ends probing.
				if ((pickedRed == 0) && (pickedGreen == 0) && (pickedBlue == 0) && (pickedAlpha == 0)) {
					probeOffset += 10;
				} else {
					GameControl.boardFound = true;
				}
			} else {
				// The rotation is copied under the lock, so a matrix being written by another
				// thread is never used.
				synchronized (sceneLock) {
					rotation.toArray(rotationMatrix);
				}

				if (GameControl.touchActive) {
					// Picking only runs in states 1 or 2, and never while dragging.
					if (((GameControl.gameState == 1) || (GameControl.gameState == 2)) && (!GameControl.dragging)) {
						// Render the color-coded board and read the touched pixel
						gl.glDisable(GL10.GL_TEXTURE_2D);
						if (MineField.fogEnabled) gl.glDisable(GL10.GL_FOG);
						MineField.drawBoard(gl, rotationMatrix, GameControl.touchActive, GameControl.gameOver);
						if (MineField.fogEnabled) gl.glEnable(GL10.GL_FOG);
						gl.glEnable(GL10.GL_TEXTURE_2D);

						// glReadPixels counts y from the bottom of the view, so touchY must
						// already be in that frame.
						gl.glReadPixels((int) GameControl.touchX, (int) GameControl.touchY, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);

						pixelBuffer.get(pixelBytes);
						pixelBuffer.position(0);
						// This code prevents colors from being slightly offset from intended values
						pickedRed = pixelBytes[0] >> 3 << 3;
						pickedGreen = pixelBytes[1] >> 3 << 3;
						pickedBlue = pixelBytes[2] >> 3 << 3;
						pickedAlpha = pixelBytes[3] >> 3 << 3;
						// Java bytes are signed; shift negative values into the 0..255 range
						if (pickedRed < 0) {
							pickedRed = 256 + pickedRed;
						}
						if (pickedGreen < 0) {
							pickedGreen = 256 + pickedGreen;
						}
						if (pickedBlue < 0) {
							pickedBlue = 256 + pickedBlue;
						}
						if (pickedAlpha < 0) {
							pickedAlpha = 256 + pickedAlpha;
						}

						// Converts RGB colors into x and y values
						cellX = Cell.cellFromColor(pickedRed, pickedBlue);
						cellY = Cell.faceFromColor(pickedGreen);

						// Restore the last cell once the touch is released, otherwise mark the touched cell
						if (!GameControl.touchDown) {
							MineField.deselectFace(lastCellX, lastCellY);
						} else if ((GameControl.touchAction == MotionEvent.ACTION_DOWN) || (GameControl.touchAction == MotionEvent.ACTION_MOVE)) {
							MineField.selectFace(cellX, cellY);
							GameControl.touchDown = false;
						}

						// Check for user release in same cell
						if (GameControl.touchAction == MotionEvent.ACTION_UP) {
							if ((cellX == lastCellX) && (cellY == lastCellY)) {
								// toggle the flag
								if (GameControl.markMode) {
									MineField.touchCell(cellX, cellY);
									// Zeroing makes 0,0 the last cell stored below, instead of the
									// flagged cell.
									cellX = 0;
									cellY = 0;
								} else {
									// uncover the cell
									MineField.revealCell(cellX, cellY);
								}
							}
						}

						// Mark current cell as last
						if (!GameControl.dragging) {
							lastCellX = cellX;
							lastCellY = cellY;
						}
						gl.glColor4x(65535, 65535, 65535, 65535);
						gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
						gl.glLoadIdentity();
					}
					if (GameControl.dragging) {
						GameControl.dragging = false;
					}
					// Each touch is handled by exactly one frame.
					GameControl.touchActive = false;
				}

				// When dragging with the touch released, restore the last cell and forget it
				if (!GameControl.touchDown) {
					if (GameControl.dragging) {
						MineField.deselectFace(lastCellX, lastCellY);
						// -1 marks that no last cell is held.
						lastCellX = -1;
						lastCellY = -1;
					}
				}

				// Only draw the board while an engine exists
				if (GameControl.engine != null) {
					MineField.applyFog(gl);
					MineField.drawBoard(gl, rotationMatrix, GameControl.touchActive, GameControl.gameOver);
				}
			}
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		if (height == 0) { 							// Prevent A Divide By Zero By
			height = 1; 							// Making Height Equal One
		}
		viewWidth = width;
		viewHeight = height;

		gl.glViewport(0, 0, width, height); 		// Reset The Current Viewport
		gl.glMatrixMode(GL10.GL_PROJECTION); 		// Select The Projection Matrix
		gl.glLoadIdentity(); 						// Reset The Projection Matrix

		// Calculate The Aspect Ratio Of The Window
		GLU.gluPerspective(gl, 45.0f, (float) width/ height, 1, 100.0f);

		gl.glMatrixMode(GL10.GL_MODELVIEW); 		// Select The Modelview Matrix
		gl.glLoadIdentity(); 						// Reset The Modelview Matrix

		arcBall.setBounds(width, height);
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The buffer holds exactly one RGBA pixel from glReadPixels, in native order.
		pixelBuffer = ByteBuffer.allocateDirect(4);
		pixelBuffer.order(ByteOrder.nativeOrder());

		gl.glShadeModel(GL10.GL_FLAT); 								// Enables Flat Shading
		// An all-zero clear color is what the probes treat as no hit.
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);					// Black Background
		gl.glClearDepthf(1.0f); 									// Depth Buffer Setup
		gl.glEnable(GL10.GL_DEPTH_TEST); 							// Enables Depth Testing
		gl.glDepthFunc(GL10.GL_LEQUAL); 							// The Type Of Depth Testing To Do

		gl.glEnable(GL10.GL_CULL_FACE);								// Set the face culling
		gl.glCullFace(GL10.GL_BACK);
		gl.glFrontFace(GL10.GL_CCW);

		gl.glDisable(GL10.GL_FOG);									// Disable Fog by default
		gl.glDisable(GL10.GL_LIGHTING);								// Disable Lighting by default
		// Dithering and blending stay off, so picking colors come back as drawn.
		gl.glDisable(GL10.GL_DITHER); 								// Disable Dithering by default
		gl.glDisable(GL10.GL_BLEND);								// Disable Blending by default

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST); 	// Fastest Perspective Correction

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Both rotations restart from identity on every new surface.
		synchronized (sceneLock) {
			savedRotation.loadIdentity();
			rotation.loadIdentity();
			rotation.toArray(rotationMatrix);
		}

		Cell.loadTextures(gl, this.context);
	}
}
