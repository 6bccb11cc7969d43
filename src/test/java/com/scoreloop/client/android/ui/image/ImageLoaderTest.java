/*
 * Tests ImageLoader's display path, its memory ImageCache and its DiskCache against a local HTTP
 * server. Before each test, a loopback server on a free port counts requests and serves a 2 x 3
 * PNG. AsyncTask work is routed to a paused executor, so background loads run only on runAll, and
 * their results reach views only when the main looper is idled afterwards. The static
 * ImageLoader.cache is nulled before each test, so no memory-cache state carries between tests.
 * The class runs under HttpTestRunner.
 */
package com.scoreloop.client.android.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(HttpTestRunner.class)
public class ImageLoaderTest {

    /**
     * Tells network loads from cache hits: a request made means the image was not found in memory
     * or on disk.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final PausedExecutorService background = new PausedExecutorService();
    private HttpServer server;
    private String base;

    /** Serves a 2 x 3 PNG at /image.png, and 404 for anything else. */
    @Before
    public void serve() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            final boolean found = exchange.getRequestURI().getPath().equals("/image.png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The loader is expected to create a fresh memory cache when this is null.
        ImageLoader.cache = null;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Displays the URL in a new view, and lets the load (if any) finish when asked. */
    private ImageView display(final String url, final Drawable placeholder, final boolean finish) {
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.display(url, placeholder, view);
        if (finish) {
            // Runs the queued fetch, then delivers its result to the view on the main thread.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static Bitmap bitmap(final ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void displayShowsPlaceholderThenImageFromNetworkMemoryAndDisk() {
        final Drawable placeholder = new ColorDrawable(Color.GRAY);
        final ImageView first = display(base + "image.png", placeholder, false);
        // Before the load finishes, the view shows the placeholder wrapped in an InsetDrawable.
        assertSame(placeholder, ((InsetDrawable) first.getDrawable()).getDrawable());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Height 3 and a single request show the 2 x 3 PNG came from the server.
        assertEquals(3, bitmap(first).getHeight());
        assertEquals(1, requests.get());

        // With nothing run, the second view already holds the same Bitmap, so it came from the
        // memory cache synchronously.
        assertSame(bitmap(first), bitmap(display(base + "image.png", placeholder, false)));
        ImageLoader.cache = null; // a restart: the memory cache is gone, the disk cache is not
        // Width 2 with the request count still 1 shows the bitmap was read from disk.
        assertEquals(2, bitmap(display(base + "image.png", placeholder, true)).getWidth());
        assertEquals(1, requests.get());

        // A 404 leaves the bare placeholder, not its inset wrapper, and costs one request.
        assertSame(placeholder, display(base + "missing.png", placeholder, true).getDrawable());
        assertEquals(2, requests.get());
    }

    @Test
    public void memoryCacheMovesExpiredAndLeastRecentlyUsedEntriesToSoftReferences() throws Exception {
        // Capacity 2. After a and b, reading a makes b the least recently used, so putting c moves
        // b to softCache. Reading b brings it back and pushes out a, which is now least recent,
        // since c was put after a was read.
        final ImageCache cache = new ImageCache(2);
        cache.put("a", "A", 60000);
        cache.put("b", "B", 60000);
        cache.get("a");
        cache.put("c", "C", 60000);
        assertEquals(Collections.singleton("b"), cache.softCache.keySet());
        assertEquals("B", cache.get("b").getValue());
        assertEquals(Collections.singleton("a"), cache.softCache.keySet());

        final ImageCache expiring = new ImageCache(2);
        // A max age of 1 ms, plus the 5 ms sleep, makes x expired before the looper is advanced.
        expiring.put("x", "X", 1);
        Thread.sleep(5);
        // Advancing the main looper lets the cache's delayed expiry work run; the expired entry is
        // then expected in softCache and still readable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singleton("x"), expiring.softCache.keySet());
        assertEquals("X", expiring.get("x").getValue());
    }

    @Test
    public void diskCacheDropsFilesOlderThanMaxAge() {
        final Context context = RuntimeEnvironment.getApplication();
        assertNull(DiskCache.get(context, "u", 1000));
        DiskCache.put(context, "u", new FetchResult(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888)));
        assertNotNull(DiskCache.get(context, "u", 1000));
        // The images folder under the cache dir holds only the file just written.
        final File file = new File(context.getCacheDir(), "images").listFiles()[0];
        // Backdating it by 2000 ms makes it older than the 1000 ms max age.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 2000));
        // get alone reports the file as missing; evictExpired is what deletes it.
        assertNull(DiskCache.get(context, "u", 1000));
        DiskCache.evictExpired();
        assertFalse(file.exists());
    }

}
