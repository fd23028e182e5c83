/*
 * Fetches the signed-in user's stats and edits their name and email, and reports results through
 * the Listener that the hosting Context implements. The constructor builds the Retrofit service
 * and binds the listener only when the context is a Listener. Both requests then run
 * asynchronously and answer in Retrofit callbacks. Fetch hands a parsed Stats to fetchAccount or
 * shows a loading-error dialog, while Edit reports the strings OK or CANCEL to getResult.
 */
package com.app.hamayeshyar.api.profile;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.profile.Stats;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileApi {
    private static String TAG = "##ProfileApi";

    private Context context;
    private ApiInterface apiInterface;
    /**
     * Token captured once at construction, but Fetch and Edit read Pref again at request time, so
     * a token saved after this object was built is still sent.
     */
    String accessToken;
    private Listener mListener;
    public interface Listener {
        void fetchAccount(Stats stats);
        void getResult(String result);
    }

    public ProfileApi(Context mContext) {
        this.context = mContext;
        accessToken = Pref.Instance(context).getAccessToken();

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        // Only a Context that implements Listener receives results; any other context leaves
        // mListener null.
        if (mContext instanceof ProfileApi.Listener) {
            mListener = (ProfileApi.Listener) mContext;
        }
    }

    public void Fetch() {
        apiInterface.fetchStats(Pref.Instance(context).getAccessToken()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A null body, a non-2xx code, a status other than successful, a JSON error and a
                // network failure all end in the same loadingError dialog, so the listener hears
                // only about success.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            // The Gson tree is printed back to JSON text and re-read with org.json
                            // so status and data can be pulled by key; a missing key throws
                            // JSONException, which is caught below.
                            JSONObject respObj = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                            if (respObj.getString("status").equals("successful")) {
                               JSONObject respData = respObj.getJSONObject("data");
                                // The data object is serialized again and bound to Stats by Gson,
                                // which matches JSON keys to Stats fields.
                                Stats stats = new Gson().fromJson(respData.toString(), new TypeToken<Stats>() {
                                }.getType());
                                mListener.fetchAccount(stats);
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
                } else {
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "FetchProfile:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }


    /**
     * A null Name or mail removes that key from the JSONObject, so the field is left out of the
     * body rather than sent as null.
     */
    public void Edit(String Name, String mail) {
        JSONObject params = new JSONObject();

        try {
            params.put("fullname", Name);
            params.put("email", mail);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no charset in the media type, OkHttp encodes the JSON text as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        apiInterface.Edit(Pref.Instance(context).getAccessToken(), body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The listener gets "OK" for status "successful", and "CANCEL" for any other
                // status, a non-2xx or unreadable response, or a network failure.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() consumes the body stream, so the body is read exactly once
                        // here.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("successful")) {
                            mListener.getResult("OK");
                        } else {
                            mListener.getResult("CANCEL");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.getResult("CANCEL");
                    }
                } else
                    mListener.getResult("CANCEL");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures report CANCEL, the same as a rejected edit.
                mListener.getResult("CANCEL");
                Log.e(TAG, "Edit:ERROR : " + t.getMessage());
            }
        });
    }

}
