/*
 * List row for one game mode. It keeps the mode's index so that a click handler can read it back,
 * and it shows the mode name as the title and the current session user's display name as the
 * subtitle.
 */
package com.scoreloop.client.android.ui.component.mode;

import android.graphics.drawable.Drawable;

import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.component.base.ComponentActivity;
import com.scoreloop.client.android.ui.component.base.ComponentItem;

public final class ModeItem extends ComponentItem {

    /**
     * This is set to true in the constructor and never changed, so every mode row can be clicked.
     */
    private final boolean enabled;
    private final int modeIndex;

    public ModeItem(ComponentActivity activity, int modeIndex, final String modeName) {
        super(activity, null, modeName, "", null);
        this.modeIndex = modeIndex;
        this.enabled = true;
    }

    @Override
    public final int getType() {
        // Identifies this row kind to the list adapter, which must keep this value apart from
        // other item types.
        return 19;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    protected final String getSubTitle() {
        return Session.getCurrentSession().getUser().getDisplayName();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.sl_mode_item;
    }

    @Override
    public final Drawable getDrawable() {
        return getContext().getResources().getDrawable(R.drawable.icon);
    }

    @Override
    protected final int getTitleId() {
        return R.id.sl_title;
    }

    @Override
    protected final int getSubTitleId() {
        return R.id.sl_subtitle;
    }

    public final int getModeIndex() {
        return this.modeIndex;
    }
}
