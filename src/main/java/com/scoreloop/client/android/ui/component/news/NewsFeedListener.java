/*
 * Receives the news load result and writes the item list and the number of unread items into the
 * ValueStore given by the component.
 */
package com.scoreloop.client.android.ui.component.news;

import com.scoreloop.client.android.core.news.NewsItem;
import com.scoreloop.client.android.core.news.NewsObserver;
import com.scoreloop.client.android.ui.framework.ValueStore;

import java.util.List;

final class NewsFeedListener implements NewsObserver {

    private final ValueStore binder;

    private NewsFeedComponent newsFeedComponent;

    NewsFeedListener(NewsFeedComponent component, ValueStore binder) {
        this.newsFeedComponent = component;
        this.binder = binder;
    }

    @Override
    public final void onNewsLoaded(List items, Exception e) {

        // When items is null nothing is written, so on a failed load the store keeps its previous
        // values and the exception is not used.
        if (items != null) {
            List<NewsItem> newsFeedList = (List<NewsItem>) items;
            int counter = 0;

            binder.putValue("newsFeed", newsFeedList);

            // Example: with three items of which one is read, the counter ends at 2.
            for (NewsItem feedItem : newsFeedList) {
                if (!feedItem.isRead()) {
                    counter++;
                }
            }

            binder.putValue("newsNumberUnreadItems", counter);

        }
    }

}
