/*
 * Loads the image gallery for the symposium held in Vars.TempID and passes it as a list of Gallery
 * items to the Context that created the loader. The constructor sets the Retrofit service, the
 * stored access token and the callback target, and it rejects any Context that does not implement
 * MyInterface. showImages parses the JSON response again with org.json, checks its status and maps
 * the data array through Gson. Every failure path ends in the loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium.gallery;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.gallery.Gallery;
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

public class GalleryApi {
    private ApiInterface apiInterface;
    /**
     * The tag reads ShowOrganization, so failures from this class appear under that name in the
     * log.
     */
    private static String TAG = "##ShowOrganization";
    String accessToken ;
    private Context context;
    private MyInterface myInterface;

    public GalleryApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        accessToken = Pref.Instance(context).getAccessToken();

        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }else {
            // Failing fast here means showImages can call myInterface without checking it for
            // null.
            throw new RuntimeException(context.toString() + "must implement");
        }
    }

    public interface MyInterface {
        void showImages(List<Gallery> galleries);

    }

    public void showImages(){
        // Each call sends a new request, and the result arrives later through the callback.
        apiInterface.showImages(accessToken,Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Only 2xx responses with a body are parsed. Anything else, a non-"successful"
                // status or a JSON error shows the loading error.
                if (response.isSuccessful() & response.body()!=null){
                    try {
                        // The body's JSON text is parsed again as an org.json object. A body like
                        // {"status":"successful","data":[]} produces an empty list, which is still
                        // delivered.
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        String status = object.getString("status");
                        if (status.equals("successful")){
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<Gallery> galleries = new Gson()
                                    .fromJson(jsonArray.toString()
                                            ,new TypeToken<List<Gallery>>(){}.getType());


                            myInterface.showImages(galleries);
                        } else
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                    }
                } else
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures log the throwable's message before the same error
                // dialog is shown.
                Log.e(TAG, "show:ERROR : " + t.getMessage() );
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
}
