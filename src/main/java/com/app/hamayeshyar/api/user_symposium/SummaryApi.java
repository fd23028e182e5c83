/*
 * Retrieves the summaries for the id in Vars.TempID and delivers them as a list of SummaryModel
 * objects to the Context that created the object. The reply must be a 2xx JSON object whose
 * "status" equals "successful", after which the "data" array is mapped by Gson and handed to
 * MyInterface.getList. Construction fixes the Retrofit service and access token. Each getList call
 * enqueues one asynchronous request, and every failure, parse error or other status shows the
 * generic loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.SummaryModel;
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

public class SummaryApi {

    private MyInterface myInterface;
    private Context context;
    private static String TAG = "##SummaryApi";
    private ApiInterface apiInterface;
    String accessToken;


    public interface MyInterface {

        void getList(List<SummaryModel> data);
    }


    public SummaryApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        // The Context becomes the receiver only if it implements MyInterface.
        if (context instanceof MyInterface)
            myInterface = (MyInterface) context;
    }

    public void getList() {

        apiInterface.showSummaries(accessToken, Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        // nextValue is cast to JSONObject, so the reply is expected to be an
                        // object envelope, not a bare array.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (object.getString("status").equals("successful")) {
                            JSONArray array = object.getJSONArray("data");

                            Gson gson = new Gson();
                            // Gson needs the full generic type from the TypeToken to build
                            // SummaryModel elements instead of untyped maps.
                            List<SummaryModel> data = gson.fromJson(array.toString(), new TypeToken<List<SummaryModel>>() {
                            }.getType());
                            myInterface.getList(data);
                        } else {
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                    }
                } else {
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // onFailure covers transport problems such as no connection or a timeout, where no
                // HTTP response exists; the message is logged before the dialog.
                Log.e(TAG, "getList:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
