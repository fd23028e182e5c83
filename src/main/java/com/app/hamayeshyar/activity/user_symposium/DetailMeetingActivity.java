/*
 * Shows one symposium's details and serves as the hub for its sub-screens. onCreate sets the
 * layout and calls InitData, which starts the loading state and asks ShowSymposium for the record.
 * The showSymposium callback fills the text views, loads the poster with an authorization header
 * and reveals the content. The static Vars.refresh value picks the mode: when it is "future", most
 * feature buttons stay disabled and the join button shows; otherwise the user counts as joined and
 * the device subscribes to a messaging topic named by the symposium code. Join and doJoin move the
 * screen from the first mode to the second.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OfficeActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OratorsActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OrganizationActivity;
import com.app.hamayeshyar.activity.user_symposium.info.ScheduleActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.DownloadActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.GalleryActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.LivesListActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.SummeryActivity;
import com.app.hamayeshyar.activity.user_symposium.react.EvaluateActivity;
import com.app.hamayeshyar.activity.user_symposium.react.OfferActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AActivity;
import com.app.hamayeshyar.activity.user_symposium.react.SurveyActivity;
import com.app.hamayeshyar.api.user_symposium.ShowSymposium;
import com.app.hamayeshyar.dialog.DescriptionTextDialog;
import com.app.hamayeshyar.dialog.FullScreenImageDialog;
import com.app.hamayeshyar.dialog.SympoCard;
import com.app.hamayeshyar.model.user_symposium.SympoModel;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Receives the symposium request callbacks, the EasyPermissions grant and deny callbacks, and the
 * dialog close callbacks declared in Utils.
 */
