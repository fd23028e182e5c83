/*
 * Shows one collapsible row per date, each holding a nested list of that date's menus built by
 * RecyclerAdapter_Food_Child. The basketItems and foodItemsMap given here go by reference to every
 * child adapter, so counts changed in any date's list land in the same two maps. Tapping the date
 * text toggles the nested list's visibility and turns the arrow between 90 and 270 degrees.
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
import java.util.Map;

public class RecyclerAdapter_Food_Parent extends RecyclerView.Adapter<RecyclerAdapter_Food_Parent.ParentViewHolder> {

    private List<FoodMenu> parentItemList;
    private Context context;
    private Map<String,Integer> basketItems;
    private Map<String, Map<String,Integer>> foodItemsMap;
    public RecyclerAdapter_Food_Parent(Context context, List<FoodMenu> parentItemList, Map<String,Integer> basketItems, Map<String, Map<String,Integer>> foodItemsMap){
        this.context = context;
        this.parentItemList = parentItemList;
        this.basketItems = basketItems;
        this.foodItemsMap = foodItemsMap;
    }
    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item_layout,parent,false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
        holder.parentTargetDate.setText(parentItemList.get(position).getDate());
        // A new child adapter is made on each bind, so a rebound row shows the current state of
        // the shared maps.
        RecyclerAdapter_Food_Child childItemRecyclerAdapter = new RecyclerAdapter_Food_Child(context,parentItemList.get(position).getItems(),basketItems,foodItemsMap);
        holder.recyclerViewChild.setAdapter(childItemRecyclerAdapter);
        // Every bind starts closed, whatever the recycled holder showed.
        holder.isOpen = false;
        holder.dropDown.setRotation(90f);
        holder.recyclerViewChild.setVisibility(View.GONE);
        // The listener captures this holder, so toggling reads and writes the holder's own isOpen
        // flag; a closed row opens with the arrow at 270 degrees and the list shown, and a second
        // tap reverses both.
        holder.parentTargetDate.setOnClickListener(view -> {
            if(!holder.isOpen){
                holder.dropDown.setRotation(270f);
                holder.recyclerViewChild.setVisibility(View.VISIBLE);
                holder.isOpen = true;
            }else {
                holder.dropDown.setRotation(90f);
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
         * Kept per holder and starts collapsed, again on each bind.
         */
        boolean isOpen;
        ParentViewHolder(View itemView){
            super(itemView);
            isOpen = false;
            parentTargetDate = itemView.findViewById(R.id.parentTargetDate);
            dropDown = itemView.findViewById(R.id.dropDown);
            recyclerViewChild = itemView.findViewById(R.id.recyclerViewChild);
            // The child list's layout manager is set once per holder; only the adapter changes on
            // each bind.
            recyclerViewChild.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
