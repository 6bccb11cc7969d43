package com.scoreloop.client.android.ui.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a row of a list, which
 * makes its own view.
 */
public abstract class BaseListItem {

    private final Context context;

    public BaseListItem(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getType();

    public abstract boolean isEnabled();

    public abstract View getView(View view, ViewGroup parent);

}
