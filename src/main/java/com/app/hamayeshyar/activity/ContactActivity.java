/*
 * Screen that shows a remote contact page in a WebView placed inside the drawer frame. The loading
 * animation stays visible until the page reports it has finished loading.
 */
package com.app.hamayeshyar.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.browser)
    public WebView hBrowser;

    /**
     * These hide the parent's fields of the same names. ContactActivity_ViewBinding fills both
     * copies, and the code in this class reads these ones.
     */
    @BindView(R.id.loadingPG)
    public LottieAnimationView loadingPG;

    @BindView(R.id.noDataText)
    public TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contact);
        // Binding runs after addContentView so that views from the added layout can be found.
        ButterKnife.bind(this);
        browserSetting(hBrowser);

        hBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingPG.setVisibility(View.GONE);
                hBrowser.setVisibility(View.VISIBLE);
            }
        });
        hBrowser.loadUrl("https://sample-host.example/contact-us");
    }


    private void browserSetting(WebView intro) {

        WebSettings settings = intro.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Zoom is enabled but the on-screen zoom buttons are hidden, so pinch zoom works without
        // overlay controls.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

}
