/*
 * Starts the app's launcher activity, advances the main looper past the splash, builds whatever
 * activity the splash started and prints every visible text in it. It asserts nothing, so it fails
 * only if a step throws.
 */
package com.app.hamayeshyar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): opens the manifest's launcher activity
 * against the replacement server, lets the splash pass and prints the screen it reaches.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.hamayeshyar");
        Activity splash = Robolectric.buildActivity(Activity.class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        // Advances the paused main looper's clock by 2.5 seconds and runs every task posted within
        // that span, so a delayed splash hand-off fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = nextStarted(splash);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor("the screen", () -> true);
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Server: " + SERVER + "\nScreen reached: " + screen.getClass().getSimpleName() + "\nIt shows:" + texts);
    }

    /**
     * Walks the tree depth first and stops at any view that is not visible, so hidden subtrees are
     * left out; an empty TextView, such as an unfilled EditText, reports its hint, and a null hint
     * adds nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null) texts.append("\n  [").append(text).append(']');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
