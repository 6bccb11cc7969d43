package com.scoreloop.client.android.ui.image;

import android.graphics.Bitmap;

/**
 * FetchResult is the outcome of fetching an image: the bitmap, or a
 * "not found" or "error" result, which holds none.
 * Only a result holding a bitmap is cacheable.
 */
final class FetchResult {

    private final Bitmap bitmap;

    FetchResult(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    static FetchResult notFound() {
        return new FetchResult(null);
    }

    static FetchResult error() {
        return new FetchResult(null);
    }

    final Bitmap getBitmap() {
        return this.bitmap;
    }

    final boolean isCacheable() {
        return this.bitmap != null;
    }

}
