/*
 * OpenGL surface that draws through GameRenderer and turns touches into shared state on
 * GameControl's static fields. It is translucent, placed on top and renders continuously. A press
 * starts a renderer drag, movement past a threshold drags the scene, and a release publishes the
 * release point.
 */
package com.ralvivan.minesweeper3dbase;

import app.math.Vector2;

import com.ralvivan.minesweeper3dbase.engine.MineField;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScreenView extends GLSurfaceView
{
	private float touchX = 0;
	private float touchY = 0;
	private float downX = 0;
	private float downY = 0;
	private Vector2 touchPoint = new Vector2(0.0f, 0.0f);

	public ScreenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// GLSurfaceView requires the config chooser to be set before setRenderer; the 8-bit alpha
		// channel goes with the translucent surface format.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
		setRenderer(new GameRenderer(context));

		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		GameControl.touchAction = event.getAction();
		// touchAction is stored before this check, so it updates even for touches ignored after
		// the game ends.
		if (GameControl.gameOver) return true;

		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downX = touchX;
				downY = touchY;
				touchPoint.x = touchX;
				touchPoint.y = touchY;
				GameRenderer.startDrag(touchPoint);

				GameControl.touchDown = true;
				GameControl.touchActive = true;
				GameControl.dragging = false;
				GameControl.touchX = event.getX();
				// Y is flipped to a bottom-up origin: with view height 800, a touch at y 300 is
				// stored as 500.
				GameControl.touchY = this.getHeight() - event.getY();
			break;
			case MotionEvent.ACTION_MOVE:
				touchPoint.x = touchX;
				touchPoint.y = touchY;
				// Dragging starts once the finger moves more than 15 pixels on either axis; down
				// at (100, 200) then a move to (110, 216) starts it because 16 > 15.
				if (!GameControl.dragging && ((Math.abs(touchX - downX) > 15) || (Math.abs(touchY - downY) > 15))) GameControl.dragging = true;
				if (GameControl.dragging) GameRenderer.drag(touchPoint);
			break;
			case MotionEvent.ACTION_UP:
				if ((GameControl.gameState == 3) || (GameControl.gameState == 4))
				{
					GameControl.dragging = false;
				}
				if (GameControl.engine != null) MineField.resetCells();
				GameControl.touchActive = true;
				GameControl.touchX = event.getX();
				GameControl.touchY = this.getHeight() - event.getY();
			break;
		}

		return true;
	}
}
