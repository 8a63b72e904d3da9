package com.valtazo.musiccallplayer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the watch app under Robolectric, its host here: mvn -q test-compile exec:java
 */
public class RunApp {

    public static void main(String[] args) {
        // Each failure's trace is printed, and the exit code is 0 only if every test passed.
        Result result = JUnitCore.runClasses(StartWatch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
