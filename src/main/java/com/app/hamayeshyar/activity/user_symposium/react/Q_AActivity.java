/*
 * Lists the speakers the user can question in the symposium in Vars.TempID. It also opens the
 * shared Socket.IO connection in Vars.QASocket, which Q_AChatsActivity uses as well.
 * Vars.RunningState follows this screen's lifecycle: start, resume, pause and stop. The socket
 * handlers use it to show reconnect and disconnect UI only while the screen is meant to be in
 * front. The list comes from QAnswerApi through showQuestions, and incoming messFROM events raise
 * per-row unread badges. When the screen is opened with a runType extra, the list callback opens
 * the chat with the speaker named by the oratorId extra.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Q_A;
import com.app.hamayeshyar.api.user_symposium.react.QAnswerApi;
import com.app.hamayeshyar.model.user_symposium.react.QAnswers;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Q_AActivity extends BaseActivity implements QAnswerApi.MyInterface, Utils.DialogListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @OnClick(R.id.noDataText)
    public void refreshButton(){
        // This refetches only while the placeholder holds the retry text, which the disconnect
        // handler sets.
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
        GetProfile();
    }
    List<QAnswers> list;
    RecyclerAdapter_Q_A adapter;
    private boolean socketInited=false;
    private String runType;
    private String TAG ="##Q_AActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_qa);
        ButterKnife.bind(this);
        // The state is set before the socket exists, so its handlers treat this screen as in front
        // from the start.
        Vars.RunningState="start";
        if (getIntent().getStringExtra("runType")!=null)
            runType=getIntent().getStringExtra("runType");

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerAdapter_Q_A(this, list);
        recyclerView.setAdapter(adapter);
        GetProfile();

        Map<String,String> auth = new HashMap<>();
        // This map is sent in the Socket.IO handshake as the stored access token plus fixed type
        // and role values.
        auth.put("Tok", Pref.Instance(this).getAccessToken());
        auth.put("type", "0");
        auth.put("role", "usr");


        IO.Options opts = new IO.Options();
        opts.auth=auth;
        // Only the websocket transport is used; after a drop the client retries every 10000 ms,
        // that is, every 10 seconds.
        opts.transports = new String[]{"websocket"};
        opts.reconnection = true;
        opts.reconnectionDelay = 10000;

        try {
            // A malformed baseURL only prints the exception here.
            Vars.QASocket = IO.socket(Vars.baseURL,opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Connect events come off the UI thread, so view changes go through runOnUiThread.
        Vars.QASocket.on(Socket.EVENT_CONNECT,os -> {
            Log.d("socketStatus","successfulConn");
            // The first connect is the initial one and shows nothing; every later connect is
            // treated as a reconnect.
            if (!socketInited){
                socketInited=true;
            }else {
                // Reconnect UI appears only while the state is start or resume; while a chat is
                // open it is pause.
                if (Vars.RunningState.equals("start")|Vars.RunningState.equals("resume")) {

                    Utils.ShowSuccessDialog(this, getResources().getString(R.string.reconnTitle),
                            getResources().getString(R.string.reconnServer));

                    runOnUiThread(() -> {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    });
                }
            }
        });

        // The payload must be a JSONObject carrying "sender". Every visible row whose orator
        // matches gets its unread badge raised by one, on the UI thread that also fills the list.
        Vars.QASocket.on("messFROM",os -> runOnUiThread(() -> {
            JSONObject jsonObject = (JSONObject) os[0];
               for (int i = 0; i <list.size(); i++){

                  try {
                      if (jsonObject.getString("sender")
                              .equals(list.get(i).getOratorID())){
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        // rows scrolled off screen have no view holder
                        if (holder == null)
                            continue;
                        TextView notifCount = holder.itemView.findViewById(R.id.notifCount);
                         if (notifCount.getText().toString().isEmpty())
                             notifCount.setText("0");
                         // Badge text is read as a count where empty counts as 0, so the first
                         // message shows 1 and the next shows 2.
                         notifCount.setText(Integer.toString(Integer.parseInt(notifCount.getText().toString())+1));
                          notifCount.setVisibility(View.VISIBLE);

                      }
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
               }
        }));

        Vars.QASocket.on(Socket.EVENT_DISCONNECT,os -> {
            if (Vars.RunningState.equals("start")|Vars.RunningState.equals("resume")) {
                // os[0] is cast to String and logged as the disconnect reason.
                Log.d(TAG,(String) os[0]);
                Utils.ShowErrorDialog(this,"", getResources().getString(R.string.disconnServer));
                runOnUiThread(() -> {
                    // Setting the retry text is what lets a tap on the placeholder refetch through
                    // refreshButton.
                    noDataText.setText(getResources().getText(R.string.retry));
                    noDataText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                });
            }
        });
        Vars.QASocket.connect();

    }

    private void GetProfile(){
        StartLoading();
        QAnswerApi api = new QAnswerApi(this);
        api.showQuestionAnswers(Vars.TempID);
    }

    public void finishAct(View view){
        finish();
    }
    @Override
    public void showQuestions(List<QAnswers> questionList) {
        list.clear();
        list.addAll(questionList);

        if (list.size() == 0){
            noDataText.setVisibility(View.VISIBLE);
        }
         StopLoading();

        adapter.notifyDataSetChanged();

        if (runType!=null){
            for (QAnswers qa : list) {
                // Each row whose orator id equals the oratorId extra stores that row in
                // Vars.tempQA and opens a chat. Pause keeps this screen's socket dialogs quiet
                // while it is hidden.
                if (qa.getOratorID().equals(getIntent().getStringExtra("oratorId"))) {
                    Vars.tempQA = qa;
                    Vars.RunningState="pause";
                    startActivity(new Intent(this, Q_AChatsActivity.class));
                }
            }
        }
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Vars.RunningState="stop";
        // Stop is set before the disconnect so the resulting disconnect event shows no dialog.
        Vars.QASocket.disconnect();
    }

    @Override
    public void onCloseError() {
        ErrorLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate and on return from a chat, turning the reconnect and
        // disconnect UI back on.
        Vars.RunningState="resume";
    }
}
