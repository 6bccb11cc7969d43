package com.scoreloop.client.android.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoader {
    static ImageCache cache = null;
    private static ImageLoader instance = null;

    /**
     * Return the content at the given URL from the disk cache, or download it.
     * Returns a FetchResult object. If the result is a failure, it is either
     * a "not found" or an "error" result.
     * A successful, cacheable download is stored in the disk cache.
     * @param context  The context used by the disk cache.
     * @param url  The URL to fetch from.
     * @param maxAge  How long is a cached file usable?
     * @return The fetched data.
     */
    static FetchResult fetchBitmap(final Context context, final String url, long maxAge) {
        // This runs on the AsyncTask worker thread, not on the UI thread.
        FetchResult result = null;

        // Make sure to get rid of expired stuff before doing anything.
        DiskCache.evictExpired();

        // The network is used only when the disk cache holds nothing usable for this URL within
        // maxAge.
        if ((result = DiskCache.get(context, url, maxAge)) == null) {
            result = download(url);
            if (result.isCacheable()) {
                DiskCache.evictExpired();
                DiskCache.put(context, url, result );
            }
        }

        return result;
    }
    
    /**
     * The real download function.
     * @param url The URL to download from.
     * @return The fetched data if successful, otherwise a "not found" or "error" result.
     */
    private static FetchResult download(final String url) {
        HttpClient client = new DefaultHttpClient();
        final HttpGet getRequest = new HttpGet(url);
        FetchResult retVal = null;

        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // A 404 gives a notFound result, and any other status except 200 gives an error
            // result.
            if(statusCode == HttpStatus.SC_NOT_FOUND) {
                retVal = FetchResult.notFound();
            } else if(statusCode != HttpStatus.SC_OK) {
                retVal = FetchResult.error();
            } else {
                final HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = entity.getContent();
                        // The return completes only after the finally block has closed the stream
                        // and consumed the entity. The decoded bitmap is null when the data cannot
                        // be decoded.
                        return new FetchResult(BitmapFactory.decodeStream(new ImageStream(inputStream)));
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        entity.consumeContent();
                    }
                }
            }
        } catch (IOException e) {
            // Every failure aborts the request and falls through to an error result.
            getRequest.abort();
        } catch (IllegalStateException e) {
            getRequest.abort();
        } catch (Exception e) {
            getRequest.abort();
        }

        // retVal is still null here only when the entity was null or an exception was caught.
        return (retVal == null ? FetchResult.error() : retVal);
    }

    /**
     * Display the image at the given URL in the given view.<br>
     * A cached image is shown at once; otherwise the placeholder is shown
     * while the image is loaded in the background.
     *
     * @param url The URL to download from.
     * @param placeholder The drawable shown while loading.
     * @param view The view to show the image in.
     */
    public static void display(final String url, final Drawable placeholder, final ImageView view) {
        // A null URL leaves the view unchanged.
        if (url != null) {
            if (ImageLoader.instance == null) {
                ImageLoader.instance = new ImageLoader();
            }

            if (ImageLoader.cache == null) {
                // At the moment, cache max size is hardcoded
                int maxSize = 150;
                // Created on the first display call, which must therefore run on a thread with a
                // Looper, because ImageCache builds a Handler.
                ImageLoader.cache = new ImageCache(maxSize);
            }

            CacheEntry entry = cache.get(url);

            if (entry == null) {
                if (shouldLoad(url, view)) {
                    ImageLoadTask task = new ImageLoadTask(ImageLoader.instance, view, placeholder);
                    // The placeholder carries the task, so getTask on this view finds it later. It
                    // is set before execute, so the view already points at this task when the
                    // result arrives.
                    view.setImageDrawable(new PlaceholderDrawable(placeholder, task));
                    task.execute(url);
                }
            } else {
                // Called only for its side effect: it cancels a pending load of another URL so
                // that load cannot overwrite the cached bitmap set next.
                shouldLoad(url, view);
                view.setImageBitmap((Bitmap) entry.getValue());
            }
        }
    }

    /**
     * Returns false when the view already has a pending task for the same URL. A pending task for
     * any other URL, or one whose URL is not yet set, is cancelled.
     */
    private static boolean shouldLoad(final String url, final ImageView view) {
        ImageLoadTask task = getTask(view);

        if (task != null) {
            String taskUrl = task.url;
            if (taskUrl == null || !taskUrl.equals(url)) {
                task.cancel(true);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a task only while the view shows a PlaceholderDrawable. Once a bitmap is set, this
     * returns null.
     */
    static ImageLoadTask getTask(final ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof PlaceholderDrawable) {
                return ((PlaceholderDrawable) drawable).getTask();
            }
        }
        return null;
    }

}
