package com.ralvivan.ids;

public final class ButtonIds {
    /**
     * Inlined into callers at compile time; rebuild them when this value changes.
     */
    public static final int resId = 2131230745;
}
