/*
 * Fetches the file list for the symposium whose id is held in Vars.TempID and passes the parsed
 * FileModel entries to a context that implements MyInterface. Any failure, whether transport, HTTP
 * status, status field or JSON parsing, is shown to the user as the generic loading-error dialog
 * rather than reported to the listener.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.FileModel;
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

public class FileApi {
    private static String TAG = "##FileApi";
    String accessToken;
    private ApiInterface apiInterface;
    private MyInterface myInterface;
    private Context context;

    public FileApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        accessToken = Pref.Instance(context).getAccessToken();
        // The listener is optional here: if the context does not implement MyInterface, the
        // constructor still succeeds and myInterface stays null.
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }

    }

    /**
     * Reads the symposium id from the shared Vars.TempID at call time, so that value must be set
     * before this runs.
     */
    public void getList() {

        Call<JsonElement> call = apiInterface.FileDownload(accessToken, Vars.TempID);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // The non-short-circuit & evaluates both sides; a 2xx status and a non-null body
                // are both needed to continue.
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        // The JSON text is reparsed with org.json and the top-level value is cast
                        // to JSONObject; a missing status or data key throws JSONException, which
                        // is handled below.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (jsonObject.getString("status").equals("successful")) {

                            JSONArray jArray = jsonObject.getJSONArray("data");

                            Gson gson = new Gson();
                            List<FileModel> list = gson.fromJson(jArray.toString(), new TypeToken<List<FileModel>>() {
                            }.getType());

                            myInterface.getList(list);

                        } else {

                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

                    }
                } else
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "getList:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }

    /**
     * Receives the parsed list on success only; an empty data array arrives as an empty list.
     */
    public interface MyInterface {
        void getList(List<FileModel> list);
    }
}
