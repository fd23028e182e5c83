/*
 * Shows SummaryModel items as title and body rows, each with a button that opens the full text in
 * a DescriptionTextDialog. MyViewHolder binds its views through ButterKnife when it is created.
 * onBindViewHolder fills in the text and attaches the button listener, which hands the title and
 * text to the dialog in a Bundle under "title" and "text". The dialog is shown through the
 * context's support fragment manager, so the context must be a SummeryActivity; any other context
 * throws ClassCastException on the click.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.multimedia.SummeryActivity;
import com.app.hamayeshyar.dialog.DescriptionTextDialog;
import com.app.hamayeshyar.model.user_symposium.SummaryModel;

import java.util.List;

public class RecyclerAdapter_Summary extends RecyclerView.Adapter<RecyclerAdapter_Summary.MyViewHolder> {

    private String TAG = "##"+getClass().getSimpleName();
    private Context context;
    private List<SummaryModel> list;
    private SummaryModel  model;

    public RecyclerAdapter_Summary(Context context, List<SummaryModel> list) {
        this.context = context;
        this.list = list;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sumTitle)
        TextView sumTitle;
        @BindView(R.id.sumBody)
        TextView sumBody;
        @BindView(R.id.showFull)
        Button showFull;

        MyViewHolder(View itemView) {
            super(itemView);
           // ButterKnife.bind fills sumTitle, sumBody and showFull through the binding class, so
           // it must run before any of those fields is read.
           ButterKnife.bind(this , itemView);
            itemView.setOnClickListener(view -> {
                // get position
                int pos = getAdapterPosition();
                // get the clicked item from the list
                model = list.get(pos);
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_summary , parent , false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // model is a shared field overwritten on each bind; the button listener below does not
        // depend on it.
        model = list.get(position);
        holder.sumTitle.setText(model.getSummaryTitle());
        holder.sumBody.setText(model.getSummaryText());

        // Each bind replaces the previous listener. The listener captures the bind-time position,
        // so after rows move without a rebind it opens whatever item is now at that index.
        holder.showFull.setOnClickListener(view -> {
            // show the full summary text in a dialog
            SummaryModel model = list.get(position);
            // The cast needs the adapter's context to be a SummeryActivity.
            FragmentManager fm = ((SummeryActivity)context).getSupportFragmentManager();
            DescriptionTextDialog dialog = new DescriptionTextDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title",model.getSummaryTitle());
            bundle.putString("text",model.getSummaryText());
            dialog.setArguments(bundle);
            // The tag names the dialog fragment inside the fragment manager.
            dialog.show(fm , "DescriptionTextDialog");
         });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

}
