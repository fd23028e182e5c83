/*
 * Drives SMS sign-in from a Fragment: sendActivisionCode asks the server to send a code to a
 * phone, LoginWithSMS posts that code, and fetchProfile loads the user's name and email into Pref.
 * Each call shows a non-cancelable progress dialog and reports a plain string to the Fragment's
 * Listener, usually OK or ERROR. LoginWithSMS reads the phone from Vars.TempPhone, so that must be
 * set before it runs. It stores the returned access token and phone in Pref before it starts
 * fetchProfile, which sends that token. Vars.LoginType records whether the server treated the
 * sign-in as Login or Register.
 */
package com.app.hamayeshyar.api.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Vars;
import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAccount {
    private static String TAG = "##RegisterUsers";
    private Context context;
    private ApiInterface apiInterface;

    private RegisterAccount.Listener mListener;
    public interface Listener {

        void getResult(String result);
    }
    /**
     * Shared by all three calls: each call replaces it with a fresh dialog, and every dismiss acts
     * on whatever dialog the field holds when the callback runs.
     */
    ProgressDialog progressDialog;
    /**
     * Dialogs attach to the Fragment's Activity, and getActivity returns null when the Fragment is
     * not attached, so construct this only while it is attached.
     */
    public RegisterAccount(Fragment mContext) {
        context = mContext.getActivity();
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        // Only a Fragment that implements Listener receives results.
        if (mContext instanceof RegisterAccount.Listener) {
            mListener = (RegisterAccount.Listener) mContext;
        }
    }

    public void sendActivisionCode(String Phone) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفا صبور باشید ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        apiInterface.sendActivisionCode(Phone).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        // The body is parsed before the HTTP code is checked, and either a non-2xx
                        // code or a status other than successful yields ERROR.
                        JSONObject respObj = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (response.isSuccessful()) {
                            if (respObj.getString("status").equals("successful")) {
                                mListener.getResult("OK");
                            } else {
                                mListener.getResult("ERROR");
                            }
                        } else {
                            mListener.getResult("ERROR");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListener.getResult("ERROR");
                    }
                } else {
                    mListener.getResult("ERROR");
                }
                // On every response path the dialog closes after the listener has been told the
                // result.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "sendActivisionCode:ERROR : " + t.getMessage());
                progressDialog.dismiss();
                mListener.getResult("ERROR");
            }
        });
    }

    public void LoginWithSMS(String Code) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفا صبور باشید ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Taken from the shared Vars.TempPhone, which must be set before this call, and saved as
        // the active phone only when the server accepts the code.
        String Phone = Vars.TempPhone;
        JSONObject params = new JSONObject();
        try {
            params.put("phone", Phone);
            params.put("vcode", Code);
            // The Firebase token saved in Pref is sent with the phone and code.
            params.put("fbToken", Pref.Instance(context).getFirebaseToken());
        } catch (JSONException e) {
            e.printStackTrace();
            mListener.getResult("ERROR");
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        apiInterface.LoginWithSMS(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject respObj = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        if (response.isSuccessful()) {
                            // Maps server status to listener strings: dbError to ERROR, wrongCode
                            // to WrongCode and expired to Expired, while successful branches on
                            // uTYP; any other status reaches no listener call.
                            switch (respObj.getString("status")) {
                                case "dbError":
                                    mListener.getResult("ERROR");
                                    break;
                                case "successful":
                                    // Token and phone are saved before branching so that the
                                    // fetchProfile request below sends the new token.
                                    String accessToken = (String) respObj.get("accessToken");
                                    Pref.Instance(context).setAccessToken(accessToken);
                                    Pref.Instance(context).setActivePhone(Phone);
                                    // For Login the OK result comes later from fetchProfile, and
                                    // for Register OK is reported at once without loading a
                                    // profile; a uTYP other than these two reports nothing.
                                    switch (respObj.getString("uTYP")) {
                                        case "Login":
                                            Vars.LoginType = "Login";
                                            progressDialog.dismiss();
                                            fetchProfile();
                                            break;
                                        case "Register":
                                            Vars.LoginType = "Register";
                                            mListener.getResult("OK");
                                            break;
                                    }
                                    break;
                                case "wrongCode":
                                    mListener.getResult("WrongCode");
                                    break;
                                case "expired":
                                    mListener.getResult("Expired");
                                    break;
                            }
                        } else {
                            mListener.getResult("ERROR");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListener.getResult("ERROR");
                    }
                } else {
                    mListener.getResult("ERROR");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "LoginWithSMS:ERROR : " + t.getMessage());
                progressDialog.dismiss();
                mListener.getResult("ERROR");
            }
        });
    }

    /**
     * Sends the stored token and, when status is successful, caches data.fullname and data.email
     * in Pref before reporting OK; every other path reports ERROR.
     */
    public void fetchProfile() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفا صبور باشید ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        apiInterface.fetchProfile(Pref.Instance(context).getAccessToken()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject respObj = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                            if (respObj.getString("status").equals("successful")) {
                                // Missing data, fullname or email throws JSONException, which
                                // reports ERROR; if email is the missing one, the name has already
                                // been saved.
                                Pref.Instance(context).setUsersName(respObj.getJSONObject("data").getString("fullname"));
                                Pref.Instance(context).setUsersMail(respObj.getJSONObject("data").getString("email"));
                                mListener.getResult("OK");
                            } else {
                                mListener.getResult("ERROR");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mListener.getResult("ERROR");
                        }
                    } else {
                        mListener.getResult("ERROR");
                    }
                } else {
                    mListener.getResult("ERROR");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures close the dialog before ERROR is reported.
                Log.e(TAG, "FetchProfile:ERROR : " + t.getMessage());
                progressDialog.dismiss();
                mListener.getResult("ERROR");
            }
        });
    }


}
