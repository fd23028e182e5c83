/*
 * Lists events with title, date, city and category image. A tap hands the row's event id to
 * MainActivity.openSympo, together with this adapter's refresh string and false. The image loader
 * is the shared instance, configured here with AuthDownloader.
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
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.model.user_activity.SympoView;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.FormatHelper;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Event rows of MainActivity; a tap opens the event with the list's refresh state ("future" for
 * events not joined yet). The context must be MainActivity.
 */
public class RecyclerAdapter_Sympo extends RecyclerView.Adapter<RecyclerAdapter_Sympo.MyViewHolder> {

    private Context context;
    private List<SympoView> list;
    /**
     * The refresh string is passed unchanged to openSympo on every tap; the adapter does not read
     * it itself.
     */
    private String refresh;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public RecyclerAdapter_Sympo(Context context, List<SympoView> list, String refresh) {
        this.context = context;
        this.list = list;
        this.refresh = refresh;
        imageLoader = ImageLoader.getInstance();
        // Loader setup and the Utils options 8 and true match the ad and organiser adapters, and
        // each constructor reconfigures the one shared instance.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).imageDownloader(new AuthDownloader(context)).build());
        options = Utils.loaderOptions(context, 8, true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sympo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SympoView sympo = list.get(position);
        holder.txtTitle.setText(sympo.getTitle());
        holder.txtDate.setText(FormatHelper.toPersianNumber(sympo.getDate()));
        holder.txtCity.setText(sympo.getCity());
        holder.txtCategory.setText(sympo.getCategory());
        // The category image is loaded only when the model has one. Otherwise the ImageView is
        // left as it was, which for a recycled row is another event's image.
        if (sympo.getCatIMG() != null)
            imageLoader.displayImage(Vars.storageURL + sympo.getCatIMG(), holder.image, options);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView txtTitle, txtDate, txtCity, txtCategory;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtCity = itemView.findViewById(R.id.txtCity);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            // The cast needs the context to be MainActivity, or a tap throws ClassCastException.
            // The event id is read at tap time from the row's current position.
            itemView.setOnClickListener(v ->
                    ((MainActivity) context).openSympo(list.get(getAdapterPosition()).getID(), refresh, false));
        }
    }
}
