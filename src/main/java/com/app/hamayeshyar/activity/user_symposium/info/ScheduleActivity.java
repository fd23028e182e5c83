/*
 * Shows the schedule in a RecyclerView. getApi starts the spinner and calls
 * ShowSchedules.showSchedules, which takes no event id here, and the showSchedules callback
 * refills the list in place, shows noDataText when it is empty and stops the spinner. onCloseError
 * shows the error state, and a tap on noDataText reloads only while it shows the retry string.
 */
package com.app.hamayeshyar.activity.user_symposium.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Timing;
import com.app.hamayeshyar.api.user_symposium.info.ShowSchedules;
import com.app.hamayeshyar.model.user_symposium.info.Schedule;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule of the event in Vars.TempID, grouped by hall; a hall header opens OfficeActivity.
 */
public class ScheduleActivity extends BaseActivity implements ShowSchedules.MyInterface, Utils.DialogListener {

    /**
     * The adapter reads from this same list, so it is cleared and refilled in place.
     */
    List<Schedule> list;
    RecyclerAdapter_Timing adapter;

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
        adapter = new RecyclerAdapter_Timing(this, list);
        recyclerView.setAdapter(adapter);
        getApi();
    }

    private void getApi() {
        StartLoading();
        // A fresh ShowSchedules is made for each load, with this activity as its listener.
        new ShowSchedules(this).showSchedules();
    }

    @Override
    public void showSchedules(List<Schedule> data) {
        list.clear();
        list.addAll(data);
        // An empty reply leaves noDataText visible once the spinner stops.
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
