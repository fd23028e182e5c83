package com.app.hamayeshyar.activity.user_symposium;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_FoodDelivery_Parent;
import com.app.hamayeshyar.api.user_symposium.FoodApi;
import com.app.hamayeshyar.dialog.FoodDeliveryDialog;
import com.app.hamayeshyar.fragment.FoodReserveFragment;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Food of the event: what will be delivered to the user, the reservation menu (FoodReserveFragment)
 * and the delivery request (FoodDeliveryDialog). Started by the "not received" action of
 * FoodDeliveryConfirmation, it reports that delivery as delayed.
 */
public class FoodActivity extends BaseActivity implements FoodApi.MyInterface, Utils.DialogListener {

    RecyclerView recyclerView;
    List<FoodMenu> list;
    RecyclerAdapter_FoodDelivery_Parent adapter;
    FoodApi api;

    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            GetDelivery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_food);
        ButterKnife.bind(this);
        noDataText.setOnClickListener(v -> refreshButton());
        // From the notification the process may be new, so the event comes with the intent.
        if (getIntent().getStringExtra("sympoid") != null)
            Vars.TempID = getIntent().getStringExtra("sympoid");

        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_FoodDelivery_Parent(this, list);
        recyclerView.setAdapter(adapter);
        api = new FoodApi(this, this);

        findViewById(R.id.btnReserve).setOnClickListener(v -> OpenFragment(new FoodReserveFragment()));
        findViewById(R.id.btnDelivery).setOnClickListener(v ->
                FoodDeliveryDialog.Instance().show(getSupportFragmentManager(), "FoodDeliveryDialog"));

        if (getIntent().getStringExtra("foodDelay") != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reserveId", getIntent().getStringExtra("reserveId"));
                jsonObject.put("sympoid", Vars.TempID);
                api.submitDelay(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GetDelivery();
    }

    private void GetDelivery() {
        StartLoading();
        api.showDelivery(Vars.TempID);
    }

    @Override
    public void Food(List<FoodMenu> foodMenus) {
        list.clear();
        list.addAll(foodMenus);
        if (list.size() == 0) noDataText.setVisibility(View.VISIBLE);
        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvoiceCreated(String url) {

    }

    @Override
    public void onDeliveryRequest(boolean success, String reserveId) {

    }

    @Override
    public void onDeliveryDelay(boolean success, String reserveId) {
        if (!success) Utils.ShowErrorDialog(this, "", getResources().getString(R.string.loadingError));

    }

    @Override
    public void onCloseSuccess() {
        // A reservation or request that went through changes what will be delivered.
        GetDelivery();
    }

    @Override
    public void onCloseError() {
        // Only a load still waiting (its spinner shown) failed; other refusals keep the list.
        if (loadingPG.getVisibility() == View.VISIBLE) ErrorLoading();
    }
}
