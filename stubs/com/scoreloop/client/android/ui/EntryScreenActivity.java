package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.ui.component.news.NewsFeedComponent;
import com.scoreloop.client.android.ui.framework.ValueStore;

/**
 * Stand-in for a screen of the scores service's UI (not part of the project): it retrieves the news
 * through NewsFeedComponent and shows the number of unread items.
 */
public class EntryScreenActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView unread = new TextView(this);
        setContentView(unread);
        new NewsFeedComponent().retrieve(new ValueStore(getIntent().getExtras()) {
            @Override
            public void putValue(final String key, final Object value) {
                super.putValue(key, value);
                if ("newsNumberUnreadItems".equals(key)) {
                    unread.setText(String.valueOf(value));
                }
            }
        });
    }

}
