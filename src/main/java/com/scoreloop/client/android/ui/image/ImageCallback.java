package com.scoreloop.client.android.ui.image;

/**
 * ImageCallback is what ImageLoadTask holds to report a finished load.
 * Nothing reports through it yet, so it has no methods.
 */
interface ImageCallback {
}
