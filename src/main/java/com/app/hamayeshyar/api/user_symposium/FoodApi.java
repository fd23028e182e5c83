/*
 * Client for the food reservation and delivery endpoints of a symposium, reporting results to the
 * MyInterface listener passed to the constructor and using the context for dialogs and strings.
 * show and showDelivery fetch FoodMenu lists from two endpoints into the same Food callback, so
 * the listener cannot tell them apart by callback alone. addReserve, deliveryRequest and
 * submitDelay post caller-built JSON bodies and turn the server's status into a dialog plus, where
 * one exists, a callback with a success flag or payment URL. Every request carries the access
 * token read once when the object is built.
 */
package com.app.hamayeshyar.api.user_symposium;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.FoodMenu;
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

public class FoodApi {
    private static String TAG = "##ShowFood";
    String accessToken;
    private ApiInterface apiInterface;
    private MyInterface myInterface;
    private Context context;

    /**
     * Unlike Symposium and FileApi, which cast their context, this takes the listener explicitly,
     * so the listener and the context may be different objects.
     */
    public FoodApi(MyInterface myInterface, Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        this.myInterface = myInterface;
    }

    /**
     * Fetches the reserves for the given id; on success the parsed list goes to Food, and on every
     * failure path only the loading-error dialog is shown and the listener is not called.
     */
    public void show(String id) {

        Call<JsonElement> call = apiInterface.fetchReserves(accessToken, id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        // The Gson tree is serialized back to text and reparsed with org.json; the
                        // top-level value must be an object, and a missing status or data key
                        // throws JSONException, which is caught below.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        // get returns Object, so status is cast to String before comparing; only
                        // the exact value "successful" proceeds.
                        if (((String) jsonObject.get("status")).equals("successful")) {

                            JSONArray jArray = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            // The TypeToken subclass preserves List<FoodMenu> for Gson; an empty
                            // data array gives an empty list.
                            List<FoodMenu> list = gson.fromJson(jArray.toString(), new TypeToken<List<FoodMenu>>() {
                            }.getType());

                            myInterface.Food(list);


                        } else {
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                            // The "qqq" debug tags mark which branch failed: 1 for an unusable
                            // response, 2 for a parse error, 3 for a non-successful status.
                            Log.d("qqq", "3");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        Log.d("qqq", "2");
                    }

                } else {
                    Log.d("qqq", "1");
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "showFoods:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }

    /**
     * Same flow as show, but against the delivery endpoint; its list is delivered through the same
     * Food callback.
     */
    public void showDelivery(String id) {

        Call<JsonElement> call = apiInterface.fetchDelivery(accessToken, id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();

                        if (((String) jsonObject.get("status")).equals("successful")) {

                            JSONArray jArray = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            List<FoodMenu> list = gson.fromJson(jArray.toString(), new TypeToken<List<FoodMenu>>() {
                            }.getType());

                            myInterface.Food(list);


                        } else {
                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                            Log.d("qqq", "3");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        Log.d("qqq", "2");
                    }

                } else {
                    Log.d("qqq", "1");
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "showFoods:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
    /**
     * Posts a reservation basket as application/json; rqBody is sent as its toString() text, so
     * the caller decides its full structure.
     */
    public void addReserve(JSONObject rqBody) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rqBody.toString());

        Call<ResponseBody> call = apiInterface.submitReserveBasket(accessToken, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Requires both a 2xx status and a body; otherwise only the error dialog is shown
                // and the listener is not called.
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        // ResponseBody.string() consumes the body and may throw IOException, which
                        // is handled with JSON errors in the catch.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getString("status").equals("successful")){
                            // data.type decides the follow-up: "pay" hands data.url to
                            // onInvoiceCreated for payment, while any other type counts as already
                            // reserved, shows the success dialog and calls onInvoiceCreated with
                            // an empty string, so an empty URL means no payment is needed.
                            if (jsonObject.getJSONObject("data").getString("type").equals("pay"))
                               myInterface.onInvoiceCreated(jsonObject.getJSONObject("data").getString("url"));
                            else {
                                Utils.ShowSuccessDialog(context, "عملیات رزرو موفق", "موارد انتخابی شما با موفقیت ثبت گردید.");
                                myInterface.onInvoiceCreated("");

                            }
                        } else {

                            Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                            Log.d("qqq", "3");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        Log.d("qqq", "2");
                    }

                } else {
                    Log.d("qqq", "1");
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "showFoods:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
    /**
     * Posts a delivery request. An accepted one reports onDeliveryRequest(true, data.reserveId).
     * The "notOpened" status shows a dialog explaining that requests are not open yet, and any
     * other status the loading error; both report onDeliveryRequest(false, "").
     */
    public void deliveryRequest(JSONObject rqBody) {

        // The request body is the caller's JSON text as-is; the reserve id reported on success
        // comes from the response's data, not from this body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rqBody.toString());

        Call<ResponseBody> call = apiInterface.submitDeliveryRequest(accessToken, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String s = jsonObject.getString("status");
                        switch (s) {
                            case "successful":

                                Utils.ShowSuccessDialog(context, "عملیات موفق", "درخواست شما برای دریافت بسته انتخابی ثبت گردید");
                                // data.reserveId is read after the success dialog is shown; if it
                                // is missing, the JSONException path shows the loading error on
                                // top and onDeliveryRequest is not called.
                                myInterface.onDeliveryRequest(true, jsonObject.getJSONObject("data").getString("reserveId"));


                                break;

                            case "notOpened":

                                Utils.ShowErrorDialog(context, "عملیات ممکن نیست", "زمان ثبت درخواست برای دریافت بسته انتخابی فرا نرسیده است");
                                myInterface.onDeliveryRequest(false, "");

                                break;

                            default:

                                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                                myInterface.onDeliveryRequest(false, "");
                                break;
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        Log.d("qqq", "2");
                    }

                } else {
                    Log.d("qqq", "1");
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "showFoods:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }

    /**
     * Posts a delivery-delay report built by the caller; rqBody must contain reserveId, since a
     * successful response passes that request value on to onDeliveryDelay.
     */
    public void submitDelay(JSONObject rqBody) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rqBody.toString());

        Call<ResponseBody> call = apiInterface.submitDeliveryDelay(accessToken, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() & response.body() != null) {
                    try {
                        String s = new JSONObject(response.body().string()).getString("status");
                        if (s.equals("successful")) {

                            Utils.ShowSuccessDialog(context, "عملیات موفق", "تاخیر در تحویل غذا ثبت گردید و در حال بررسی می\u200cباشد");
                            // The reserve id comes from the request body, not the response; if
                            // rqBody lacks reserveId, the JSONException branch shows the loading
                            // error and the listener is not called.
                            myInterface.onDeliveryDelay(true, rqBody.getString("reserveId"));
                        } else {
                            // A non-successful status only reports false to the listener; no
                            // dialog is shown on this path.
                            myInterface.onDeliveryDelay(false, "");

                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                        Log.d("qqq", "2");
                    }

                } else {
                    Log.d("qqq", "1");
                    Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "showFoods:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));
            }
        });
    }
    /**
     * Food serves both list fetches. onInvoiceCreated gets a payment URL, or an empty string when
     * no payment is needed. The two boolean callbacks carry the reserve id only when success is
     * true, and an empty string otherwise.
     */
    public interface MyInterface {
        void Food(List<FoodMenu> list);
        void onInvoiceCreated(String url);
        void onDeliveryRequest(boolean success, String reserveId);
        void onDeliveryDelay(boolean success, String reserveId);

    }
}
