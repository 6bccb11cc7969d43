/*
 * Loads one image URL in the background and, on the UI thread, stores the result in the shared
 * memory cache and shows it in the view. The result is shown only if that view is still bound to
 * this task through its placeholder drawable.
 */
package com.scoreloop.client.android.ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask<String, Void, Object> {

	private ImageLoader loader;
	private final Drawable placeholder;
	/**
	 * Held weakly so that a pending task does not keep the view alive. If the view is gone, no
	 * fetch is made.
	 */
	private final WeakReference<ImageView> viewRef;
	private final ImageCallback callback; 
	private final long maxAge;
	
	String url;

	public ImageLoadTask(ImageLoader loader, ImageView view, Drawable placeholder) {
		this.loader = loader;
		this.viewRef = new WeakReference<ImageView>(view);
		this.placeholder = placeholder;
		this.callback = null;
        // 10 * 60 * 1000 = 600000 ms, which is ten minutes. It is used both as the disk-cache age
        // limit and as the memory-cache lifetime.
        this.maxAge = 10 * 60 * 1000;
	}
	
	@Override
	protected final Object doInBackground(String... params) {

		ImageView imageView = viewRef.get();
		this.url = params[0];

		 return (imageView != null ? 
				 ImageLoader.fetchBitmap(imageView.getContext(), this.url, this.maxAge) : 
				 null);
	}

	@Override
	protected final void onPostExecute(Object data) {
		final FetchResult result = (FetchResult) data;
		Bitmap retVal = null;

		if (!isCancelled() && result != null) {
			retVal = result.getBitmap();
		}

		if (result != null && result.isCacheable()) {
			ImageLoader.cache.put(url, retVal, this.maxAge);
		}
		
		if (this.viewRef != null) {
			ImageView imageView = this.viewRef.get();
			ImageLoadTask task = ImageLoader.getTask(imageView);
			// A newer display call replaces the placeholder and so the task. If the view was
			// collected, getTask returns null and this check fails without dereferencing it.
			if (this == task) {
				// With no bitmap and no placeholder, the view is cleared by setting a null bitmap.
				if (retVal != null || this.placeholder == null) {
					imageView.setImageBitmap(retVal);
				} else {
					imageView.setImageDrawable(this.placeholder);
				}
			}
		}
	}
}
