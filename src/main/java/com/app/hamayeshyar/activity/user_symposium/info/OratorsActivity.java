/*
 * Lists speakers in a RecyclerView. getApi starts the spinner and calls ShowOrators.show, which
 * takes no event id here, and the Orators callback refills the list in place, shows noDataText
 * when it is empty and stops the spinner. onCloseError shows the error state, and a tap on
 * noDataText reloads only while it shows the retry string.
 */
package com.app.hamayeshyar.activity.user_symposium.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Professor;
import com.app.hamayeshyar.api.user_symposium.info.ShowOrators;
import com.app.hamayeshyar.model.user_symposium.info.Orators;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Speakers of the event in Vars.TempID; a row opens the speaker's details and links.
 */
public class OratorsActivity extends BaseActivity implements ShowOrators.MyInterface, Utils.DialogListener {

    /**
     * Shared with the adapter, so it is refilled, never replaced.
     */
    List<Orators> list;
    RecyclerAdapter_Professor adapter;

    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            getApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        noDataText.setOnClickListener(v -> refreshButton());

        list = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_Professor(this, list);
        recyclerView.setAdapter(adapter);
        getApi();
    }

    private void getApi() {
        StartLoading();
        // A new ShowOrators is made for each load, with this activity as its listener.
        new ShowOrators(this).show();
    }

    @Override
    public void Orators(List<Orators> data) {
        list.clear();
        list.addAll(data);
        // An empty reply leaves noDataText in view once the spinner stops.
        if (list.size() == 0) noDataText.setVisibility(View.VISIBLE);
        StopLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }
}
