/*
 * Screen of outbound links. Each public method takes a View so that a layout click handler can
 * call it, and opens a fixed web page, a social profile, or a mail chooser through an intent. Its
 * layout is placed inside the drawer frame built by BaseActivity.
 */
package com.app.hamayeshyar.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.hamayeshyar.R;

public class AboutActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, because addContentView inflates into drawerLayout, which
        // the parent creates there.
        addContentView(R.layout.activity_about);

    }

    public void finishAct(View view) {
        finish();
    }

    public void openWeb(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-host.example"));
        startActivity(intent);
    }

    public void openInsta(View view) {
        Uri uri = Uri.parse("http://instagram.com/_u/sample.account");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which sends control to the browser fallback below.
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            // Instagram app is not installed, open the profile in a browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/sampleaccount")));
        }
    }


    public void openTelegram(View view) {
        Intent i;
        try {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/samplechannel"));
            i.setPackage("org.telegram.messenger");
            startActivity(i);
            // The app path and the fallback path both finish this screen after launching the link,
            // so returning does not land back on this page.
            finish();
        } catch (Exception e) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/samplechannel"));
            startActivity(i);
            e.printStackTrace();
            finish();
        }
    }

    public void openEmail(View view) {
        Uri uri = Uri.parse("mailto:info@sample-host.example")
                .buildUpon()
                .build();

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);

        startActivity(Intent.createChooser(
                emailIntent, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc\u0645\u06cc\u0644"));
    }
}
