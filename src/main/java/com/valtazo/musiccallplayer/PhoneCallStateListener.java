/*
 * Follows phone call states to show a floating player popup over a call and to remove it
 * afterwards. Ringing stores the incoming number. Off-hook builds the popup if needed, lowers the
 * music volume and adds the popup window. Idle restores the volume, pauses playback, refreshes the
 * main screen buttons and removes the window. The state lives in the activity's fields, and the
 * idle step runs only when wearTrackSent and isCallRinging show that an off-hook step added the
 * popup.
 */
package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallStateListener extends PhoneStateListener {

    final PlayerMainActivity activity;

    PhoneCallStateListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // wearLaunched is set only here, so the popup-building block below runs only after a
        // ringing state. Calls started from the call button set wearInitSent, which keeps that
        // block from running.
        if(TelephonyManager.CALL_STATE_RINGING == state){
            activity.wearLaunched = true;
            activity.pendingText = incomingNumber;
        }

        if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
            // Skipped when the popup is already ready or showing, when no songs are loaded, or
            // when no playlist is active.
            if (activity.wearLaunched && (!activity.wearInitSent) && activity.songList != null && !activity.songList.isEmpty() && !activity.popupReady && !activity.hasPendingCall && !activity.isCallRinging && activity.playlistActive) {
                String talkerName;
                activity.createPopup();
                if (activity.popupTalkerText != null) {
                    talkerName = activity.getContactName(activity.getApplicationContext(), activity.pendingText);
                    // When no contact name is found, the raw number is shown instead.
                    if(talkerName == ""){
                        activity.popupTalkerText.setText(activity.pendingText);
                    } else {
                        activity.popupTalkerText.setText(talkerName);
                    }
                }
                // Lower the music volume for the call, more when it is loud
                if (activity.popupMusicVolumeBar != null && activity.audioManager != null) {
                    int currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Integer tests for "above three quarters" and "above half" of the maximum.
                    // With a maximum of 15, a current volume of 12 gives 48 > 45, so the volume
                    // becomes musicVolume - 4. A current volume of 8 fails 32 > 45 but passes 16 >
                    // 15, so it becomes musicVolume - 3. Lower volumes drop by 2 only when
                    // musicVolume is above 3. Each new level is based on musicVolume, the user's
                    // last chosen level, and not on currentVolume.
                    if (currentVolume * 4 > maxVolume * 3) {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume - 4, 0);
                    } else if (currentVolume * 2 > maxVolume) {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume - 3, 0);
                    } else if (activity.musicVolume > 3) {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume - 2, 0);
                    }
                    // Keeps the popup bar in step with the stream's real level after the change.
                    activity.popupMusicVolumeBar.setProgress(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }
            // Adds the popup only when it is built and not yet showing; isCallRinging then blocks
            // a second add on a repeated off-hook event.
            if (activity.windowManager != null && activity.popupReady && !activity.hasPendingCall && !activity.isCallRinging && activity.mediaPlayer != null && activity.songList != null && !activity.songList.isEmpty()) {
                activity.windowManager.addView(activity.popupView, activity.popupLayoutParams);
                activity.isCallRinging = true;
                if (activity.isAndroidWearOn && activity.googleApiClient != null && activity.googleApiClient.isConnected() && activity.wearSynced) {
                    activity.sendWearMessage(6);
                }
            } else {
                Log.i("WindowError", "during create window");
            }
            // Set on every off-hook event, whether or not the popup was added; the idle step also
            // requires isCallRinging.
            activity.wearTrackSent = true;
        }

        // Call ended: restore the volume and close the popup
        if (state == TelephonyManager.CALL_STATE_IDLE && activity.wearTrackSent && activity.isCallRinging) {
            if (activity.windowManager != null) {
                try {
                    // Uses the same thresholds as the off-hook step, but each reduction is one
                    // smaller. With a maximum of 15, a current volume of 12 gives musicVolume - 3,
                    // a current volume of 8 gives musicVolume - 2, and anything lower gives
                    // musicVolume itself.
                    int currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (currentVolume * 4 > maxVolume * 3) {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume - 3, 0);
                    } else if (currentVolume * 2 > maxVolume) {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume - 2, 0);
                    } else {
                        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume, 0);
                    }
                    // Clearing both flags lets the next call build and show the popup again.
                    activity.popupReady = false;
                    activity.isCallRinging = false;
                    // Music still playing at hang-up is paused and shown as stopped, so the
                    // isPlaying check below shows the pause icon only if playback had already
                    // stopped while isPlaying stayed true.
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.pause();
                        activity.isPlaying = false;
                        activity.playButton.setImageResource(R.drawable.btn_play);
                    }
                    if (activity.isPlaying) {
                        activity.playButton.setImageResource(R.drawable.btn_pause);
                    } else {
                        activity.playButton.setImageResource(R.drawable.btn_play);
                    }
                    // The main screen's shuffle and repeat icons are refreshed from flags that the
                    // popup buttons may have changed during the call.
                    if (activity.shuffleEnabled) {
                        activity.shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
                    } else {
                        activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
                    }
                    if (activity.repeatEnabled) {
                        activity.repeatButton.setImageResource(R.drawable.btn_repeat_focused);
                    } else {
                        activity.repeatButton.setImageResource(R.drawable.btn_repeat);
                    }
                    activity.volumeBar.setProgress(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    if (activity.isAndroidWearOn && activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                        activity.sendWearMessage(7);
                    }
                    // Removes the view at once, then resets all per-call flags and the caller name
                    // for the next call.
                    activity.windowManager.removeViewImmediate(activity.popupView);
                    activity.wearTrackSent = false;
                    activity.wearLaunched = false;
                    activity.wearInitSent = false;
                    activity.callerName = "";
                } catch (Exception e) {
                    Log.i("WindowError", "during close");
                    activity.finish();
                }
            } else {
                // Without a window manager the popup cannot be removed, so the activity is ended.
                Log.i("WindowError", "something else");
                activity.finish();
            }
        }
    }

}
