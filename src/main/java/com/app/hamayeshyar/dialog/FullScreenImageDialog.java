/*
 * Shows a full-screen image fetched from Vars.storageURL plus the "image" argument, sending the
 * access token as an authorization header. Tapping the download button saves it to external
 * storage. onCreateView sets up the shared ImageLoader, starts the asynchronous load and keeps the
 * finished bitmap in bmp. download and Save then write that bitmap under Hamayeshyar/<type>/,
 * named after the last path segment of the image name, so nothing can be saved until the load has
 * completed.
 */
package com.app.hamayeshyar.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FullScreenImageDialog extends DialogFragment {

    public static String TAG = "##FullScreenImageDialog";
    private static FullScreenImageDialog instance;

    /**
     * One shared dialog, created on the first call and kept until it is destroyed.
     */
    public static FullScreenImageDialog Instance() {
        if (instance == null) {
            instance = new FullScreenImageDialog();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed dialog leaves the shared slot, so it no longer holds its views and host.
        if (instance == this)
            instance = null;
    }

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.mainContent)
    ConstraintLayout rootLay;
    String posterUrl;
    Bitmap bmp;
    /**
     * Holds the "image" argument once the view is built. It forms the request URL, and Save takes
     * the file name from it.
     */
    String name = "";
    /**
     * The "type" argument, used as the folder under Hamayeshyar in Save.
     */
    String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_poster, null);
        ButterKnife.bind(this, view);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The root takes the full screen size, so the image covers the whole display.
        rootLay.getLayoutParams().width = Utils.getScreenWidth();
        rootLay.getLayoutParams().height = Utils.getScreenHeight();

        // ImageLoader is one shared loader. Its configuration routes downloads through
        // AuthDownloader, which receives the header map given below as the downloader extra.
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                .imageDownloader(new AuthDownloader(getContext())).build();
        imageLoader.init(config);

        // passed to AuthDownloader so the image request carries the access token
        Map<String, String> authHeader = new HashMap<>();
        authHeader.put("authorization", Pref.Instance(getContext()).getAccessToken());

        // Disk caching lets a reopened image be served without a new network request.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .extraForDownloader(authHeader)
                .cacheOnDisk(true).build();

        // The arguments must hold "image" and "type". "image" is appended to the storage URL as it
        // stands: "posters/a.jpg" requests storageURL + "posters/a.jpg".
        name = getArguments().getString("image");
        type = getArguments().getString("type");
        // Loads asynchronously. Until onLoadingComplete runs, bmp is null.
        bmp = null;
        imageLoader.loadImage(Vars.storageURL+name, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                bmp = loadedImage;
                imageBack.setImageBitmap(bmp);
            }
        });

        return view;
    }

    @OnClick(R.id.download)
    public void download() {
        // A tap before the load finishes, or after a failed load, does nothing.
        if (bmp != null)
            Save(bmp);
    }

    private void Save(Bitmap bitmapImage) {
        // The target folder is <external storage>/Hamayeshyar/<type>/. MakeMainDIR is given the
        // same type so that the folder is prepared before the file is opened.
        String root = Environment.getExternalStorageDirectory() + "/Hamayeshyar/" + type + "/"  ;

        Utils.MakeMainDIR(type);

        // Keeps only the text after the last slash, so "posters/a.jpg" gives "a.jpg". A name with
        // no slash gives lastIndexOf -1, so the whole name is kept.
        String nameOfFile = name.substring(name.lastIndexOf("/") + 1);

        File myPath = new File(root, nameOfFile);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            // Always written as PNG, whatever the name's extension. PNG is lossless, so the
            // quality value 100 has no effect. A failed write is told to the user.
            Toast.makeText(getContext(), bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos) ? "Downloaded" : getString(R.string.downloadFailed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.downloadFailed, Toast.LENGTH_SHORT).show();
        } finally {
            // The stream is closed whether compress succeeded, returned false or threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
