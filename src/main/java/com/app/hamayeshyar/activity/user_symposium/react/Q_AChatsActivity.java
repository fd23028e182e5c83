/*
 * Shows and sends the chat between the user and the one speaker that Q_AActivity stored in
 * Vars.tempQA, over the shared Vars.QASocket. History comes from QAChatsApi into showChats. New
 * messages go out as addMess socket emits, and incoming messFROM events are kept only when their
 * sender is this speaker. Both Vars.tempQA and Vars.QASocket must be set before onCreate. A sent
 * message appears at once as a local row, without waiting for the server.
 */
package com.app.hamayeshyar.activity.user_symposium.react;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.BaseActivity;
import com.app.hamayeshyar.adapter.RecyclerAdapter_Q_AChats;
import com.app.hamayeshyar.api.user_symposium.react.QAChatsApi;
import com.app.hamayeshyar.model.user_symposium.react.QAChats;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Q_AChatsActivity extends BaseActivity implements QAChatsApi.MyInterface, Utils.DialogListener {

    @BindView(R.id.orNameChat)
    TextView orNameChat;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    private String lastAction;

    @OnClick(R.id.noDataText)
    public void refreshButton(){
        if (noDataText.getText().toString().equals(getResources().getString(R.string.retry)))
        GetChats();
    }
    private boolean isFinished=false;
    // This screen's listeners on the shared socket, taken off again in onDestroy.
    private Emitter.Listener onConnect, onMessage, onDisconnect;
    List<QAChats> list;
    RecyclerAdapter_Q_AChats adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_qachats);
        ButterKnife.bind(this);

         // This reads Vars.tempQA directly, so the screen must be opened only after a speaker has
         // been chosen.
         orNameChat.setText(Vars.tempQA.getFullname());

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerAdapter_Q_AChats(this, list);
        recyclerView.setAdapter(adapter);
        GetChats();

        // Unlike Q_AActivity's handler, every connect event shows the reconnect dialog here; there
        // is no first-connect check.
        Vars.QASocket.on(Socket.EVENT_CONNECT,onConnect = os -> {
            Log.d("socketStatus","successfulConn");
                    Utils.ShowSuccessDialog(this, getResources().getString(R.string.reconnTitle),
                            getResources().getString(R.string.reconnServer));

                    runOnUiThread(() -> {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    });

        });
        // Handled on the UI thread, which also fills and shows the list.
        Vars.QASocket.on("messFROM",onMessage = os -> runOnUiThread(() -> {
            // The placeholder is hidden on any incoming message, even one from another speaker.
            noDataText.setVisibility(View.GONE);
            JSONObject jsonObject = (JSONObject) os[0];
           try {
               // Only messages from the open speaker become rows; others are ignored on this
               // screen.
               if (jsonObject.getString("sender").equals(Vars.tempQA.getOratorID())) {

                   QAChats chat = new QAChats();
                   chat.setCreatedAt(jsonObject.getString("date"));
                   // "1" marks a row received from the speaker; "0" marks one the user sent.
                   chat.setMessageFrom("1");
                   chat.setQuestionText(jsonObject.getString("body"));
                   list.add(chat);

                   adapter.notifyDataSetChanged();
                   recyclerView.scrollToPosition(adapter.getItemCount() - 1);
               }
           }catch (JSONException e){
               e.printStackTrace();
           }
        }));

        Vars.QASocket.on(Socket.EVENT_DISCONNECT,onDisconnect = os -> {
            // isFinished silences the dialog once this screen is destroyed.
            if (!isFinished) {
                Utils.ShowErrorDialog(this,"", getResources().getString(R.string.disconnServer));
                // A drop hides the list; it is shown again by the connect handler.
                runOnUiThread(() -> recyclerView.setVisibility(View.GONE));
            }
        });


    }

    private void GetChats(){
        StartLoading();
        lastAction="fetch";
        QAChatsApi api = new QAChatsApi(this);
        // The history is requested by symposium id and speaker id together.
        api.showChats(Vars.TempID,Vars.tempQA.getOratorID());
    }



    public void SEND(View view) {
       String question = edtMessage.getText().toString();

           JSONObject jsonObject = new JSONObject();
           try {
               jsonObject.put("sympoid",Vars.TempID);
               jsonObject.put("orid",Vars.tempQA.getOratorID());
               jsonObject.put("message",question);

              // The message goes out with no reply awaited, and its row is added straight after.
              Vars.QASocket.emit("addMess",jsonObject);

               QAChats chat = new QAChats();
               chat.setMessageFrom("0");
               chat.setQuestionText(question);
               chat.setCreatedAt("اندکی قبل");

               list.add(chat);
               adapter.notifyDataSetChanged();
               recyclerView.scrollToPosition(adapter.getItemCount() - 1);
               noDataText.setVisibility(View.GONE);

           } catch (JSONException e) {
               e.printStackTrace();
           }

           edtMessage.getText().clear();


       // TODO: we must validate that we already send message or not and notify user
    }

    public void finishAct(View view){
        finish();
    }


    @Override
    public void showChats(List<QAChats> chatList) {
        list.clear();
        list.addAll(chatList);

       if (list.size() == 0){
           // An empty history swaps the placeholder to the no-message text, which also stops
           // refreshButton from refetching on tap.
           noDataText.setText(getResources().getText(R.string.noMssage));
           noDataText.setVisibility(View.VISIBLE);
       }
        StopLoading();

        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onCloseError() {
        ErrorLoading();
        // A failed send hides the placeholder so the chat already shown stays in view.
        if (lastAction.equals("send"))
            noDataText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared socket stays connected, and Q_AActivity disconnects it; only this screen's
        // listeners come off.
        isFinished =true;
        // off(event, listener) removes only these exact instances, so the handlers Q_AActivity
        // registered for the same events remain.
        Vars.QASocket.off(Socket.EVENT_CONNECT, onConnect).off("messFROM", onMessage).off(Socket.EVENT_DISCONNECT, onDisconnect);
    }
}
