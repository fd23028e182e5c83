/*
 * Lists the organisers of the current event. getApi starts the spinner and asks a new
 * ShowOrganization for the list of Vars.TempID, and the Organization callback refills the list in
 * place, shows noDataText when it is empty and stops the spinner. onCloseError shows the error
 * state, and a tap on noDataText reloads only while it shows the retry string.
 */
package com.app.hamayeshyar.activity.user_symposium.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Organization;
import com.app.hamayeshyar.api.user_symposium.info.ShowOrganization;
import com.app.hamayeshyar.model.user_symposium.info.Organization;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;

/**
 * Organisers of the event in Vars.TempID: logo, name and description.
 */
public class OrganizationActivity extends BaseActivity implements ShowOrganization.MyInterface, Utils.DialogListener {

    /**
     * The adapter keeps this same list, which is why the callback clears and refills it.
     */
    List<Organization> list;
    RecyclerAdapter_Organization adapter;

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
        adapter = new RecyclerAdapter_Organization(this, list);
        recyclerView.setAdapter(adapter);
        getApi();
    }

    private void getApi() {
        StartLoading();
        // Vars.TempID is read at each load, so a retry asks for whatever event is current at that
        // moment.
        new ShowOrganization(this).show(Vars.TempID);
    }

    @Override
    public void Organization(List<Organization> data) {
        list.clear();
        list.addAll(data);
        // An empty reply leaves noDataText showing after the spinner stops.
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
