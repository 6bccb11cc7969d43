/*
 * Gives game code named ids from the generated R class: the screen backgrounds, the result dialog
 * art, the two states of three control buttons, ten board icons and two texture sets. Each value
 * is read from R, so it follows the resource table of the build; the constants hold no logic and
 * no state.
 */
package com.ralvivan.minesweeper3dbase;

/**
 * Drawable ids of the backgrounds, buttons and board icons, and raw ids of the 20 face textures
 * of each texture set (index = face state).
 */
public final class ResourceIds {
	/**
	 * Four backgrounds named for parts of the day; only their ids are set here, not when each is
	 * shown.
	 */
	public static final int afternoonBackground = R.drawable.bg_afternoon;
	public static final int eveningBackground = R.drawable.bg_evening;
	public static final int morningBackground = R.drawable.bg_morning;
	public static final int nightBackground = R.drawable.bg_night;
	/**
	 * Backgrounds for a won and a lost game, plus the lost game's icon.
	 */
	public static final int winBackground = R.drawable.result_win_bg;
	public static final int loseBackground = R.drawable.result_lose_bg;
	public static final int loseIcon = R.drawable.result_lose_icon;
	/**
	 * Each of the three buttons has a pair of ids, the plain drawable and one for its paused or
	 * active state, so a caller switches between the two ids of a pair to show the state.
	 */
	public static final int menuBg = R.drawable.btn_menu;
	public static final int menuPausedBg = R.drawable.btn_menu_paused;
	public static final int hintBg = R.drawable.btn_hint;
	public static final int hintActiveBg = R.drawable.btn_hint_active;
	public static final int undoBg = R.drawable.btn_undo;
	public static final int undoActiveBg = R.drawable.btn_undo_active;
	/**
	 * Ten board icons, one per board shape; each constant points at the board_ drawable of the
	 * same shape name.
	 */
	public static final int boxIcon = R.drawable.board_box;
	public static final int pyramidIcon = R.drawable.board_pyramid;
	public static final int almost2dIcon = R.drawable.board_almost2d;
	public static final int roomIcon = R.drawable.board_room;
	public static final int crossIcon = R.drawable.board_cross;
	public static final int peaksIcon = R.drawable.board_peaks;
	public static final int drillBoxIcon = R.drawable.board_drillbox;
	public static final int holesIcon = R.drawable.board_holes;
	public static final int stairsIcon = R.drawable.board_stairs;
	public static final int diamondIcon = R.drawable.board_diamond;
	/**
	 * The number in each default constant always equals the number in its raw resource name, 0
	 * through 19, so the texture for face state n is defaultTextureN, taken from
	 * texture_default_n.
	 */
	public static final int defaultTexture0 = R.raw.texture_default_0;
	public static final int defaultTexture1 = R.raw.texture_default_1;
	public static final int defaultTexture2 = R.raw.texture_default_2;
	public static final int defaultTexture3 = R.raw.texture_default_3;
	public static final int defaultTexture4 = R.raw.texture_default_4;
	public static final int defaultTexture5 = R.raw.texture_default_5;
	public static final int defaultTexture6 = R.raw.texture_default_6;
	public static final int defaultTexture7 = R.raw.texture_default_7;
	public static final int defaultTexture8 = R.raw.texture_default_8;
	public static final int defaultTexture9 = R.raw.texture_default_9;
	public static final int defaultTexture10 = R.raw.texture_default_10;
	public static final int defaultTexture11 = R.raw.texture_default_11;
	public static final int defaultTexture12 = R.raw.texture_default_12;
	public static final int defaultTexture13 = R.raw.texture_default_13;
	public static final int defaultTexture14 = R.raw.texture_default_14;
	public static final int defaultTexture15 = R.raw.texture_default_15;
	public static final int defaultTexture16 = R.raw.texture_default_16;
	public static final int defaultTexture17 = R.raw.texture_default_17;
	public static final int defaultTexture18 = R.raw.texture_default_18;
	public static final int defaultTexture19 = R.raw.texture_default_19;
	/**
	 * The alternate set has the same 20 indices as the default one, so switching sets keeps the
	 * face state: state 7 reads alternateTexture7 instead of defaultTexture7.
	 */
	public static final int alternateTexture0 = R.raw.texture_alternate_0;
	public static final int alternateTexture1 = R.raw.texture_alternate_1;
	public static final int alternateTexture2 = R.raw.texture_alternate_2;
	public static final int alternateTexture3 = R.raw.texture_alternate_3;
	public static final int alternateTexture4 = R.raw.texture_alternate_4;
	public static final int alternateTexture5 = R.raw.texture_alternate_5;
	public static final int alternateTexture6 = R.raw.texture_alternate_6;
	public static final int alternateTexture7 = R.raw.texture_alternate_7;
	public static final int alternateTexture8 = R.raw.texture_alternate_8;
	public static final int alternateTexture9 = R.raw.texture_alternate_9;
	public static final int alternateTexture10 = R.raw.texture_alternate_10;
	public static final int alternateTexture11 = R.raw.texture_alternate_11;
	public static final int alternateTexture12 = R.raw.texture_alternate_12;
	public static final int alternateTexture13 = R.raw.texture_alternate_13;
	public static final int alternateTexture14 = R.raw.texture_alternate_14;
	public static final int alternateTexture15 = R.raw.texture_alternate_15;
	public static final int alternateTexture16 = R.raw.texture_alternate_16;
	public static final int alternateTexture17 = R.raw.texture_alternate_17;
	public static final int alternateTexture18 = R.raw.texture_alternate_18;
	public static final int alternateTexture19 = R.raw.texture_alternate_19;
}
