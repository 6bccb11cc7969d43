package com.ka.a;

import android.app.Activity;

/**
 * Stand-in for the ad service's client (not part of the project): it shows no ad.
 */
public final class KAM {

    private static final KAM instance = new KAM();

    public static KAM getInstance() {
        return instance;
    }

    public void showKuguoSprite(final Activity activity, final int position) {
    }

}
