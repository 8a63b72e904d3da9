package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.FileWriter;

/**
 * The options screen of the playlist button: its rows are dispatched by OptionsItemClickListener,
 * and the song lists that its pickers return (result codes 3 to 6) go on to the player unchanged.
 */
public class OptionsInPlaylistsActivity extends ListActivity {

    TextView statusText;
    Context context;
    FileWriter logWriter;
    BufferedWriter logBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        context = this;
        statusText = (TextView) findViewById(R.id.statusText);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.options)));
        getListView().setOnItemClickListener(new OptionsItemClickListener(this));
    }

    /**
     * True only in the read-write mounted state. A read-only mount counts as not mounted.
     */
    final boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status line is cleared on every return, whatever the result.
        statusText.setText("");
        // Codes 3 to 6 inclusive pass through. Any other code, a cancel included, keeps this
        // screen open.
        if (resultCode >= 3 && resultCode <= 6) {
            setResult(resultCode, data);
            finish();
        }
    }
}
