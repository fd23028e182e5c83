/*
 * Loads the speakers for the symposium held in Vars.TempID and passes them as a list of Orators to
 * the Context that created this loader. The constructor captures the Retrofit service and the
 * stored access token, and it throws if the Context does not implement MyInterface, so show can
 * always reach its callback. show checks the response's status field and maps the data array
 * through Gson; any other outcome shows the loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium.info;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.info.Orators;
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

public class ShowOrators {
    private ApiInterface apiInterface;
    private static String TAG = "##showOrators";
    String accessToken ;
    private Context context;
    private MyInterface myInterface;

    public ShowOrators(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // Read from Pref when the object is built, so a later token change needs a new instance.
        accessToken = Pref.Instance(context).getAccessToken();

        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }else {
            // The message is the Context's toString followed directly by the text, with no space
            // between them.
            throw new RuntimeException(context.toString() + "must implement");
        }
    }

    public interface MyInterface {
        void Orators(List<Orators> orators);
    }

    public void show(){
        apiInterface.showOrators(accessToken, Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() !=null){
                    try {
                        // The JsonElement is turned back into text and read again by org.json,
                        // which gives access to status and data by key.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        String status = object.getString("status");
                        if (status.equals("successful")){
                            // getJSONArray throws if data is missing or is not an array, and the
                            // catch turns that into the error dialog.
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<Orators> orators = new Gson()
                                    .fromJson(jsonArray.toString()
                                            ,new TypeToken<List<Orators>>(){}.getType());


                            // Retrofit delivers this callback on the Android main thread, so the
                            // host can update views directly.
                            myInterface.Orators(orators);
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
                Log.e(TAG, "show:ERROR : " + t.getMessage() );
                Utils.ShowErrorDialog(context,""
                        ,context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
