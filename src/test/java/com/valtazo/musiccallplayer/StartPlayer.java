/*
 * Opens the launcher activity, presses play and lets 100 ms of main-looper time pass. It then
 * prints the title and a line for each readable view, and draws the whole window into an ARGB
 * bitmap written out as PNG. The native graphics mode is what makes draw produce real pixels.
 */
package com.valtazo.musiccallplayer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the launcher activity PlayerMainActivity, prints what its screen shows and saves it as
 * target/player-screen.png. Run by RunApp; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlayer {

    @Test
    public void start() throws Exception {
        PlayerMainActivity activity = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        activity.playButton.performClick();
        // Runs what the click posted, plus any callbacks due within 100 ms, before the screen is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size from setup(); a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/player-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/player-screen.png");
    }

    /**
     * Walks the tree depth-first and prints at most one line per view. TextView is checked first,
     * so buttons, which are TextViews, print as text. A content description is printed only for a
     * view that is neither text nor a bar.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  text: \"" + text.getText() + "\"" + (text.getHint() != null ? " (hint: " + text.getHint() + ")" : ""));
        } else if (view instanceof SeekBar) {
            System.out.println("  bar: " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax());
        } else if (view.getContentDescription() != null) {
            System.out.println("  button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
