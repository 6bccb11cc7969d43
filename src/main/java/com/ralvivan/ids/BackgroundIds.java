/*
 * Holds one fixed integer resource id, resId, as a public constant.
 */
package com.ralvivan.ids;

public final class BackgroundIds {
    public static final int resId = 2131034112;
}
