/*
 * Shows a read-only list of menu foods, each row giving a title, an optional description and a
 * price. The list is kept by reference and read at bind time, so its current size is the row
 * count. Rows have no buttons or callbacks.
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

public class RecyclerAdapter_FoodItems extends RecyclerView.Adapter<RecyclerAdapter_FoodItems.ChildViewHolder> {
    private List<FoodMenu.Item.FoodmenuItem> childItemList;


    DecimalFormat formatter;

    public RecyclerAdapter_FoodItems(List<FoodMenu.Item.FoodmenuItem> childItemList){
        this.childItemList = childItemList;
        // The pattern groups digits in threes with the default locale's grouping separator and
        // shows no fractional digits.
        formatter =  new DecimalFormat("#,###");
    }
    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_foodmenu,parent,false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item.FoodmenuItem children = childItemList.get(position);
        holder.fdName.setText(children.getTitle());
        // Visibility is set in both branches because holders are recycled, and a row with no
        // description must hide a view an earlier row may have shown.
        if(children.getDescr()!=null){
            holder.fdDesc.setText(children.getDescr());
            holder.fdDesc.setVisibility(View.VISIBLE);
        }else {
            holder.fdDesc.setVisibility(View.GONE);
        }
        // The stored price is divided by 10 before formatting, then a fixed currency suffix is
        // added; a price of 125000 shows as 12,500 plus the suffix in a locale that groups with
        // commas.
        String priceStr = formatter.format(children.getPrice()/10);
        holder.fdPrice.setText(priceStr+" تومان");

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
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }
}
