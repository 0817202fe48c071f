/*
 * Runs the app's launch path under Robolectric. It builds SplashScren from the package's launch
 * intent and advances the main looper three seconds so the splash's delayed routing fires. It then
 * builds whichever activity the splash started, passing it that intent, and prints both screens'
 * names and the second screen's title.
 */
package com.solrarix.ddh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher in Robolectric (README: "Start"): the splash, then the screen
 * it routes to, whose title it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solrarix.ddh");
        Activity splash = Robolectric.buildActivity(SplashScren.class, launcher).setup().get();
        System.out.println("Started " + splash.getLocalClassName() + " from the launcher");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is taken from the started intent at run time, so the test follows whichever
        // screen the splash picked.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("It opened " + screen.getLocalClassName() + ": " + screen.getTitle());
    }
}
