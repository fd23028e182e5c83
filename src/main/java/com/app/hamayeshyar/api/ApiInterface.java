/*
 * Declares the Retrofit endpoints the app calls, and each method returns an unstarted Call that
 * callers such as ProfileApi and RegisterAccount enqueue. Methods typed Call<JsonElement> get the
 * body parsed into a Gson tree, while Call<ResponseBody> leaves the raw bytes for the caller to
 * read once. Most endpoints take the stored access token as is in the authorization header and
 * pick a symposium with the sympoid query parameter. Code sending and login carry no token, since
 * they run before one exists.
 */
package com.app.hamayeshyar.api;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The phone number goes in the query string, and Retrofit skips a null query value, so a null
     * phone sends the request without the parameter.
     */
    @GET("users/send-code")
    Call<JsonElement> sendActivisionCode(@Query("phone") String phone);

    /**
     * The body is the JSON built by RegisterAccount.LoginWithSMS with phone, vcode and fbToken,
     * and the reply's status, accessToken and uTYP fields drive the login branch there.
     */
    @Headers("Content-Type: application/json")
    @POST("users/check-code")
    Call<JsonElement> LoginWithSMS(@Body RequestBody params);

    /**
     * The header value is sent exactly as stored, with no scheme prefix added here, and
     * ProfileApi.Fetch maps the reply's data object to Stats.
     */
    @GET("users/stats")
    Call<JsonElement> fetchStats(@Header("authorization") String header);

    @GET("users/sympos/fetch")
    Call<JsonElement> pastSymposium(@Header("authorization") String header);

    @GET("sympos/fetch")
    Call<JsonElement> feutureSymposium(@Header("authorization") String header);

    /**
     * Returns the raw body, so the caller must read and parse it itself; symCode travels as a
     * query parameter rather than in a body.
     */
    @GET("users/sympos/join")
    Call<ResponseBody> join(@Header("authorization") String header,
                            @Query("symCode") String symCode);

    @GET("sympos/details")
    Call<JsonElement> show(@Header("authorization") String header,
                           @Query("sympoid") String sympoId);

    @GET("sympos/orators/details")
    Call<JsonElement> showOrators(@Header("authorization") String header,
                                  @Query("sympoid") String sympoId);

    /**
     * Keyed by hall id under haid rather than by symposium id.
     */
    @GET("sympos/halls/fetch")
    Call<JsonElement> hallDetails(@Header("authorization") String header,
                                  @Query("haid") String haId);

    @GET("sympos/schedules/fetch")
    Call<JsonElement> showSchedules(@Header("authorization") String header,
                                    @Query("sympoid") String sympoId);

    @GET("sympos/gallery/fetch")
    Call<JsonElement> showImages(@Header("authorization") String header,
                                 @Query("sympoid") String sympoId);

    @POST("sympos/suggestions/add")
    Call<ResponseBody> addOffers(@Header("authorization") String header,
                                 @Body RequestBody params);

    @GET("sympos/messages/fetch")
    Call<JsonElement> MessageList(@Header("authorization") String header,
                                  @Query("sympoid") String sympoId);

    @GET("sympos/files/fetch")
    Call<JsonElement> FileDownload(@Header("authorization") String header,
                                   @Query("sympoid") String sympoId);

    /**
     * ltype is an extra filter sent alongside the symposium id, and both go in the query string.
     */
    @GET("sympos/lives/fetch")
    Call<JsonElement> fetchLives(@Header("authorization") String header,
                                 @Query("sympoid") String sympoId,
                                 @Query("ltype") String ltype);

    /**
     * The whole value fills {url} as given, so its slashes stay path separators. It is then
     * resolved against the base URL.
     */
    @GET("{url}")
    Call<ResponseBody> downloadFile(@Path(value = "url", encoded = true) String fileUrl, @Header("authorization") String header);

    @GET("sympos/suggestions/fetch")
    Call<JsonElement> fetchOffers(@Header("authorization") String header,
                                  @Query("sympoid") String sympoId);

    /**
     * The int type is written into the query string as its decimal text, e.g. type=2.
     */
    @GET("sympos/survey/fetch")
    Call<JsonElement> showQuestions(@Header("authorization") String header,
                                    @Query("sympoid") String sympoId,
                                    @Query("type") int type);

    @POST("sympos/survey/answers/add")
    Call<ResponseBody> surveyInsert(@Header("authorization") String header,
                                    @Body RequestBody responses);

    @GET("sympos/summary/fetch")
    Call<JsonElement> showSummaries(@Header("authorization") String header,
                                    @Query("sympoid") String sympoId);

    @POST("sympos/evaluate/answers/add")
    Call<ResponseBody> evalInsert(@Header("authorization") String header,
                                  @Body RequestBody responses);

    @GET("sympos/advertise/fetch")
    Call<JsonElement> advertise(@Header("authorization") String header,
                                @Query("sympoid") String sympoId);

    /**
     * POST bodies without a Content-Type header annotation take their media type from the
     * RequestBody the caller builds.
     */
    @POST("sympos/reserves/invoice/create")
    Call<ResponseBody> submitReserveBasket(@Header("authorization") String header,
                                           @Body RequestBody params);

    @GET("sympos/reserves/fetch")
    Call<JsonElement> fetchReserves(@Header("authorization") String header,
                                    @Query("sympoid") String sympoId);

    /**
     * ProfileApi.Edit sends fullname and email in this JSON body and treats only status successful
     * as success.
     */
    @Headers("Content-Type: application/json")
    @POST("users/edit")
    Call<ResponseBody> Edit(@Header("authorization") String header,
                            @Body RequestBody params);

    @POST("sympos/reserves/delivery/request")
    Call<ResponseBody> submitDeliveryRequest(@Header("authorization") String header,
                                             @Body RequestBody params);

    @GET("sympos/reserves/delivery/fetch")
    Call<JsonElement> fetchDelivery(@Header("authorization") String header,
                                    @Query("sympoid") String sympoId);
    @POST("sympos/reserves/delivery/delay")
    Call<ResponseBody> submitDeliveryDelay(@Header("authorization") String header,
                                           @Body RequestBody params);
    @POST("sympos/advertise/views/submit")
    Call<ResponseBody> submitAdView(@Header("authorization") String header,
                                    @Body RequestBody params);

    @GET("users/fetch")
    Call<JsonElement> fetchProfile(@Header("authorization") String header);

    @GET("sympos/organs/fetch")
    Call<JsonElement> showOrganizations(@Header("authorization") String header,
                                        @Query("sympoid") String sympoId);
    /**
     * The api/ endpoints differ from the rest: these two send no token header at all.
     */
    @POST("api/insert_censure")
    Call<ResponseBody> insertCensure(@Body RequestBody params);

    @POST("api/insert_question")
    Call<ResponseBody> InsertQuestion(@Body RequestBody params);

    /**
     * Unlike every other call that sends a token, this one uses a header named Token, and its
     * lookup parameters travel in a POST body.
     */
    @POST("api/show_question")
    Call<JsonElement> showQuestionAnswers(@Header("Token") String header,
                                          @Body RequestBody params);
    @GET("sympos/questions/chats")
    Call<JsonElement> QAGet(@Header("authorization") String header,
                                     @Query("sympoid") String sympoId);

    /**
     * Adds oratorId to narrow the symposium's questions, while QAGet above calls the chats path
     * with the symposium id alone.
     */
    @GET("sympos/questions/fetch")
    Call<JsonElement> QAGetChats(@Header("authorization") String header,
                            @Query("sympoid") String sympoId,
                            @Query("oratorId") String oratorId);
}
