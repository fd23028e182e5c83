/*
 * Shows suggestion messages as a chat, with each row laid out either as sent by the user or as
 * sent by the other side. A date header appears above the first row of each date. createdAt is
 * split on a space into a date part and a time part, except for one special literal value that has
 * neither part.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.react.OfferModel;

import java.util.List;

public class RecyclerAdapter_Offers extends RecyclerView.Adapter<RecyclerAdapter_Offers.MyViewHolder> {

    private static String TAG = "##RecyclerAdapter_QuesAnswer";
    private Context context;
    private List<OfferModel> list;
    private LayoutInflater inflater;
    /**
     * Every bind and every row tap overwrites this, so it refers to whichever item was touched
     * last.
     */
    OfferModel offer;

    public RecyclerAdapter_Offers(Context context, List<OfferModel> listx){
        this.context = context;
        this.list = listx;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.recycler_qachats, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        offer = list.get(position);

        // The special createdAt value compared here has no date/time parts, and such a row shows
        // no date header.
        if (!offer.getCreatedAt().equals("اندکی قبل")) {
            // createdAt is "date time" separated by a space: part 0 is the date and part 1 is the
            // time. A date header shows where the date differs from the row above.
            if (position > 0 && offer.getCreatedAt().split(" ")[0].equals(list.get(position - 1).getCreatedAt().split(" ")[0]))
                holder.txtDate.setVisibility(View.GONE);
            else {
                // For example, createdAt "d1 t1" at position 0 and "d1 t2" at position 1 put the
                // header "d1" on row 0 only. Row 0 always gets a header. A row that follows one
                // holding the special value also gets one, because that value's first split part
                // is the whole literal.
                holder.txtDate.setText(offer.getCreatedAt().split(" ")[0]);
                holder.txtDate.setVisibility(View.VISIBLE);
            }
        } else
            holder.txtDate.setVisibility(View.GONE);

        // "0" lays the row out as the user's own message and "1" as the other side's. Any other
        // value runs neither case, so both layouts stay as the recycled view last had them.
        switch (offer.getMessageFrom()){
            case "0":
                holder.meLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);
                holder.txtMe.setText(offer.getSugText());
                // The own-side time shows the special literal itself, because that value has no
                // time part to split out.
                if (!offer.getCreatedAt().equals("اندکی قبل"))
                    holder.timeMe.setText(offer.getCreatedAt().split(" ")[1]);
                else
                    holder.timeMe.setText("اندکی قبل");
                break;

            case "1":
                holder.meLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.txtOther.setText(offer.getSugText());
                holder.timeOther.setText(offer.getCreatedAt().split(" ")[1]);
                break;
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

        private TextView txtDate;
        private TextView txtMe, txtOther;
        private TextView timeMe, timeOther;
        private ConstraintLayout meLayout, otherLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txtdate);
            txtMe = itemView.findViewById(R.id.txtFromME);
            txtOther = itemView.findViewById(R.id.txtFromOther);
            timeMe = itemView.findViewById(R.id.txtMeDate);
            timeOther = itemView.findViewById(R.id.txtOtherDate);
            meLayout = itemView.findViewById(R.id.fromMELayout);
            otherLayout = itemView.findViewById(R.id.fromOTHERLayout);

            // A tap only records the item in the shared offer field.
            itemView.setOnClickListener(v -> {
                int position = this.getAbsoluteAdapterPosition();
                offer = list.get(position);

            });
        }
    }

}
