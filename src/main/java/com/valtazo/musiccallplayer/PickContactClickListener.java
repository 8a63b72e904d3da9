/*
 * Opens the system contacts picker; the chosen contact's URI comes back to the activity under
 * pickContactRequestCode.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class PickContactClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    PickContactClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(getContacts, activity.pickContactRequestCode);
    }

}
