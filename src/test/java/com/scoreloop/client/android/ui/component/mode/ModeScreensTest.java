/*
 * Robolectric tests of the leaderboard mode screens reached from the game. A screen's leaderboards
 * button leads to LeaderboardsScreenActivity, and the activity that one starts is
 * ModeListActivity. Each hop is built from the Intent the previous screen started. The tests check
 * how many modes are listed from the main screen and from board 2's difficulty screen, the row
 * texts, the mode passed on when a row is clicked, and how the mode header picks a mode or shows a
 * local leaderboard.
 */
package com.scoreloop.client.android.ui.component.mode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.DifficultySelect;
import com.ralvivan.minesweeper3dbase.MainSelect;
import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {

    /** The difficulty screen of board 2, whose modes are 6, 7 and 8. */
    private static Activity difficultyScreen() {
        // The Intent has no component, and buildActivity fills it in from the class.
        return start(DifficultySelect.class, new Intent().putExtra("board_selected", 2));
    }

    private static <T extends Activity> T start(final Class<T> screen, final Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The mode list that a screen's leaderboards button leads to. */
    private static ListView modeList(final Activity screen) {
        screen.findViewById(R.id.leaderboardsButton).performClick();
        // Each screen is built from the Intent the previous screen started, following the same
        // path a user would.
        final Activity leaderboards = start(LeaderboardsScreenActivity.class, shadowOf(screen).getNextStartedActivity());
        final ModeListActivity list =
                start(ModeListActivity.class, shadowOf(leaderboards).getNextStartedActivity());
        // The list is the first child of the activity's content view.
        return (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(final View view, final int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void leaderboardsButtonsListAllModesOrTheBoardsThree() {
        // From the main screen all 30 modes are listed. From a board's difficulty screen only its
        // three are listed.
        assertEquals(30, modeList(start(MainSelect.class, new Intent())).getAdapter().getCount());
        final ListView list = modeList(difficultyScreen());
        assertEquals(3, list.getAdapter().getCount());
        final String[] names = {"Almost2D Easy", "Almost2D Medium", "Almost2D Hard"};
        for (int i = 0; i < names.length; i++) {
            final View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.sl_title));
            // Each row's subtitle is the display name of the current session's user.
            assertEquals(Session.getCurrentSession().getUser().getDisplayName(), text(row, R.id.sl_subtitle));
        }
    }

    @Test
    public void rowOpensModeLeaderboardWhoseHeaderPicksTheMode() {
        final ListView list = modeList(difficultyScreen());
        // Row 1 is the board's second mode, so the started Intent carries mode 7.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        final Intent screen = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(7, screen.getIntExtra("mode", -1));
        final ModeHeaderActivity header = start(ModeHeaderActivity.class, screen);
        assertEquals("Minesweeper 3D", text(header.getWindow().getDecorView(), R.id.sl_title));
        assertEquals("Global leaderboard", text(header.getWindow().getDecorView(), R.id.sl_subtitle));

        header.findViewById(R.id.sl_header).performClick();
        // The choice dialog appears through posted work, so the looper runs before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking item 4 in the list stores 4 as the screen's mode value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals(4, header.getScreenValues().getValue("mode", null));
    }

    @Test
    public void headerSubtitleIsLocalForALocalLeaderboard() {
        final ModeHeaderActivity header = start(ModeHeaderActivity.class,
                new Intent().putExtra("isLocalLeadearboard", true));
        assertEquals("Local leaderboard", text(header.getWindow().getDecorView(), R.id.sl_subtitle));
    }

}
