/*
 * Lists the configured game modes and opens the leaderboard screen for the mode the user taps. The
 * screen values can limit the list to a subset of mode indices, and they carry the leaderboard
 * value that is passed on with the tapped mode.
 */
package com.scoreloop.client.android.ui.component.mode;

import android.os.Bundle;

import com.scoreloop.client.android.ui.component.base.ComponentListActivity;
import com.scoreloop.client.android.ui.framework.BaseListItem;
import com.scoreloop.client.android.ui.framework.ListItemAdapter;

import java.util.ArrayList;

public class ModeListActivity extends ComponentListActivity {

    /**
     * Holds boxed Integer indices, so contains(i) autoboxes i and matches by value.
     */
    private ArrayList selection = new ArrayList();
    private int leaderboard = 0;

    @Override
    public final void onListItemClick(BaseListItem li) {
        final ModeItem item = (ModeItem) li;
        display(getFactory().createLeaderboardScreen(null,
                item.getModeIndex(), this.leaderboard));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListAdapter(new ListItemAdapter(this, (byte) 0));
        // Defaults to 0 when the screen values hold no "leaderboard" entry.
        leaderboard = (Integer) getScreenValues().getValue("leaderboard", 0);

        // Optional subset of mode indices to list; all modes are listed if absent
        final int theSelection[] = (int[]) getScreenValues().getValue("selection", null);

        if (theSelection != null) {
            for (int i = 0; i < theSelection.length; i++) {
                selection.add(theSelection[i]);
            }
        }

        final ListItemAdapter adapter = (ListItemAdapter) getBaseListAdapter();
        adapter.clear();

        final String[] modeNames = getConfiguration().getModeNames();
        for (int i = 0; i < modeNames.length; ++i) {
            // An empty selection lists every mode. For example, with selection {0, 2} and three
            // mode names, only rows 0 and 2 are added.
            if (selection.size() == 0 || selection.contains(i)) {
                adapter.add(new ModeItem(this, i, modeNames[i]));
            }
        }
    }
}
