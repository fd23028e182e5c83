/*
 * Fetches the lives of a given type for the id held in Vars.TempID and hands the parsed LivesModel
 * list to the Context that created this object. The constructor builds the Retrofit service and
 * reads the access token once, so a token stored in Pref later is not seen by this instance.
 * getList enqueues the call. Its callback unwraps the "status"/"data" envelope, maps "data" with
 * Gson and calls MyInterface.getList. Every failure path shows the same loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.LivesModel;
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

public class LivesApi {
    private MyInterface myInterface;
    private Context context;
    private static String TAG = "##LivesApi";
    private ApiInterface apiInterface;
    String accessToken;

    public interface MyInterface {
        void getList(List<LivesModel> listData);
    }

    public LivesApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        // Results reach the caller only when the Context itself implements MyInterface; otherwise
        // the field stays unset.
        if (context instanceof MyInterface)
            myInterface = (MyInterface) context;
    }

    public void getList(final String liveType) {
        apiInterface.fetchLives(accessToken, Vars.TempID, liveType).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        // The Gson tree is turned back into text so org.json can read the
                        // envelope. A reply whose status is not exactly "successful" goes to the
                        // error dialog.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (object.getString("status").equals("successful")) {
                            JSONArray array = object.getJSONArray("data");
                            Gson gson = new Gson();
                            // The anonymous TypeToken keeps the List<LivesModel> element type,
                            // which erasure would lose with a plain List.class.
                            List<LivesModel> data = gson.fromJson(array.toString(), new TypeToken<List<LivesModel>>() {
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
                Log.e(TAG, "getList:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
