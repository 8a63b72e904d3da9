/*
 * One object serves three roles for the player activity. Once the WatchViewStub has inflated, it
 * looks up the views into the activity's fields and registers itself on the three buttons and both
 * bars, so its click and seek handlers can only run after that lookup. Each handler turns the
 * user's action into a number passed to activity.sendCommand. A bar's new level is stored in the
 * activity before that send.
 */
package com.valtazo.musiccallplayer;

import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Finds the player's views once its layout is inflated; its buttons send play, next and previous
 * (1, 2, 3) and its bars the music and voice volume (8, 9) to the phone.
 */
class PlayerControlsListener implements WatchViewStub.OnLayoutInflatedListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    final BasicPlayerActivity activity;

    PlayerControlsListener(BasicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        // Each lookup is cast and five of the results get listeners with no null check, so the
        // inflated layout must define all nine ids.
        activity.rootLayout = (RelativeLayout) stub.findViewById(R.id.rootLayout);
        activity.controlsLayout = (LinearLayout) stub.findViewById(R.id.controlsLayout);
        activity.songTitleView = (TextView) stub.findViewById(R.id.songTitle);
        activity.statusView = (TextView) stub.findViewById(R.id.status);
        activity.playButton = (ImageButton) stub.findViewById(R.id.btnPlay);
        activity.nextButton = (ImageButton) stub.findViewById(R.id.btnNext);
        activity.previousButton = (ImageButton) stub.findViewById(R.id.btnPrevious);
        activity.musicVolumeBar = (SeekBar) stub.findViewById(R.id.musicVolumeBar);
        activity.voiceVolumeBar = (SeekBar) stub.findViewById(R.id.voiceVolumeBar);
        activity.playButton.setOnClickListener(this);
        activity.nextButton.setOnClickListener(this);
        activity.previousButton.setOnClickListener(this);
        activity.musicVolumeBar.setOnSeekBarChangeListener(this);
        activity.voiceVolumeBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. Example: tapping next sends 2.
        if (v == activity.playButton) {
            activity.sendCommand(1);
        } else if (v == activity.nextButton) {
            activity.sendCommand(2);
        } else {
            // Only the three buttons register this listener, so any view that is neither play nor
            // next is taken as previous.
            activity.sendCommand(3);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's moves go to the phone; the phone's own levels arrive through setProgress.
        if (fromUser && seekBar == activity.musicVolumeBar) {
            // Example: dragging the music bar to 5 stores 5, then sends 8.
            activity.musicVolumeProgress = progress;
            activity.sendCommand(8);
        } else if (fromUser) {
            activity.voiceVolumeProgress = progress;
            activity.sendCommand(9);
        }
    }

    /**
     * Left empty because each step of a drag is already sent from onProgressChanged, so one drag
     * from 0 to 5 may send several commands instead of one on release.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
