/*
 * Fetches the organizations linked to a given ID and passes them as a list to the Context that
 * created this object. The constructor sets up the Retrofit service and the stored access token,
 * and it keeps the Context as the callback target only if it implements MyInterface. show sends
 * the token and the ID, checks the response's status and maps the data array into Organization
 * objects with Gson. Any other outcome shows the loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium.info;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.info.Organization;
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

public class ShowOrganization {
    private ApiInterface apiInterface;
    private static String TAG = "##ShowOrganization";
    String accessToken ;
    private Context context;
    private MyInterface myInterface;

    public ShowOrganization(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        accessToken = Pref.Instance(context).getAccessToken();

        // No exception is raised for a Context without MyInterface; in that case myInterface stays
        // null.
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }
    }

    public interface MyInterface {
        void Organization(List<Organization> organizationArrayList);
    }

    /**
     * The id comes from the caller rather than Vars.TempID, so one object can load organizations
     * for different IDs.
     */
    public void show(String id){
        apiInterface.showOrganizations(accessToken,id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.body() !=null){
                    try {
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        // get returns the raw value, and the cast requires that value to be a
                        // String. A missing status key throws JSONException, which reaches the
                        // catch.
                        String status = (String) object.get("status");
                        if (status.equals("successful")){
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<Organization> organizationList = new Gson()
                                    .fromJson(jsonArray.toString()
                                            ,new TypeToken<List<Organization>>(){}.getType());


                            // An empty data array still reaches the callback as an empty list.
                            myInterface.Organization(organizationList);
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
                // Only the throwable's message is logged here, not its stack trace.
                Log.e(TAG, "showOrganizations:ERROR : " + t.getMessage() );
                Utils.ShowErrorDialog(context,""
                        ,context.getResources().getString(R.string.loadingError));
            }
        });
    }

}
