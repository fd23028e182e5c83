/*
 * Lists live streams or translation streams, chosen by the "actTitle" extra, and opens a player
 * for the selected one. onCreate sets RunType and the title, builds the adapter with RunType and
 * asks LivesApi for the list. getList either shows the rows or, when there is exactly one, skips
 * the list and starts the player at once. Errors go to onCloseError, and a tap on the retry text
 * calls getApi again.
 */
package com.app.hamayeshyar.activity.user_symposium.multimedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Lives;
import com.app.hamayeshyar.api.user_symposium.LivesApi;
import com.app.hamayeshyar.model.user_symposium.LivesModel;
import com.app.hamayeshyar.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LivesListActivity extends BaseActivity implements LivesApi.MyInterface, Utils.DialogListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activityTitle)
    TextView activityTitle;

    List<LivesModel> list;
    RecyclerAdapter_Lives adapter;
    LivesApi livesApi;

    /**
     * 0 for live streams and 1 for translations; it is also sent to the server as the list type
     * and passed to the adapter.
     */
    int RunType;

    private String TAG = "##" + getClass().getSimpleName();

    @OnClick(R.id.noDataText)
    public void refreshButton() {
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry))) {
            getApi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_liveslist);
        ButterKnife.bind(this);

        String actTitle = getIntent().getStringExtra("actTitle");
        // "live" gives 0, and any other non-null value, such as "trans", gives 1. With no extra
        // the title is not set and RunType keeps its default of 0.
        if (actTitle != null) {
            if (actTitle.equals("live")) {
                activityTitle.setText(getResources().getText(R.string.livesListTitle));
                RunType = 0;
            } else {
                activityTitle.setText(getResources().getText(R.string.transListTitle));
                RunType = 1;
            }
        }

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter_Lives(LivesListActivity.this, list, RunType);
        recyclerView.setAdapter(adapter);

        livesApi = new LivesApi(LivesListActivity.this);
        getApi();
    }

    private void getApi() {
        StartLoading();
        // RunType is sent as text, so 0 becomes "0" and 1 becomes "1".
        livesApi.getList(Integer.toString(RunType));
    }

    @Override
    public void getList(List<LivesModel> livesList) {
        list.clear();
        // A single result skips the list: its title and address go straight to the matching player
        // and this screen closes. StopLoading is not called on this path.
        if (livesList.size() == 1) {
            Intent intent;
            if (RunType == 0) intent = new Intent(getApplicationContext(), LivePlayerActivity.class);
            else intent = new Intent(getApplicationContext(), TranslatePlayerActivity.class);

            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Title", livesList.get(0).getLiveTitle());
            intent.putExtra("LiveURL", livesList.get(0).getLiveURL());
            startActivity(intent);
            finish();
        } else {
            // Zero results show noDataText; two or more fill the list.
            list.addAll(livesList);

            if (list.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            }

            StopLoading();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }

    @Override
    public void onCloseSuccess() {

    }
}
