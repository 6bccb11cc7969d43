package com.ralvivan.ids;

public final class DrawableIds {
    /**
     * Callers inline this constant, so a new value only reaches recompiled code.
     */
    public static final int resId = 2130837551;
}
