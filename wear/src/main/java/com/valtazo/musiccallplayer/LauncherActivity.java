/*
 * Runs the watch launcher screen, which asks the phone to open its main activity. onCreate builds
 * a Wearable API client and gives the inflated layout to LauncherLayoutListener; onStart connects,
 * and onConnected starts the node lookup handled by LauncherNodesResultCallback.
 * launchMainActivityOnPhone sends its message only when a node is known and the client is
 * connected, and records the outcome in phoneConnected.
 */
package com.valtazo.musiccallplayer;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

public class LauncherActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    Node node;
    GoogleApiClient googleApiClient;
    /**
     * Starts true, so before the first launch attempt the phone counts as connected; only the
     * failure branch of launchMainActivityOnPhone sets it false.
     */
    boolean phoneConnected=true;

    //wysylanie wiaddomosci
    final void launchMainActivityOnPhone()
    {

        // Both node and a live connection are needed; if the node lookup has not finished yet,
        // this takes the else branch.
        if (node != null && googleApiClient != null && googleApiClient.isConnected()) {
            //zaznacz ze polaczono z telefonem
            phoneConnected=true;

            Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), "/launch-main-activity-from-phone", null).setResultCallback(new SendMessageResultCallback(LauncherActivity.this));

        }
        else
        {
            phoneConnected=false;
            Toast.makeText(getApplication(), "Watch is not connected to your phone!\n(or other connection problem)",   Toast.LENGTH_LONG).show();
        }
    }

    private void fetchConnectedNodes() {
        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(
                new LauncherNodesResultCallback(LauncherActivity.this));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        final WatchViewStub watchViewStub = (WatchViewStub) findViewById(R.id.watch_view_stub);

        watchViewStub.setOnLayoutInflatedListener(new LauncherLayoutListener(LauncherActivity.this));

    }
    @Override
    protected void onStart() {
        super.onStart();

        // Skips connect when already connected, such as when the activity is restarted while the
        // client is still up.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleApiClient.disconnect();
    }

}
