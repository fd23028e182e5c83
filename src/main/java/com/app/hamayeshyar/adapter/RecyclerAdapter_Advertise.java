/*
 * Shows each ad as a gallery row whose banner comes from the storage server through the shared
 * image loader. The constructor configures that loader with an AuthDownloader, so its image
 * requests go through that downloader. Binding reads the model at the row's position, and a tap
 * sends the same model to the ad screen as the "adModel" extra.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.AdViewActivity;
import com.app.hamayeshyar.model.user_symposium.AdvertiseModel;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Ad rows (banner and title); a tap plays the ad in AdViewActivity.
 */
public class RecyclerAdapter_Advertise extends RecyclerView.Adapter<RecyclerAdapter_Advertise.MyViewHolder> {

    private Context context;
    private List<AdvertiseModel> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public RecyclerAdapter_Advertise(Context context, List<AdvertiseModel> list) {
        this.context = context;
        this.list = list;
        imageLoader = ImageLoader.getInstance();
        // ImageLoader.getInstance returns one process-wide instance, so this init configures the
        // loader that every adapter here uses; the organiser and event adapters run the same line.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).imageDownloader(new AuthDownloader(context)).build());
        // Loader options come from Utils with 8 and true as its two arguments, the same pair the
        // organiser and event adapters use.
        options = Utils.loaderOptions(context, 8, true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AdvertiseModel ad = list.get(position);
        holder.txtTitle.setText(ad.getAdvertiseDescription());
        // The model's image path is appended to Vars.storageURL to form the address that is
        // loaded.
        imageLoader.displayImage(Vars.storageURL + ad.getAdvertiseImage(), holder.image, options);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtTitle;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, AdViewActivity.class);
                // getAdapterPosition gives the row's place in the list at tap time, not the place
                // it was bound at. The model is passed whole, so its type must be one that
                // putExtra accepts.
                intent.putExtra("adModel", list.get(getAdapterPosition()));
                context.startActivity(intent);
            });
        }
    }
}
