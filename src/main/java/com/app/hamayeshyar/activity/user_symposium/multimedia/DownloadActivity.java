/*
 * Lists downloadable files fetched through FileApi, first making sure the app can write to shared
 * storage. Below Android R the storage permissions are requested through EasyPermissions in
 * onCreate; a grant leads to creating the "Downloads" directory and calling GetFiles, and a
 * refusal closes the screen. From R on, onResume does the same work once all-files access is
 * present. FileApi answers through getList, which refills the list shared with the adapter, or
 * through onCloseError, which turns noDataText into a retry button.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_FileDownload;
import com.app.hamayeshyar.api.user_symposium.FileApi;
import com.app.hamayeshyar.model.user_symposium.FileModel;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class DownloadActivity extends BaseActivity implements FileApi.MyInterface, EasyPermissions.PermissionCallbacks, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingPG)
    LottieAnimationView loadingPG;
    @BindView(R.id.noDataText)
    TextView noDataText;
    /**
     * Same instance handed to the adapter in onCreate; it is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    List<FileModel> list;
    RecyclerAdapter_FileDownload adapter;

    /**
     * Set in onCreate before any permission step; onResume only acts once it is true.
     */
    boolean isloaded = false;
    /**
     * Set when the all-files-access settings screen has been opened, so a return without access
     * closes this screen instead of opening the settings again.
     */
    boolean accessAsked = false;

    /**
     * Refetches only when the text equals the retry string, which onCloseError sets; a tap while
     * it shows any other text does nothing.
     */
    @OnClick(R.id.noDataText)
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry))) {
            GetFiles();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_download);

        ButterKnife.bind(this);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_FileDownload(DownloadActivity.this, list);
        recyclerView.setAdapter(adapter);

        isloaded = true;
        // Below R the classic read and write permissions decide access; from R on this branch is
        // skipped and onResume checks all-files access instead, so the first fetch happens on
        // exactly one of the two paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(DownloadActivity.this, perms)) {
                // Request code 100 is the value onPermissionsGranted checks before fetching.
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(DownloadActivity.this, 100, perms)
                        .setRationale("جهت ذخیره فایل‌ها دسترسی به حافظه داخلی نیاز است")
                        .setNegativeButtonText("لغو")
                        .setPositiveButtonText("ادامه")
                        .build());
            } else {
                // The directory is created before the fetch, as on every other path that calls
                // GetFiles.
                Utils.MakeMainDIR("Downloads");
                GetFiles();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isloaded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Runs on every resume: with access the list is fetched again each time. Without
                // it the settings screen opens once; coming back still without access closes the
                // screen, as a refused permission does below R.
                if (Environment.isExternalStorageManager()) {
                    Utils.MakeMainDIR("Downloads");
                    GetFiles();
                } else if (accessAsked) {
                    finish();
                } else {
                    accessAsked = true;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts the loading state and then sends the request; the result arrives later in getList or
     * onCloseError.
     */
    private void GetFiles() {
        StartLoading();
        new FileApi(DownloadActivity.this).getList();
    }

    /**
     * An empty result shows noDataText, while a non-empty one leaves its visibility as it was.
     * Loading stops before the adapter is told to redraw.
     */
    @Override
    public void getList(List<FileModel> fileModelList) {
        list.clear();
        list.addAll(fileModelList);

        if (list.size() == 0) noDataText.setVisibility(View.VISIBLE);

        StopLoading();
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides and pauses the loading animation directly and sets noDataText to the retry string,
     * which is what arms refreshButton.
     */
    @Override
    public void onCloseError() {
        loadingPG.setVisibility(View.GONE);
        loadingPG.pauseAnimation();
        noDataText.setText(getResources().getText(R.string.retry));
        noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseSuccess() {

    }

    /**
     * Passes the raw result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, DownloadActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the request made in onCreate, code 100, triggers the fetch.
        if (requestCode == 100) {
            Utils.MakeMainDIR("Downloads");
            GetFiles();
        }
    }

    /**
     * Any refusal, whatever the request code, closes the screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        finish();
    }
}
