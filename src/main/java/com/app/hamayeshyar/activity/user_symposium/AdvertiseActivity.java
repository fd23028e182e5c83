/*
 * Lists advertisements fetched through AdvertiseApi in a RecyclerView. onCreate attaches an
 * adapter to a list owned by the activity and calls getApi. getAdvertiseList refills that same
 * list and notifies the adapter, and onCloseError switches the screen into its error state.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Advertise;
import com.app.hamayeshyar.api.user_symposium.advertise.AdvertiseApi;
import com.app.hamayeshyar.model.user_symposium.AdvertiseModel;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseActivity extends BaseActivity implements AdvertiseApi.MyInterface, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String TAG = "##" + getClass().getSimpleName();
    RecyclerAdapter_Advertise adapter;
    /**
     * Shared with the adapter, so it must be changed in place, never replaced, for the adapter to
     * see new items.
     */
    List<AdvertiseModel> list;


    @OnClick(R.id.refreshButton)
    public void refreshButton() {
        // A retry runs only when noDataText currently reads the retry string. Other taps are
        // ignored.
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            getApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_advertise);
        ButterKnife.bind(this);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_Advertise(this, list);
        recyclerView.setAdapter(adapter);
        getApi();
    }

    private void getApi() {
        StartLoading();
        // A new AdvertiseApi is built on each call, with this activity receiving the callbacks.
        AdvertiseApi advertiseApi = new AdvertiseApi(this);
        advertiseApi.getList();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }

    @Override
    public void SubmitResult() {

    }

    @Override
    public void getAdvertiseList(List<AdvertiseModel> advertiseList) {
        // Clearing and then adding keeps the same list instance the adapter holds. An empty result
        // shows noDataText.
        list.clear();
        list.addAll(advertiseList);
        if (list.size() == 0)
            noDataText.setVisibility(View.VISIBLE);
        StopLoading();
        adapter.notifyDataSetChanged();
    }
}
