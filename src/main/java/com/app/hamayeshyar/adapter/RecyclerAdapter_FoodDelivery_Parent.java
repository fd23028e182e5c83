/*
 * Shows one collapsible row per FoodMenu: a date header that, when tapped, shows or hides a nested
 * list of that menu's entries. Each bind creates a RecyclerAdapter_FoodDelivery_Child for the
 * menu's items, puts the row back into its closed look, and installs a click listener. That
 * listener flips the isOpen flag, the arrow's rotation and the nested list's visibility together.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;

import java.util.List;

public class RecyclerAdapter_FoodDelivery_Parent extends RecyclerView.Adapter<RecyclerAdapter_FoodDelivery_Parent.ParentViewHolder> {

    private Context context;
    private List<FoodMenu> parentItemList;

    public RecyclerAdapter_FoodDelivery_Parent(Context context, List<FoodMenu> foodMenuItems) {
        this.context = context;
        this.parentItemList = foodMenuItems;
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_food_delivery_parent, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
        holder.parentTargetDate.setText(parentItemList.get(position).getDate());

        // Creating a new child adapter on each bind keeps a recycled holder from showing the
        // previous menu's entries.
        RecyclerAdapter_FoodDelivery_Child adapter = new RecyclerAdapter_FoodDelivery_Child(context, parentItemList.get(position).getItems());
        holder.recyclerViewChild.setAdapter(adapter);

        // The open state lives on the holder, not on the item, so every bind starts closed.
        holder.isOpen = false;
        // The closed state shows the arrow at 90 degrees and the open state at 270, a half turn
        // apart; rotation, visibility and the flag are always changed together so the three stay
        // consistent.
        holder.dropDown.setRotation(90);
        holder.recyclerViewChild.setVisibility(View.GONE);
        // This listener replaces any listener set by an earlier bind and captures this holder, so
        // a tap toggles only the row it lands on.
        holder.parentTargetDate.setOnClickListener(view -> {
            if (!holder.isOpen) {
                holder.dropDown.setRotation(270);
                holder.recyclerViewChild.setVisibility(View.VISIBLE);
                holder.isOpen = true;
            } else {
                holder.dropDown.setRotation(90);
                holder.recyclerViewChild.setVisibility(View.GONE);
                holder.isOpen = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return parentItemList.size();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView parentTargetDate;
        ImageView dropDown;
        RecyclerView recyclerViewChild;
        /**
         * Starts closed, and again on each bind. The date click listener toggles it.
         */
        boolean isOpen = false;

        ParentViewHolder(View itemView) {
            super(itemView);

            // These views are looked up with findViewById rather than ButterKnife, so no binding
            // class is involved for this holder.
            parentTargetDate = itemView.findViewById(R.id.parentTargetDate);
            dropDown = itemView.findViewById(R.id.dropDown);
            recyclerViewChild = itemView.findViewById(R.id.recyclerViewChild);

            // Uses the adapter's context field; the child list scrolls vertically, in the order
            // its items are given.
            recyclerViewChild.setLayoutManager(new LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false));
        }
    }
}
