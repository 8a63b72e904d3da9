/*
 * Shows the about layout, sets the Wear switch from the stored isAndroidWearOn flag, and hands
 * switch toggles and icons-link taps to their listeners.
 */
package com.valtazo.musiccallplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

/**
 * The about screen: the Android Wear switch, kept in preferences, and the icon credits link.
 */
public class AboutApplicationActivity extends Activity {

    boolean wearOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The flag defaults to false when McpWearDataFile has no entry yet, so the switch then
        // starts off.
        wearOn = getSharedPreferences("McpWearDataFile", MODE_PRIVATE).getBoolean("isAndroidWearOn", false);
        Switch wearSwitch = (Switch) findViewById(R.id.wearSwitch);
        wearSwitch.setChecked(wearOn);
        wearSwitch.setOnCheckedChangeListener(new WearToggleListener(this));
        findViewById(R.id.iconsLink).setOnClickListener(new AboutIconsClickListener(this));
    }
}
