package com.scoreloop.client.android.ui;

import android.app.Activity;

/**
 * Stand-in for a screen of the scores service's UI (not part of the project): a plain screen.
 */
public class EntryScreenActivity extends Activity {
}
