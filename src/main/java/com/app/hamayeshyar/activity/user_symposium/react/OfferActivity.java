/*
 * Shows the suggestion messages for the symposium in Vars.TempID and lets the user post a new one.
 * A Timer refetches the list every 48 seconds, first 10 ms after start, and cancels in onDestroy.
 * One OffersApi instance serves both fetches and posts. It reports back through showOffers,
 * InsertOffer and onCloseError. A posted message is added to the list locally once the server
 * answers "OK", without a refetch.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Offers;
import com.app.hamayeshyar.api.user_symposium.react.OffersApi;
import com.app.hamayeshyar.model.user_symposium.react.OfferModel;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferActivity extends BaseActivity implements OffersApi.MyInterface , Utils.DialogListener {

    private String lastAction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    List<OfferModel> list;
    RecyclerAdapter_Offers adapter;
    Timer timer;
    @OnClick(R.id.noDataText)
    public void refreshButton(){
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
        GetOffers();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_offer);
        ButterKnife.bind(this);

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerAdapter_Offers(this, list);
        recyclerView.setAdapter(adapter);
       // The api is created before the timer starts, because the first tick, 10 ms later, calls
       // GetOffers, which uses it.
       api = new OffersApi(this);
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; runOnUiThread moves the loading UI and
                // the request onto the main thread.
                runOnUiThread(() -> GetOffers());
            }
        },10,48000);

    }

    OffersApi api;
    private void GetOffers(){
      StartLoading();
        lastAction="fetch";
        api.showConsure(Vars.TempID);
    }

    public void finishAct(View view){
        finish();
    }

    @Override
    public void showOffers(List<OfferModel> questionList) {
        list.clear();
        list.addAll(questionList);
        if (list.size() == 0){
            noDataText.setVisibility(View.VISIBLE);
        }
        StopLoading();
        adapter.notifyDataSetChanged();
    }

    /**
     * The text is kept in a field so InsertOffer can show what was sent; a second send before the
     * reply replaces it.
     */
    String question;
    public void SEND(View view) {
       question = edtMessage.getText().toString();

       // Empty input sends nothing; text made only of spaces is not empty and is sent.
       if (!question.isEmpty()) {

           JSONObject jsonObject = new JSONObject();
           try {
               jsonObject.put("sympoid", Vars.TempID);
               jsonObject.put("message", question);
             lastAction="send";
                 api.InsertOffer(jsonObject);


           } catch (JSONException e) {
               e.printStackTrace();
           }

           // The field is cleared after the request is started, even if building the JSON failed.
           edtMessage.getText().clear();
       }
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void InsertOffer(String result) {
        // Any reply other than exactly "OK" leaves the list unchanged.
        if (result.equals("OK")){
            OfferModel offer = new OfferModel();
            // "0" is the same value Q_AChatsActivity gives rows the user sent; the created-at text
            // is a fixed label, not a real time.
            offer.setMessageFrom("0");
            offer.setSugText(question);
            offer.setCreatedAt("اندکی قبل");

            list.add(offer);
            noDataText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // The list scrolls to the new last row; with 5 rows, getItemCount() - 1 is index 4.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onCloseError() {
        ErrorLoading();
        if (lastAction.equals("send"))
            noDataText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no new periodic fetch is scheduled after the screen
        // is gone.
        timer.purge();
        timer.cancel();
    }
}
