/*
 * Plays an advertisement video passed in as a serialized AdvertiseModel extra, makes the viewer
 * wait out a countdown, then reports how many seconds were watched and shows a panel for closing
 * or opening the ad's link. onCreate reads the model and sets up the player. The prepared listener
 * starts a one-second Timer, which shows closeVid when it reaches zero. stopVid runs from that
 * button or when the video ends: it records playedDuration, and doSubmit sends that through
 * AdvertiseApi. SubmitResult then sets submitState, which closeActivity checks before letting the
 * screen finish.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.api.user_symposium.advertise.AdvertiseApi;
import com.app.hamayeshyar.model.user_symposium.AdvertiseModel;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewActivity extends BaseActivity implements Utils.DialogListener , AdvertiseApi.MyInterface {
    @BindView(R.id.actionBar)
    ConstraintLayout actionBar;
    @BindView(R.id.loadingPG)
    public LottieAnimationView loadingPG;
    @BindView(R.id.noDataText)
    public TextView noDataText;

    @BindView(R.id.player)
    public VideoView player;
    @BindView(R.id.userChoice)
    public ConstraintLayout userChoice;
    @BindView(R.id.adTitle)
    public TextView adTitle;
    @BindView(R.id.adBanner)
    public ImageView adBanner;
    @BindView(R.id.closeAd)
    public Button closeAd;
    @BindView(R.id.viewUrl)
    public Button viewUrl;
    @BindView(R.id.txtTimer)
    public TextView txtTimer;
    @BindView(R.id.closeVid)
    public ImageButton closeVid;
    @BindView(R.id.vidTimer)
    public View vidTimer;


    /**
     * Created in onCreate with this activity as its callback, so the server's answers come back
     * through the MyInterface methods at the end of the class.
     */
    private AdvertiseApi advertiseApi;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String adUrl;
    private String adTitleTxt;
    private String adVid;
    private String adBannerUrl;
    /**
     * First holds the video length in seconds, then is replaced by the required watch time, which
     * the timer task counts down to zero.
     */
    private int duration;
    /**
     * Whole seconds watched, set only in stopVid and sent as "duration".
     */
    private int playedDuration = 0;
    /**
     * 0 until SubmitResult arrives, then 1.
     */
    private int submitState = 0;
    private AdvertiseModel adModel;
    private Timer timer;

    @OnClick(R.id.viewUrl)
    public void openBrowser() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
        startActivity(intent);
    }

    /**
     * Finishes once SubmitResult has set submitState to 1. Before that, a tap shows loading and
     * hides the choice panel, and SubmitResult finishes the screen when it arrives.
     */
    @OnClick(R.id.closeAd)
    public void closeActivity() {
        if (submitState == 1)
            this.finish();
        else {
            StartLoading();
            userChoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ad_view);
        ButterKnife.bind(this);
        ImageView actionNavigation = findViewById(R.id.action_navigation);
        ImageView actionBack = findViewById(R.id.action_back);
        actionNavigation.setVisibility(View.GONE);
        actionBack.setVisibility(View.GONE);

        imageLoader = ImageLoader.getInstance();
        // The loader is configured with AuthDownloader before the banner is displayed below, so
        // the banner request goes through that downloader.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).imageDownloader(new AuthDownloader(this)).build();
        imageLoader.init(config);
        int radius = Math.round(Utils.convertDpToPx(12));
        options = Utils.loaderOptions(this, radius, true);
        advertiseApi = new AdvertiseApi(this);

        // Everything that fills the screen depends on this extra. Without it, the player gets no
        // video URI and adUrl stays unset.
        adModel = (AdvertiseModel) getIntent().getSerializableExtra("adModel");
        if (adModel != null) {
            adUrl = adModel.getAdvertiseLink();
            // prepend a scheme only when the link has none
            if (!adUrl.startsWith("https://") & !adUrl.startsWith("http://"))
                adUrl = "http://" + adUrl;
            adTitleTxt = adModel.getAdvertiseDescription();
            adVid = adModel.getVidUrl();
            adBannerUrl = adModel.getAdvertiseImage();
            adTitle.setText(adTitleTxt);
            // The model holds a path, which is appended to Vars.storageURL.
            imageLoader.displayImage(Vars.storageURL + adBannerUrl, adBanner, options);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            player.setVideoURI(Uri.parse(adVid));
            player.setAlpha(1);
            player.setVisibility(View.VISIBLE);
        }

        player.setOnCompletionListener((player) -> {
            stopVid();
        });
        player.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds and integer division truncates. For example, 45500 ms
            // gives 45 s, which the branch below turns into a 30-second wait.
            duration = mp.getDuration() / 1000;
            txtTimer.setVisibility(View.VISIBLE);
            vidTimer.setVisibility(View.VISIBLE);
            loadingPG.setVisibility(View.GONE);
            // short videos must be watched 10 seconds, longer ones 30
            if (duration < 30)
                duration = 10;
            else duration = 30;
            setTimer();
            // The countdown is started before playback, so both begin together once the video is
            // ready.
            mp.start();
        });
        player.setOnErrorListener((player, i, i1) -> {
            Utils.ShowErrorDialog(AdViewActivity.this, "خطای بارگذاری", "دریافت ویدیو تبلیغ با خطا مواجه شد");
            // Returning false leaves the error unhandled, so VideoView's own error handling also
            // runs.
            return false;
        });

    }

    /**
     * Runs every second on the Timer's background thread, and view changes are posted with
     * runOnUiThread. Example with duration 10: the first run fires at once and shows 9, and the
     * tenth shows 0. The eleventh, about 10 s in, hides the countdown, shows closeVid and stops
     * the timer.
     */
    private void setTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (duration != 0) {
                    duration -= 1;
                    runOnUiThread(() -> txtTimer.setText(Integer.toString(duration)));
                } else {
                    runOnUiThread(() -> {
                        txtTimer.setVisibility(View.GONE);
                        vidTimer.setVisibility(View.GONE);
                        closeVid.setVisibility(View.VISIBLE);
                    });
                    // Cancelling from inside run stops later runs, and purge drops the cancelled
                    // task.
                    timer.cancel();
                    timer.purge();

                }
            }
        }, 0, 1000);
    }

    @OnClick(R.id.closeVid)
    public void stopVid() {
        // A countdown still running would show closeVid again and report the view twice.
        if (timer != null)
            timer.cancel();
        if (player.isPlaying()) {
            // The position is in milliseconds. For example, 12750 becomes 12 seconds watched.
            playedDuration = player.getCurrentPosition() / 1000;
            player.stopPlayback();
        } else
            // Ended by itself: the whole video was watched.
            playedDuration = player.getDuration() / 1000;
        // Hiding the player reveals the choice panel, which holds the title, banner and buttons.
        player.setAlpha(0);
        player.setVisibility(View.GONE);
        closeVid.setVisibility(View.GONE);
        userChoice.setVisibility(View.VISIBLE);
        doSubmit();
    }

    /**
     * Builds {"ad_id", "duration"} for submitView. If a JSONException occurs, nothing is sent, so
     * SubmitResult never comes and submitState stays 0.
     */
    private void doSubmit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id", adModel.getAdId());
            jsonObject.put("duration", playedDuration);
            advertiseApi.submitView(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null if the video never got prepared.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void SubmitResult() {
        submitState = 1;
        // close was tapped while the view was being reported
        if (userChoice.getVisibility() == View.GONE)
            finish();
    }

    /**
     * Unused on this screen; it is required by the shared callback interface.
     */
    @Override
    public void getAdvertiseList(List<AdvertiseModel> list) {

    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {

    }
}
