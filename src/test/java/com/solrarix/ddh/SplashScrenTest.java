/*
 * Checks how SplashScren routes at launch. Each test saves some Prefs flags, and route() builds
 * the splash, checks that it starts ServiceAppRunning and consumes the back key, then moves the
 * main looper's clock. The splash must finish and open LoginActivity with no flags,
 * Form_Tab_Holder with login_sts only, and HomeActivity with both flags.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScrenTest {

    /** Launches the splash with the given Prefs keys saved and returns the screen it opens after 3 s. */
    private String route(String... keys) {
        for (String key : keys) {
            new Prefs(RuntimeEnvironment.getApplication()).save_data(key, "1");
        }
        SplashScren splash = Robolectric.buildActivity(SplashScren.class).create().get();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(ServiceAppRunning.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        // True means the splash consumes the key, and the checks after the wait show that it
        // neither finished nor left early.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Waiting 2999 ms and then 1 ms pins the delay at exactly 3000 ms. Nothing is started one
        // millisecond early, and the finish and the next activity come on the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), route());
    }

    @Test
    public void loginOpensTheForm() {
        assertEquals(Form_Tab_Holder.class.getName(), route("login_sts"));
    }

    @Test
    public void filledFormOpensHome() {
        assertEquals(HomeActivity.class.getName(), route("login_sts", "form_fil_sts"));
    }
}
