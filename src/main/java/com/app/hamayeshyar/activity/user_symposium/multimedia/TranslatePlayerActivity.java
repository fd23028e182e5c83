/*
 * Plays a translation stream as sound only. The VideoView gets the "LiveURL" extra but is made
 * fully transparent, and nothing plays until streamActions is tapped. The button's handler starts,
 * pauses and resumes the player while it swaps its icon and shows or hides the playing animation.
 * A playback error shows an error dialog, and onCloseError closes the screen.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.util.Utils;

public class TranslatePlayerActivity extends BaseActivity implements Utils.DialogListener{

    @BindView(R.id.transPlayer)
    VideoView transPlayer;

    @BindView(R.id.transTitle)
    TextView transTitle;

    @BindView(R.id.playingAnim)
    LottieAnimationView playingAnim;

    @BindView(R.id.streamActions)
    ImageView streamActions;

    /**
     * False until the first tap starts playback; later taps toggle on isPlaying.
     */
    private boolean isinited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_translate);
        ButterKnife.bind(this);

        transTitle.setText(getIntent().getStringExtra("Title"));

        transPlayer.setVideoURI(Uri.parse(getIntent().getStringExtra("LiveURL")));
        // Alpha 0 hides the picture while the stream still plays.
        transPlayer.setAlpha(0F);
        transPlayer.setOnErrorListener((player, what, extra) -> {
            Utils.ShowErrorDialog(TranslatePlayerActivity.this, getResources().getString(R.string.liveNotReady), getResources().getString(R.string.liveNotReadyMessage));
            return true;
        });

        streamActions.setOnClickListener(view -> {
            // The first tap always starts, since the player has not been started yet.
            if (isinited == false) {
                streamActions.setImageResource(R.drawable.ic_pause_circle);
                playingAnim.playAnimation();
                playingAnim.setVisibility(View.VISIBLE);
                transPlayer.start();
                isinited = true;
            } else {
                // For example, while playing, a tap pauses and shows the play icon; while paused,
                // a tap starts again and shows the pause icon.
                if (transPlayer.isPlaying()) {
                    transPlayer.pause();
                    playingAnim.pauseAnimation();
                    playingAnim.setVisibility(View.GONE);
                    streamActions.setImageResource(R.drawable.ic_play_circle);
                } else {
                    streamActions.setImageResource(R.drawable.ic_pause_circle);
                    playingAnim.playAnimation();
                    playingAnim.setVisibility(View.VISIBLE);
                    transPlayer.start();
                }
            }
        });
    }

    @Override
    public void onCloseError() {
        finish();
    }

    @Override
    public void onCloseSuccess() {

    }

    public void finishAct(View view) {
        finish();
    }
}
