/*
 * Launch screen. It pulses the logo on a repeating timer, and two seconds after creation opens the
 * register screen when the stored phone is empty, or the main screen otherwise. It then finishes.
 */
package com.app.hamayeshyar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.util.Pref;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    private static int SPLASH_TIME = 2500;
    private static String TAG = "##SplashActivity";
    ImageView imageView;
    private boolean GO_NEXT_ACTIVITY = true;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imageView = findViewById(R.id.imageView10);

        // Pulse the logo: grow, then shrink back after half a second, until the splash is destroyed
        timer = new Timer();
        // The task runs on the Timer's background thread, so view changes are posted with
        // runOnUiThread. The first run is at 0 ms and then one follows every 2000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    imageView.animate().scaleY(1.15f);
                    imageView.animate().scaleX(1.15f);
                    // The shrink to 1.05 comes 500 ms after each grow to 1.15; for example, grow
                    // at 0, shrink at 500, grow at 2000, shrink at 2500.
                    new Handler().postDelayed(() -> {
                        imageView.animate().scaleY(1.05f);
                        imageView.animate().scaleX(1.05f);
                    }, 500);

                });
            }
        }, 0, 2000);

        // Navigation runs on the main thread 2000 ms after onCreate, whatever the pulse timer is
        // doing.
        new Handler().postDelayed(() -> {
            Login();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from scheduling further pulse tasks once the splash is gone.
        timer.cancel();
    }

    private void Login() {

        // Both branches finish the splash, so back from the next screen does not return here.
        if (Pref.Instance(this).getActivePhone().equals("")) {
            startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
