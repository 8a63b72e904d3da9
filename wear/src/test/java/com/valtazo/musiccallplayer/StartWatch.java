package com.valtazo.musiccallplayer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the watch's launcher activity, prints what its screen shows and what it sent to the paired
 * phone, and saves the screen as wear/target/watch-screen.png. Run by RunApp; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w280dp-h280dp")
public class StartWatch {

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the connect, node lookup and launch message all
        // happen here.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Assumes the stub's first child is the inflated layout's root and a TextView; anything
        // else throws.
        TextView text = (TextView) ((android.view.ViewGroup) launcher.findViewById(R.id.watch_view_stub)).getChildAt(0);
        System.out.println("Screen: \"" + text.getText() + "\"");
        // Wearable.sent is static, so it also holds anything sent earlier in the same JVM.
        for (MessageEvent message : Wearable.sent) {
            System.out.println("Sent to " + message.getSourceNodeId() + ": " + message.getPath());
        }
        View root = launcher.getWindow().getDecorView();
        // createBitmap rejects a zero size, so the decor view must be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // the watch app's own target/, wherever the command runs from (set by exec:java in wear/pom.xml)
        String png = System.getProperty("watch.screenshot", "target/watch-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
