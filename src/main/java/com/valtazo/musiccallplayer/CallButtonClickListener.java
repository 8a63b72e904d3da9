/*
 * Places a phone call to the number in the activity's input field once a playlist is active,
 * opening the in-call player popup just before dialing.
 */
package com.valtazo.musiccallplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallButtonClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    CallButtonClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
        if(!activity.playlistActive) {
            activity.songTitleView.setText("Select your playlist --->");
        } else {
            // Set before dialing so that the call listener's off-hook step does not build the
            // popup a second time; the listener clears it again when the call goes idle.
            activity.wearInitSent = true;
            String phoneNumber = activity.getPhoneNumberText();
            // An empty field gets a toast asking for a contact or number, and no call is placed.
            if (!phoneNumber.equals("")) {
                // A number written over the picked one is not that contact's.
                if (!phoneNumber.equals(activity.pickedNumber)) activity.callerName = "";
                activity.createPopup();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                activity.startActivity(callIntent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "Pick contact/write number", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
