/*
 * Wraps three symposium endpoints of the app's Retrofit API for a context that implements
 * SympoInterface. The constructor captures that context as the listener and reads the stored
 * access token once, and every request sends that token. pastSymposium and feutureSymposium parse
 * a status/data envelope into SympoView lists, hand them to the matching callback and report
 * failures through onReqFailed. join posts a symposium code; on success it re-requests the future
 * list and then passes the server's data through doJoin, while refusal statuses are shown to the
 * user as localized error dialogs instead of callbacks.
 */
package com.app.hamayeshyar.api.user_activity;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_activity.SympoView;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Symposium {
    private static String TAG = "##Symposium";
    /**
     * Read from Pref once in the constructor, so a token saved after this object is built is not
     * used by its requests.
     */
    String accessToken;
    private ApiInterface apiInterface;
    private SympoInterface sympoInterface;
    private Context context;

    public Symposium(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();

        // The listener is mandatory: a context that does not implement SympoInterface makes
        // construction fail with a RuntimeException before any request can be made.
        if (context instanceof SympoInterface) {
            sympoInterface = (SympoInterface) context;
        } else {
            throw new RuntimeException(context.toString() + "must implement");
        }

    }


    /**
     * Fetches past symposia asynchronously; the result arrives later through getPastSymposium or
     * onReqFailed, never as a return value.
     */
    public void pastSymposium() {


        Call<JsonElement> call = apiInterface.pastSymposium(accessToken);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Retrofit leaves the body null for non-2xx responses, so an HTTP error status
                // also ends in onReqFailed here.
                if (response.body() != null) {
                    try {
                        // The Gson tree is turned back into JSON text and reparsed with org.json
                        // so status can be switched on; a missing status or data key throws
                        // JSONException, which lands in the catch below.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        switch (jsonObject.getString("status")) {
                            case "successful":

                                JSONArray jArray = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<SympoView>, which Gson needs to build typed elements; an
                                // empty data array yields an empty list.
                                List<SympoView> list = gson.fromJson(jArray.toString(), new TypeToken<List<SympoView>>() {
                                }.getType());


                                sympoInterface.getPastSymposium(list);

                                break;

                            // Any status other than "successful" is reported the same way, with no
                            // detail passed to the listener.
                            default:
                                sympoInterface.onReqFailed();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sympoInterface.onReqFailed();
                    }

                } else
                    sympoInterface.onReqFailed();


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "pastSymposium:ERROR : " + t.getMessage());
                sympoInterface.onReqFailed();
            }
        });
    }

    /**
     * Same flow as pastSymposium, but for upcoming symposia and delivered through
     * getFeutureSymposium; join also calls this to refresh the list after a successful
     * registration.
     */
    public void feutureSymposium() {
        Call<JsonElement> call = apiInterface.feutureSymposium(accessToken);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String save = jsonObject.getString("status");
                        switch (save) {
                            case "successful":

                                JSONArray jArray = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                List<SympoView> list = gson.fromJson(jArray.toString(), new TypeToken<List<SympoView>>() {
                                }.getType());

                                sympoInterface.getFeutureSymposium(list);

                                break;

                            default:
                                Log.d("sss", save);
                                sympoInterface.onReqFailed();
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        sympoInterface.onReqFailed();
                    }

                } else
                    sympoInterface.onReqFailed();


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "pastSymposium:ERROR : " + t.getMessage());
                sympoInterface.onReqFailed();
            }
        });
    }

    /**
     * Registers the user for the symposium with the given code. Unlike the list requests, failures
     * here are shown to the user as dialogs and never reach onReqFailed.
     */
    public void join(String SympoCode) {
        Call<ResponseBody> call = apiInterface.join(accessToken, SympoCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both a body and a 2xx status are required; either missing falls through to the
                // generic loading-error dialog.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            // ResponseBody.string() consumes the stream, so the body can be read
                            // only once; it can also throw IOException, which is caught together
                            // with JSON errors.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            switch (jsonObject.getString("status")) {
                                case "successful":
                                    // The refresh request is only enqueued here, so its list
                                    // arrives later via getFeutureSymposium, independently of the
                                    // doJoin call below.
                                    feutureSymposium();
                                    sympoInterface.doJoin(jsonObject.getString("data"));
                                    break;
                                // Each refusal status maps to its own pair of title and message
                                // string resources; "dbError" reuses the generic loading error
                                // with an empty title.
                                case "full-capacity":
                                    Utils.ShowErrorDialog(context, context.getResources().getString(R.string.fullCapTitle), context.getResources().getString(R.string.fullCapMess));
                                    break;
                                case "inActive":
                                    Utils.ShowErrorDialog(context, context.getResources().getString(R.string.inEvTitle), context.getResources().getString(R.string.inEvMess));
                                    break;
                                case "expired":
                                    Utils.ShowErrorDialog(context, context.getResources().getString(R.string.expRegTitle), context.getResources().getString(R.string.expRegMess));
                                    break;
                                case "duplicate":
                                    Utils.ShowErrorDialog(context, context.getResources().getString(R.string.dupRegTitle), context.getResources().getString(R.string.dupRegMess));
                                    break;
                                case "wrongCode":
                                    Utils.ShowErrorDialog(context, context.getResources().getString(R.string.wrongRegTitle), context.getResources().getString(R.string.wrongRegMess));
                                    break;
                                case "dbError":
                                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                                    break;
                                // An unrecognized status produces neither a dialog nor a callback.
                                default:

                                    break;
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        }
                    } else
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                } else
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "join:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }


    public interface SympoInterface {
        void getPastSymposium(List<SympoView> pastSympoData);

        void getFeutureSymposium(List<SympoView> feutureSympoData);

        void onReqFailed();

        void doJoin(String sympoId);
    }
}
