/*
 * Loads one symposium's details and registers the user in a symposium by code, reporting the
 * outcome to the owning Context through SympoInterface. Unlike the list APIs, the constructor
 * refuses a Context that doesn't implement SympoInterface, so both callbacks can be called without
 * a check. show() fetches the record for the id in Vars.TempID and passes a single SympoModel to
 * showSymposium. join() posts a code and maps each status string in the reply to its own dialog.
 * Network failures and unreadable replies in either method end in the loading-error dialog.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.SympoModel;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowSymposium {
    private SympoInterface sympoInterface;
    private Context context;
    private static String TAG = "##ShowSymposium";
    private ApiInterface apiInterface;
    String accessToken;

    /**
     * showSymposium receives the parsed record from show(), and doJoin is signalled only when
     * join() gets the "successful" status.
     */
    public interface SympoInterface {
        void showSymposium(SympoModel data);

        void doJoin();
    }

    public ShowSymposium(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();

        if (context instanceof SympoInterface) {
            sympoInterface = ((SympoInterface) context);

        } else
            throw new RuntimeException(context.toString() + "must implement");
    }

    public void show() {
        // The token is read from Pref again here rather than from the cached field, so show() uses
        // whatever token is stored at call time, while join() uses the one read in the
        // constructor.
        apiInterface.show(Pref.Instance(context).getAccessToken(), Vars.TempID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Retrofit returns a null body for non-2xx replies, so this single check also
                // filters out failed HTTP statuses.
                if (response.body() != null) {
                    try {
                        JSONObject object = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (object.getString("status").equals("successful")) {
                            // Here "data" is a single object, not an array, and it maps straight
                            // to one SympoModel.
                            JSONObject objectSympo = object.getJSONObject("data");
                            Gson gson = new Gson();
                            SympoModel sympoModel = gson.fromJson(objectSympo.toString(), new TypeToken<SympoModel>() {
                            }.getType());
                            sympoInterface.showSymposium(sympoModel);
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
                Log.e(TAG, "show:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }

    public void join(String SympoCode) {
        // This call is typed as a raw ResponseBody rather than a JsonElement, so the text is read
        // and parsed directly.
        apiInterface.join(accessToken, SympoCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, as a non-2xx response has, shows the loading error.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            // ResponseBody.string() reads and consumes the stream, so the body is
                            // read once and parsed from that text.
                            JSONObject object = new JSONObject(response.body().string());
                            // Each known status gets its own title and message resources, and
                            // "dbError" falls back to the generic loading error. A status that
                            // matches none of these cases shows nothing at all.
                            switch (object.getString("status")) {
                                case "successful":
                                    // The caller is notified before the success dialog is built,
                                    // so its doJoin runs first on the same callback.
                                    sympoInterface.doJoin();
                                    Utils.ShowSuccessDialog(context, "", "ثبت نام شما با موفقیت انجام شد\n" +
                                            "می‌توانید از امکانات رویداد استفاده کنید");
                                    break;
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
                            }
                        } catch (IOException | JSONException e) {
                            // IOException comes from reading the body stream, and JSONException
                            // from a malformed reply or a missing "status" key.
                            e.printStackTrace();
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        }
                    } else {
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                    }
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
}
