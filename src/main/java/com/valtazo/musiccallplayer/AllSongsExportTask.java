/*
 * Background task that writes every music title and file path, as alternating lines, to
 * AllSongs.txt in the app's folder on external storage. onPreExecute shows a status text.
 * doInBackground loads songs through SongsLoader and writes them through writer fields held on the
 * activity. onPostExecute then clears the status and shows a toast based on the exportFailed flag
 * set along the way.
 */
package com.valtazo.musiccallplayer;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

class AllSongsExportTask extends AsyncTask<Void, Void, Void> {

    final OptionsInPlaylistsActivity activity;
    /**
     * Set on the background thread on an IO error while opening, writing or closing. It is read in
     * onExportDone after doInBackground has finished.
     */
    boolean exportFailed = false;


    AllSongsExportTask(OptionsInPlaylistsActivity activity) {
        this.activity = activity;

    }



    protected void onPreExecute() {

        activity.statusText.setText("Refreshing...");
    }

    /**
     * Runs on the UI thread through onPostExecute and reports an error when the file could not be
     * opened or written.
     */
    protected void onExportDone(Void voids) {

        activity.statusText.setText("");
        Toast.makeText(activity.getApplicationContext(), exportFailed ? "Error (can't refresh)" : "Refreshed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(Void result) {
        onExportDone(result);
    }


    @Override
    protected Void doInBackground(Void... voids) {

        try {
            String logFolder = "Android" + File.separator + "data" + File.separator + "com.valtazo.musiccallplayer";
            File fileFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + logFolder);
            File file = new File(fileFolder, "AllSongs.txt");


            // A null result means the media query found no music, so no file is touched.
            ArrayList allSongs = new SongsLoader().loadSongs(activity.context);

            if (allSongs != null) {

                // mkdirs creates the whole folder chain under external storage before the writer
                // opens the file inside it.
                if (!fileFolder.exists())
                    fileFolder.mkdirs();


                try {
                    // FileWriter without the append flag truncates any earlier AllSongs.txt, so
                    // each run rewrites the file from scratch.
                    activity.logWriter = new FileWriter(file);
                    activity.logBuffer = new BufferedWriter(activity.logWriter);
                } catch (IOException e) {
                    exportFailed = true;
                    e.printStackTrace();
                }


                HashMap map;
                String path;
                String title;

                for (int n = 0; n < allSongs.size(); n++) {
                    map = (HashMap) allSongs.get(n);

                    if (map != null) {

                        title = ((String) map.get("songTitle"));
                        path = ((String) map.get("songPath"));

                        // Rows missing a title or a path are skipped, so the file only holds
                        // complete title/path pairs.
                        if (file.exists() && activity.logWriter != null && activity.logBuffer != null && title != null && path != null) {

                            try {
                                // Each song takes two lines, the title and then the path, which is
                                // the same layout the playlist reader expects.
                                activity.logBuffer.write(title);
                                activity.logBuffer.write("\n");
                                activity.logBuffer.write(path);
                                activity.logBuffer.write("\n");
                            } catch (IOException e) {
                                exportFailed = true;
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    if (activity.logBuffer != null) {
                        // Closing the buffer flushes the pending text to disk and also closes the
                        // FileWriter it wraps.
                        activity.logBuffer.close();
                    }
                } catch (IOException e) {
                    exportFailed = true;
                    e.printStackTrace();
                }
            } else {
                // Toasts must be shown from the UI thread
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), "no music found!", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } catch (Exception e) {
            // Exceptions other than the IO errors above are only logged and do not set
            // exportFailed.
            e.printStackTrace();
        }
        return null;
    }

}
