/*
 * Robolectric tests of the Settings screen against a local StudioServer and a device whose
 * ANDROID_ID is fixed. Opening the screen registers the device on the server once, and later name,
 * password and country changes go to the server and to the profile stored on the device. Each
 * server error appears as the summary of its preference, and choosing a name that is taken asks
 * for that account's password and adopts it when the password is right. Settings keeps its
 * preferences, userId and userToken in static fields, which the tests read and overwrite directly.
 */
package android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.profile.ProfileReader;
import android.profile.UserIdentity;
import android.widget.EditText;

import com.ralvivan.ids.StringIds;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.HttpUtil;

import com.ralvivan.minesweeper3d.TestSupport;
import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StudioServer studio;
    private Settings screen;

    @Before
    public void setUp() throws Exception {
        studio = StudioServer.start(1, "1.0");
        // A fixed device id gives the screen's registration its own key, distinct from the
        // "other-device" key that one test registers first.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "this-device");
    }

    @After
    public void tearDown() {
        studio.stop();
    }

    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        // The country preference becomes enabled once loading is done, so the tests wait for it
        // before acting.
        TestSupport.await(() -> Settings.countryPreference.isEnabled());
    }

    /**
     * Calls the change listener as a user's choice would, then waits until dialog number dialog is
     * gone; the tests use 1, 2 and 3 for name, password and country.
     */
    private void change(Preference preference, String value, int dialog) throws InterruptedException {
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
        TestSupport.await(() -> shadowOf(screen).getDialogById(dialog) == null);
    }

    /**
     * Joins the name, password and country summaries with "|" so that one assertion can check all
     * three.
     */
    private String summaries() {
        return Settings.namePreference.getSummary() + "|" + Settings.passwordPreference.getSummary() + "|"
                + Settings.countryPreference.getSummary();
    }

    private String text(int id) {
        return screen.getString(id);
    }

    @Test
    public void openingRegistersOnceAndShowsTheUser() throws Exception {
        open();
        // The second open must not register again, so exactly one register.php request is logged.
        open();
        assertEquals(1, studio.requests.stream().filter(p -> p.endsWith("/register.php")).count());
        StudioServer.User user = studio.users.get("1");
        // A new account shows the name Player1, the password the server issued and the country
        // Unknown.
        assertEquals("Player1|" + user.password + "|Unknown", summaries());
        assertTrue(Settings.namePreference.isEnabled() && Settings.passwordPreference.isEnabled());
        assertEquals(text(StringIds.accountTitle), Settings.accountPreference.getTitle().toString());
    }

    @Test
    public void changesReachTheServerAndTheStore() throws Exception {
        open();
        change(Settings.namePreference, "Miner", 1);
        // A password containing &, + and % must reach the server unchanged, so the request has to
        // encode it.
        change(Settings.passwordPreference, "se&cr+t%7", 2);
        change(Settings.countryPreference, "France", 3);
        StudioServer.User user = studio.users.get("1");
        assertEquals("Miner|se&cr+t%7|France", user.login + "|" + user.password + "|" + user.country);
        assertEquals("Miner|France", ProfileReader.getLogin(screen, "1") + "|" + ProfileReader.getCountry(screen, "1"));
        // Reopening the screen reads the stored values back into the summaries.
        open();
        assertEquals("Miner|se&cr+t%7|France", summaries());
    }

    @Test
    public void serverErrorsShowTheirMessage() throws Exception {
        open();
        change(Settings.namePreference, "x", 1);
        assertEquals(text(StringIds.nameErrorInvalid), Settings.namePreference.getSummary());
        change(Settings.namePreference, "TheAdmin", 1);
        assertEquals(text(StringIds.nameErrorRejected), Settings.namePreference.getSummary());
        change(Settings.passwordPreference, "no", 2);
        assertEquals(text(StringIds.passwordErrorInvalid), Settings.passwordPreference.getSummary());
        // A stale token makes the server answer with an auth error, and an unknown user id 9 with
        // not-found.
        Settings.userToken = "stale";
        change(Settings.countryPreference, "Spain", 3);
        assertEquals(text(StringIds.countryErrorAuth), Settings.countryPreference.getSummary());
        Settings.userId = "9";
        change(Settings.passwordPreference, "abcd", 2);
        assertEquals(text(StringIds.passwordErrorNotFound), Settings.passwordPreference.getSummary());
        // The failed changes leave the server's record of user 1 unchanged.
        assertEquals("Player1|Unknown", studio.users.get("1").login + "|" + studio.users.get("1").country);
    }

    /**
     * Choosing the taken name Player1 opens dialog 4, whose text field takes the password of the
     * account that holds it.
     */
    private void adopt(String password) throws InterruptedException {
        change(Settings.namePreference, "Player1", 1);
        AlertDialog auth = (AlertDialog) shadowOf(screen).getDialogById(4);
        ((EditText) shadowOf(auth).getView()).setText(password);
        auth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void takenNameAsksThatAccountsPassword() throws Exception {
        // Registering another device first makes it user 1, named Player1, so this device becomes
        // user 2.
        HttpUtil.request(Settings.registerUrl, "user_key=other-device");
        StudioServer.User other = studio.users.get("1");
        other.country = "Japan";
        open();
        adopt("wrong");
        // A wrong password shows authError and leaves this device as user 2.
        TestSupport.await(() -> text(StringIds.authError).equals(Settings.namePreference.getSummary()));
        assertEquals("2", UserIdentity.getUserId(screen));
        // The right password switches the device to user 1, and the summaries then show that
        // account's password and its country Japan.
        adopt(other.password);
        TestSupport.await(() -> "1".equals(Settings.userId));
        assertEquals("1|Player1", UserIdentity.getUserId(screen) + "|" + ProfileReader.getLogin(screen, "1"));
        assertEquals("Player1|" + other.password + "|Japan", summaries());
    }

}
