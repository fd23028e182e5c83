/*
 * Shows the symposium gallery: onCreate binds views, builds the adapter over galleryList and calls
 * GetGallery, whose GalleryApi answer arrives in showImages or onCloseError. showImage opens a
 * FullScreenImageDialog for the image named by RecyclerAdapter_Gallery.ActiveImage and is reached
 * from onPermissionsGranted for request code 100.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Gallery;
import com.app.hamayeshyar.api.user_symposium.gallery.GalleryApi;
import com.app.hamayeshyar.dialog.FullScreenImageDialog;
import com.app.hamayeshyar.model.user_symposium.gallery.Gallery;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GalleryActivity extends BaseActivity implements GalleryApi.MyInterface, EasyPermissions.PermissionCallbacks, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RecyclerAdapter_Gallery adapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place so the adapter keeps seeing the
     * same list.
     */
    ArrayList<Gallery> galleryList;

    /**
     * Retries only when noDataText holds the retry string; any other text makes the tap do
     * nothing.
     */
    @OnClick(R.id.noDataText)
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry))) {
            GetGallery();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        galleryList = new ArrayList<>();
        adapter = new RecyclerAdapter_Gallery(GalleryActivity.this, galleryList);
        recyclerView.setAdapter(adapter);

        GetGallery();
    }

    /**
     * Loading starts before the request so that showImages or onCloseError can end it.
     */
    private void GetGallery() {
        StartLoading();
        new GalleryApi(GalleryActivity.this).showImages();
    }

    @Override
    public void showImages(List<Gallery> list) {
        galleryList.clear();
        galleryList.addAll(list);

        if (galleryList.size() == 0) noDataText.setVisibility(View.VISIBLE);

        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }

    @Override
    public void onCloseSuccess() {

    }

    public void finishAct(View view) {
        finish();
    }

    /**
     * Reads the static ActiveImage, so that field must already name the image when this runs. The
     * dialog receives the bundle keys "type" and "image", and "SympoGalleryFull" is its fragment
     * tag.
     */
    private void showImage() {
        FullScreenImageDialog fullScreenImageDialog = new FullScreenImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", "Gallery");
        bundle.putString("image", RecyclerAdapter_Gallery.ActiveImage);
        fullScreenImageDialog.setArguments(bundle);
        fullScreenImageDialog.show(getSupportFragmentManager(),"SympoGalleryFull");
    }

    /**
     * Hands the raw result to EasyPermissions, which dispatches to the two callbacks below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, GalleryActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 100) showImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
