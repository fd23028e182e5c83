/*
 * Lists the items of one menu entry in a second row layout, each row showing a title, target date,
 * meal name and price. RecyclerAdapter_FoodDelivery_Child uses this adapter for entries whose type
 * is not 1 and passes in the entry's item list, which is read by position.
 */
package com.app.hamayeshyar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Vars;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerAdapter_FoodDeliveryItems2 extends RecyclerView.Adapter<RecyclerAdapter_FoodDeliveryItems2.ChildViewHolder> {

    private List<FoodMenu.Item.FoodmenuItem> childItemList;
    DecimalFormat formatter ;

    public RecyclerAdapter_FoodDeliveryItems2(List<FoodMenu.Item.FoodmenuItem> foodmenuItems) {
        this.childItemList = foodmenuItems;
        formatter = new DecimalFormat("#,###");
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_food_delivery2, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item.FoodmenuItem fi = childItemList.get(position);
        holder.txtTitle.setText(fi.getTitle());
        holder.tgDate.setText(fi.getTargetDate());
        // getMeal() is used as an index into Vars.mealNames, so it must lie between 0 and the
        // array's length minus 1, or binding throws ArrayIndexOutOfBoundsException.
        holder.mealName.setText(Vars.mealNames[fi.getMeal()]);
        // The price is divided by 10 and grouped by thousands, so 125000 shows as 12,500; unlike
        // RecyclerAdapter_FoodDeliveryItems, no unit label is added.
        String formatPrice = formatter.format(fi.getPrice()/10);
        holder.fdPrice.setText(formatPrice);
    }

    @Override
    public int getItemCount() {
        return childItemList.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.fdPrice)
        TextView fdPrice;
        @BindView(R.id.tgDate)
        TextView tgDate;
        @BindView(R.id.mealName)
        TextView mealName;
        @BindView(R.id.readyToGet)
        Button readyToGet;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
