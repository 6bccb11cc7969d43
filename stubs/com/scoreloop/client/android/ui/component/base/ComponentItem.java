package com.scoreloop.client.android.ui.component.base;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.R;
import com.scoreloop.client.android.ui.framework.BaseListItem;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a list row with an icon,
 * a title and a subtitle, in the layout and text views its subclass names. The last constructor
 * argument (null from the caller) is not used.
 */
public abstract class ComponentItem extends BaseListItem {

    private final Drawable drawable;
    private final String title;
    private final String subTitle;

    public ComponentItem(final ComponentActivity activity, final Drawable drawable, final String title,
            final String subTitle, final Object unused) {
        super(activity);
        this.drawable = drawable;
        this.title = title;
        this.subTitle = subTitle;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    protected String getSubTitle() {
        return subTitle;
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract int getSubTitleId();

    @Override
    public View getView(final View view, final ViewGroup parent) {
        final View row = (view != null ? view
                : LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        ((ImageView) row.findViewById(R.id.sl_icon)).setImageDrawable(getDrawable());
        ((TextView) row.findViewById(getTitleId())).setText(title);
        ((TextView) row.findViewById(getSubTitleId())).setText(getSubTitle());
        return row;
    }

}
