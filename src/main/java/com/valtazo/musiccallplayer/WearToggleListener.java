/*
 * Saves the watch on/off toggle to private shared preferences and returns the new value to the
 * activity that opened this one as a result. The two branches differ only in the value stored.
 */
package com.valtazo.musiccallplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class WearToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AboutApplicationActivity activity;

    WearToggleListener(AboutApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean toggleStatus){
        if(toggleStatus){
            activity.wearOn = true;
            // The value goes to the file "McpWearDataFile" under the key "isAndroidWearOn"; commit
            // writes it synchronously before the result is set.
            SharedPreferences sharedPrePos = activity.getSharedPreferences("McpWearDataFile",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor wearToggle = sharedPrePos.edit();
            wearToggle.putBoolean("isAndroidWearOn",activity.wearOn);
            wearToggle.commit();
            Intent wearStatus = new Intent();
            wearStatus.putExtra("isAndroidWearOn",activity.wearOn);
            // Result code 7 carries the same flag as an extra, and the caller receives it in
            // onActivityResult once this activity finishes.
            activity.setResult(7, wearStatus);
        } else {
            // Same steps as above, saving and returning false.
            activity.wearOn = false;
            SharedPreferences sharedPrePos = activity.getSharedPreferences("McpWearDataFile",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor wearToggle = sharedPrePos.edit();
            wearToggle.putBoolean("isAndroidWearOn",activity.wearOn);
            wearToggle.commit();
            Intent wearStatus = new Intent();
            wearStatus.putExtra("isAndroidWearOn",activity.wearOn);
            activity.setResult(7, wearStatus);
        }
    }

}
