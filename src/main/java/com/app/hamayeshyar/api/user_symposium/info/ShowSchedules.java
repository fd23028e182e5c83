/*
 * Loads the schedule entries for the symposium held in Vars.TempID and passes them as a list of
 * Schedule objects to the Context that created this loader. The Retrofit service is built in the
 * field initializer. The constructor then reads the access token and checks that the Context
 * implements MyInterface before storing it. showSchedules sends the request, checks the response's
 * status field and maps the data array with Gson, and it shows the loading-error dialog on any
 * other outcome.
 */
package com.app.hamayeshyar.api.user_symposium.info;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.info.Schedule;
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

public class ShowSchedules {
    /**
     * This is set before the constructor body runs, so it exists even if the constructor later
     * throws.
     */
    private ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    private static String TAG = "##ShowSchedules";
    private String accessToken;
    private Context context;
    private MyInterface myInterface;

    public ShowSchedules(Context context) {
        accessToken = Pref.Instance(context).getAccessToken();
        this.context = context;

        // The check comes before the cast, so a wrong Context fails with this message instead of a
        // ClassCastException.
        if (!(context instanceof MyInterface)) {
            throw new RuntimeException(context.toString() + "must implement");
        }

        myInterface = (MyInterface) context;
    }

    public void showSchedules(){
        apiInterface.showSchedules(accessToken,Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() !=null){
                    try {
                        // The body goes through text into org.json. For example,
                        // {"status":"failed"} skips the data lookup and shows the error dialog.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        String status = object.getString("status");
                        if (status.equals("successful")){
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<Schedule> schedules = new Gson()
                                    .fromJson(jsonArray.toString()
                                            ,new TypeToken<List<Schedule>>(){}.getType());


                            myInterface.showSchedules(schedules);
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
                Log.e(TAG, "showSchedules:ERROR : " + t.getMessage() );
                Utils.ShowErrorDialog(context,""
                        ,context.getResources().getString(R.string.loadingError));
            }
        });
    }

    /**
     * The only callback the host implements; it has the same name as the method that sends the
     * request.
     */
    public interface MyInterface {
        void showSchedules(List<Schedule> scheduleList);
    }
}
