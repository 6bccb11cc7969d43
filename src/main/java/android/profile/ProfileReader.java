/*
 * Looks up one column of a stored user by scanning every row of the users table; each getter names
 * its column and the value returned when no row has that id.
 */
package android.profile;

import android.content.Context;
import android.database.Cursor;
import android.userdata.UserStore;

import com.ralvivan.ids.StringIds;

/**
 * Reads a stored user's details
 */
public final class ProfileReader {

    public static String getToken(final Context cx, final String userId) {
        return read(cx, userId, "user_token", "");
    }

    public static String getLogin(final Context cx, final String userId) {
        // With no matching row the login is the noUser string resource, not an empty string.
        return read(cx, userId, "user_login", cx.getString(StringIds.noUser));
    }

    public static String getPassword(final Context cx, final String userId) {
        return read(cx, userId, "user_data", "");
    }

    public static String getCountry(final Context cx, final String userId) {
        return read(cx, userId, "user_country", "");
    }

    private static String read(final Context cx, final String userId, final String column,
            final String fallback) {
        String value = fallback;
        final Cursor cursor = UserStore.queryUsers(cx);
        // The scan reads to the end rather than stopping at a match, and a matching row whose
        // column is NULL, such as a country not yet set, yields null rather than the fallback.
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex("user_id")).equals(userId)) {
                value = cursor.getString(cursor.getColumnIndex(column));
            }
        }
        cursor.close();
        return value;
    }

}
