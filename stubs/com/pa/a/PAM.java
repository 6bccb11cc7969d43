package com.pa.a;

import android.content.Context;

/**
 * Stand-in for the push-ad service's client (not part of the project): it receives no message.
 */
public final class PAM {

    private static final PAM instance = new PAM();

    public static PAM getInstance(final Context context) {
        return instance;
    }

    public void receivePushMessage(final Context context, final boolean enabled) {
    }

}
