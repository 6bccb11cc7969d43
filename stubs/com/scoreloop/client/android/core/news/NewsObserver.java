package com.scoreloop.client.android.core.news;

import java.util.List;

/**
 * Stand-in for the scores service's news callback (not part of the project): the items loaded, or the
 * failure.
 */
public interface NewsObserver {

    void onNewsLoaded(List items, Exception e);

}
