/*
 * Receives Wearable messages from the phone and turns each known path into either a new
 * BasicPlayerActivity or an in-app broadcast with the BasicPlayer action. Each broadcast carries
 * an integer ID: 1 play state, 4 song title, 5 phone working, 6 caller name, 7 call ended, 8 and 9
 * music and voice volume, 10 and 11 their maximums. Paths are compared exactly, so the sender must
 * use these strings character for character. A message with an unmatched path is ignored.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.ByteBuffer;

public class ListenerServiceFromPhone extends WearableListenerService {

    /**
     * Odbiera wiadomosci z telefonu i przekazuje je dalej jako broadcast
     * (albo otwiera BasicPlayerActivity).
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        Intent intent;
        if (messageEvent.getPath().equals("/open-basic-palyer-on-wear")){
            intent = new Intent(this, BasicPlayerActivity.class);
            // NEW_TASK is needed because the activity is started from a Service context, which has
            // no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (messageEvent.getPath().equals("/textview-songtitle-chnaged")){

            // The payload bytes are decoded with the platform default charset, so the phone must
            // encode the title compatibly.
            final String songTitle=new String(messageEvent.getData());

            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            intent.putExtra("ID",4);
            intent.putExtra("songTitle",songTitle);
            // setPackage limits delivery to receivers in this app, such as the one
            // BasicPlayerActivity registers.
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/button-play-pressed")){
            final byte[] data = messageEvent.getData();
            // The phone encodes the play state in the first byte: {1} gives true, while {0}, {2},
            // an empty array or null all give false.
            final boolean czyGra = (data != null && data.length != 0) && (data[0]==1);

            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            intent.putExtra("ID",1);
            intent.putExtra("czyGra",czyGra);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/notice-phone-working-path")){

            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            intent.putExtra("ID",5);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/notice-is-calling-path")){
            final String callerName = new String(messageEvent.getData());

            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            intent.putExtra("ID",6);
            intent.putExtra("personName",callerName);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/notice-end-calling-path")){

            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            intent.putExtra("ID",7);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }


        else if (messageEvent.getPath().equals("/max-music-volume-progress-path")){
            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            // getInt reads the first four bytes big-endian, so 00 00 00 0F gives 15; a payload
            // shorter than four bytes throws BufferUnderflowException.
            int maxVolume = ByteBuffer.wrap(messageEvent.getData()).getInt();
            intent.putExtra("ID",10);
            intent.putExtra("maxMusicVolume",maxVolume);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/music-volume-progress-path")){
            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            // Decoded the same way BasicPlayerActivity encodes its own sends to this path, so the
            // same 4-byte format flows in both directions.
            int volumeProgress = ByteBuffer.wrap(messageEvent.getData()).getInt();
            intent.putExtra("ID",8);
            intent.putExtra("musicVolumeProgress",volumeProgress);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }


        else if (messageEvent.getPath().equals("/max-voice-volume-progress-path")){
            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            int maxVolume = ByteBuffer.wrap(messageEvent.getData()).getInt();
            intent.putExtra("ID",11);
            intent.putExtra("maxVoiceVolume",maxVolume);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }
        else if (messageEvent.getPath().equals("/voice-volume-progress-path")){
            intent = new Intent("com.example.musiccallplayer.BasicPlayer");
            // Voice volume uses the same 4-byte big-endian format as music volume and is broadcast
            // with ID 9.
            int volumeProgress = ByteBuffer.wrap(messageEvent.getData()).getInt();
            intent.putExtra("ID",9);
            intent.putExtra("voiceVolumeProgress",volumeProgress);
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
        }

    }
}
