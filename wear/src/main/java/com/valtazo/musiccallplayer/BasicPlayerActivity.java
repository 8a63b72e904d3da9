/*
 * Runs the watch player screen, which sends control presses and volume levels to a connected phone
 * and takes phone updates as in-app broadcasts. onCreate builds the Google API client, hands the
 * asynchronously inflated layout to PlayerControlsListener and registers PhoneUpdateReceiver for
 * the BasicPlayer action. onStart connects the client, and onConnected starts the node lookup
 * handled by PlayerNodesResultCallback. sendCommand works only once node is set and the client is
 * connected. The package-private fields hold the views and player state that the helper classes in
 * this package can read and write.
 */
package com.valtazo.musiccallplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.nio.ByteBuffer;

public class BasicPlayerActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //klient Google API do komunikacji z telefonem
    GoogleApiClient googleApiClient;

    //polaczony wezel (telefon)
    Node node;
    //texty i przyciski
    TextView songTitleView, statusView;
    ImageButton nextButton, playButton, previousButton;

    private BroadcastReceiver receiver;

    //layouty
    RelativeLayout rootLayout;
    LinearLayout controlsLayout;

    private Context context;

    /**
     * Playback and volume state start empty or 0 and change only when other code writes them; the
     * volume values are what keyCodes 8 and 9 send.
     */
    boolean playing = false;
    String songTitle;
    //paski do glosnosci
    SeekBar musicVolumeBar;
    SeekBar voiceVolumeBar;


    //aktualna wartosc paskow
    int musicVolumeProgress = 0;
    int voiceVolumeProgress = 0;
    //max wartosci paskow
    int maxMusicVolume = 0;
    int maxVoiceVolume = 0;

    private void buildApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    private void fetchConnectedNodes() {
        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(
                new PlayerNodesResultCallback(BasicPlayerActivity.this));
    }

    /**
     * keyCode 1, 2 and 3 send play, next and previous with no payload; 8 and 9 send the current
     * music or voice progress as a 4-byte int. Any other code sends nothing and shows no toast
     * while connected. Codes 8 and 9 match the broadcast IDs ListenerServiceFromPhone uses for the
     * same volume paths.
     */
    final void sendCommand(int keyCode) {

        // The node comes from the asynchronous lookup, so presses before it finishes or after a
        // disconnect end up in the toast branch.
        if (node != null && googleApiClient != null && googleApiClient.isConnected()) {
            //wysylanie wiadomosci na play
            if (keyCode == 1) {
                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/button-play-pressed", null).setResultCallback(new PlayCommandResultCallback(this));
            }
            //wysylanie wiadomosci na next
            if (keyCode == 2) {
                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/button-next-pressed", null).setResultCallback(new NextCommandResultCallback(this));
            }
            //wysylanie wiaddomosci na previous
            if (keyCode == 3) {
                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/button-previous-pressed", null).setResultCallback(new PreviousCommandResultCallback(this));

            }


            //wysylanie komunikatu z glosnoscia muzyki
            if (keyCode==8) {
                // ByteBuffer writes big-endian, so progress 7 becomes bytes 00 00 00 07, which
                // ByteBuffer.wrap(...).getInt() reads back as 7 on the receiving side.
                byte[] byteArray = ByteBuffer.allocate(4).putInt(musicVolumeProgress).array();

                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/music-volume-progress-path", byteArray).setResultCallback(new MusicVolumeCommandResultCallback(this));

            }
            //wysylanie komunikatu z glosnoscia glosu
            if (keyCode==9) {
                byte[] byteArray = ByteBuffer.allocate(4).putInt(voiceVolumeProgress).array();

                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/voice-volume-progress-path", byteArray).setResultCallback(new VoiceVolumeCommandResultCallback(this));

            }

        } else {
            Toast.makeText(getApplication(), "Connection problem (Wear device)!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getApplication(), "Connection Failed! (Google play services)", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        fetchConnectedNodes();
    }


    /**
     * inicjalizacja ekranu glownego
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face);

        buildApiClient();
        context = this;

        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        // WatchViewStub inflates its round or square layout later, so the view fields stay null
        // until PlayerControlsListener runs.
        stub.setOnLayoutInflatedListener(new PlayerControlsListener(BasicPlayerActivity.this));


        // The action must equal the string ListenerServiceFromPhone broadcasts, or no phone
        // updates reach this screen.
        IntentFilter intentFilter = new IntentFilter("com.example.musiccallplayer.BasicPlayer");
        receiver = new PhoneUpdateReceiver(this);
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; each registration made there is removed here.
        unregisterReceiver(receiver);
        googleApiClient.disconnect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting in onStart rather than onCreate means onConnected, and with it the node
        // lookup, runs again each time the activity becomes visible.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

}
