/*
 * Creates 20 OpenGL textures from raw bitmap resources and returns their names. loadTextures first
 * sets the texture matrix to a -90 degree turn about the texture center, then picks the default or
 * alternate resource set through a preferences check and stores that choice in the shared static
 * activeTextureIds. Each of the 20 slots then goes through loadBitmap and a bind, parameter and
 * upload sequence, so returned name i holds the image from resource i of the chosen set. Calls
 * must be made with gl's context current, because every step changes that context's state.
 */
package com.ralvivan.minesweeper3dbase.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.ResourceIds;
import com.ralvivan.minesweeper3dbase.common.BuildVariant;

public final class TextureLoader {
	/**
	 * Default set; its 20 entries line up by index with the 20 texture names loadTextures creates.
	 */
	private static final Integer[] textureIds = { Integer
			.valueOf(ResourceIds.defaultTexture0), Integer.valueOf(ResourceIds.defaultTexture1),
			Integer.valueOf(ResourceIds.defaultTexture2), Integer.valueOf(ResourceIds.defaultTexture3),
			Integer.valueOf(ResourceIds.defaultTexture4), Integer.valueOf(ResourceIds.defaultTexture5),
			Integer.valueOf(ResourceIds.defaultTexture6), Integer.valueOf(ResourceIds.defaultTexture7),
			Integer.valueOf(ResourceIds.defaultTexture8), Integer.valueOf(ResourceIds.defaultTexture9),
			Integer.valueOf(ResourceIds.defaultTexture10), Integer.valueOf(ResourceIds.defaultTexture11),
			Integer.valueOf(ResourceIds.defaultTexture12), Integer.valueOf(ResourceIds.defaultTexture13),
			Integer.valueOf(ResourceIds.defaultTexture14), Integer.valueOf(ResourceIds.defaultTexture15),
			Integer.valueOf(ResourceIds.defaultTexture16), Integer.valueOf(ResourceIds.defaultTexture17),
			Integer.valueOf(ResourceIds.defaultTexture18), Integer.valueOf(ResourceIds.defaultTexture19) };
	/**
	 * Alternate set, also 20 entries in the same slot order; used when the theme check in
	 * loadTextures returns true.
	 */
	private static final Integer[] alternateTextureIds = {
			Integer.valueOf(ResourceIds.alternateTexture0), Integer.valueOf(ResourceIds.alternateTexture1),
			Integer.valueOf(ResourceIds.alternateTexture2), Integer.valueOf(ResourceIds.alternateTexture3),
			Integer.valueOf(ResourceIds.alternateTexture4), Integer.valueOf(ResourceIds.alternateTexture5),
			Integer.valueOf(ResourceIds.alternateTexture6), Integer.valueOf(ResourceIds.alternateTexture7),
			Integer.valueOf(ResourceIds.alternateTexture8), Integer.valueOf(ResourceIds.alternateTexture9),
			Integer.valueOf(ResourceIds.alternateTexture10), Integer.valueOf(ResourceIds.alternateTexture11),
			Integer.valueOf(ResourceIds.alternateTexture12), Integer.valueOf(ResourceIds.alternateTexture13),
			Integer.valueOf(ResourceIds.alternateTexture14), Integer.valueOf(ResourceIds.alternateTexture15),
			Integer.valueOf(ResourceIds.alternateTexture16), Integer.valueOf(ResourceIds.alternateTexture17),
			Integer.valueOf(ResourceIds.alternateTexture18), Integer.valueOf(ResourceIds.alternateTexture19) };
	/**
	 * Static and shared by all callers: it starts as the default set and each loadTextures call
	 * overwrites it with the set that call chose.
	 */
	private static Integer[] activeTextureIds = textureIds;

