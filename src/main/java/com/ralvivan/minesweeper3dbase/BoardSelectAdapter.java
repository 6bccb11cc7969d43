/*
 * Supplies one square button per entry of BoardSelect.boardImages to a list-style view. Each
 * button handles its own taps through a BoardClickListener bound to its position, while every row
 * reports itself disabled. getView either builds a new sized, padded button or reuses the recycled
 * view, then rebinds the listener and sets the matching background image.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

public final class BoardSelectAdapter extends BaseAdapter {
	final BoardSelect boardSelect;
	private Context context = null;
	/**
	 * Holds only the button most recently returned by getView; each call overwrites it, so it must
	 * not be relied on to refer to any particular row.
	 */
	private Button button = null;
	private int padding = 0;
	private int buttonSize = 0;

	@Override
	public boolean areAllItemsEnabled () {
		return false;
	}

	@Override
	public boolean isEnabled (int position) {
		return false;
	}

	public BoardSelectAdapter(BoardSelect boardSelect, Context c) {
		this.boardSelect = boardSelect;
		this.context = c;
	}

	@Override
	public final int getCount() {
		// The row count follows the image table, so three images give three buttons.
		return BoardSelect.boardImages.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Size and padding are read from resources only when a new button is built; reused
			// buttons keep the layout they were given at creation.
			this.padding = this.boardSelect.getResources().getDimensionPixelSize(DimenResourceIds.buttonPaddingDimen);
			this.buttonSize = this.boardSelect.getResources().getDimensionPixelSize(DimenResourceIds.buttonSizeDimen);
			this.button = new Button(context);
			this.button.setOnClickListener(new BoardClickListener(this, position));
			this.button.setLayoutParams(new AbsListView.LayoutParams(this.buttonSize, this.buttonSize));
			this.button.setPadding(this.padding, this.padding, this.padding, this.padding);
		} else {
			this.button = (Button) convertView;
			// A recycled view may have been built for another position, so the listener is
			// replaced; otherwise a tap would report the old board.
			this.button.setOnClickListener(new BoardClickListener(this, position));
		}
		this.button.setBackgroundResource(BoardSelect.boardImages[position]);
		return this.button;
	}
}
