/*
 * Opens the about screen when its view is clicked, launching it for a result through the main
 * player activity passed in at construction.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;

// About button listener
class AboutClickListener implements View.OnClickListener {

	final PlayerMainActivity activity;

	AboutClickListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent aboutIntent = new Intent(activity.getApplicationContext(), AboutApplicationActivity.class);
		activity.startActivityForResult(aboutIntent, 12345);
	}

}
