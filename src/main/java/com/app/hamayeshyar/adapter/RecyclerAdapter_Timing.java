/*
 * Lists Schedule items as rows with a title, a collapsible description, a start-end time line and
 * a hall header. onBindViewHolder first resets each recycled row to collapsed. A row click then
 * toggles the description, and the arrow's rotation between 90 and 270. The hall header shows
 * where the hall id differs from the previous row's, and clicking it opens OfficeActivity with
 * that hall's id under "haID". Rows form hall groups only if the list is already ordered by hall.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.info.OfficeActivity;
import com.app.hamayeshyar.model.user_symposium.info.Schedule;

import java.util.List;

public class RecyclerAdapter_Timing extends RecyclerView.Adapter<RecyclerAdapter_Timing.ViewHolderOne> {

    private Context context;
    private List<Schedule> list;
    /**
     * lastHall is recomputed from the previous list item on every bind, so the header choice does
     * not depend on the order in which rows are bound.
     */
    private String lastHall ="";
    private boolean firstSch = true;

    public RecyclerAdapter_Timing(Context context, List<Schedule> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerAdapter_Timing.ViewHolderOne onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timing_type1, parent, false);
        return new ViewHolderOne(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderOne holder, final int position) {
        Schedule schedule = list.get(position);
        holder.txtTitle.setText(schedule.getTitle());

        // Every row starts collapsed, whatever the recycled holder showed.
        holder.txtDes.setVisibility(View.GONE);
        // A rotation of 90 marks collapsed and 270 marks expanded; the click handler decides by
        // the description's visibility, not by the rotation.
        holder.expandView.setRotation(90);
        if(schedule.getDescription()!=null){
            holder.txtDes.setText(schedule.getDescription());
            holder.expandView.setVisibility(View.VISIBLE);
        }else {
            // Rows without a description hide the arrow, and a click on them does nothing.
            holder.expandView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view-> {
            if(schedule.getDescription()!=null){
                // Each row toggles by its own state.
                if (holder.txtDes.getVisibility() != View.VISIBLE){
                    holder.txtDes.setVisibility(View.VISIBLE);
                    holder.expandView.setRotation(270);
                }else {
                    holder.txtDes.setVisibility(View.GONE);
                    holder.expandView.setRotation(90);
                }
            }
        });
        // A start of "D 09:00" and an end of "D 10:30" give "D | 09:00 - 10:30". Both values need
        // a space, and the end's date part is not shown.
        String date = schedule.getStart().split(" ")[0]+" | "+schedule.getStart().split(" ")[1]+" - "+ schedule.getEnd().split(" ")[1];
        holder.txtDate.setText(date);
        // show the hall header only where the hall differs from the row above
        lastHall = position > 0 ? list.get(position - 1).getHallId() : "";
        if(lastHall.isEmpty()){
            lastHall=schedule.getHallId();
            holder.txtHall.setText(schedule.getHallName());
            holder.txtHall.setVisibility(View.VISIBLE);
            holder.hallTree.setVisibility(View.VISIBLE);
        }else {
            // When the hall changes from the previous row, the header and hall line are shown with
            // the new hall's name.
            if(!lastHall.equals(schedule.getHallId())){
                holder.txtHall.setText(schedule.getHallName());
                holder.txtHall.setVisibility(View.VISIBLE);
                holder.hallTree.setVisibility(View.VISIBLE);
            }else if(holder.getAbsoluteAdapterPosition()>0){
                holder.txtHall.setVisibility(View.GONE);
                holder.hallTree.setVisibility(View.GONE);
            }else {
                holder.txtHall.setVisibility(View.VISIBLE);
                holder.hallTree.setVisibility(View.VISIBLE);
                holder.txtHall.setText(schedule.getHallName());
            }
        }

        holder.txtHall.setOnClickListener(view->{
            Intent intent = new Intent(context, OfficeActivity.class);
            // The hall id is read from the list at click time, at the position captured when the
            // row was bound.
            intent.putExtra("haID",list.get(position).getHallId());
            context.startActivity(intent);
        });


    }

    /**
     * The holder looks up its views once, so binds only set text, visibility and rotation.
     */
    static class ViewHolderOne extends RecyclerView.ViewHolder {
        TextView txtDate, txtTitle, txtDes, txtHall;
        ImageView expandView;
        View hallTree ;

        ViewHolderOne(View view) {
            super(view);

            txtTitle = view.findViewById(R.id.txtTitle);
            txtDes = view.findViewById(R.id.txtDescription);
            txtDate = view.findViewById(R.id.txtDate);
            txtHall = view.findViewById(R.id.txtHall);
            expandView=view.findViewById(R.id.expandView);
            hallTree=view.findViewById(R.id.hallTree);

        }
    }

}
