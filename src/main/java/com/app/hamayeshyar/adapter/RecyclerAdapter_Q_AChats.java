/*
 * Binds a list of QAChats messages into chat-bubble rows. onCreateViewHolder inflates
 * recycler_qachats, MyViewHolder looks up its views once, and onBindViewHolder picks the sender's
 * bubble or the other party's bubble by messageFrom, then fills in the text and the time.
 * createdAt is read as a date part and a time part separated by a space. The date part goes to the
 * header on row 0 and the time part goes to the bubble. The adapter keeps the caller's list
 * itself, so changes to that list show only after the matching notify call on this adapter.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.react.QAChats;

import java.util.List;

public class RecyclerAdapter_Q_AChats extends RecyclerView.Adapter<RecyclerAdapter_Q_AChats.MyViewHolder>  {
    private static String TAG = "##RecyclerAdapter_QuesAnswer";

    private Context context;
    private List<QAChats> list;
    private LayoutInflater inflater;
    QAChats chat;
    String lastDate = "";
    public boolean isFirst = true;

    public RecyclerAdapter_Q_AChats(Context context, List<QAChats> list) {
        this.context = context;
        this.list = list;
        // The inflater is fetched once from the context's system service and reused by every
        // onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        View v = inflater.inflate(R.layout.recycler_qachats, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // chat is a field that each bind overwrites, so the switch below always reads the item for
        // this position.
        chat = list.get(position);

        // Only the first row shows the date header, the part of createdAt before the first space.
        if(position == 0){
            lastDate=list.get(position).getCreatedAt().split(" ")[0];
            holder.txtDate.setText(list.get(position).getCreatedAt().split(" ")[0]);
            holder.txtDate.setVisibility(View.VISIBLE);
        } else
            holder.txtDate.setVisibility(View.GONE);

        // "0" shows the me layout and "1" the other layout. Any other value matches no case and
        // changes nothing, so a recycled holder keeps the previous row's bubble and text.
        switch (chat.getMessageFrom()){
            case "0":
                holder.meLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);
                holder.txtMe.setText(chat.getQuestionText());
                // A createdAt such as "day time" gives the time at index 1. The placeholder text
                // also contains a space, so splitting it would show only its second word; it is
                // matched whole and shown as is.
                if(!chat.getCreatedAt().equals("اندکی قبل")){
                    holder.timeMe.setText(chat.getCreatedAt().split(" ")[1]);
                }else{
                    holder.timeMe.setText("اندکی قبل");
                }
                break;
            case "1":
                holder.meLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.txtOther.setText(chat.getQuestionText());
                // The placeholder check is not made here, so createdAt for these messages must
                // contain a space; with no space, index 1 throws ArrayIndexOutOfBoundsException.
                holder.timeOther.setText(chat.getCreatedAt().split(" ")[1]);
                break;
        }
    }

    // contains the layout
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtMe , txtOther , txtDate , timeMe , timeOther;
        private ImageView imgQuest , imgAnswer;
        private ConstraintLayout meLayout , otherLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            txtDate=itemView.findViewById(R.id.txtdate);
            txtMe=itemView.findViewById(R.id.txtFromME);
            txtOther=itemView.findViewById(R.id.txtFromOther);
            timeMe=itemView.findViewById(R.id.txtMeDate);
            timeOther=itemView.findViewById(R.id.txtOtherDate);
            imgQuest=itemView.findViewById(R.id.imgQuest);
            imgAnswer=itemView.findViewById(R.id.imgAnswer);
            meLayout=itemView.findViewById(R.id.fromMELayout);
            otherLayout=itemView.findViewById(R.id.fromOTHERLayout);

            itemView.setOnClickListener(view -> {
                // get position
                int pos = getAdapterPosition();

                // get the clicked item from the list
                chat = list.get(pos);
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows are inserted or
        // removed above it.
        return position;
    }

}
