/*
 * Shows the account screen and pushes each edit to the server off the main thread. onCreate wires
 * the name, password and country preferences to this activity and starts a SettingsLoadTask;
 * onPreferenceChange records the new value in a static field, opens a progress dialog and starts
 * the matching change task on a new thread. The package-level static fields are the state shared
 * with the task and listener classes, which receive this activity.
 */
package android.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.EditText;

import com.ralvivan.ids.StringIds;
import com.ralvivan.ids.XmlIds;
import com.ralvivan.minesweeper3dbase.PageTracker;

/**
 * The studio account screen: name, password and country of this device's user
 */
public class Settings extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * One endpoint per action: registering, and changing the name, the password and the country.
     */
    static final String registerUrl = "http://3dm.studio.example/modules/android/register.php";
    static final String nameUrl = "http://3dm.studio.example/modules/android/name.php";
    static final String passwordUrl = "http://3dm.studio.example/modules/android/password.php";
    static final String countryUrl = "http://3dm.studio.example/modules/android/country.php";
    /**
     * Static fields outlive one activity instance and are shared by every class in the package, so
     * a later onCreate or task overwrites what an earlier one left.
     */
    static String adMobId = null;
    static String userId = "";
    static String userToken = "";
    static String userLogin = "";
    static String userPassword = "";
    static String userCountry = "";
    static String nameSummary = "";
    static String passwordSummary = "";
    static String countrySummary = "";
    /**
     * foundUserId is copied into authKey when the password prompt is confirmed.
     */
    static String foundUserId = "";
    static String foundUserData = "";
    static String foundUserToken = "";
    static String[] foundUserLines = null;
    /**
     * authPassword and authKey are set together by AuthOkListener just before its check thread
     * starts.
     */
    static String authPassword = "";
    static String authKey = "";
    static String authHash = "";
    /**
     * Set in onCreate and compared by identity in onPreferenceChange to tell which setting
     * changed.
     */
    static Preference namePreference = null;
    static Preference passwordPreference = null;
    static Preference countryPreference = null;
    static Preference accountPreference = null;
    /**
     * Made during construction, which runs on the main thread, so the handler is bound to the main
     * thread's looper.
     */
    final Handler handler = new Handler();
    final Runnable nameSummaryRunnable = new NameSummaryUpdater(this);
    final Runnable passwordSummaryRunnable = new PasswordSummaryUpdater(this);
    final Runnable countrySummaryRunnable = new CountrySummaryUpdater(this);
    final Runnable alreadyExistsRunnable = new SettingsDialogOpener(this);
    final PageTracker tracker = new PageTracker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve referer ad id
        adMobId = getIntent().getStringExtra("adMobId");
        // The XML must define preferences keyed name, password, country and account, since each
        // findPreference result is used directly.
        addPreferencesFromResource(XmlIds.settings);
        namePreference = findPreference("name");
        passwordPreference = findPreference("password");
        countryPreference = findPreference("country");
        accountPreference = findPreference("account");
        namePreference.setOnPreferenceChangeListener(this);
        passwordPreference.setOnPreferenceChangeListener(this);
        countryPreference.setOnPreferenceChangeListener(this);
        // Load the user
        new SettingsLoadTask(this).execute();
    }

    /**
     * Shows the new value, then sends it to the server behind a progress dialog
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        Runnable task = null;
        // Each branch stores the text in its static field before its task starts, so the task
        // reads the new value.
        if(preference == namePreference) {
            userLogin = newValue.toString();
            // Dialog ids 1 to 3 all reach the same saving progress dialog in onCreateDialog; only
            // id 4 builds the password prompt.
            showDialog(1);
            task = new NameChangeTask(this);
        }
        if(preference == passwordPreference) {
            userPassword = newValue.toString();
            showDialog(2);
            task = new PasswordChangeTask(this);
        }
        if(preference == countryPreference) {
            userCountry = newValue.toString();
            showDialog(3);
            task = new CountryChangeTask(this);
        }
        // The upload runs on its own thread, keeping network work off the UI thread; returning
        // true lets the preference keep the new value.
        new Thread(task).start();
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog caches the dialog built for each id, so this prompt and its EditText are made
        // once and reused on later shows.
        if(id == 4) {
            // Ask the password of the account that holds the name
            EditText passwordView = new EditText(this);
            return new AlertDialog.Builder(this)
                    .setTitle(StringIds.authTitle)
                    .setView(passwordView)
                    .setPositiveButton(android.R.string.ok, new AuthOkListener(this, passwordView))
                    .setNegativeButton(StringIds.cancelButton, null)
                    .create();
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getText(StringIds.settingsSaving));
        return dialog;
    }

}
