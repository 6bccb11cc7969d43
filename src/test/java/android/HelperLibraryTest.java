/*
 * Robolectric tests of the helper library, each run against a local StudioServer that setUp starts
 * one version ahead of the app and tearDown stops. The tests cover how HttpUtil.request trims a
 * response, including over HTTPS; how UpdateChecker and UpdateService react to the served version
 * and store the last-check stamp that ExpiryDate judges; the AppUpdate screen's buttons;
 * MessageDialog listeners; the stored preferences; crash reports; and Matrix4 rotations. The state
 * the tests share is the stamp in Preferences, the studio's logs of requests and crash reports,
 * and the app's record of started activities, all of which the tests read back to check what
 * happened.
 */
package android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.dialog.ActionClickListener;
import android.dialog.CancelClickListener;
import android.dialog.MessageDialog;
import android.dialog.OkClickListener;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.prefs.PaymentSaver;
import android.prefs.Preferences;
import android.update.AppUpdate;
import android.update.UpdateChecker;
import android.update.UpdateService;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import app.math.Matrix4;
import app.math.Quaternion;
import app.net.HttpUtil;
import app.time.ExpiryDate;

import com.ralvivan.minesweeper3d.TestSupport;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.StudioServer;

/**
 * The Robolectric runner supplies the application, toasts, dialogs and the list of started
 * activities that the assertions read through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {

    /**
     * The assertions expect requests under this base to be answered by the StudioServer started in
     * setUp, since they count its logged requests and crash reports.
     */
    static final String STUDIO = "http://3dm.studio.example/";
    /**
     * Serves as the preferences key and as the id in the market URI that the update screen must
     * open.
     */
    static final String PKG = "com.ralvivan.minesweeper3d";
    StudioServer studio;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The studio serves version code 2 named "2.0", one ahead of the app's "1.0", so an update
        // check finds a newer version unless a test calls setVersion(1, "1.0").
        studio = StudioServer.start(2, "2.0");
        app = RuntimeEnvironment.getApplication();
        // A stamp of "0" counts as expired, as expiryDateRules shows, so each test starts with an
        // update check due.
        Preferences.saveLastUpdateCheck(app, PKG, "0");
    }

    @After
    public void tearDown() {
        studio.stop();
    }

    /**
     * Returns the text of the most recent toast, which the update and market tests compare with
     * string resources.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void httpRequestReturnsTheFilteredResponseOrNothing() {
        // The initial response has three fields joined by "##": the version code 2, the name "2.0"
        // and a timestamp of the form yyyy-MM-dd_HH:mm:ss.
        assertTrue(HttpUtil.request(STUDIO + "modules/android/update.php", "")
                .matches("2##2\\.0##\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d"));
        // A name containing /, ?, =, &, + and % still yields three "##" fields, so these
        // characters survive the filter.
        studio.setVersion(3, "3.0/beta?build=7&lang=en+fr%20");
        assertEquals(3, HttpUtil.request(STUDIO + "modules/android/update.php", "").split("##").length);
        // characters outside the pattern cut the response: the last run stands
        studio.setVersion(3, "x/y\"z");
        // In x/y"z the quote is outside the allowed set, so the response keeps only the run after
        // it, which starts with z.
        assertTrue(HttpUtil.request(STUDIO + "modules/android/update.php", "").startsWith("z##"));
        // A body that carries this error text makes request return an empty string rather than
        // part of the response.
        studio.setVersion(3, "Maximum execution time of 30 seconds");
        assertEquals("", HttpUtil.request(STUDIO + "modules/android/update.php", ""));
        // An ftp address gives null, whereas an unreachable http server, as after the stop below,
        // gives an empty string.
        assertNull(HttpUtil.request("ftp://3dm.studio.example/update.php", ""));
        studio.stop();
        assertEquals("", HttpUtil.request(STUDIO + "modules/android/update.php", ""));
    }

    @Test
    public void httpRequestReachesASecureAddress() throws Exception {
        // Removes a keystore left from an earlier run, because keytool refuses to add an alias
        // that is already present.
        File store = new File("target/studio-tls.p12");
        store.delete();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "studio",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-validity", "2",
                "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore also serves as the trust store, so the client accepts the server's
        // self-signed certificate.
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // Port 0 asks the system for a free port, which the request below reads back through
        // getAddress().getPort().
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Every path gets the same well-formed three-field body, whatever the request.
        server.createContext("/", exchange -> {
            byte[] body = "2##2.0##2026-12-16_10:00:00".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The default socket factory is saved here and restored in the finally block, so later
        // connections do not keep this test's trust store.
        SSLSocketFactory plain = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            // The body comes back exactly as sent, so a secure address goes through the same
            // filtering as plain http.
            assertEquals("2##2.0##2026-12-16_10:00:00", HttpUtil.request("https://localhost:"
                    + server.getAddress().getPort() + "/modules/android/update.php", ""));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(plain);
            server.stop(0);
        }
    }

    @Test
    public void updateCheckToastsANewerVersionAndStoresTheStamp() throws Exception {
        // The false argument marks an automatic check; because the stamp is "0" the check runs,
        // and the served code 2 is above the app's, so the "update available" toast is expected.
        UpdateChecker.startUpdateCheck(app, PKG, STUDIO + "modules/android/update.php", false);
        // The result arrives asynchronously, so the test waits for the toast instead of asserting
        // at once.
        TestSupport.await(() -> app.getString(com.ralvivan.ids.StringIds.updateAvailable).equals(toast()));
        assertNotEquals("0", Preferences.getLastUpdateCheck(app, PKG));
        // The stamp written by the check is fresh, so it must not count as expired yet.
        assertFalse(new ExpiryDate(Preferences.getLastUpdateCheck(app, PKG)).isExpired());
        // the same day asks nothing
        UpdateChecker.startUpdateCheck(app, PKG, STUDIO + "modules/android/update.php", false);
        // The pause gives a second check time to reach the studio if it were going to; a single
        // logged request shows the fresh stamp stopped it.
        Thread.sleep(200);
        assertEquals(1, studio.requests.size());
        // a manual check of an equal version says it is up to date
        studio.setVersion(1, "1.0");
        // True marks a manual check, which reaches the server despite the fresh stamp and, with an
        // equal version, toasts "up to date".
        UpdateChecker.startUpdateCheck(app, PKG, STUDIO + "modules/android/update.php", true);
        TestSupport.await(() -> app.getString(com.ralvivan.ids.StringIds.upToDate).equals(toast()));
    }

    @Test
    public void updateCheckIsSkippedOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline, so even a manual check sends
        // no request.
        shadowOf(manager).setActiveNetworkInfo(null);
        UpdateChecker.startUpdateCheck(app, PKG, STUDIO + "modules/android/update.php", true);
        Thread.sleep(200);
        assertEquals(0, studio.requests.size());
    }

    @Test
    public void expiryDateRules() {
        assertTrue(new ExpiryDate("0").isExpired());
        assertTrue(new ExpiryDate("2020-01-01_00:00:00").isExpired());
        java.util.Calendar c = java.util.Calendar.getInstance();
        // A stamp 23 hours old, written in the same yyyy-MM-dd_HH:mm:ss format, must still be
        // valid.
        c.add(java.util.Calendar.HOUR, -23);
        assertFalse(new ExpiryDate(new java.text.SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(c.getTime())).isExpired());
    }

    private Intent serviceIntent() {
        // Supplies the package name and base URL extras that UpdateService reads to run its check.
        return new Intent(app, UpdateService.class).putExtra("updatePackage", PKG).putExtra("updateUrl", STUDIO);
    }

    @Test
    public void updateServiceStartsTheUpdateScreenForANewerVersion() throws Exception {
        Robolectric.buildService(UpdateService.class, serviceIntent()).create().startCommand(0, 1);
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes each intent it returns, so the condition stores the first
        // non-null intent in started and then keeps returning true.
        TestSupport.await(() -> started.get() != null || started.compareAndSet(null, shadowOf(app).getNextStartedActivity()) && started.get() != null);
        assertEquals(AppUpdate.class.getName(), started.get().getComponent().getClassName());
        // The old version is the app's own "1.0", the new one the served "2.0", and the URI points
        // the market at the package.
        assertEquals("1.0", started.get().getStringExtra("updateOldVersion"));
        assertEquals("2.0", started.get().getStringExtra("updateNewVersion"));
        assertEquals("market://details?id=" + PKG, started.get().getStringExtra("updateUri"));
        // The service writes the stamp after its check, which is the signal that the run is over.
        TestSupport.await(() -> !"0".equals(Preferences.getLastUpdateCheck(app, PKG)));
        // an equal version starts nothing
        Preferences.saveLastUpdateCheck(app, PKG, "0");
        studio.setVersion(1, "1.0");
        // A second start with the version made equal; once the stamp shows the check has run, no
        // activity may have been started.
        Robolectric.buildService(UpdateService.class, serviceIntent()).create().startCommand(0, 2);
        TestSupport.await(() -> !"0".equals(Preferences.getLastUpdateCheck(app, PKG)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds the update screen with the extras the service would send; setup runs the lifecycle
     * through resume, which shows the dialog.
     */
    private ActivityController<AppUpdate> openUpdateScreen() {
        Intent intent = new Intent(app, AppUpdate.class).putExtra("updateUrl", STUDIO)
                .putExtra("updateUri", "market://details?id=" + PKG)
                .putExtra("updateNewVersion", "2.0").putExtra("updateOldVersion", "1.0");
        return Robolectric.buildActivity(AppUpdate.class, intent).setup();
    }

    @Test
    public void updateScreenShowsBothVersionsAndOpensTheMarket() {
        ActivityController<AppUpdate> controller = openUpdateScreen();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((TextView) dialog.findViewById(com.ralvivan.ids.ViewIdsAlt.oldVersion)).getText().toString());
        assertEquals("2.0", ((TextView) dialog.findViewById(com.ralvivan.ids.ViewIdsAlt.newVersion)).getText().toString());
        // The click's effects are posted to the main looper, so idle runs them before the started
        // activity is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + PKG, market.getDataString());
        // The screen finishes after handing over to the market.
        assertTrue(controller.get().isFinishing());
        // with no market application the toast says so
        shadowOf(app).checkActivities(true);
        controller = openUpdateScreen();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // When no activity can handle the market intent, the screen shows the marketNotFound toast
        // instead and still finishes.
        assertEquals(app.getString(com.ralvivan.ids.StringIds.marketNotFound), toast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void updateScreenCancelAndBackFinish() {
        ActivityController<AppUpdate> controller = openUpdateScreen();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller = openUpdateScreen();
        // The back key finishes the screen just as the negative button does.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void messageDialogButtonsRunTheirListenersAndClose() {
        // calls[0] counts the ok listener and calls[1] the action listener.
        int[] calls = new int[2];
        MessageDialog dialog = new MessageDialog(app, true);
        dialog.setOkListener(() -> calls[0]++);
        dialog.setActionListener(() -> calls[1]++);
        Button ok = new Button(app), action = new Button(app), cancel = new Button(app);
        ok.setOnClickListener(new OkClickListener(dialog));
        action.setOnClickListener(new ActionClickListener(dialog));
        cancel.setOnClickListener(new CancelClickListener(dialog));
        // The dialog is shown again before each click, so every button is tested from the open
        // state; cancel runs neither listener, which leaves both counts at 1.
        for (Button button : new Button[] { ok, action, cancel }) {
            dialog.show();
            button.performClick();
            assertFalse(dialog.isShowing());
        }
        assertArrayEquals(new int[] { 1, 1 }, calls);
    }

    @Test
    public void preferencesKeepWhatIsWrittenAndPaymentIsNotPlain() {
        // Before anything is written, sound is on, the theme is off and the game speed is 3.
        assertTrue(Preferences.isSoundEnabled(app, PKG));
        assertFalse(Preferences.isDisplayTheme(app, PKG));
        assertEquals(3, Preferences.getGameSpeed(app, PKG));
        Preferences.saveGameSpeed(app, PKG, 5);
        Preferences.saveInstallation(app, PKG, "abc");
        Preferences.setInitialNoticeShown(app, PKG);
        assertEquals(5, Preferences.getGameSpeed(app, PKG));
        assertEquals("abc", Preferences.getInstallation(app, PKG));
        assertTrue(Preferences.isInitialNoticeShown(app, PKG));
        // The value saved under this key in the "obpref" file must not contain the plain text it
        // was given.
        PaymentSaver.save(app, "paypal");
        String stored = app.getSharedPreferences("obpref", 0).getString("paypal", null);
        assertTrue(stored != null && !stored.contains("paypal"));
    }

    @Test
    public void crashReporterSendsTheTraceToCrashPhpThenHandsOn() throws Exception {
        // The previous default handler is kept so the finally block can restore it for the tests
        // that follow.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handed = new AtomicReference<>();
        // The recorder set here is the handler the crash reporter finds and passes each throwable
        // on to after reporting.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.set(e));
        try {
            // the launcher registers the studio's base URL, the board screen its crash page
            Robolectric.buildActivity(com.ralvivan.minesweeper3d.Minesweeper3D.class).setup();
            RuntimeException crash = new RuntimeException("boom");
            // Calling the handler directly on the test thread stands for a crash, without stopping
            // a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The report posted to the studio holds the exception's class and message as the first
            // line of the trace.
            assertTrue(studio.crashReports.get(0).contains("java.lang.RuntimeException: boom"));
            assertSame(crash, handed.get());
            // Setting up the board screen installs the reporter again, and its report becomes the
            // studio's second entry.
            Robolectric.buildActivity(com.ralvivan.minesweeper3dbase.BoardSelect.class).setup();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("bang"));
            assertTrue(studio.crashReports.get(1).contains("java.lang.IllegalStateException: bang"));
            assertTrue(handed.get() instanceof IllegalStateException);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void matrixRotationAndProduct() {
        // h is the square root of 0.5, the sine and cosine of 45 degrees, so (0,0,h,h) turns 90
        // degrees about z and (h,0,0,h) turns 90 degrees about x.
        float h = (float) Math.sqrt(0.5);
        Quaternion z90 = new Quaternion();
        z90.z = h;
        z90.w = h;
        Quaternion x90 = new Quaternion();
        x90.x = h;
        x90.w = h;
        Matrix4 a = new Matrix4(), b = new Matrix4(), product = new Matrix4();
        a.setRotation(z90);
        b.setRotation(x90);
        float[] array = new float[16];
        a.toArray(array);
        // The tolerance of 1e-6 absorbs float rounding, since h times h is only close to 0.5.
        assertArrayEquals(new float[] { 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 }, array, 1e-6f);
        product.multiply(a, b);
        product.toArray(array);
        // The product is again a pure rotation: each group of four values holds a single 1.
        assertArrayEquals(new float[] { 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1 }, array, 1e-6f);
    }

}
