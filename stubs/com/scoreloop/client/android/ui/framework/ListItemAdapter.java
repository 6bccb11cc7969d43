package com.scoreloop.client.android.ui.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a list of BaseListItems,
 * each making its own row. The byte its caller passes is not used.
 */
public class ListItemAdapter extends ArrayAdapter<BaseListItem> {

    public ListItemAdapter(final Context context, final byte unused) {
        super(context, 0);
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        return getItem(position).getView(view, parent);
    }

    @Override
    public boolean isEnabled(final int position) {
        return getItem(position).isEnabled();
    }

}
