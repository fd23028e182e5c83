/*
 * Loads two event lists through one Symposium client, each into its own list and adapter, and
 * opens a details screen for the chosen event. GetLists fires both requests after one
 * StartLoading; each callback refills its list in place and stops the spinner, and onReqFailed
 * shows the error state. openSympo hands the event over through Vars, and Vars.isnewJoin asks
 * onResume for a reload.
 */
package com.app.hamayeshyar.activity.user_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.activity.user_symposium.DetailMeetingActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Sympo;
import com.app.hamayeshyar.api.user_activity.Symposium;
import com.app.hamayeshyar.dialog.JoinDialog;
import com.app.hamayeshyar.model.user_activity.SympoView;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import java.util.ArrayList;
import java.util.List;

/**
 * The event lists: open events (sympos/fetch) and the user's own (users/sympos/fetch). Opening one
 * shows its details; JoinDialog joins one by its code.
 */
public class MainActivity extends BaseActivity implements Symposium.SympoInterface, Utils.DialogListener {

    /**
     * The adapters keep these same list objects, so the callbacks clear and refill them instead of
     * assigning new lists.
     */
    List<SympoView> futureList, pastList;
    RecyclerAdapter_Sympo futureAdapter, pastAdapter;
    Symposium symposium;

    /**
     * Reloads only while noDataText shows the retry string; a tap on any other text on it is
     * ignored.
     */
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            GetLists();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        noDataText.setOnClickListener(v -> refreshButton());

        futureList = new ArrayList<>();
        pastList = new ArrayList<>();
        futureAdapter = new RecyclerAdapter_Sympo(this, futureList, "future");
        // pastAdapter fills the R.id.myList view; the last argument marks each adapter as the
        // future or the past list.
        pastAdapter = new RecyclerAdapter_Sympo(this, pastList, "past");
        RecyclerView futureView = findViewById(R.id.futureList);
        futureView.setLayoutManager(new LinearLayoutManager(this));
        futureView.setAdapter(futureAdapter);
        RecyclerView pastView = findViewById(R.id.myList);
        pastView.setLayoutManager(new LinearLayoutManager(this));
        pastView.setAdapter(pastAdapter);

        findViewById(R.id.btnJoin).setOnClickListener(v -> JoinDialog.Instance().show(getSupportFragmentManager(), "JoinDialog"));

        symposium = new Symposium(this);
        GetLists();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An event joined on its details screen moves to the user's list.
        if (Vars.isnewJoin) {
            // Cleared before the reload so the next resume does not fetch again.
            Vars.isnewJoin = false;
            GetLists();
        }
    }

    /**
     * Both requests share one spinner, and whichever reply comes first calls StopLoading, so it
     * can hide while the other list is still on its way.
     */
    private void GetLists() {
        StartLoading();
        symposium.feutureSymposium();
        symposium.pastSymposium();
    }

    /**
     * Every event screen works on Vars.TempID; Vars.refresh "future" shows it as not joined yet.
     */
    public void openSympo(String sympoID, String refresh, boolean afterJoin) {
        // Written before startActivity so the new screen sees this event; each later openSympo
        // overwrites both values.
        Vars.TempID = sympoID;
        Vars.refresh = refresh;
        Intent intent = new Intent(this, DetailMeetingActivity.class);
        if (afterJoin)
            intent.putExtra("afterJoin", "true");
        startActivity(intent);
    }

    @Override
    public void getPastSymposium(List<SympoView> pastSympoData) {
        pastList.clear();
        pastList.addAll(pastSympoData);
        StopLoading();
        pastAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFeutureSymposium(List<SympoView> feutureSympoData) {
        futureList.clear();
        futureList.addAll(feutureSympoData);
        StopLoading();
        futureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReqFailed() {
        ErrorLoading();
    }

    @Override
    public void doJoin(String sympoId) {
        // Reloads the user's list so the joined event shows up there, then opens it as "past",
        // that is already joined, with afterJoin set.
        symposium.pastSymposium();
        openSympo(sympoId, "past", true);
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {

    }
}
