/*
 * Fetches the chat messages for one symposium and orator pair and delivers them as QAChats objects
 * to a host that implements MyInterface. The constructor prepares the Retrofit service and
 * captures the stored access token once. showChats then enqueues the request and, on a
 * "successful" status, converts the reply's "data" array with Gson. An HTTP error, another status,
 * a JSONException or a network failure shows the shared loading-error dialog instead of calling
 * back.
 */
package com.app.hamayeshyar.api.user_symposium.react;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.react.QAChats;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QAChatsApi {
    private Context context;
    private MyInterface myInterface;
    private static String TAG = "##QAChatsApi";
    /**
     * Captured once at construction, so later token changes in Pref are not seen by this instance.
     */
    String accessToken;
    private ApiInterface apiInterface;

    /**
     * Results reach the caller only when the context itself implements MyInterface; otherwise a
     * loaded list is dropped.
     */
    public QAChatsApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }
    }

    public void showChats(String sympoId, String oratorId) {

        // Both ids are passed through unchanged; the call runs asynchronously, and its callbacks
        // arrive later on the main thread.
        Call<JsonElement> call = apiInterface.QAGetChats(accessToken, sympoId, oratorId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Retrofit gives a null body for non-2xx codes, so HTTP errors and empty
                // successful replies both reach the else branch.
                if (response.isSuccessful() & response.body() != null)
                    try {
                        // The Gson tree's text is reparsed with org.json; an absent "status" or
                        // "data" key throws JSONException and shows the error dialog.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        String status = (String) jsonObject.get("status");
                        if (status.equals("successful")) {

                            JSONArray array = jsonObject.getJSONArray("data");

                            Gson gson = new Gson();
                            // The TypeToken keeps the element type, so Gson yields QAChats
                            // objects; an empty "data" array yields an empty list that is still
                            // passed on.
                            List<QAChats> QChatsList = gson.fromJson(array.toString(), new TypeToken<List<QAChats>>() {
                            }.getType());
                            if (myInterface != null)
                                myInterface.showChats(QChatsList);
                        } else {

                            Utils.ShowErrorDialog(context, "",
                                    context.getResources().getString(R.string.loadingError));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "",
                                context.getResources().getString(R.string.loadingError));

                    }
                else {
                    Utils.ShowErrorDialog(context, "",
                            context.getResources().getString(R.string.loadingError));

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport problems such as no connection or a timeout land here; the message is
                // logged before the dialog opens.
                Log.e(TAG, "showQuestionAnswers:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "",
                        context.getResources().getString(R.string.loadingError));

            }
        });
    }

    /**
     * Callback for the host context; it receives the list only when the server status is
     * "successful".
     */
    public interface MyInterface {
        public void showChats(List<QAChats> QChatsList);
    }
}
