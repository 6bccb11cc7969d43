/*
 * Supplies the news feed and its unread count to a ValueStore. Each retrieve call reuses one
 * NewsController, resets it, and starts a load whose listener writes both binding keys into the
 * store.
 */
package com.scoreloop.client.android.ui.component.news;

import com.scoreloop.client.android.core.news.NewsController;
import com.scoreloop.client.android.core.news.RequestState;
import com.scoreloop.client.android.ui.framework.ValueSource;
import com.scoreloop.client.android.ui.framework.ValueStore;

import java.util.Collections;
import java.util.Set;

public final class NewsFeedComponent implements ValueSource {

    private NewsController feedRequest;

    @Override
    public void addSupportedKeys(Set keys) {
        Collections.addAll(keys, bindingKeys);
    }

    public static final String[] bindingKeys = new String[] {"newsNumberUnreadItems", "newsFeed"};

    @Override
    public void retrieve(final ValueStore binder) {
        if (feedRequest == null) {
            feedRequest = new NewsController();
        }

        // Reset before each load so that one controller can serve repeated retrieves.
        feedRequest.reset();
        feedRequest.loadNews(new NewsFeedListener(this, binder));
    }

    @Override
    public boolean isRetrieving() {
        // Returns false before the first retrieve, because no controller exists yet.
        return feedRequest != null && feedRequest.getState() == RequestState.PENDING;
    }

}
