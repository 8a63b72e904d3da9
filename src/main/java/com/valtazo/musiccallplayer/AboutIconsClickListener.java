/*
 * Opens IconsAuthorsActivity when clicked, building the intent from the application context and
 * starting it from the held about-screen activity.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;

class AboutIconsClickListener implements View.OnClickListener {

    final AboutApplicationActivity activity;

    AboutIconsClickListener(AboutApplicationActivity activity) {
        this.activity = activity;

    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), IconsAuthorsActivity.class);
        activity.startActivity(intent);

    }

}
