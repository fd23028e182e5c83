/*
 * Shows the food menu for the symposium in Vars.TempID, tracks the items the user picks and sends
 * them as a reservation. The menu is fetched through FoodApi, which calls back into Food(); the
 * basket is kept up to date by RecyclerAdapter_Food_Child through a static listener slot and the
 * static basketCounter. The basket button turns the two basket maps into one JSON request, and
 * onInvoiceCreated() opens the returned address. The constructor must run before any basket change
 * can reach this fragment, and onDestroy() releases the slot again.
 */
package com.app.hamayeshyar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Food_Child;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Food_Parent;
import com.app.hamayeshyar.api.user_symposium.FoodApi;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Vars;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodReserveFragment extends Fragment implements FoodApi.MyInterface, RecyclerAdapter_Food_Child.BasketListener {
    private RecyclerView recyclerView;
    RecyclerAdapter_Food_Parent adapter;
    LottieAnimationView loadingPG;
    List<FoodMenu> list;
    FoodApi api;
    /**
     * Static, so it is shared by every instance and by the adapters; the constructor resets it to
     * 0, and onChangeBasket() shows its current value.
     */
    public static int basketCounter = 0;
    /**
     * Direct basket entries, keyed by item id with the chosen count; each becomes one
     * {"id","count"} object in the request.
     */
    private Map<String, Integer> basketItems = new HashMap<>();
    /**
     * Grouped entries: each outer id maps to its own id-to-count map, sent as
     * {"id","foods":[{"id","count"}]}.
     */
    private Map<String, Map<String, Integer>> foodItems = new HashMap<>();
    Button refreshMenu, backMenu;
    FloatingActionButton basketButton;
    TextView basketCount;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_food_reserve, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingPG = view.findViewById(R.id.loadingPG);
        refreshMenu = view.findViewById(R.id.refreshMenu);
        backMenu = view.findViewById(R.id.backMenu);
        basketButton = view.findViewById(R.id.basketButton);
        basketCount = view.findViewById(R.id.basketCount);
        api = new FoodApi(this, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list = new ArrayList<>();
        // The adapter gets the same list object that Food() refills in place, so
        // notifyDataSetChanged() is enough to show new data.
        adapter = new RecyclerAdapter_Food_Parent(getContext(), list, basketItems, foodItems);
        recyclerView.setAdapter(adapter);
        // The first request is sent as soon as the view exists; the result arrives in Food().
        GetList();
        backMenu.setOnClickListener(view1 -> {
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
            // Removes only this fragment from the parent manager, which returns the user to
            // whatever sits beneath it.
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
        });
        refreshMenu.setOnClickListener(view12 -> {
            // The list stays hidden while reloading and is shown again only when Food() delivers
            // the new menu.
            recyclerView.setVisibility(View.GONE);
            StartLoading();
            GetList();
        });
        basketButton.setOnClickListener(view13 -> {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Example: basketItems {"5":2} and foodItems {"9":{"3":1}} give reserves
            // [{"id":"5","count":2},{"id":"9","foods":[{"id":"3","count":1}]}].
            for (String key : basketItems.keySet()) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("id", key);
                    jsonObject1.put("count", basketItems.get(key));
                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (String key : foodItems.keySet()) {
                JSONObject jsonObject1 = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                try {
                    for (String key2 : foodItems.get(key).keySet()) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("id", key2);
                        jsonObject2.put("count", foodItems.get(key).get(key2));
                        jsonArray1.put(jsonObject2);
                    }

                    jsonObject1.put("id", key);
                    jsonObject1.put("foods", jsonArray1);
                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If either top-level put fails, no loading indicator is shown and addReserve() is
            // never called.
            try {
                jsonObject.put("sympoid", Vars.TempID);
                jsonObject.put("reserves", jsonArray);
                loadingPG.resumeAnimation();
                loadingPG.setVisibility(View.VISIBLE);
                // The reply arrives in onInvoiceCreated(), which hides the indicator started
                // above.
                api.addReserve(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    private void GetList() {
        api.show(Vars.TempID);
    }

    @Override
    public void Food(List<FoodMenu> List) {
        list.clear();
        list.addAll(List);
        StopLoading();
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeliveryRequest(boolean result, String message) {
    }

    @Override
    public void onDeliveryDelay(boolean result, String message) {
    }

    public void StartLoading() {
        loadingPG.resumeAnimation();
        loadingPG.setVisibility(View.VISIBLE);
    }

    public void StopLoading() {
        loadingPG.pauseAnimation();
        loadingPG.setVisibility(View.GONE);
    }

    @Override
    public void onInvoiceCreated(String Result) {
        StopLoading();
        if (!Result.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Result));
            startActivity(i);
        }
    }

    /**
     * The listener slot is static, so the most recently constructed fragment receives every basket
     * change until it is destroyed.
     */
    public FoodReserveFragment() {
        // Each new fragment starts with an empty count, so a count left over from an earlier
        // screen is not shown.
        basketCounter = 0;
        // Register this fragment as the basket listener of the food adapter
        RecyclerAdapter_Food_Child.basketListener = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the slot only if it still points to this fragment, so a newer instance that has
        // already registered keeps receiving changes.
        if (RecyclerAdapter_Food_Child.basketListener == this)
            RecyclerAdapter_Food_Child.basketListener = null;
    }

    @Override
    public void onChangeBasket(Map<String, Integer> changedBasketItems, Map<String, Map<String, Integer>> changedFoodItems) {
        // Update the UI based on the changed basket items
        basketItems = changedBasketItems;
        // The fragment keeps the adapter's maps, so the basket button later serializes exactly
        // what was last reported.
        foodItems = changedFoodItems;
        basketCount.setText(Integer.toString(basketCounter));
        // A count of 0 hides both the badge and the button, so an empty basket cannot be
        // submitted.
        if (basketCounter == 0) {
            basketCount.setVisibility(View.GONE);
            basketButton.setVisibility(View.GONE);
        } else {
            basketCount.setVisibility(View.VISIBLE);
            basketButton.setVisibility(View.VISIBLE);
        }

    }


}
