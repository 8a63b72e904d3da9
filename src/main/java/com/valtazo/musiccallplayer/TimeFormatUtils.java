/*
 * Converts between playback positions in milliseconds, seek-bar percentages and clock-style text.
 */
package com.valtazo.musiccallplayer;

public class TimeFormatUtils {


    public int percentToPosition(int progress, int duration) {
        // Works in whole seconds. For example, progress 50 with a duration of 125500 ms uses 125
        // s, gives 62.5 truncated to 62, and returns 62000 ms.
        return (int) ((double) progress / 100.0 * (duration / 1000)) * 1000;
    }

    public int getProgress(long current, long total) {
        double percent = 0;

        // Both values are truncated to whole seconds before dividing. For example, 61999 of 200000
        // ms becomes 61/200, which returns 30.
        long currentSeconds = (int) (current / 1000);
        long totalSeconds = (int) (total / 1000);

        // calculating percentage
        percent = (((double)currentSeconds) / totalSeconds) * 100;

        return (int) percent;
    }

    public String formatTime(long milliseconds) {
        String timer = "";
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        // Example: 3725000 ms is 1 h, 2 min and 5 s, and formats as "1:2:05". Minutes are not
        // zero-padded, and hours appear only when above zero.
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);


            if (hours > 0) {
                timer = hours + ":";
            }

            timer += minutes + ":";
            if (seconds < 10) {
                timer = timer + 0 + seconds;
            } else{
                timer = timer + seconds;
            }
           return timer;
    }
}
