/*
 * Shows one hall. getApi requests it by the id from the "haID" extra, and Infos sets the title and
 * a formatted description, loads the hall picture and the location image, then stops the spinner
 * and reveals the hallInfo block. A failure reported through onCloseError goes to ErrorLoading,
 * and a tap on the retry text calls getApi again with the same id.
 */
package com.app.hamayeshyar.activity.user_symposium.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.api.user_symposium.info.ShowInfos;
import com.app.hamayeshyar.model.HallModel;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The venue (hall) given by the "haID" extra: its details, its picture and its location image
 * under Vars.hallsURL.
 */
public class OfficeActivity extends BaseActivity implements ShowInfos.MyInterface, Utils.DialogListener {

    String haID;

    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            getApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_office);
        ButterKnife.bind(this);
        noDataText.setOnClickListener(v -> refreshButton());

        haID = getIntent().getStringExtra("haID");
        getApi();
    }

    private void getApi() {
        StartLoading();
        new ShowInfos(this).show(haID);
    }

    @Override
    public void Infos(HallModel hall) {
        ((TextView) findViewById(R.id.txtTitle)).setText(hall.getTitle());
        ((TextView) findViewById(R.id.txtDescription)).setText(FormatHelper.toPersianNumber(
                getString(R.string.hallDetails, hall.getCity(), hall.getAddress(), hall.getCapacity(),
                        hall.getTrusteeorg(), hall.getPhone(), hall.getEmail())));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Universal Image Loader keeps the configuration from its first init in the process and
        // ignores later ones, so this one applies only if nothing set the loader up before.
        imageLoader.init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new AuthDownloader(this)).build());
        DisplayImageOptions options = Utils.loaderOptions(this, 10, true);
        // No picture is requested for a hall without an image path; otherwise the path is appended
        // to Vars.storageURL as it is.
        if (hall.getImgurl() != null)
            imageLoader.displayImage(Vars.storageURL + hall.getImgurl(), (ImageView) findViewById(R.id.image), options);
        // Requested every time from the hall id alone: an id of 12 gives Vars.hallsURL +
        // "/12.png".
        imageLoader.displayImage(Vars.hallsURL + "/" + haID + ".png", (ImageView) findViewById(R.id.imgLocation), options);

        StopLoading();
        // The block is made visible only here, after every field has been set.
        findViewById(R.id.hallInfo).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }
}