public class DetailMeetingActivity extends BaseActivity implements ShowSymposium.SympoInterface, EasyPermissions.PermissionCallbacks, Utils.DialogListener {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtCapacity)
    TextView txtCapacity;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.Description)
    TextView Description;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.imgReact)
    ImageView reactButton;
    @BindView(R.id.multimedia)
    ImageView multimediaButton;
    @BindView(R.id.imgInfo)
    ImageView infoButton;
    @BindView(R.id.advert)
    ImageView advertButton;
    @BindView(R.id.gallery)
    ImageView galleryButton;
    @BindView(R.id.message)
    ImageView messageButton;
    @BindView(R.id.qrCode)
    ImageView qrCodeButton;
    @BindView(R.id.others)
    ImageView otherButton;
    @BindView(R.id.joinEvent)
    Button joinEvent;
    @BindView(R.id.mainCont)
    ConstraintLayout mainContent;
    /**
     * Request object that reports back to this activity; it is created in onCreate before InitData
     * uses it.
     */
    ShowSymposium symposium;
    AlertDialog mainDial;
    /**
     * Reassigned by baseOps to the four icons of whichever menu dialog was opened last.
     */
    ImageView im1, im2, im3, im4;
    /**
     * Null until showSymposium runs; Info's office icon, Join, doJoin and showPoster all
     * dereference it.
     */
    SympoModel symModel;
    /**
     * lastAction names the pending request ("showSympo" or "joinSympo") so onCloseError can tell
     * what failed; showSymposium sets fileName to the last path segment of the poster URL.
     */
    String lastAction, fileName = "image", Coordinate = "", Summery = "", Title = "", CityName = "", Address = "";
    Bitmap bitmap = null;
    boolean isjoined = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the layout so that InitData, called inside the try, can use it at once.
        symposium = new ShowSymposium(this);
        try {

            addContentView(R.layout.activity_detail_meeting);
            // Binding must follow addContentView so the ids resolve; before this, every @BindView
            // field is null.
            ButterKnife.bind(this);


            // Shows a success dialog only when the starting intent carries an "afterJoin" extra;
            // its value is not read.
            if (getIntent().getStringExtra("afterJoin") != null)
                Utils.ShowSuccessDialog(this, "", getResources().getString(R.string.okJoin));
            InitData();
        } catch (Exception e) {
            e.getMessage().toString();
        }

        // Picks the mode before the data arrives; showSymposium checks the same value again to
        // reveal the join button.
        if (Vars.refresh.equals("future")) {
            reactButton.setEnabled(false);
            multimediaButton.setEnabled(false);
            advertButton.setEnabled(false);
            galleryButton.setEnabled(false);
            messageButton.setEnabled(false);
            qrCodeButton.setEnabled(false);
            otherButton.setEnabled(false);
            isjoined = false;
        } else {
            isjoined = true;
            joinEvent.setVisibility(View.GONE);
        }
    }

    /**
     * Sets lastAction before the request so that a failure is routed to ErrorLoading;
     * refreshButton reuses this method to retry.
     */
    private void InitData() {
        StartLoading();
        lastAction = "showSympo";
        symposium.show();
    }

    public void Info(View view) {
        View objView = getLayoutInflater().inflate(R.layout.activity_info, findViewById(R.id.mainContent));
        // Must run before the listeners below, because it is what assigns im1 to im4 from the new
        // layout.
        baseOps(objView);
        im1.setOnClickListener(view1 -> startActivity(new Intent(this, OratorsActivity.class)));
        im2.setOnClickListener(view12 -> startActivity(new Intent(this, ScheduleActivity.class)));

        im3.setOnClickListener(view13 -> {
            Intent it = new Intent(this, OfficeActivity.class);
            // Passes the hall of the loaded symposium as "haID", so this tap needs showSymposium
            // to have run first.
            it.putExtra("haID", symModel.getHall());
            startActivity(it);
        });
        im4.setOnClickListener(view14 -> startActivity(new Intent(this, OrganizationActivity.class)));
    }

    public void Multimedia(View view) {
        View objView = getLayoutInflater().inflate(R.layout.activity_multimedia, findViewById(R.id.mainContent));
        baseOps(objView);

        im1.setOnClickListener(view1 -> startActivity(new Intent(this, GalleryActivity.class)));
        im2.setOnClickListener(view12 -> {
            Intent it = new Intent(this, SummeryActivity.class);
            it.putExtra("Summery", Summery);
            startActivity(it);
        });
        im3.setOnClickListener(view13 -> {
            Intent it = new Intent(this, LivesListActivity.class);
            // The same screen serves LiveStream with "live"; the actTitle extra tells it which
            // list to show.
            it.putExtra("actTitle", "trans");
            startActivity(it);
        });
        im4.setOnClickListener(view14 -> startActivity(new Intent(this, AdvertiseActivity.class)));
    }

    public void React(View view) {
        View objView = getLayoutInflater().inflate(R.layout.activity_react, findViewById(R.id.mainContent));
        baseOps(objView);

        im1.setOnClickListener(view1 -> startActivity(new Intent(this, OfferActivity.class)));
        im2.setOnClickListener(view12 -> startActivity(new Intent(this, Q_AActivity.class)));
        im3.setOnClickListener(view13 -> startActivity(new Intent(this, EvaluateActivity.class)));
        im4.setOnClickListener(view14 -> startActivity(new Intent(this, SurveyActivity.class)));
    }

    public void Other(View view) {
        View objView = getLayoutInflater().inflate(R.layout.activity_others, findViewById(R.id.mainContent));
        baseOps(objView);

        im1.setOnClickListener(view1 -> startActivity(new Intent(this, FoodActivity.class)));
        im2.setOnClickListener(view12 -> startActivity(new Intent(this, Q_AActivity.class)));
        im3.setOnClickListener(view13 -> startActivity(new Intent(this, EvaluateActivity.class)));
        im4.setOnClickListener(view14 -> startActivity(new Intent(this, FoodActivity.class)));
    }

    public void Message(View view) {
        startActivity(new Intent(this, MessageActivity.class));
    }

    public void Downloads(View view) {
        startActivity(new Intent(this, DownloadActivity.class));
    }

    public void LiveStream(View view) {
        Intent it = new Intent(this, LivesListActivity.class);
        it.putExtra("actTitle", "live");
        startActivity(it);
    }

    @Override
    public void onCloseError() {
        // Only the initial load has an error path; a failed join leaves the screen as it is.
        switch (lastAction) {
            case "showSympo":
                ErrorLoading();
                break;
        }

    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void showSymposium(SympoModel sympo) {
        // Joined users are subscribed on every load; users in "future" mode get the join button
        // instead.
        if (Vars.refresh.equals("future"))
            joinEvent.setVisibility(View.VISIBLE);
        else
            FirebaseMessaging.getInstance().subscribeToTopic(sympo.getCode());
        symModel = sympo;
        // Also stored in the static Vars.tempSympo, where other screens can read it.
        Vars.tempSympo = sympo;
        txtTitle.setText(sympo.getTitle());

        if (sympo.getDescription() != null)
            Description.setText(sympo.getDescription());
        if (sympo.getCapacity() != null)
            txtCapacity.setText(FormatHelper.toPersianNumber(sympo.getCapacity()));

        else
            txtCapacity.setText("-");
        txtCity.setText(sympo.getCity());

        txtCategory.setText(sympo.getCategory());
        // Expects the date and time separated by a space, as in "D T", which gives "D" and "T"; a
        // value with no space makes index 1 throw.
        String date = sympo.getDate().split(" ")[0];
        String time = sympo.getDate().split(" ")[1];

        txtDate.setText(FormatHelper.toPersianNumber(date) + " | " + FormatHelper.toPersianNumber(time));
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Configures the shared loader with AuthDownloader each time data arrives, before any
        // image is displayed.
        imageLoader.init(new ImageLoaderConfiguration.Builder(getApplicationContext()).imageDownloader(new AuthDownloader(getApplicationContext())).build());
        Map<String, String> headers = new HashMap<>();
        // The access token is handed to the downloader as an extra so the poster request carries
        // an authorization header.
        headers.put("authorization", Pref.Instance(getApplicationContext()).getAccessToken());
        // Rounds the corners with a radius of 10 pixels and caches the download on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(10))
                .extraForDownloader(headers)
                .cacheOnDisk(true)
                .build();
        imageLoader.displayImage(Vars.storageURL + sympo.getImage(), imageView, options);
        Title = sympo.getTitle();
        CityName = sympo.getCity();
        Address = sympo.Address;
        String url = Vars.storageURL + sympo.getImage();
        // Keeps the text after the last slash: ".../posters/a.jpg" gives "a.jpg"; with no slash,
        // lastIndexOf returns -1 and the whole URL is kept.
        fileName = url.substring(url.lastIndexOf('/') + 1);
        StopLoading();
        // The content stays hidden until this point, so a failed load shows only the error state.
        mainContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 100 is the request code used in requestPermission; any other code is ignored.
        switch (requestCode) {
            case 100:
                showPoster();
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void doJoin() {
        // Enables the same buttons that onCreate disabled in "future" mode.
        reactButton.setEnabled(true);
        multimediaButton.setEnabled(true);
        otherButton.setEnabled(true);
        advertButton.setEnabled(true);
        galleryButton.setEnabled(true);
        messageButton.setEnabled(true);
        qrCodeButton.setEnabled(true);
        joinEvent.setVisibility(View.GONE);
        // Static flag that other screens can read to learn that a join has just happened.
        Vars.isnewJoin = true;

        // Runs the topic subscription on a worker thread; its result is not used beyond printing a
        // failure's stack trace.
        Thread thread = new Thread(() -> FirebaseMessaging.getInstance().subscribeToTopic(symModel.getCode())
                .addOnCompleteListener(task -> task.isSuccessful()).addOnFailureListener(Throwable::printStackTrace));

        thread.start();
    }

    @OnClick(R.id.Description)
    public void Description() {
        FragmentManager fm = getSupportFragmentManager();
        DescriptionTextDialog descriptionTextDialog = new DescriptionTextDialog();
        Bundle b = new Bundle();
        // Shows the full text currently in the view, not a fresh copy from symModel.
        b.putString("text", Description.getText().toString());
        descriptionTextDialog.setArguments(b);
        descriptionTextDialog.show(fm, "DescriptionTextDialog");
    }

    @OnClick(R.id.imageView)
    public void imageView() {
        // The poster opens only after the storage check in requestPermission passes.
        requestPermission();
    }

    private void baseOps(View objView) {
        // Builds a new dialog on every call, so mainDial always refers to the most recently opened
        // menu.
        mainDial = dialogBuilder();

        // Every menu layout must use these four ids; if one is missing, findViewById returns null
        // and the caller's setOnClickListener throws.
        im1 = objView.findViewById(R.id.professors);
        im2 = objView.findViewById(R.id.timing);
        im3 = objView.findViewById(R.id.office);
        im4 = objView.findViewById(R.id.organization);

        mainDial.setView(objView);
        mainDial.show();
    }

    private AlertDialog dialogBuilder() {
        return new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
    }

    public void Join(View view) {
        lastAction = "joinSympo";
        // The outcome arrives through the callbacks, with doJoin unlocking the screen.
        symposium.join(symModel.getCode());
    }

    public void eventCard(View view) {
        new SympoCard().show(getSupportFragmentManager(), "sympoCard");
    }

    private void showPoster() {
        FullScreenImageDialog dialog = new FullScreenImageDialog();
        Bundle b = new Bundle();
        b.putString("type", "Posters");
        // Sends the relative image path and the "Posters" type, not the full URL held in fileName.
        b.putString("image", symModel.getImage());
        dialog.setArguments(b);
        dialog.show(getSupportFragmentManager(), "SympoPosterFull");
    }

    private void requestPermission() {
        // On Android 11 and later, all-files access replaces the runtime storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager())
                showPoster();
            else {
                // Opens the system settings page for this package; nothing reopens the poster on
                // return, so the user taps again.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            //below android 11
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (!EasyPermissions.hasPermissions(this, perms)) {
                // Asks with request code 100 and a rationale plus cancel and continue labels; a
                // grant reaches onPermissionsGranted.
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100, perms)
                        .setRationale("جهت ذخیره فایل‌ها دسترسی به حافظه داخلی نیاز است").setNegativeButtonText("لغو").setPositiveButtonText("ادامه").build());
            } else {
                showPoster();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.noDataText)
    public void refreshButton() {
        // Reloads only when the inherited noDataText shows the retry string, so taps in any other
        // state do nothing.
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            InitData();
    }
}