	/**
	 * Decodes one raw resource into a Bitmap; the finally block closes the stream after decoding
	 * whether or not decodeStream throws, and an IOException from close is dropped so it never
	 * replaces the decoded result.
	 */
	private static Bitmap loadBitmap(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static int[] loadTextures(GL10 gl, Context context) {
		// glGenTextures fills all 20 entries with texture names; both this array size and the
		// count must stay equal to the resource set length of 20.
		int[] textureRefs = new int[20];
		gl.glGenTextures(20, textureRefs, 0);

		// rotate texture coordinates by -90 degrees around the texture center
		gl.glMatrixMode(GL10.GL_TEXTURE);
		// Loading the identity first keeps repeated calls from stacking
		// rotations.
		gl.glLoadIdentity();
		// GL multiplies each call onto the current matrix, so coordinates are shifted by -0.5
		// first, then rotated, then shifted back: (0,0) becomes (-0.5,-0.5), then (-0.5,0.5), then
		// (0,1), and (1,0) ends at (0,0).
		gl.glTranslatef(0.5F, 0.5F, 0.0F);
		gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
		gl.glTranslatef(-0.5F, -0.5F, 0.0F);
		// Switching back keeps later matrix calls off the texture matrix.
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		// pick the texture set depending on the variant check
		String customCheck = BuildVariant.getVariantPackage();
		// The check is repeated on every call, so two calls can load different resource sets.
		if (!android.prefs.Preferences.isDisplayTheme(context, customCheck))
			activeTextureIds = textureIds;
		else {
			activeTextureIds = alternateTextureIds;
		}
		// Each of the 20 blocks below repeats one pattern for slot i: decode resource i, bind
		// texture name i, set the same four parameters with identical values, and upload the
		// bitmap as level 0; a change to the parameters must be made in every block to keep the
		// textures consistent.
		Bitmap bm = loadBitmap(context, activeTextureIds[0].intValue());
		gl.glBindTexture(3553, textureRefs[0]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		// The upload goes to the texture bound just above, so binding before uploading is what
		// ties this image to textureRefs[0].
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[1].intValue());
		gl.glBindTexture(3553, textureRefs[1]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[2].intValue());
		gl.glBindTexture(3553, textureRefs[2]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[3].intValue());
		gl.glBindTexture(3553, textureRefs[3]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[4].intValue());
		gl.glBindTexture(3553, textureRefs[4]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[5].intValue());
		gl.glBindTexture(3553, textureRefs[5]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[6].intValue());
		gl.glBindTexture(3553, textureRefs[6]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[7].intValue());
		gl.glBindTexture(3553, textureRefs[7]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[8].intValue());
		gl.glBindTexture(3553, textureRefs[8]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[9].intValue());
		gl.glBindTexture(3553, textureRefs[9]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		// Slots 10 to 19 continue the same pattern; an index past 19 would overrun both the
		// resource arrays and textureRefs.
		bm = loadBitmap(context, activeTextureIds[10].intValue());
		gl.glBindTexture(3553, textureRefs[10]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[11].intValue());
		gl.glBindTexture(3553, textureRefs[11]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[12].intValue());
		gl.glBindTexture(3553, textureRefs[12]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[13].intValue());
		gl.glBindTexture(3553, textureRefs[13]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[14].intValue());
		gl.glBindTexture(3553, textureRefs[14]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[15].intValue());
		gl.glBindTexture(3553, textureRefs[15]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[16].intValue());
		gl.glBindTexture(3553, textureRefs[16]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[17].intValue());
		gl.glBindTexture(3553, textureRefs[17]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		bm = loadBitmap(context, activeTextureIds[18].intValue());
		gl.glBindTexture(3553, textureRefs[18]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		// Slot 19 is the last entry in both the resource set and textureRefs.
		bm = loadBitmap(context, activeTextureIds[19].intValue());
		gl.glBindTexture(3553, textureRefs[19]);
		gl.glTexParameterf(3553, 10241, 9729.0F);
		gl.glTexParameterf(3553, 10240, 9729.0F);
		gl.glTexParameterf(3553, 10242, 10497.0F);
		gl.glTexParameterf(3553, 10243, 10497.0F);
		GLUtils.texImage2D(3553, 0, bm, 0);

		// recycle runs after texImage2D, which has already copied the pixels into GL, so the
		// texture keeps its image once this Bitmap's memory is released.
		bm.recycle();
		// Entry i of the returned array names the texture holding resource i of whichever set was
		// active for this call.
		return textureRefs;
	}
}
