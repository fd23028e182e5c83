/*
 * Checks where SplashActivity sends the user, and that it stops its timer thread once destroyed.
 * splashGoesTo runs the main looper 2.1 seconds ahead and returns the next activity started. That
 * is RegisterActivity when nothing is stored, and MainActivity once Pref holds an active phone.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.hamayeshyar.activity.SplashActivity;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.util.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

public class StartTest extends AppTestCase {

    private String splashGoesTo() {
        SplashActivity splash = launch(SplashActivity.class);
        // idleFor runs the main-looper tasks that fall due within 2.1 seconds, which gives the
        // splash time to start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensSignIn() {
        assertEquals(RegisterActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void splashStopsPulsingOnceGone() {
        Set<Thread> before = pulseTimers();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Set<Thread> pulse = pulseTimers();
        // Removing the timer threads that were alive before setup leaves only the one the splash
        // started.
        pulse.removeAll(before);
        assertEquals(1, pulse.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // The thread may need a moment to end after destroy, so the test waits for it to die
        // instead of asserting at once.
        waitFor("the pulse timer to stop", () -> !pulse.iterator().next().isAlive());
    }

    private static Set<Thread> pulseTimers() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on by default, so this matches
        // every live timer. The test therefore compares two snapshots.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).collect(Collectors.toSet());
    }

    @Test
    public void storedPhoneOpensTheEventLists() {
        Pref.Instance(RuntimeEnvironment.getApplication()).setActivePhone("09120000000");
        assertEquals(MainActivity.class.getName(), splashGoesTo());
    }
}
