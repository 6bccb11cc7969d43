/*
 * Checks that retrieving news stores the feed and its unread count, both in a bare ValueStore and
 * on the entry screen. Before each test, the shared NewsController.items list is reset to one read
 * and two unread items, so the expected counts are 2 unread of 3. NewsController.loadNews only
 * posts its delivery to the main looper. Each test therefore idles that looper before checking
 * results, and until then a retrieve stays pending and has stored nothing.
 */
package com.scoreloop.client.android.ui.component.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.MainSelect;
import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.core.news.NewsController;
import com.scoreloop.client.android.core.news.NewsItem;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.framework.ValueStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedComponentTest {

    @Before
    public void news() {
        // items is static and outlives each test, so clearing it keeps the second test's emptied
        // list from leaking into the next test.
        NewsController.items.clear();
        NewsController.items.addAll(Arrays.asList(new NewsItem(true), new NewsItem(false),
                new NewsItem(false)));
    }

    @Test
    public void entryScreenShowsUnreadNewsCount() {
        // the main menu's back button opens it, as the board and difficulty back buttons do
        final Activity menu = Robolectric.buildActivity(MainSelect.class, new Intent()).setup().get();
        menu.findViewById(R.id.backButton).performClick();
        // Robolectric records the Intent the click started instead of launching it, so the test
        // builds the entry screen from it and the Intent's extras seed the screen's ValueStore.
        final EntryScreenActivity entry = Robolectric.buildActivity(EntryScreenActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The entry screen's retrieve has only posted its load; running the looper delivers it,
        // and putValue then sets the text.
        shadowOf(Looper.getMainLooper()).idle();
        // EntryScreenActivity's whole content view is a single TextView, so it is the first child
        // of the content frame.
        final TextView unread = (TextView) ((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("2", unread.getText().toString());
    }

    @Test
    public void retrievingWhilePendingThenStoresFeedAndUnreadCount() {
        final NewsFeedComponent component = new NewsFeedComponent();
        // Null extras give an empty store.
        final ValueStore store = new ValueStore(null);
        assertFalse(component.isRetrieving());
        component.retrieve(store);
        assertTrue(component.isRetrieving());
        // The load is posted but not yet run, so no count exists and the default null comes back.
        assertNull(store.getValue("newsNumberUnreadItems", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(component.isRetrieving());
        // Two of the three items have isRead() false.
        assertEquals(2, store.getValue("newsNumberUnreadItems", null));
        assertEquals(3, ((List) store.getValue("newsFeed", null)).size());

        // Reusing the same component and store with no items checks that the count is overwritten
        // with 0, not left at 2.
        NewsController.items.clear();
        component.retrieve(store);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store.getValue("newsNumberUnreadItems", null));
    }

}
