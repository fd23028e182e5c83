/*
 * Shows a list of messages. GetMessages starts the spinner and asks a new MessageApi for the list,
 * and getList refills the list in place, shows noDataText when it is empty and stops the spinner.
 * onCreate and onNewIntent both run that load, and onCloseError shows the error state through
 * ErrorLoading.
 */
package com.app.hamayeshyar.activity.user_symposium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Message;
import com.app.hamayeshyar.api.user_symposium.MessageApi;
import com.app.hamayeshyar.model.user_symposium.MessageModel;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the event in Vars.TempID. A message notification reaches an open screen through
 * onNewIntent, and the list is loaded again for the event it names.
 */
public class MessageActivity extends BaseActivity implements MessageApi.MyInterface, Utils.DialogListener {

    /**
     * The adapter holds this same list, so getList changes it in place rather than replacing it.
     */
    List<MessageModel> list;
    RecyclerAdapter_Message adapter;

    /**
     * Only the retry text on noDataText reloads; tapping it while it reports an empty list does
     * nothing.
     */
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
            GetMessages();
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
        adapter = new RecyclerAdapter_Message(list);
        recyclerView.setAdapter(adapter);
        GetMessages();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is neither stored nor read here; the same load as in onCreate simply runs
        // again.
        GetMessages();
    }

    private void GetMessages() {
        StartLoading();
        // A separate MessageApi is built for each load, with this activity as its listener.
        new MessageApi(this).getList();
    }

    @Override
    public void getList(List<MessageModel> listData) {
        list.clear();
        list.addAll(listData);
        // An empty reply still goes on to stop the spinner, leaving noDataText in view.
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
