/*
 * Lists live streams by title and opens a player screen when a row is tapped. The runType given to
 * the constructor is fixed for the adapter, so every row of one list opens the same player.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.multimedia.LivePlayerActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.TranslatePlayerActivity;
import com.app.hamayeshyar.model.user_symposium.LivesModel;

import java.util.List;

/**
 * Stream rows; a tap opens the live player (runType 0) or the translation player (runType 1) with
 * the "Title" and "LiveURL" extras they read.
 */
public class RecyclerAdapter_Lives extends RecyclerView.Adapter<RecyclerAdapter_Lives.MyViewHolder> {

    private Context context;
    private List<LivesModel> list;
    /**
     * Only 0 selects the live player; any other value, not just 1, selects the translation player.
     */
    private int runType;

    public RecyclerAdapter_Lives(Context context, List<LivesModel> list, int runType) {
        this.context = context;
        this.list = list;
        this.runType = runType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_title_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the title is bound; the layout's description field, which the message rows fill, is
        // left as inflated.
        holder.txtTitle.setText(list.get(position).getLiveTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemView.setOnClickListener(v -> {
                // The stream is looked up by the row's current position at tap time. Its title and
                // URL are passed as separate extras rather than as the model itself.
                LivesModel live = list.get(getAdapterPosition());
                Intent intent = new Intent(context, runType == 0 ? LivePlayerActivity.class : TranslatePlayerActivity.class);
                intent.putExtra("Title", live.getLiveTitle());
                intent.putExtra("LiveURL", live.getLiveURL());
                context.startActivity(intent);
            });
        }
    }
}
