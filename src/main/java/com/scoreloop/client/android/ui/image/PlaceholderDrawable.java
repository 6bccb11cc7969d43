package com.scoreloop.client.android.ui.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * PlaceholderDrawable shows the placeholder while the task it carries loads
 * the image; ImageLoader.getTask finds a view's task through it.
 */
final class PlaceholderDrawable extends InsetDrawable {

    private final ImageLoadTask task;

    PlaceholderDrawable(final Drawable placeholder, final ImageLoadTask task) {
        super(placeholder, 0);
        this.task = task;
    }

    final ImageLoadTask getTask() {
        return this.task;
    }

}
