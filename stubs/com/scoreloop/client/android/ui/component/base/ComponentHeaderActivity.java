package com.scoreloop.client.android.ui.component.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.R;

/**
 * Stand-in for the scores service's UI framework (not part of the project): a header with an image,
 * a caption and a subtitle; a click on it goes to onClick(View), and the mode picker's choice to
 * onClick(DialogInterface, int).
 */
public abstract class ComponentHeaderActivity extends ComponentActivity
        implements View.OnClickListener, DialogInterface.OnClickListener {

    protected void onCreate(final Bundle savedInstanceState, final int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        findViewById(R.id.sl_header).setOnClickListener(this);
    }

    public void setCaption(final String caption) {
        ((TextView) findViewById(R.id.sl_title)).setText(caption);
    }

    public void setSubTitle(final String subTitle) {
        ((TextView) findViewById(R.id.sl_subtitle)).setText(subTitle);
    }

    public ImageView getImageView() {
        return (ImageView) findViewById(R.id.sl_icon);
    }

    /**
     * Shows the mode picker, listing every mode: the one dialog of the stand-in, whatever the id (the
     * caller's is 18). The flag is not used.
     */
    protected void showDialogSafe(final int id, final boolean flag) {
        new AlertDialog.Builder(this).setItems(getConfiguration().getModeNames(), this).show();
    }

    /** The picker lists every mode in order, so a position is its mode index. */
    protected int getModeForPosition(final int position) {
        return position;
    }

}
