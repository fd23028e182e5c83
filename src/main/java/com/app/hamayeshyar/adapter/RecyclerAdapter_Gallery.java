/*
 * Shows gallery posters as rows of a title and an image, downloading each image with an
 * authorization header and keeping it in the disk cache. The constructor sets up the ImageLoader
 * with AuthDownloader and builds one options object whose extra map carries the access token to
 * that downloader. Binding fetches each bitmap by URL and sets it on the row only while the row
 * still shows that URL. A row tap records the poster path in the static ActiveImage, then
 * requestPermission checks storage access, and if access is already held, showImage opens a
 * full-screen dialog for that path.
 */
package com.app.hamayeshyar.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.multimedia.GalleryActivity;
import com.app.hamayeshyar.dialog.FullScreenImageDialog;
import com.app.hamayeshyar.model.user_symposium.gallery.Gallery;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RecyclerAdapter_Gallery extends RecyclerView.Adapter<RecyclerAdapter_Gallery.MyViewHolder> {

    private static String TAG = "##Adapter_Gallery";
    private Context context;
    private List<Gallery> galleryList;
    private LayoutInflater inflater;
    /**
     * Both onBindViewHolder and a row tap overwrite this, so it only refers to the item assigned
     * most recently.
     */
    private Gallery gallery;
    /**
     * Holds the path of the last tapped poster. The row click writes it and showImage reads it.
     * Because it is static, every adapter instance shares it and it keeps the last value.
     */
    public static String ActiveImage;
    private final DisplayImageOptions options;
    private ImageLoader imageLoader;

    public RecyclerAdapter_Gallery(Context context, List<Gallery> galleryList) {
        this.context = context;
        this.galleryList = galleryList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new AuthDownloader(context)).build(); //instantiate the downloader and set it to image loader.
        imageLoader.init(loaderConfiguration);

        //make values for authentication to image loader accessToken
        Map<String, String> auth = new HashMap<>();
        // The token is read once here, so every image request from this adapter sends the value
        // that was current when the adapter was built.
        auth.put("authorization", Pref.Instance(context).getAccessToken()); //add 'accessToken' to image loader
        options = new DisplayImageOptions.Builder()
                .extraForDownloader(auth)
                .cacheOnDisk(true)
                .build();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.recycler_gallery, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        gallery = galleryList.get(position);
        holder.txtTitle.setText(gallery.getPosterName());

        // The poster path is appended to the base storage URL. For example, a path "p/1.jpg" gives
        // storageURL + "p/1.jpg".
        String imgUrl = Vars.storageURL + gallery.getPosterImage();

        // loadImage is not tied to a view; the listener sets the bitmap on the captured holder
        // when the download completes, unless the holder has been bound to another image since.
        holder.imageView.setTag(imgUrl);
        imageLoader.loadImage(imgUrl, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (imgUrl.equals(holder.imageView.getTag()))
                    holder.imageView.setImageBitmap(loadedImage);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place in the list rather than the
        // item.
        return position;
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView txtTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txtTitle);

            itemView.setOnClickListener(v -> {
                int position = this.getAbsoluteAdapterPosition();
                // The item is looked up from the adapter position at tap time, not from the item
                // bound earlier, so the path matches the list as it is now.
                gallery = galleryList.get(position);

                ActiveImage = gallery.getPosterImage();
                requestPermission();
            });
        }
    }

    private void showImage() {
        FullScreenImageDialog dialogFragment = new FullScreenImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", "Gallery");
        bundle.putString("image", ActiveImage);
        dialogFragment.setArguments(bundle);
        // The context is cast to GalleryActivity, so this adapter must be built with that activity
        // as its context. The dialog receives the image path and the type "Gallery" in its
        // arguments.
        dialogFragment.show(((GalleryActivity) context).getSupportFragmentManager(), "SympoGalleryFull");
    }

    /*check storage access before showing the image*/
    private void requestPermission() {
        // On Android 11 (API 30) and later, if all-files access is missing, this call only opens
        // the system settings page for this package and does not show the image. The user must tap
        // again after granting access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //for android 11 and above use all files access permission
            if (Environment.isExternalStorageManager()) {
                showImage();
            } else {
                Intent dIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                dIntent.setData(uri);
                context.startActivity(dIntent);
            }
        } else {
            //for devices before android 11 use read and write permissions
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Both the read and the write permission must be held before the image is shown.
            // Otherwise a request with code 100 and a rationale is started, and this call shows
            // nothing. The cast to Activity means the context must be an activity.
            if (!EasyPermissions.hasPermissions(context, permissions)) {
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder((Activity) context, 100, permissions)
                                .setRationale("جهت ذخیره فایل\u200cها دسترسی به حافظه داخلی نیاز است")
                                .setNegativeButtonText("لغو")
                                .setPositiveButtonText("ادامه")
                                .build()
                );
            }else
                showImage();
        }
    }

}
