/*
 * Loads a symposium's offers from the server and posts a new offer, each through an asynchronous
 * Retrofit call whose outcome goes to the host screen. The constructor builds the ApiInterface
 * proxy, reads the stored access token and keeps the context as the MyInterface listener when it
 * implements it. showConsure turns the reply's "data" array into OfferModel objects and hands them
 * to showOffers. InsertOffer sends a JSON body, calls back InsertOffer("OK") and then shows a
 * success dialog. An HTTP error, a non-"successful" status, a JSONException or a network failure
 * shows the loading-error dialog instead.
 */
package com.app.hamayeshyar.api.user_symposium.react;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.react.OfferModel;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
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

public class OffersApi {
    private Context context;
    private MyInterface myInterface;
    private static String TAG = "##QuestionAnswerApi";
    /**
     * Read once at construction, so showConsure keeps sending this token even if the stored one
     * changes later; InsertOffer reads it afresh on each call instead.
     */
    String accessToken;
    private ApiInterface apiInterface;

    public OffersApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        // Only a context implementing MyInterface becomes the listener; otherwise myInterface
        // stays null.
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        }
    }

    public void showConsure(String sympoId) {

        // Retrofit delivers onResponse or onFailure later on the Android main thread, so this
        // method returns before any result exists.
        Call<JsonElement> call = apiInterface.fetchOffers(accessToken, sympoId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Retrofit leaves body() null for non-2xx codes, so this one test sends both HTTP
                // errors and empty bodies to the error dialog.
                if (response.isSuccessful() & response.body() != null)
                    try {
                        // The Gson tree is turned back into JSON text and reparsed with org.json;
                        // a missing "status" or "data" key raises JSONException and ends in the
                        // error dialog.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        String status = (String) jsonObject.get("status");
                        if (status.equals("successful")) {

                            JSONArray array = jsonObject.getJSONArray("data");

                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the List<OfferModel> element
                            // type, so Gson builds OfferModel objects; an empty array gives an
                            // empty list.
                            List<OfferModel> offersList = gson.fromJson(array.toString(), new TypeToken<List<OfferModel>>() {
                            }.getType());
                            myInterface.showOffers(offersList);
                        } else {
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

                    }
                else {
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "showQuestionAnswers:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

            }
        });

    }

    public void InsertOffer(JSONObject js) {

        // The JSONObject's text is sent unchanged as the request body, with content type
        // application/json.
        RequestBody rqObj = RequestBody.create(MediaType.parse("application/json"), js.toString());
        Call<ResponseBody> call = apiInterface.addOffers(Pref.Instance(context).getAccessToken(), rqObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() & response.body() != null)
                    try {
                        // string() reads the whole body once and may throw IOException, which
                        // shares the error path with malformed JSON.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status = jsonObject.getString("status");
                        if (status.equals("successful")) {

                            // The listener is told before the success dialog opens.
                            myInterface.InsertOffer("OK");
                            Utils.ShowSuccessDialog(context, "",
                                    context.getResources().getString(R.string.okInserEval));
                        } else {

                            Utils.ShowErrorDialog(context, "",
                                    context.getResources().getString(R.string.loadingError));

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();

                        Utils.ShowErrorDialog(context, "",
                                context.getResources().getString(R.string.loadingError));

                    }
                else {

                    Utils.ShowErrorDialog(context, "",
                            context.getResources().getString(R.string.loadingError));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "showQuestionAnswers:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "",
                        context.getResources().getString(R.string.loadingError));

            }
        });
    }

    /**
     * Implemented by the host context: showOffers gets the parsed list, and InsertOffer receives
     * the literal "OK" after a successful post.
     */
    public interface MyInterface {
        public void showOffers(List<OfferModel> list);

        void InsertOffer(String msg);
    }
}
