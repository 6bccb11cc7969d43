package com.scoreloop.client.android.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * DiskCache keeps fetched images as PNG files in the "images" folder of the
 * app's cache folder, one file per URL. A file older than maxAge is not used,
 * and evictExpired deletes it.
 */
final class DiskCache {

    /** Both are set by get, which ImageLoader calls before any put. */
    private static File folder = null;
    private static long maxAge = 0;

    private DiskCache() {
    }

    /**
     * Delete the files older than the maxAge of the last get. Before the first get there is nothing
     * to do.
     */
    static void evictExpired() {
        final File[] files = (folder != null ? folder.listFiles() : null);
        if (files != null) {
            for (File file : files) {
                if (isExpired(file)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Get the image stored for the URL.
     * @return The image, or null if none younger than maxAge is stored.
     */
    static FetchResult get(final Context context, final String url, final long vMaxAge) {
        maxAge = vMaxAge;
        final File file = getFile(context, url);
        if (!file.exists() || isExpired(file)) {
            return null;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return (bitmap != null ? new FetchResult(bitmap) : null);
    }

    /**
     * Store the image of a cacheable result for the URL. A file that cannot be written is removed.
     */
    static void put(final Context context, final String url, final FetchResult result) {
        final File file = getFile(context, url);
        try {
            final OutputStream out = new FileOutputStream(file);
            try {
                result.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The file for the URL, named by a hash of it. */
    private static File getFile(final Context context, final String url) {
        folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        return new File(folder, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    private static boolean isExpired(final File file) {
        return System.currentTimeMillis() - file.lastModified() > maxAge;
    }

}
