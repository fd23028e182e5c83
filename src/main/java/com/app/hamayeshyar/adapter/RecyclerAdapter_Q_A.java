/*
 * Lists QAnswers items by full name with a rounded profile photo loaded through the authenticated
 * image loader, falling back to a placeholder when there is no photo. Tapping a row stores the
 * chosen item in the static Vars.tempQA and sets Vars.RunningState to "pause". It then hides the
 * row's count view and starts Q_AChatsActivity.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AChatsActivity;
import com.app.hamayeshyar.model.user_symposium.react.QAnswers;
import com.app.hamayeshyar.util.AuthDownloader;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Vars;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter_Q_A extends RecyclerView.Adapter<RecyclerAdapter_Q_A.MyViewHolder> {

    private static String TAG = "##RecyclerAdapter_QuesAnswer";
    private Context context;
    private List<QAnswers> list;
    private LayoutInflater inflater;
    /**
     * Each bind and each tap overwrites this, so it only describes the item assigned most
     * recently.
     */
    QAnswers qAnswers;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public RecyclerAdapter_Q_A(Context context, List<QAnswers> listx){
        this.context = context;
        this.list = listx;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //prepare the image loader with the authenticated downloader
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new AuthDownloader(context)).build(); //instantiate the downloader and set it to image loader.
        imageLoader.init(loaderConfiguration);

        //make values for authentication to image loader accessToken
        Map<String, String> auth = new HashMap<>();
        // The token is read once at construction, so each profile image request from this adapter
        // carries that value. The corner radius below is 4 dp in pixels; for example, density 3.0
        // gives 12 px.
        auth.put("authorization", Pref.Instance(context).getAccessToken()); //add 'accessToken' to image loader

        //prepare image settings, used to display or cache of image file
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(Math.round(4 * Resources.getSystem().getDisplayMetrics().density)))
                .extraForDownloader(auth) //pass auth values to the downloader
                .cacheOnDisk(false) //no disk cache for this layout
                .build();
    }

    @NonNull
    @Override
    public RecyclerAdapter_Q_A.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.recycler_qa, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        qAnswers = list.get(position);
        holder.txtTitle.setText(qAnswers.getFullname());
        // With no profile image, the row shows the placeholder.
        if (qAnswers.getProfimg() != null)
            imageLoader.displayImage(Vars.storageURL + qAnswers.getProfimg(), holder.image, options);
        else {
            // Cancelling the pending load first keeps a download started for this reused view's
            // earlier item from replacing the placeholder.
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.bg_image);
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txtTitle;
        private ImageView image;
        /**
         * A tap hides and empties this view; onBindViewHolder neither sets nor shows it.
         */
        private TextView notifCount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            image = itemView.findViewById(R.id.image);
            notifCount = itemView.findViewById(R.id.notifCount);

            itemView.setOnClickListener(v -> {

                int position = this.getAdapterPosition();
                // -1 while the list is being updated
                if (position == RecyclerView.NO_POSITION)
                    return;
                qAnswers = list.get(position);

                // The selected item is passed through a static field rather than the intent, so it
                // must be set before startActivity.
                Vars.tempQA = qAnswers;
                Vars.RunningState = "pause";
                Intent intent = new Intent(context, Q_AChatsActivity.class);
                // Only this row's count view is hidden, and this happens before the chat activity
                // starts.
                notifCount.setVisibility(View.GONE);
                notifCount.setText("");
                context.startActivity(intent);
            });
        }
    }


}
