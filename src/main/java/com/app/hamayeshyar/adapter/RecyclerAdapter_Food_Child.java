/*
 * Renders the menus of one date, each row in one of two modes chosen by the menu's type. A type 1
 * menu is booked as a whole: its count sits in basketItems under the menu id, and a read-only
 * nested list shows its foods. Any other type shows a nested RecyclerAdapter_FoodItems2 whose
 * per-food counts live in foodItemsMap under the menu id, and this adapter, as that list's
 * FoodItemListener, files each changed map there. Both paths end by passing both maps to the
 * static basketListener, which must be set before any count button is pressed.
 */
package com.app.hamayeshyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.fragment.FoodReserveFragment;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Vars;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter_Food_Child extends RecyclerView.Adapter<RecyclerAdapter_Food_Child.ChildViewHolder> implements RecyclerAdapter_FoodItems2.FoodItemListener {

    DecimalFormat formatter;
    private List<FoodMenu.Item> childItemList;
    Context context;
   /**
    * The parent adapter hands the same map to every child adapter it creates, so a change made in
    * one date's list is seen by all.
    */
   private Map<String,Integer> basketItems;
    /**
     * Static, so one listener serves every instance; it is called with no null check after each
     * count change.
     */
    public static BasketListener basketListener;
    /**
     * Maps a menu id string to that menu's food-id-to-count map; onChnageItem removes a menu's
     * entry once its map is empty.
     */
    public Map<String, Map<String,Integer>> foodItemsMap;
    public RecyclerAdapter_Food_Child(Context context, List<FoodMenu.Item> childItemList , Map<String,Integer> basketItems, Map<String, Map<String,Integer>> foodItemsMap){
        this.childItemList = childItemList;
        this.context = context;
        formatter =  new DecimalFormat("#,###");
        this.basketItems = basketItems;
        this.foodItemsMap = foodItemsMap;

    }
    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_food,parent,false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        FoodMenu.Item children = childItemList.get(position);
        // Type 1 shows foodLayout1 and every other type shows foodLayout2, and both branches set
        // both layouts' visibility so a recycled holder never keeps the other mode's layout.
        if(children.getType()==1){
            holder.txtTitle.setText(children.getTitle());
            // A null price clears the price view.
            if(children.getPrice()!=null){
                // Scaled by 10 as in the other adapters: 45000 formats as 4,500.
                String priceStr = formatter.format(children.getPrice()/10);
                holder.fdPrice.setText(priceStr);
            } else
                holder.fdPrice.setText("");
            // The count shown is the basket's, 0 for a menu with no entry.
            Integer currCount = basketItems.get(Integer.toString(children.getId()));
            holder.currCount.setText(currCount == null ? "0" : Integer.toString(currCount));

            holder.tgDate.setText(children.getTargetDate());
            holder.mealName.setText(Vars.mealNames[children.getMeal()]);
            holder.basketActions.setVisibility(View.VISIBLE);
            // A new read-only adapter is built on each bind, replacing the one a recycled holder
            // had.
            RecyclerAdapter_FoodItems adapter = new RecyclerAdapter_FoodItems(childItemList.get(position).getFoodmenuItems());
            holder.foodItemsRecycler.setAdapter(adapter);
            holder.foodLayout1.setVisibility(View.VISIBLE);
            holder.foodLayout2.setVisibility(View.GONE);
            holder.addCount.setOnClickListener(view -> {

                // Same counting as in RecyclerAdapter_FoodItems2 but keyed by menu id in
                // basketItems: for menu 5 at count 1, a press stores 2 and shows 2.
                if(basketItems.containsKey(Integer.toString(childItemList.get(position).getId()))){
                    int count = basketItems.get(Integer.toString(childItemList.get(position).getId()))+1;
                    basketItems.remove(Integer.toString(childItemList.get(position).getId()));
                    basketItems.put(Integer.toString(childItemList.get(position).getId()),count);
                    holder.currCount.setText(Integer.toString(count));
                }else {
                    basketItems.put(Integer.toString(childItemList.get(position).getId()),1);
                    holder.currCount.setText("1");

                }
                FoodReserveFragment.basketCounter++;
                basketListener.onChangeBasket(basketItems,foodItemsMap);

            });
            holder.remCount.setOnClickListener(view -> {

                // A remove press on a menu with no entry is ignored: nothing is decremented and no
                // callback fires.
                if(basketItems.containsKey(Integer.toString(childItemList.get(position).getId()))){
                    int count = basketItems.get(Integer.toString(childItemList.get(position).getId()))-1;
                    basketItems.remove(Integer.toString(childItemList.get(position).getId()));
                    // A menu brought to zero leaves the map instead of staying as 0.
                    if(count==0){
                        holder.currCount.setText("0");
                    }else {
                        basketItems.put(Integer.toString(childItemList.get(position).getId()),count);
                        holder.currCount.setText(Integer.toString(count));
                    }
                    FoodReserveFragment.basketCounter--;
                    basketListener.onChangeBasket(basketItems,foodItemsMap);
                }
            });
        }else {
            // The menu id string is both this menu's key in foodItemsMap and the reserveId the
            // child adapter reports back.
            String reserveId = Integer.toString(childItemList.get(position).getId());
            // A menu with no entry gets a fresh empty map, which reaches foodItemsMap only when
            // onChnageItem stores it after the first change.
            RecyclerAdapter_FoodItems2 adapter = new RecyclerAdapter_FoodItems2(childItemList.get(position).getFoodmenuItems(),reserveId,foodItemsMap.containsKey(reserveId)?foodItemsMap.get(reserveId):new HashMap<>(),this);
            holder.foodItemsRecycler2.setAdapter(adapter);
            holder.foodLayout1.setVisibility(View.GONE);
            holder.foodLayout2.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return childItemList.size();
    }

    @Override
    public void onChnageItem(Map<String, Integer> foodItems, String reserveId) {
        // Removing first and putting only a non-empty map drops a menu whose foods all reached
        // zero; with {"12":1} at reserveId "7", one remove press empties the map and key "7" is
        // deleted.
        if(foodItemsMap.containsKey(reserveId)) foodItemsMap.remove(reserveId);
        if(!foodItems.isEmpty()) foodItemsMap.put(reserveId,foodItems);
        basketListener.onChangeBasket(basketItems,foodItemsMap);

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
        @BindView(R.id.foodItemsRecycler)
        RecyclerView foodItemsRecycler;
        @BindView(R.id.foodItemsRecycler2)
        RecyclerView foodItemsRecycler2;
        @BindView(R.id.foodLayout1)
        ConstraintLayout foodLayout1;
        @BindView(R.id.foodLayout2)
        ConstraintLayout foodLayout2;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The inner holder uses the adapter's context; layout managers are set once per
            // holder, so each bind only swaps in a new adapter.
            foodItemsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            foodItemsRecycler2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }


    }

    /**
     * Receives the live basket and per-menu maps, not copies, after each change.
     */
    public interface BasketListener{
        void onChangeBasket(Map<String, Integer> basketItems, Map<String, Map<String,Integer>> foodItemsMap);
    }
}
