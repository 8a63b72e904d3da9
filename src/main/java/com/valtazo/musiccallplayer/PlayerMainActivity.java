/*
 * Plays a list of audio files chosen in other screens and keeps the main screen, an overlay popup
 * and a paired wearable in step with the player state. A playlist arrives through onActivityResult
 * as a list of maps holding "songPath" and "songTitle". playSong prepares and starts the
 * MediaPlayer, updates both title and progress views, and schedules the progress updater.
 * Completion, next and previous then pick the next index either in order or from a lazily built
 * shuffle order. These paths share currentIndex, shuffleOrder, shuffleIndex and isPlaying with the
 * listener classes that receive this activity. Wear messages go out only while wear is enabled,
 * the client is connected and wearSynced is set. createPopup reads audioManager and the phone
 * input, so it can run only after onCreate.
 */
package com.valtazo.musiccallplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PlayerMainActivity extends Activity implements MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ImageButton forwardButton;
    private ImageButton backwardButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private ImageButton playlistButton;
    ImageButton repeatButton;
    ImageButton shuffleButton;
    private ImageButton contactsButton;
    private ImageButton callButton;
    ImageButton playButton;
    private ImageButton infoButton;
    SeekBar progressBar;
    TextView songTitleView;
    TextView currentDurationLabel;
    TextView totalDurationLabel;
    private EditText phoneNumberInput;
    private String currentSongTitle;
    private BroadcastReceiver wearReceiver;
    private PhoneCallStateListener callStateListener;
    /**
     * Request code matched in onActivityResult to recognise the contact picker's result.
     */
    final int pickContactRequestCode = 1;
    /**
     * Position in songList of the current song. sendWearMessage(4) also reads it to get the title
     * to send.
     */
    int currentIndex;
    /**
     * Song indices in shuffle play order: the song playing when shuffle first advanced, then every
     * other index in random order. It is replaced by an empty list whenever a new playlist
     * arrives.
     */
    ArrayList shuffleOrder;
    /**
     * Position inside shuffleOrder, not inside songList.
     */
    int shuffleIndex = 0;
    WindowManager windowManager;
    WindowManager.LayoutParams popupLayoutParams;
    TextView popupSongTitle;
    TextView popupCurrentDuration;
    TextView popupTotalDuration;
    TextView popupTalkerText;
    MediaPlayer mediaPlayer;
    TimeFormatUtils seekCalculator;
    View popupView;
    SeekBar volumeBar;
    SeekBar popupVoiceVolumeBar;
    protected int musicVolume;
    protected int voiceVolume;
    SeekBar popupProgressBar;
    SeekBar popupMusicVolumeBar;
    /**
     * Each entry is a HashMap whose "songPath" and "songTitle" values are read by playSong and
     * sendWearMessage.
     */
    ArrayList songList;
    /**
     * Stays empty unless a contact is picked; createPopup then shows the typed number instead of a
     * name.
     */
    String callerName = "";
    String pickedNumber;
    boolean popupReady = false;
    boolean hasPendingCall = false;
    boolean isCallRinging = false;
    /**
     * Set once a song really starts and cleared on back press. While false, idle controls show the
     * "Select your playlist" hint.
     */
    boolean playlistActive = false;
    Handler handler = new Handler();
    AudioManager audioManager;
    boolean shuffleEnabled = false;
    boolean repeatEnabled = false;
    boolean isPlaying = false;
    /**
     * Counts missing files skipped in a row. playSong resets it when a file plays or once every
     * entry has been tried.
     */
    int missingSongsSkipped = 0;
          
    
    /**
     * Inflates the overlay, wires its controls to the same player actions as the main screen, and
     * fills the layout params. It does not add the view to the window manager; it only sets
     * popupReady. Button icons copy the current play, repeat and shuffle state, so the popup
     * matches the main screen when it appears.
     */
    @SuppressLint("InflateParams")
    final void createPopup() {
    	// Read before inflating, because the talker line falls back to the raw typed number when
    	// no contact name is known.
    	String phoneNumber = getPhoneNumberText();
    	LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService
    			(Context.LAYOUT_INFLATER_SERVICE);
    	popupView = layoutInflater.inflate(R.layout.pupup, null);
    	popupView.setFocusableInTouchMode(true);
    	popupView.setOnKeyListener(new VolumeKeyListener(this)); 
    	
    	windowManager = (WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
    	popupLayoutParams = new WindowManager.LayoutParams();
    	
    	popupMusicVolumeBar = (SeekBar)popupView.findViewById(R.id.volume_bar_popup);
        popupPlayButton = (ImageButton)popupView.findViewById(R.id.btnPlay_popup);
        popupForwardButton = (ImageButton)popupView.findViewById(R.id.btnForward_popup);
        popupBackwardButton = (ImageButton)popupView.findViewById(R.id.btnBackward_popup);
        popupNextButton = (ImageButton)popupView.findViewById(R.id.btnNext_popup);
        popupPreviousButton = (ImageButton)popupView.findViewById(R.id.btnPrevious_popup);
        popupRepeatButton = (ImageButton)popupView.findViewById(R.id.btnRepeat_popup);
        popupShuffleButton = (ImageButton)popupView.findViewById(R.id.btnShuffle_popup);
        popupSongTitle = (TextView)popupView.findViewById(R.id.songTitle_popup);
        popupCurrentDuration = (TextView)popupView.findViewById(R.id.songCurrentDurationLabel_popup);
        popupTotalDuration = (TextView)popupView.findViewById(R.id.songTotalDurationLabel_popup);
        popupProgressBar = (SeekBar)popupView.findViewById(R.id.songProgressBar_popup);
        popupVoiceVolumeBar = (SeekBar)popupView.findViewById(R.id.voiceVolumeBar);
        popupTalkerText = (TextView)popupView.findViewById(R.id.talker_text_popup);
        popupEndCallButton = (ImageButton)popupView.findViewById(R.id.bZakoncz);
        
        if(windowManager != null) {
        	if(isPlaying == true) {
            	popupPlayButton.setImageResource(R.drawable.btn_pause);
            }
            if(repeatEnabled == true) {
            	popupRepeatButton.setImageResource(R.drawable.btn_repeat_focused);
            }
            if(shuffleEnabled == true) {
            	popupShuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
            }
            if(popupSongTitle != null && currentSongTitle != null) {
            	popupSongTitle.setText(currentSongTitle);
            }
            // The talker line shows the picked contact's name when there is one, otherwise the
            // number taken from the input field.
            if(callerName == ""){
            	popupTalkerText.setText(phoneNumber);
            }
            else {
            	popupTalkerText.setText(callerName);
            }
        }
        
        popupEndCallButton.setOnClickListener(new EndCallClickListener(this));
        popupForwardButton.setOnClickListener(new SeekForwardClickListener(this));
        popupBackwardButton.setOnClickListener(new SeekBackwardClickListener(this));
        popupNextButton.setOnClickListener(new NextTrackClickListener(this));
        popupPreviousButton.setOnClickListener(new PreviousTrackClickListener(this));
        popupRepeatButton.setOnClickListener(new RepeatClickListener(this));
        popupShuffleButton.setOnClickListener(new ShuffleClickListener(this));
        popupPlayButton.setOnClickListener(new PlayPauseClickListener(this));
        
        // The bar spans the full voice-call stream range reported by the platform.
        popupVoiceVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        int volumeCall = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // A silent call stream is shown as step 1 on the bar; only the bar position changes, not
        // the stream volume.
        if (volumeCall == 0) volumeCall = 1;
        popupVoiceVolumeBar.setProgress(volumeCall);
        popupVoiceVolumeBar.setOnSeekBarChangeListener(new CallVolumeSeekListener(this));
        
        popupMusicVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        popupMusicVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        popupMusicVolumeBar.setOnSeekBarChangeListener(new StreamVolumeSeekListener(this));
        
        // The popup progress bar reuses this activity's SeekBar callbacks, so dragging it seeks
        // exactly like the main bar.
        if(popupProgressBar != null) popupProgressBar.setOnSeekBarChangeListener(this);

        // A phone-type overlay sized to the whole screen; FLAG_NOT_TOUCH_MODAL lets touches
        // outside the view pass on to windows behind it.
        popupLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        popupLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        popupLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        popupLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        popupLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        popupReady = true;
    }
    
    // Wear and Mobile..............................
    boolean isAndroidWearOn = false;
    /**
     * Set after the open-player message (type 0) is sent. Until then, play state, title and volume
     * messages are not sent.
     */
    boolean wearSynced = false;
    /**
     * Seek steps in milliseconds: 10000 ms is a 10 second jump.
     */
    int forwardStepMs = 10000;
    int backwardStepMs = 10000;
	private boolean wearErrorShown = false;
	GoogleApiClient googleApiClient;
	Node wearableNode;
	boolean wearInitSent = false;
	boolean wearTrackSent = false;
	boolean wearLaunched = false;
	String pendingText = "";
	
	/**
	 * Creates the client with this activity as both connection and failure callback. Connecting
	 * happens later, in onStart or after the wear setting returns as result 7.
	 */
	private void buildApiClient() {
		googleApiClient = new GoogleApiClient.Builder(this)
		.addApi(Wearable.API)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.build();
	}
    @Override
    public void onConnected(Bundle connectionHint) {
        registerWearDataListener();
    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if(wearErrorShown == false) {
        	Toast.makeText(getApplicationContext(), "Android Wear - connection failed! (Google play services)",
        			Toast.LENGTH_SHORT).show();
            wearErrorShown = true;
        }
    }
    @Override
    public void onConnectionSuspended(int cause) {

    }
    private void registerWearDataListener() {
        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(new ConnectedNodesResultCallback(this));
    }
    // Sends the message selected by messageType to the connected wearable node.
    final void sendWearMessage(int messageType) {
		// With no known node or no live connection, the request is dropped without any message or
		// error.
		if(wearableNode != null && googleApiClient != null && googleApiClient.isConnected() == true) {
			if(messageType == 0) {
				Wearable.MessageApi.sendMessage(googleApiClient, 
						wearableNode.getId(), "/open-basic-palyer-on-wear", null).setResultCallback(
								new OpenPlayerResultCallback(this));
			}
			else if(messageType == 1) {
				// One byte: 1 while playing, 0 while paused.
				byte[] playStateBytes = {(byte)(isPlaying == true ? 1 : 0)};
				Wearable.MessageApi.sendMessage(googleApiClient, 
						wearableNode.getId(), "/button-play-pressed", playStateBytes).setResultCallback(
								new PlayStateResultCallback(this));
			 }
			 else if(messageType == 2) {
				 Wearable.MessageApi.sendMessage(googleApiClient, 
						 wearableNode.getId(), "/button-next-pressed", null).setResultCallback(
								 new NextSongResultCallback(this));
			 }
			 else if(messageType == 3) {
				 Wearable.MessageApi.sendMessage(googleApiClient, 
						 wearableNode.getId(), "/button-previous-pressed", null).setResultCallback(
								 new PreviousSongResultCallback(this));
			 }
			 else if(messageType == 4) {
				 // Sends the current song's title as bytes in the platform default charset.
				 // songList must hold an entry at currentIndex.
				 Wearable.MessageApi.sendMessage(googleApiClient, 
						 wearableNode.getId(), "/textview-songtitle-chnaged", ((HashMap<String, String>)songList.get(
								 currentIndex)).get("songTitle").getBytes()).setResultCallback(
										 new SongTitleResultCallback(this));
			 }
			 else if(messageType == 5) {
				 Wearable.MessageApi.sendMessage(googleApiClient,
						 wearableNode.getId(), "/notice-phone-working-path", null).setResultCallback(
								 new PhoneWorkingResultCallback(this));
			 }
			 else if(messageType == 6) {
				 Wearable.MessageApi.sendMessage(googleApiClient, wearableNode.getId(), 
						 "/notice-is-calling-path", callerName.getBytes()).setResultCallback(
								 new CallingResultCallback(this));
			 }
			 else if(messageType == 7) {
				 Wearable.MessageApi.sendMessage(googleApiClient, 
						 wearableNode.getId(), "/notice-end-calling-path", callerName.getBytes()).setResultCallback(
								 new EndCallResultCallback(this));
			 }
			 else if(messageType == 8) {
				 // Volumes are sent as 4-byte big-endian ints (ByteBuffer's default order); for
				 // example, volume 7 becomes bytes 00 00 00 07.
				 byte[] musicVolumeBytes = ByteBuffer.allocate(4).putInt(musicVolume).array();
				 Wearable.MessageApi.sendMessage(googleApiClient,
						 wearableNode.getId(), "/music-volume-progress-path", musicVolumeBytes).setResultCallback(
								 new MusicVolumeResultCallback(this));
			 }
			 else if(messageType == 10) {
				 // The music stream maximum, sent so the receiver gets the range that the music
				 // volume value belongs to.
				 byte[] maxMusicVolumeBytes = ByteBuffer.allocate(4).putInt(
						 audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).array();
				 Wearable.MessageApi.sendMessage(googleApiClient,
						 wearableNode.getId(), "/max-music-volume-progress-path", maxMusicVolumeBytes).setResultCallback(
								 new MaxMusicVolumeResultCallback(this));
			 }
			 else if(messageType == 11) {
				 // The same 4-byte encoding for the voice-call stream maximum.
				 byte[] maxVoiceVolumeBytes = ByteBuffer.allocate(4).putInt(
						 audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)).array();
				 Wearable.MessageApi.sendMessage(googleApiClient,
						 wearableNode.getId(), "/max-voice-volume-progress-path", maxVoiceVolumeBytes).setResultCallback(
								 new MaxVoiceVolumeResultCallback(this));
			 }
			 else if(messageType == 9) {
				 byte[] voiceVolumeBytes = ByteBuffer.allocate(4).putInt(voiceVolume).array();
				 Wearable.MessageApi.sendMessage(googleApiClient,
						 wearableNode.getId(), "/voice-volume-progress-path", voiceVolumeBytes).setResultCallback(
								 new VoiceVolumeResultCallback(this));
			 }
		}
	}
	
	final void togglePlayback() {
		// The open-player message (type 0) goes out at most once, when the watch's node is known.
		// Only after wearSynced is set do later state messages (play, title, volumes) get sent.
		if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected() == 
				true && wearSynced == false && wearableNode != null) {
			sendWearMessage(0);
			wearSynced = true;
		} 
		
		// With no songs loaded, only the hint is shown, and only if no playlist was active before.
		if (!songList.isEmpty()) {
		    // Pausing keeps the position, so the next start resumes from the same point.
		    if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
		        mediaPlayer.pause();
		        isPlaying = false;
		        playButton.setImageResource(R.drawable.btn_play);
		        if(popupPlayButton != null) popupPlayButton.setImageResource(R.drawable.btn_play);
		        // The new play state is mirrored to the watch only after the open-player message
		        // has gone out.
		        if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected() == true
		                && wearSynced == true) {
		                sendWearMessage(1);
		            }

		    } else {
		        if (mediaPlayer != null) {
		                mediaPlayer.start();
		                isPlaying = true;
		                playButton.setImageResource(R.drawable.btn_pause);
		                
		                if(popupPlayButton != null) {
		                	popupPlayButton.setImageResource(R.drawable.btn_pause);
		                }
		                if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.
		                        isConnected() == true && wearSynced == true) {
		                        sendWearMessage(1);
		                    }
		            }
		    }
		} else if (!playlistActive) {
		    songTitleView.setText("Select your playlist --->");
		}
	}
	
	
	/**
	 * Advances only while something is playing; when paused, a next press only shows the hint.
	 * Shuffle and sequential rules are the same as in onCompletion.
	 */
	final void playNextSong() {
		  if (!mediaPlayer.isPlaying()) {
		        if(!playlistActive) songTitleView.setText("Select your playlist --->");
		    } else {
		        // Shuffle applies only with three or more songs; smaller lists always advance in
		        // order.
		        if (shuffleEnabled && songList.size() >= 3) {
		            // The order is built on first use: current index first, then the rest
		            // shuffled. For 4 songs with currentIndex 2 it could be [2, 3, 0, 1], and the
		            // first advance plays index 3.
		            if (shuffleOrder.isEmpty()) {
		                final ArrayList<Integer> shuffleRemaining = new ArrayList<Integer>(songList.size());
		                for (int i = 0; i < songList.size(); i++) {
		                    if (i != currentIndex) shuffleRemaining.add(i);
		                }
		                Collections.shuffle(shuffleRemaining);
		                shuffleOrder.add(currentIndex);
		                shuffleOrder.addAll(shuffleRemaining);
		            }

		            // shuffleOrder has songList.size() entries, so its last position is size-1;
		            // after it, the order wraps to position 0 and starts the same order again.
		            if (shuffleIndex < songList.size() - 1) {
		                shuffleIndex++;
		            } else {
		                shuffleIndex = 0;
		            }

		            currentIndex = (Integer) shuffleOrder.get(shuffleIndex);
		            playSong(currentIndex);
		        } else {
		            // Sequential mode wraps from the last song back to index 0.
		            if (currentIndex < songList.size() - 1) {
		                currentIndex = currentIndex + 1;
		                playSong(currentIndex);
		            } else {
		                currentIndex = 0;
		                playSong(currentIndex);
		            }
		        }
		    }
	}
	
	/**
	 * Also sends the one-time open-player message, like togglePlayback, then steps back only while
	 * playing.
	 */
	final void playPreviousSong() {
		 if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected() == 
		            true && wearSynced == false && wearableNode != null) {
		            sendWearMessage(0);
		            wearSynced = true;
		        }
		        if (!mediaPlayer.isPlaying()) {
		            if(!playlistActive) songTitleView.setText("Select your playlist --->");
		        } else {
		            // Going back uses the shuffle order only once it has been built; before that,
		            // shuffle mode steps back in list order.
		            if (shuffleEnabled && !shuffleOrder.isEmpty()) {
		                if (shuffleIndex > 0) {
		                    shuffleIndex--;
		                    currentIndex = (Integer) shuffleOrder.get(shuffleIndex);
		                    playSong(currentIndex);
		                } else {
		                    // From the first shuffle position, going back jumps to the last entry
		                    // of the order.
		                    shuffleIndex = shuffleOrder.size() - 1;
		                    currentIndex = (Integer) shuffleOrder.get(shuffleOrder.size() - 1);
		                    playSong(currentIndex);
		                }
		            } else {
		                if (currentIndex > 0) {
		                    currentIndex = currentIndex - 1;
		                    playSong(currentIndex);
		                } else {
		                    // Stepping back from index 0 wraps to the last song.
		                    currentIndex = songList.size() - 1;
		                    playSong(songList.size() - 1);
		                }

		            }
		        }
	}
	
    
    /**
     * Looks up a display name by phone number with PhoneLookup's filter URI. Returns the first
     * match, or "" when the cursor is null or has no rows.
     */
    final String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{PhoneLookup.DISPLAY_NAME};
        // Uri.encode keeps characters such as '+' or '#' in the number from breaking the URI path.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                cursor.close();
                return name;
            }
            cursor.close();
        }

        return "";
    }
    
    /**
     * The popup controls stay null until createPopup runs, which is why player code checks them
     * before updating icons.
     */
    ImageButton popupPlayButton;
    private ImageButton popupForwardButton;
    private ImageButton popupBackwardButton;
    private ImageButton popupNextButton;
    private ImageButton popupPreviousButton;
    ImageButton popupRepeatButton;
    ImageButton popupShuffleButton;
    private ImageButton popupEndCallButton;
    
    
	/**
	 * The MediaPlayer and time helper are created before any listener that uses them is attached.
	 * The wear preference is read before the client is built, so onStart knows whether to connect.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        
        mediaPlayer = new MediaPlayer();
        seekCalculator = new TimeFormatUtils();
        
        // The saved wear setting lives in a private preferences file; it defaults to off.
        isAndroidWearOn = getSharedPreferences("McpWearDataFile", MODE_PRIVATE).getBoolean("isAndroidWearOn", false);
        buildApiClient();
        
        // Broadcasts whose action equals this class's full name go to PlayerCommandReceiver until
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(PlayerMainActivity.class.getName());
        wearReceiver = new PlayerCommandReceiver(this);
        registerReceiver(wearReceiver, filter);
        
        callStateListener = new PhoneCallStateListener(
                this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                TELEPHONY_SERVICE);
        // Call state changes are delivered to PhoneCallStateListener until onDestroy unregisters it.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Empty until a playlist result arrives, so play and next only show the hint before then.
        songList = new ArrayList();
        infoButton = (ImageButton) findViewById(R.id.bt_info_main);
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        forwardButton = (ImageButton) findViewById(R.id.btnForward);
        backwardButton = (ImageButton) findViewById(R.id.btnBackward);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        playlistButton = (ImageButton) findViewById(R.id.btnPlaylist);
        repeatButton = (ImageButton) findViewById(R.id.btnRepeat);
        shuffleButton = (ImageButton) findViewById(R.id.btnShuffle);
        progressBar = (SeekBar) findViewById(R.id.songProgressBar);
        songTitleView = (TextView) findViewById(R.id.songTitle);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        volumeBar = (SeekBar) findViewById(R.id.volume_bar);
        contactsButton = (ImageButton) findViewById(R.id.contacts_button);
        phoneNumberInput = (EditText) findViewById(R.id.fild_phone_nr);
        callButton = (ImageButton) findViewById(R.id.call_button);
        
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Starts empty, so the shuffle order is built on the first shuffled advance.
        shuffleOrder = new ArrayList<Integer>();
        progressBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);	
        
        infoButton.setOnClickListener(new AboutClickListener(this));
        contactsButton.setOnClickListener(new PickContactClickListener(this));
        callButton.setOnClickListener(new CallButtonClickListener(this));
        playlistButton.setOnClickListener(new OptionsButtonClickListener(this));
        forwardButton.setOnClickListener(new FastForwardClickListener(this));
        backwardButton.setOnClickListener(new RewindClickListener(this));
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        previousButton.setOnClickListener(new PreviousButtonClickListener(this));
        repeatButton.setOnClickListener(new RepeatToggleClickListener(this));
        shuffleButton.setOnClickListener(new ShuffleToggleClickListener(this));
        playButton.setOnClickListener(new PlayerControlClickListener(this));
       
        // The volume bar uses the music stream's own steps, so progress maps one to one onto
        // stream volume.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        
        // Cached volumes are the values sent in wear messages 8 and 9.
        musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        voiceVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
        .addTestDevice("YOUR_TEST_DEVICE_ID_3")
        .build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        // A single menu item; onOptionsItemSelected opens the about screen for any selection.
        menu.add("About application/Android Wear");
        return true;
    }

    /**
     * Releases the player, stops the receiver and call listening, then tells the watch the phone
     * side is stopping. Message 5 must go before disconnect, because sendWearMessage sends nothing
     * without a live connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.songList != null) this.songList.clear();
        if (this.mediaPlayer != null) this.mediaPlayer.release();
        if (wearReceiver != null) unregisterReceiver(wearReceiver);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (isAndroidWearOn == true && wearSynced == true) {
            if (googleApiClient != null && true == googleApiClient.isConnected()) {
                sendWearMessage(5);
            }
        }
        if (googleApiClient != null) googleApiClient.disconnect();
    }
    
    /**
     * For volume keys while playing, the bar and musicVolume are set one step ahead; the stream
     * change itself is left to super. Down at volume 0 is treated as 1, so the bar gets 0, never
     * -1. Up at a maximum of 15 is treated as 14, so the bar gets 15.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean responseConsumed = false;
        int originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        	if (mediaPlayer.isPlaying()) {
                if (originalVolume == 0) originalVolume = 1;
                volumeBar.setProgress(originalVolume - 1);
                this.musicVolume = originalVolume - 1;
            }
        	// Message 8 goes out even when nothing plays; it then carries musicVolume as it was,
        	// since that value changes here only during playback.
        	if (isAndroidWearOn == true && wearSynced == true) {
                if (googleApiClient != null && true == googleApiClient.isConnected()) {
                    sendWearMessage(8);
                }
            }
            responseConsumed = super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (mediaPlayer.isPlaying()) {
                    if (originalVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) 
                    	originalVolume = audioManager.
                                getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1;
                    volumeBar.setProgress(originalVolume + 1);
                    this.musicVolume = originalVolume + 1;
                }
                if (isAndroidWearOn == true && wearSynced == true) {
                    if (googleApiClient != null && true == googleApiClient.isConnected()) {
                        sendWearMessage(8);
                    }
                }
                responseConsumed = super.onKeyDown(keyCode, event);
            } else {
                responseConsumed = super.onKeyDown(keyCode, event);
            }
        }

        return responseConsumed;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent aboutApplicationIntent = new Intent(getApplicationContext(), AboutApplicationActivity.class);
        startActivity(aboutApplicationIntent);
        return true;
    }
    
    /**
     * Runs progressUpdater once, 100 ms from now, on the main-thread handler.
     */
    public void postProgressUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * No seeking happens while dragging; the position is applied once in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        if(!mediaPlayer.isPlaying()) {
            if(!playlistActive) songTitleView.setText("Select your playlist --->");
        }
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	if(isAndroidWearOn == true) {
	        if(googleApiClient != null) {
	            googleApiClient.connect();
    	}}
    }
    
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    private Runnable progressUpdater = new ProgressUpdateRunnable(this);


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(!mediaPlayer.isPlaying()) {
            if(!playlistActive) songTitleView.setText("Select your playlist --->");
        } else {
            // Pending updates are removed so the updater does not move the bar while the user
            // drags it.
            handler.removeCallbacks(progressUpdater);
        }
    }


    @Override
    protected void onStop() {
    	super.onStop(); 
    } 

    /**
     * Bar progress is a percentage (playSong sets max 100). percentToPosition turns it into a
     * position within the track's duration, and after the seek the periodic updates start again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(!mediaPlayer.isPlaying()) {
            if(!playlistActive) songTitleView.setText("Select your playlist --->");
        } else {
            handler.removeCallbacks(progressUpdater);

            int totalDuration = mediaPlayer.getDuration();
            int currentPosition = seekCalculator.percentToPosition(seekBar.getProgress(), totalDuration);

            mediaPlayer.seekTo(currentPosition);
            postProgressUpdate();
        }
    }
    /**
     * Plays the entry at songIndex and updates the main and popup views. When the file is gone, it
     * moves to the following entries. Exceptions from the player are logged and leave the current
     * state as it was.
     */
    public void playSong(int songIndex){
        try {
        	File soundFile = new File((String) ((HashMap)songList.get(songIndex)).get("songPath"));
        	
            if (!songList.isEmpty()){
            	if(soundFile.exists()) {
                missingSongsSkipped = 0;
                // reset returns a used player to idle, which setDataSource needs before a new file
                // is set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource((String) ((HashMap)songList.get(songIndex)).get("songPath"));
                // Synchronous prepare: the file is fully ready before start, which blocks the
                // calling thread until then.
                mediaPlayer.prepare();
                mediaPlayer.start();
                
                playlistActive = true;
                currentSongTitle = (String) ((HashMap)songList.get(songIndex)).get("songTitle");
                songTitleView.setText(currentSongTitle);
                
                if(popupSongTitle != null) popupSongTitle.setText(currentSongTitle);
                playButton.setImageResource(R.drawable.btn_pause);
                
                isPlaying = true;

                // Max 100 makes progress a percentage, the form onStopTrackingTouch converts back
                // to milliseconds.
                progressBar.setProgress(0);
                progressBar.setMax(100);
                if(popupProgressBar != null) {
                	popupProgressBar.setProgress(0);
                	popupProgressBar.setMax(100);
                }
                
                // The title goes before the play state, so the watch learns which song is now
                // playing.
                if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected() == 
                        true && wearSynced == true) {
                        sendWearMessage(4);
                        sendWearMessage(1);
                        
                    }
                postProgressUpdate();
            	} 
            	else if (++missingSongsSkipped < songList.size()) {
            		// A missing file is skipped by advancing to the next index. After the last
            		// index, playback wraps back to 0 and carries on from there, until every song
            		// of the list has been skipped once.
            		if (songIndex < songList.size() - 1) {
                		// Example with 3 songs, all missing, starting at index 1: the counter
                		// reaches 1 and plays 2, reaches 2 and wraps to 0, then reaches 3, which
                		// is not below 3, so it resets and stops.
                		currentIndex = currentIndex + 1;
                        playSong(currentIndex);
                    }
            		 if (songIndex == songList.size() - 1) {
                		currentIndex = 0;
                        playSong(currentIndex);
                    }
            	}
            	else missingSongsSkipped = 0;
            }
            else if (!playlistActive) songTitleView.setText("Select your playlist --->");       
          }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
}
 /**
  * Result codes 4, 5 and 6 carry a list plus a start index, 3 carries a list that starts at 0, the
  * contact picker returns RESULT_OK with request code 1, and 7 carries the wear setting.
  */
 @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 4 || resultCode == 5 || resultCode == 6) {
        	// The old shuffle order is cleared so indices from the previous list are never used
        	// with the new one.
        	shuffleOrder = new ArrayList<Integer>();
            songList = (ArrayList) data.getSerializableExtra("songsList");
            currentIndex = data.getExtras().getInt("songIndex");

            if (!songList.isEmpty()){
                shuffleIndex = 0;
                playSong(currentIndex);
            }
            else {
            	if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                    mediaPlayer.pause();
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.btn_play);
                   songTitleView.setText("Select your playlist --->");
            	}
            	Toast.makeText(getApplicationContext(), "Empty playlist!", Toast.LENGTH_SHORT).show();
            }
            // Sends the music maximum, music volume, voice maximum and voice volume, in that
            // order, after every new playlist.
            if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected()
                    == true && wearSynced == true) {
                sendWearMessage(10);
                sendWearMessage(8);
                sendWearMessage(11);
                sendWearMessage(9);
                
            }
        }
        // The same flow as above, but the list comes under a different extra and playback always
        // starts at the first song.
        if(resultCode == 3) {
        	shuffleOrder = new ArrayList<Integer>();
            songList = (ArrayList) data.getSerializableExtra("songsListFromPlaylist");

            if (!songList.isEmpty()){
                shuffleIndex = 0;
                currentIndex = 0;
                playSong(currentIndex);
            }
            else {
            	if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                    mediaPlayer.pause();
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.btn_play);
                    if(songTitleView != null) songTitleView.setText("Select your playlist --->");
            	}
            	Toast.makeText(getApplicationContext(), "Empty playlist!", Toast.LENGTH_SHORT).show();
            }
            if (isAndroidWearOn == true && googleApiClient != null && googleApiClient.isConnected()
                    == true && wearSynced == true) {
                sendWearMessage(10);
                sendWearMessage(8);
                sendWearMessage(11);
                sendWearMessage(9);
                
            }
        }

        // Takes the picked contact's id and phone flag, then reads the first phone row for that
        // id. That row's number fills the input, callerName and pickedNumber.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == pickContactRequestCode)) {
            String phoneNumber = null;
            String contactName = null;
            Uri contactUri = data.getData();
            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
            if(cursor.moveToNext()) {
                String id = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // The contacts provider returns HAS_PHONE_NUMBER as text, so the code compares it
                // with "1".
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                    if (phones.moveToNext()) {
                        final int numberColumnIndex = phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER);
                        final int nameColumnIndex = phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        phoneNumber = phones.getString(numberColumnIndex);
                        contactName = phones.getString(nameColumnIndex);
                        phoneNumberInput.setText(phoneNumber);
                        this.callerName = contactName;
                        pickedNumber = phoneNumber;
                    }
                    phones.close();
                } else {
                    phoneNumberInput.setText("NO Phone Number");
                }
            }else {
                Toast.makeText(getApplicationContext(), "NO data!", Toast.LENGTH_LONG)
                        .show();
            }
            cursor.close();
        }
        // Enabling wear connects at once if the client is not connected yet. Disabling it here
        // changes only the flag and leaves the connection as it is.
        if(resultCode == 7) {
        	isAndroidWearOn = data.getBooleanExtra("isAndroidWearOn", false);

            if(isAndroidWearOn == true) {
                Toast.makeText(getApplicationContext(), "Connecting Android Wear...", Toast.LENGTH_SHORT).show();
                if(googleApiClient != null) {
                    if(googleApiClient.isConnected() == false) {
                        googleApiClient.connect();
                    }
                }
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after the default back handling, so later idle actions show the playlist hint
        // again.
        playlistActive = false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(repeatEnabled) {
            playSong(currentIndex);
        } else {
            if(shuffleEnabled && songList.size() >= 3) {
                // The order is built lazily, as in playNextSong: current index first, then the
                // remaining indices shuffled.
                if(shuffleOrder.isEmpty()) {
                    //Existing order is empty, filling up with random shuffle order
                    final ArrayList<Integer> shuffleRemaining = new ArrayList<Integer>(songList.size());
                    for(int i = 0; i < songList.size(); i++)
                        if(i != currentIndex) shuffleRemaining.add(i);
                    Collections.shuffle(shuffleRemaining);
                    shuffleOrder.add(currentIndex);
                    shuffleOrder.addAll(shuffleRemaining);
                }

                if(shuffleIndex < songList.size() - 1) shuffleIndex++;
                else shuffleIndex = 0;

                currentIndex = (Integer) shuffleOrder.get(shuffleIndex);
                playSong(currentIndex);
            } else {
                if (currentIndex < songList.size() - 1) {
                    currentIndex = currentIndex + 1;
                    playSong(currentIndex);
                } else {
                    currentIndex = 0;
                    playSong(currentIndex);
                }
            }
        }
    }
    
    /**
     * The raw text typed into the phone field; createPopup shows it when no contact name is known.
     */
    protected String getPhoneNumberText() {
        return this.phoneNumberInput.getText().toString();
    }
    
}
