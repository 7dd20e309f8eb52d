/*
 * Stand-in for the YouTube Android Player API, which is not built into this project: the base
 * activity of a screen that holds a player view.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
