/*
 * Lists the foods of one menu, each with price, date, meal name and description, and lets the user
 * set how many of each they want. Counts live in a caller-supplied map from food id as a string to
 * quantity, changed in place by the add and remove buttons. After each change the whole map and
 * this adapter's reserveId go to the FoodItemListener, and the static basket counter in
 * FoodReserveFragment moves by one, so the caller can keep totals across menus.
 */
package com.app.hamayeshyar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.fragment.FoodReserveFragment;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Vars;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter_FoodItems2 extends RecyclerView.Adapter<RecyclerAdapter_FoodItems2.ChildViewHolder> {
    private List<FoodMenu.Item.FoodmenuItem> childItemList;
    /**
     * Shared by reference with the caller; keys are food ids as decimal strings, and a key is
     * removed here when its count falls to zero.
     */
    Map<String, Integer> foodItems;
    /**
     * Handed back unchanged with every callback, so the listener knows which menu's map changed.
     */
    String reserveId;
    DecimalFormat formatter;
    FoodItemListener foodItemListener;
    public RecyclerAdapter_FoodItems2(List<FoodMenu.Item.FoodmenuItem> childItemList, String reserveId, Map<String, Integer> foodItems, FoodItemListener foodItemListener){
        this.childItemList = childItemList;
        formatter =  new DecimalFormat("#,###");
        this.reserveId = reserveId;
        this.foodItems = foodItems;
        this.foodItemListener = foodItemListener;
    }
    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_food2,parent,false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item.FoodmenuItem children = childItemList.get(position);
        holder.txtTitle.setText(children.getTitle());
        holder.tgDate.setText(children.getTargetDate());
        // The meal value indexes Vars.mealNames directly, so a value outside the array's range
        // throws ArrayIndexOutOfBoundsException.
        holder.mealName.setText(Vars.mealNames[children.getMeal()]);
        holder.basketActions.setVisibility(View.VISIBLE);
        // Scaled as in the other food adapters: 125000 shows as 12,500, here with no suffix.
        String priceStr = formatter.format(children.getPrice()/10);
        holder.fdPrice.setText(priceStr);

        // The count shown is the map's, 0 for an item with no entry.
        Integer currCount = foodItems.get(Integer.toString(children.getId()));
        holder.currCount.setText(currCount == null ? "0" : Integer.toString(currCount));

        // A null description shows fixed placeholder text instead of hiding the view.
        holder.fdDesc.setText((children.getDescr()!=null)?children.getDescr():"تعیین نشده");

        // The item is read again through the bound position; for food id 12 at count 2, key "12"
        // is read, removed and put back as 3, and the text shows 3.
        holder.addCount.setOnClickListener(view -> {

            if(foodItems.containsKey(Integer.toString(childItemList.get(position).getId()))){
                // The new count is computed before the remove, so dropping the key does not lose
                // the old value.
                int count = foodItems.get(Integer.toString(childItemList.get(position).getId()))+1;
                foodItems.remove(Integer.toString(childItemList.get(position).getId()));
                foodItems.put(Integer.toString(childItemList.get(position).getId()),count);
                holder.currCount.setText(Integer.toString(count));
            }else {
                foodItems.put(Integer.toString(childItemList.get(position).getId()),1);
                foodItemListener.onChnageItem(foodItems,reserveId);
                holder.currCount.setText("1");

            }
            // Each add press moves the shared static counter up by exactly one, whichever branch
            // ran.
            FoodReserveFragment.basketCounter++;
            foodItemListener.onChnageItem(foodItems,reserveId);

        });
        holder.remCount.setOnClickListener(view -> {

            // A remove press on a food with no entry does nothing: no callback, no counter change,
            // and the shown count stays as it was.
            if(foodItems.containsKey(Integer.toString(childItemList.get(position).getId()))){
                FoodReserveFragment.basketCounter--;
                int count = foodItems.get(Integer.toString(childItemList.get(position).getId()))-1;
                foodItems.remove(Integer.toString(childItemList.get(position).getId()));
                // At zero the key stays removed, so an emptied food leaves the map instead of
                // staying as 0, and the listener may receive an empty map.
                if(count==0){
                    foodItemListener.onChnageItem(foodItems,reserveId);
                    holder.currCount.setText("0");
                }else {
                    foodItems.put(Integer.toString(childItemList.get(position).getId()),count);
                    foodItemListener.onChnageItem(foodItems,reserveId);
                    holder.currCount.setText(Integer.toString(count));
                }
            }
        });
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
        @BindView(R.id.fdDesc)
        TextView fdDesc;
        @BindView(R.id.currCount)
        TextView currCount;
        @BindView(R.id.addCount)
        ImageButton addCount;
        @BindView(R.id.remCount)
        ImageButton remCount;
        @BindView(R.id.basketActions)
        ConstraintLayout basketActions;
        @BindView(R.id.readyToGet)
        Button readyToGet;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }
    /**
     * RecyclerAdapter_Food_Child implements this to store the map under reserveId, or drop it when
     * the map is empty.
     */
    public interface FoodItemListener{
        void onChnageItem(Map<String,Integer> foodItems, String reserveId);
    }
}
