/*
 * Lists the items of one menu entry, each row showing a name, an optional description and a
 * formatted price. RecyclerAdapter_FoodDelivery_Child creates one of these for each entry of type
 * 1 and passes in that entry's item list, which this adapter reads directly by position.
 */
package com.app.hamayeshyar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerAdapter_FoodDeliveryItems extends RecyclerView.Adapter<RecyclerAdapter_FoodDeliveryItems.ChildViewHolder> {

    private List<FoodMenu.Item.FoodmenuItem> childItemList;
    DecimalFormat formatter ;

    public RecyclerAdapter_FoodDeliveryItems(List<FoodMenu.Item.FoodmenuItem> foodmenuItems) {
        this.childItemList = foodmenuItems;
        // The pattern groups thousands and shows no decimals; for example 1234567 becomes
        // 1,234,567, using the default locale's separator.
        formatter = new DecimalFormat("#,###");
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_foodmenu, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item.FoodmenuItem fi = childItemList.get(position);
        holder.fdName.setText(fi.getTitle());
        // Visibility is set in both branches because holders are reused; without the GONE branch,
        // a row with a null description could still show the previous row's text.
        if(fi.getDescr() != null){
            holder.fdDesc.setText(fi.getDescr());
            holder.fdDesc.setVisibility(View.VISIBLE);
        }
        else {
            holder.fdDesc.setVisibility(View.GONE);
        }

        // The stored price is divided by 10 before formatting, so 125000 shows as 12,500, and a
        // fixed unit label is appended after the number.
        String formatPrice = formatter.format(fi.getPrice()/10);
        holder.fdPrice.setText(formatPrice + " تومان");
    }

    @Override
    public int getItemCount() {
        return childItemList.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fdName)
        TextView fdName;
        @BindView(R.id.fdDesc)
        TextView fdDesc;
        @BindView(R.id.fdPrice)
        TextView fdPrice;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
