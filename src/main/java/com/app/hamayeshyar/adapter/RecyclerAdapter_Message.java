/*
 * Binds each message's title and text into the shared title-and-text row layout. The rows have no
 * tap handling.
 */
package com.app.hamayeshyar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.MessageModel;

import java.util.List;

/**
 * Message rows of MessageActivity: title and text.
 */
public class RecyclerAdapter_Message extends RecyclerView.Adapter<RecyclerAdapter_Message.MyViewHolder> {

    private List<MessageModel> list;

    /**
     * The list is held, not copied, so getItemCount and binding see the caller's later changes
     * once the adapter is notified of them.
     */
    public RecyclerAdapter_Message(List<MessageModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_title_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(list.get(position).getMessageTitle());
        // Both fields are set on every bind, so a recycled row never keeps the text of another
        // message.
        holder.txtDescription.setText(list.get(position).getMessageText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDescription;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }
}
