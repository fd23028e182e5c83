/*
 * Fetches the details of one hall by its ID and delivers them as a single HallModel to the Context
 * that created this object. The constructor requires that Context to implement MyInterface and
 * captures the access token, which show then sends along with the hall ID. Unlike the list
 * loaders, this class reads the response's data field as a JSON object and maps it to one model.
 * Failures show the loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium.info;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.HallModel;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowInfos {
    private ApiInterface apiInterface;
    private static String TAG = "##showInfos";
    String accessToken ;
    private Context context;
    private MyInterface myInterface;

    public ShowInfos(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // The token is taken once here and reused by every later show call.
        accessToken = Pref.Instance(context).getAccessToken();

        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }else {
            throw new RuntimeException(context.toString() + "must implement");
        }
    }

    public interface MyInterface {
        void Infos(HallModel hallModel);
    }

    /**
     * haID is passed straight into the request; it is not checked for null or empty values.
     */
    public void show(String haID){
        apiInterface.hallDetails(accessToken,haID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() !=null){
                    try {
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        String status = object.getString("status");
                        if (status.equals("successful")){
                            // getJSONObject throws JSONException if data is missing or is an
                            // array, which sends control to the error dialog instead of the
                            // callback.
                            JSONObject jsonObject = object.getJSONObject("data");
                            // TypeToken<HallModel> resolves to the plain HallModel class, so Gson
                            // maps the object's fields onto one model.
                            HallModel hallModel = new Gson()
                                    .fromJson(jsonObject.toString()
                                            ,new TypeToken<HallModel>(){}.getType());

                            myInterface.Infos(hallModel);
                        }
                        else {
                            Utils.ShowErrorDialog(context,""
                                    ,context.getResources().getString(R.string.loadingError));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context,""
                                ,context.getResources().getString(R.string.loadingError));
                    }
                }else {
                    Utils.ShowErrorDialog(context,""
                            ,context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion errors are logged under this class's tag and then reported
                // through the same dialog.
                Log.e(TAG, "show:ERROR : " + t.getMessage() );
                Utils.ShowErrorDialog(context,""
                        ,context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
