package net.ralrivel.project.csu;

import android.app.Activity;

import org.junit.Test;

/**
 * The app's start (run by the README's start command, not by the test suite): the backend stand-in on
 * loopback and the app from its launcher activity, until the first screen that waits for the user;
 * prints that screen's activity and visible texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        startApp();
        // next() waits up to 20 s of real time for the splash to start another screen, and fails
        // the run if it does not.
        Activity first = next();
        System.out.println("SCREEN: " + first.getClass().getName());
        for (String t : visibleTexts(first)) {
            System.out.println("  " + t);
        }
    }
}
