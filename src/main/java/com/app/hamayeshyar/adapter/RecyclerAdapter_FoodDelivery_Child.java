/*
 * Shows the entries of one FoodMenu and switches each row between two layouts according to the
 * entry's type. For type 1 the row fills its header (title, price, date and meal) and shows the
 * entry's items in foodItemsRecycler through RecyclerAdapter_FoodDeliveryItems. For any other type
 * it shows them in foodItemsRecycler2 through RecyclerAdapter_FoodDeliveryItems2.
 * RecyclerAdapter_FoodDelivery_Parent creates one of these adapters for each parent row, and both
 * nested lists get their layout managers once, when the holder is built.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Vars;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerAdapter_FoodDelivery_Child extends RecyclerView.Adapter<RecyclerAdapter_FoodDelivery_Child.ChildViewHolder> {

    private List<FoodMenu.Item> childItemList;
    Context context;
    DecimalFormat formatter ;

    public RecyclerAdapter_FoodDelivery_Child(Context context, List<FoodMenu.Item> foodItemList) {
        this.childItemList = foodItemList;
        this.context = context;
        formatter = new DecimalFormat("#,###");
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_food_delivery_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item fmi = childItemList.get(position);

        // Only type 1 uses foodLayout1 and its header fields; every other value, including 0, goes
        // to foodLayout2.
        if (fmi.getType() == 1) {
            holder.txtTitle.setText(fmi.getTitle());

            // When the price is null, fdPrice is cleared.
            if(fmi.getPrice() != null){
                // The price is divided by 10 and grouped by thousands, so 125000 becomes 12,500.
                String formatPrice = formatter.format(fmi.getPrice()/10);
                holder.fdPrice.setText(formatPrice);
            } else
                holder.fdPrice.setText("");
            holder.tgDate.setText(fmi.getTargetDate());
            // getMeal() indexes Vars.mealNames, so a value outside the array's bounds throws while
            // the row is being bound.
            holder.mealName.setText(Vars.mealNames[fmi.getMeal()]);

            // A new nested adapter is built on every bind, so a reused holder always shows this
            // entry's items and never those of the previous entry.
            RecyclerAdapter_FoodDeliveryItems adapter = new RecyclerAdapter_FoodDeliveryItems(childItemList.get(position).getFoodmenuItems());
            holder.foodItemsRecycler.setAdapter(adapter);

            // Both visibilities are set every time, because a recycled holder may come from a row
            // of the other type.
            holder.foodLayout1.setVisibility(View.VISIBLE);
            holder.foodLayout2.setVisibility(View.GONE);
        } else {
            // On this path only the nested list is filled; the header text views are not set.
            RecyclerAdapter_FoodDeliveryItems2 adapter = new RecyclerAdapter_FoodDeliveryItems2(childItemList.get(position).getFoodmenuItems());
            holder.foodItemsRecycler2.setAdapter(adapter);

            holder.foodLayout1.setVisibility(View.GONE);
            holder.foodLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return childItemList.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.tgDate)
        TextView tgDate;
        @BindView(R.id.mealName)
        TextView mealName;
        @BindView(R.id.foodItemsRecycler)
        RecyclerView foodItemsRecycler;
        @BindView(R.id.foodItemsRecycler2)
        RecyclerView foodItemsRecycler2;
        @BindView(R.id.readyToGet)
        Button readyToGet;
        @BindView(R.id.fdPrice)
        TextView fdPrice;
        @BindView(R.id.foodLayout1)
        ConstraintLayout foodLayout1;
        @BindView(R.id.foodLayout2)
        ConstraintLayout foodLayout2;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This uses the adapter's context field, so the adapter's constructor must have stored
            // a context before any holder is created; both nested lists scroll vertically and are
            // not reversed.
            foodItemsRecycler.setLayoutManager(new LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false));

            foodItemsRecycler2.setLayoutManager(new LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false));
        }
    }
}
