package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.hamayeshyar.activity.SplashActivity;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.util.Pref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTestCase {

    private String splashGoesTo() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensSignIn() {
        assertEquals(RegisterActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void storedPhoneOpensTheEventLists() {
        Pref.Instance(RuntimeEnvironment.getApplication()).setActivePhone("09120000000");
        assertEquals(MainActivity.class.getName(), splashGoesTo());
    }
}
