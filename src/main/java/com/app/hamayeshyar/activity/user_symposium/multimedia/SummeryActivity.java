/*
 * Shows the summary list from SummaryApi. onCreate builds the adapter over list and calls getApi.
 * The answer arrives in getList, which refills list in place, or in onCloseError, after which
 * tapping the retry text calls getApi again.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Summary;
import com.app.hamayeshyar.api.user_symposium.SummaryApi;
import com.app.hamayeshyar.model.user_symposium.SummaryModel;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SummeryActivity extends BaseActivity implements SummaryApi.MyInterface, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<SummaryModel> list;
    RecyclerAdapter_Summary adapter;
    /**
     * One SummaryApi instance is built in onCreate and reused for every retry.
     */
    private SummaryApi summaryApi;

    /**
     * Acts only when noDataText shows the retry string.
     */
    @OnClick(R.id.noDataText)
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry))) {
            getApi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_summery);
        ButterKnife.bind(this);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_Summary(SummeryActivity.this, list);
        recyclerView.setAdapter(adapter);

        summaryApi = new SummaryApi(SummeryActivity.this);
        getApi();
    }

    private void getApi() {
        StartLoading();
        summaryApi.getList();
    }

    @Override
    public void getList(List<SummaryModel> messageList) {
        list.clear();
        list.addAll(messageList);

        if (list.size() == 0) noDataText.setVisibility(View.VISIBLE);

        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }

    @Override
    public void onCloseSuccess() {

    }
}
