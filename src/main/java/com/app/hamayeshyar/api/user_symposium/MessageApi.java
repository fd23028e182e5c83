/*
 * Loads the message list for the id in Vars.TempID and passes it, as MessageModel objects, to the
 * Context that owns this object. The service and access token are fixed when the object is built,
 * and getList takes no arguments, so every call asks for the same list with the same token. A 2xx
 * reply with a "successful" status has its "data" array mapped by Gson and handed to
 * MyInterface.getList. Any other outcome ends in the generic loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.MessageModel;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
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

public class MessageApi {


    private MyInterface myInterface;
    private Context context;
    private static String TAG = "##MessageApi";
    private ApiInterface apiInterface;
    String accessToken;


    public interface MyInterface {

        void getList(List<MessageModel> listData);
    }


    public MessageApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        // Only a Context that implements MyInterface receives the list; no error is raised here if
        // it doesn't.
        if (context instanceof MyInterface)
            myInterface = (MyInterface) context;
    }

    public void getList() {

        apiInterface.MessageList(accessToken, Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Both conditions must hold: a failed HTTP status or an empty body skips parsing.
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (object.getString("status").equals("successful")) {
                            JSONArray array = object.getJSONArray("data");
                            Gson gson = new Gson();
                            List<MessageModel> data = gson.fromJson(array.toString(), new TypeToken<List<MessageModel>>() {
                            }.getType());
                            myInterface.getList(data);

                        } else {
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        }
                    } catch (JSONException e) {
                        // A missing "status" or "data" key, or a "data" value that is not an
                        // array, lands here and gets the same dialog as a server failure.
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                    }
                } else {
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "getList:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
