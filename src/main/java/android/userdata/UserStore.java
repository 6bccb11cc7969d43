/*
 * Keeps the studio users in one SQLite table in users.db. Each static helper opens its own
 * UserStore, so the table is created on first access; writers close their database when done,
 * while queryUsers hands an open cursor to the caller, who must close it. replaceUser swaps one id
 * for another, and the update helpers change one column of the row with a given id.
 */
package android.userdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The studio users of this device, in an SQLite table
 */
public final class UserStore extends SQLiteOpenHelper {

    private UserStore(final Context cx) {
        super(cx, "users.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // user_id is the primary key, so there is at most one row per id; replaceUser leaves
        // user_country NULL until updateCountry sets it.
        db.execSQL("CREATE TABLE users (user_id TEXT PRIMARY KEY, user_login TEXT, user_data TEXT, "
                + "user_token TEXT, user_country TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public static Cursor queryUsers(final Context cx) {
        return new UserStore(cx).getReadableDatabase().query("users", null, null, null, null, null, null);
    }

    /** Puts the user newId in the place of the user oldId */
    public static void replaceUser(final Context cx, final String oldId, final String newId,
            final String login, final String data, final String token) {
        final SQLiteDatabase db = new UserStore(cx).getWritableDatabase();
        // Deleting first means a changed id leaves no old row behind; replace then overwrites any
        // row already holding newId, so the call works whether or not either id exists.
        db.delete("users", "user_id = ?", new String[] {oldId});
        final ContentValues values = new ContentValues();
        values.put("user_id", newId);
        values.put("user_login", login);
        values.put("user_data", data);
        values.put("user_token", token);
        db.replace("users", null, values);
        db.close();
    }

    public static void updateLogin(final Context cx, final String userId, final String login) {
        update(cx, userId, "user_login", login);
    }

    public static void updateToken(final Context cx, final String userId, final String token) {
        update(cx, userId, "user_token", token);
    }

    public static void updateCountry(final Context cx, final String userId, final String country) {
        update(cx, userId, "user_country", country);
    }

    private static void update(final Context cx, final String userId, final String column,
            final String value) {
        final SQLiteDatabase db = new UserStore(cx).getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put(column, value);
        // An unknown id matches no row, so nothing changes and no row is added.
        db.update("users", values, "user_id = ?", new String[] {userId});
        db.close();
    }

}
