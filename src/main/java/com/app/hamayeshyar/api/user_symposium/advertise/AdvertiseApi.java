/*
 * Fetches the advertisement list for the symposium held in Vars.TempID and reports when the user
 * has viewed an ad, handing the results back to the Context that created it. The constructor
 * builds the Retrofit service and reads the stored access token once, and both requests reuse that
 * token for the object's lifetime. getList parses the body with org.json, checks its "status"
 * field and maps "data" through Gson into AdvertiseModel objects. submitView posts a JSON object
 * built by the caller and then calls SubmitResult. Network failures, missing bodies and unexpected
 * statuses end in the shared loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium.advertise;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.AdvertiseModel;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertiseApi {
    private ApiInterface apiInterface;
    private static String TAG = "##AdvertiseApi";
    /**
     * Read once in the constructor, so a token that changes in Pref later is not seen by this
     * instance.
     */
    String accessToken ;
    private Context context;
    private MyInterface myInterface;

    public AdvertiseApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        accessToken = Pref.Instance(context).getAccessToken();

        // When the context does not implement MyInterface the field stays null; unlike the gallery
        // and info loaders, this constructor does not throw.
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }
    }

    /**
     * Callbacks the hosting Context provides: one receives the parsed ad list, the other signals
     * that a view submission finished.
     */
    public interface MyInterface {
        void getAdvertiseList(List<AdvertiseModel> advertiseModels);
        void SubmitResult();
    }

    public void getList(){
        apiInterface.advertise(accessToken,Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() !=null){
                    try {
                        // The Gson JsonElement is turned back into text and parsed again with
                        // org.json so that status and data can be read by key. For example,
                        // {"status":"successful","data":[{..},{..}]} yields two AdvertiseModel
                        // items.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        String status = object.getString("status");
                        if (status.equals("successful")){
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<AdvertiseModel> advertiseModels = new Gson()
                                    .fromJson(jsonArray.toString()
                                            ,new TypeToken<List<AdvertiseModel>>(){}.getType());

                            myInterface.getAdvertiseList(advertiseModels);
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

    public void submitView(JSONObject reqObj){
        // The caller's object is sent unchanged as an application/json request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),reqObj.toString());

        apiInterface.submitAdView(accessToken,body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A response without a body, such as a non-2xx status in Retrofit, does nothing
                // here: no dialog is shown and SubmitResult is not called.
                if(response.body() != null){

                    try {
                        // ResponseBody.string() reads and consumes the stream, so it can be called
                        // only once; an IOException from that read lands in the catch below.
                        JSONObject object = new JSONObject(response.body().string());
                        String status = object.getString("status");
                        // only a fresh view gets a confirmation toast; a duplicate is silent
                        switch (status) {
                            case "duplicate":
                                break;
                            case "successful":
                                Toast.makeText(context, context.getResources().getText(R.string.adSubed), Toast.LENGTH_SHORT).show();
                                break;
                        }

                        // Runs for every status that parses, including ones matched by neither
                        // case, so the host learns the submission finished whether or not a toast
                        // appeared.
                        myInterface.SubmitResult();

                    } catch (JSONException | IOException e) {
                        Utils.ShowErrorDialog(context,""
                                ,context.getResources().getString(R.string.loadingError));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.ShowErrorDialog(context,""
                        ,context.getResources().getString(R.string.loadingError));
                t.printStackTrace();

            }
        });
    }

}
