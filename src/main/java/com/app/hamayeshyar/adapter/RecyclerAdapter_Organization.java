/*
 * Shows each organiser's name and description and loads its logo from the storage server through
 * the shared image loader, which the constructor points at AuthDownloader. Rows have no click
 * handling. The context is used only for this setup, so it is not kept.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.info.Organization;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Organiser rows: logo, name and description.
 */
public class RecyclerAdapter_Organization extends RecyclerView.Adapter<RecyclerAdapter_Organization.MyViewHolder> {

    private List<Organization> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public RecyclerAdapter_Organization(Context context, List<Organization> list) {
        this.list = list;
        imageLoader = ImageLoader.getInstance();
        // This configures the process-wide ImageLoader instance, the same one each adapter here
        // configures in its constructor.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).imageDownloader(new AuthDownloader(context)).build());
        // These are the same Utils options, 8 and true, that the ad and event adapters use.
        options = Utils.loaderOptions(context, 8, true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_organization, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Organization organization = list.get(position);
        holder.txtTitle.setText(organization.getName());
        holder.txtDescription.setText(organization.getDescription());
        // With a null logo no load is started and the ImageView is left as it was, which for a
        // recycled row is the image of the organiser it last showed.
        if (organization.getLogo() != null)
            imageLoader.displayImage(Vars.storageURL + organization.getLogo(), holder.image, options);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtTitle, txtDescription;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }
}
