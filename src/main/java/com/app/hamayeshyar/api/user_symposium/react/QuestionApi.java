/*
 * Loads evaluation or survey questions for an id and submits the answers, all through asynchronous
 * Retrofit calls whose results go to a host implementing MyInterface. The constructor requires the
 * context to implement MyInterface and throws otherwise, so each callback can use myInterface
 * without a null check. showEvals and showSurvey issue the same request with a third argument of 1
 * or 2, and both deliver through showQuestions. evalInsert and surveyInsert post a JSON body and
 * call insertedAnsw on a "successful" status; evalInsert also clears the shared Vars lists first.
 */
package com.app.hamayeshyar.api.user_symposium.react;

import android.content.Context;
import android.util.Log;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.api.ApiClient;
import com.app.hamayeshyar.api.ApiInterface;
import com.app.hamayeshyar.model.user_symposium.react.Question;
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

public class QuestionApi {
    private Context context;
    private MyInterface myInterface;
    private static String TAG = "##SurveyApi";
    /**
     * Captured once in the constructor and reused by all four requests.
     */
    String accessToken;
    private ApiInterface apiInterface;

    public QuestionApi(Context context) {
        this.context = context;
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        accessToken = Pref.Instance(context).getAccessToken();
        // Failing fast here is what keeps later myInterface calls from meeting null.
        if (context instanceof MyInterface) {
            myInterface = (MyInterface) context;
        } else {
            // Construction fails with RuntimeException when the context is not a listener, before
            // any request can be made.
            throw new RuntimeException(context.toString()
                    + "must implement");
        }
    }

    /**
     * insertedAnsw carries no data and is called after either post succeeds, so the host cannot
     * tell an evaluation post from a survey post by this callback alone.
     */
    public interface MyInterface {
        public void showQuestions(List<Question> questlist);

        void insertedAnsw();
    }

    public void showEvals(String id) {

        // The third argument 1 is the only difference from showSurvey, which passes 2 to the same
        // endpoint method.
        Call<JsonElement> call = apiInterface.showQuestions(accessToken, id, 1);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only the body is tested here; Retrofit already returns a null body for non-2xx
                // codes, so HTTP errors still reach the else branch.
                if (response.body() != null) {
                    try {
                        // The reply is reserialized and reparsed with org.json; a missing "status"
                        // or "data" key throws JSONException and shows the error dialog.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        String status = (String) jsonObject.get("status");
                        if (status.equals("successful")) {

                            JSONArray array = jsonObject.getJSONArray("data");

                            Gson gson = new Gson();
                            // The TypeToken keeps the element type, so Gson returns Question
                            // objects; an empty array produces an empty list and still calls
                            // showQuestions.
                            List<Question> questionlist = gson.fromJson(array.toString(), new TypeToken<List<Question>>() {
                            }.getType());
                            myInterface.showQuestions(questionlist);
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
                // Transport problems such as no connection or a timeout land here; the message is
                // logged before the dialog opens.
                Log.e(TAG, "showQuestions:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

            }
        });

    }

    public void showSurvey(String id) {

        // Same request as showEvals, but with 2 as the third argument; the result reaches the same
        // showQuestions callback.
        Call<JsonElement> call = apiInterface.showQuestions(accessToken, id, 2);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(response.body().toString()).nextValue();
                        String status = (String) jsonObject.get("status");
                        if (status.equals("successful")) {

                            JSONArray array = jsonObject.getJSONArray("data");

                            Gson gson = new Gson();
                            List<Question> questionlist = gson.fromJson(array.toString(), new TypeToken<List<Question>>() {
                            }.getType());
                            myInterface.showQuestions(questionlist);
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
                Log.e(TAG, "showQuestions:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "", context.getResources().getString(R.string.loadingError));

            }
        });

    }

    public void evalInsert(JSONObject js) {
        // The JSONObject's text is sent unchanged, with content type application/json.
        RequestBody rqObj = RequestBody.create(MediaType.parse("application/json"), js.toString());
        Call<ResponseBody> call = apiInterface.evalInsert(accessToken, rqObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit gives for error codes, shows the error dialog rather
                // than calling back.
                if (response.body() != null)
                    try {
                        // Because Retrofit's body() is non-null only for 2xx codes, this check
                        // holds whenever it is reached.
                        if (response.isSuccessful()) {
                            // string() consumes the body stream, so it can be read only once; an
                            // IOException from it takes the error path.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status = jsonObject.getString("status");
                            if (status.equals("successful")) {
                                // The shared static lists are emptied before insertedAnsw runs, so
                                // the host sees them cleared when it reacts; a failed post leaves
                                // them intact.
                                Vars.questsEvalSurvey.clear();
                                Vars.answersEvalSurvey.clear();
                                myInterface.insertedAnsw();
                                Utils.ShowSuccessDialog(context, "",
                                        context.getResources().getString(R.string.okInserEval));
                            } else {

                                Utils.ShowErrorDialog(context, "",
                                        context.getResources().getString(R.string.loadingError));

                            }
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
                Log.e(TAG, "surveyInsert:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "",
                        context.getResources().getString(R.string.loadingError));

            }
        });

    }

    /**
     * Posts the same way as evalInsert, but through the surveyInsert endpoint, and on success it
     * leaves the Vars lists untouched.
     */
    public void surveyInsert(JSONObject js) {
        RequestBody rqObj = RequestBody.create(MediaType.parse("application/json"), js.toString());
        Call<ResponseBody> call = apiInterface.surveyInsert(accessToken, rqObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null)
                    try {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status = jsonObject.getString("status");
                            if (status.equals("successful")) {
                                myInterface.insertedAnsw();
                                Utils.ShowSuccessDialog(context, "",
                                        context.getResources().getString(R.string.okInserEval));
                            } else {

                                Utils.ShowErrorDialog(context, "",
                                        context.getResources().getString(R.string.loadingError));

                            }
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
                Log.e(TAG, "surveyInsert:ERROR : " + t.getMessage());
                Utils.ShowErrorDialog(context, "",
                        context.getResources().getString(R.string.loadingError));

            }
        });

    }
}
