package com.scoreloop.client.android.core.news;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the scores service's news request (its server is not part of the project): a load is
 * PENDING until the main thread delivers a copy of the items the stand-in holds.
 */
public final class NewsController {

    /** The news the stand-in server holds. */
    public static final List<NewsItem> items = Collections.synchronizedList(new ArrayList<NewsItem>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RequestState state = RequestState.IDLE;

    /** Drops a pending load. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = RequestState.IDLE;
    }

    public void loadNews(final NewsObserver observer) {
        state = RequestState.PENDING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = RequestState.COMPLETED;
                observer.onNewsLoaded(new ArrayList<NewsItem>(items), null);
            }
        });
    }

    public RequestState getState() {
        return state;
    }

}
