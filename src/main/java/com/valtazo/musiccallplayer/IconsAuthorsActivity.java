/*
 * Shows the icon credits layout; it holds no state and handles no input.
 */
package com.valtazo.musiccallplayer;

import android.app.Activity;
import android.os.Bundle;

/**
 * The icon credits.
 */
public class IconsAuthorsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icons_authors);
    }
}
