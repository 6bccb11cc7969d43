package com.scoreloop.client.android.ui.image;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * ImageStream is the stream of a download that BitmapFactory decodes.
 */
final class ImageStream extends FilterInputStream {

    ImageStream(final InputStream in) {
        super(in);
    }

}
