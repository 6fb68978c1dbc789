package app.api;

import app.model.AbstractSummary;
import app.model.Announcement;
import app.model.AppSettings;
import app.model.Exhibitor;
import app.model.Faculty;
import app.model.Session;
import app.remote.AbstractListResponse;
import app.remote.FileListResponse;
import app.remote.LoginResponse;
import app.remote.MyVisitsResponse;
import app.remote.SessionsResponse;
import app.remote.SplashRefResponse;
import app.remote.UpdateRefResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The event server's HTTP API (Retrofit). Paths are relative to the base URL. "hash" is the user's
 * sign hash (left out when null), "token" the messaging token. Calls that only report success
 * return Void.
 */
public interface ZeppelinApi {

    // Each section's current ref; a changed ref means that section must be synced again.
    @GET("updates")
    Call<UpdateRefResponse> updateReference();

    @GET("settings")
    Call<AppSettings> getSettings(@Query("hash") String hash);

    @GET("splash")
    Call<SplashRefResponse> getSplash(@Query("hash") String hash);

    @GET("announcements")
    Call<List<Announcement>> getAnnouncements(@Query("hash") String hash);

    // The programme: rooms, sessions, their interventions and tags.
    @GET("schedule")
    Call<SessionsResponse> getSchedule(@Query("hash") String hash);

    // The interventions (talks) of all sessions.
    @GET("interventions")
    Call<List<Session>> getSessions(@Query("hash") String hash);

    @GET("faculties")
    Call<List<Faculty>> getFaculties(@Query("hash") String hash);

    @GET("exhibitors")
    Call<List<Exhibitor>> getExhibitors(@Query("hash") String hash);

    @GET("abstracts")
    Call<AbstractListResponse> getAbstracts(@Query("hash") String hash);

    @GET("abstracts/summary")
    Call<AbstractSummary> getAbstractSummary(@Query("hash") String hash);

    @GET("documents")
    Call<FileListResponse> fileListing(@Query("hash") String hash);

    // The user's favourites with their notes ("my visits"); needs a sign hash.
    @GET("myvisits")
    Call<MyVisitsResponse> notifications(@Query("hash") String hash);

    // A good password gives a response with a sign hash; a bad one an empty sign hash and an error text.
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password, @Field("token") String token);

    /**
     * verifyCode returns the same LoginResponse as login, so both read the sign hash the same way.
     */
    @FormUrlEncoded
    @POST("verify")
    Call<LoginResponse> verifyCode(@Field("code") String code, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("question")
    Call<Void> askQuestion(@Field("interventionId") String interventionId, @Field("question") String question, @Field("token") String token);

    /**
     * The file goes in the multipart body, while hash and token go in the query string.
     */
    @Multipart
    @POST("upload")
    Call<Void> uploadFile(@Part MultipartBody.Part file, @Query("hash") String hash, @Query("token") String token);

    /**
     * Sends only the messaging token, with no sign hash.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Void> tokenSettings(@Field("token") String token);

    @FormUrlEncoded
    @POST("title")
    Call<Void> title(@Field("token") String token, @Field("title") String title);

    // The item is the map's one entry, type to id, e.g. session=101.
    @POST("favorites")
    Call<Void> checkSessions(@QueryMap Map<String, String> item, @Query("hash") String hash, @Query("token") String token);

    /**
     * Sends DELETE to the same path and with the same one-entry map as checkSessions, removing
     * what that call added.
     */
    @DELETE("favorites")
    Call<Void> submitMap(@QueryMap Map<String, String> item, @Query("hash") String hash, @Query("token") String token);

    // An empty note clears the stored one.
    @FormUrlEncoded
    @POST("notes")
    Call<Void> updateField(@QueryMap Map<String, String> item, @Field("note") String note, @Field("hash") String hash, @Field("token") String token);

    /**
     * rating is an Integer, so it may be null; Retrofit leaves a null field out of the form, so a
     * comment can go without a rating.
     */
    @FormUrlEncoded
    @POST("ratings")
    Call<Void> updateSession(@Field("type") String type, @Field("id") String id, @Field("rating") Integer rating, @Field("comment") String comment, @Field("hash") String hash, @Field("token") String token);
}
