/*
 * Plays a live stream in a VideoView. The title and stream address come from the "Title" and
 * "LiveURL" intent extras, which LivesListActivity sets, and playback starts as soon as the screen
 * is created. A playback error shows an error dialog, and onCloseError closes the screen.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.util.Utils;

public class LivePlayerActivity extends BaseActivity implements Utils.DialogListener{

    @BindView(R.id.livePlayer)
    VideoView livePlayer;

    @BindView(R.id.liveTitle)
    TextView liveTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_liveplayer);
        ButterKnife.bind(this);

        liveTitle.setText(getIntent().getStringExtra("Title"));

        livePlayer.setVideoURI(Uri.parse(getIntent().getStringExtra("LiveURL")));
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog on top of this one.
        livePlayer.setOnErrorListener((player, what, extra) -> {
            Utils.ShowErrorDialog(LivePlayerActivity.this, getResources().getString(R.string.liveNotReady), getResources().getString(R.string.liveNotReadyMessage));
            return true;
        });
        livePlayer.start();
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
