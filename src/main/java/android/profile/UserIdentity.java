package android.profile;

import android.content.Context;
import android.database.Cursor;
import android.userdata.UserStore;

/**
 * Tells which stored user is this device's
 */
public final class UserIdentity {

    /** @return The id of the first stored user, or "" when there is none */
    public static String getUserId(final Context cx) {
        String userId = "";
        final Cursor cursor = UserStore.queryUsers(cx);
        if (cursor.moveToFirst()) {
            userId = cursor.getString(cursor.getColumnIndex("user_id"));
        }
        cursor.close();
        return userId;
    }

}
