/*
 * Adapter that shows one row per FoodMenu, reading from a list it shares with its caller.
 * onCreateViewHolder inflates recycler_item_food, and ButterKnife binds the title, count, add and
 * remove buttons, basket area and ready button into MyViewHolder. onBindViewHolder reads the
 * element at the position into the food field. The constructor also stores a FoodInterface
 * callback and starts an empty String-to-Integer basketItems map.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter_Food extends RecyclerView.Adapter<RecyclerAdapter_Food.MyViewHolder> {

    private Context context;
    private List<FoodMenu> list;
    FoodMenu food;
    private LayoutInflater inflater;
    Map<String, Integer> basketItems;
    private FoodInterface foodInterface;
    private static String TAG = "##Adapter_Food";

    public RecyclerAdapter_Food(Context context, List<FoodMenu> list, FoodInterface foodInterface) {
        this.context = context;
        this.list = list;
        this.foodInterface = foodInterface;
        this.basketItems = new HashMap<>();
        // The inflater is fetched once from the context's system service and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_food, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The element is stored in a shared field, so the field only ever holds the item of the
        // row bound most recently.
        food = list.get(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView txtTitle;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for basket changes; it receives the whole basket map and a total price together.
     */
    public interface FoodInterface {
        void onChangeBasket(Map<String, Integer> basketItems, int totalPrice);
    }
}
