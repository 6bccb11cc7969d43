package com.scoreloop.client.android.ui.component.base;

import android.content.Context;
import android.content.Intent;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.ui.component.mode.ModeHeaderActivity;

/**
 * Stand-in for the scores service's UI framework (not part of the project): makes the screens that
 * display(...) opens, as Intents.
 */
public final class Factory {

    private final Context context;

    Factory(final Context context) {
        this.context = context;
    }

    /**
     * A mode's leaderboard screen, headed by ModeHeaderActivity. The game (null from the caller) is
     * not used.
     */
    public Intent createLeaderboardScreen(final Game game, final int mode, final int leaderboard) {
        return new Intent(context, ModeHeaderActivity.class).putExtra("mode", mode)
                .putExtra("leaderboard", leaderboard);
    }

}
