package com.ralvivan.ids;

public final class StringIds {
    /**
     * Compile-time constant: changing it needs every reading class recompiled too.
     */
    public static final int resId = 2131558402;
}
