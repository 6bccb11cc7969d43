package com.scoreloop.client.android.ui.component.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scoreloop.client.android.ui.framework.BaseListItem;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a screen that is a list;
 * a click on a row goes to onListItemClick.
 */
public abstract class ComponentListActivity extends ComponentActivity
        implements AdapterView.OnItemClickListener {

    private ListView listView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    public void setListAdapter(final ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListAdapter getBaseListAdapter() {
        return listView.getAdapter();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        onListItemClick((BaseListItem) parent.getItemAtPosition(position));
    }

    public abstract void onListItemClick(BaseListItem item);

}
