/*
 * Declares the app's backend calls: FCM token registration, login, event list and event version
 * lookup, SDK JWT generation, session checks, and alert and broadcast fetches. Only token
 * registration sends form fields; the other POST calls send one request object as the body through
 * Retrofit's configured converter, and the two GET calls take no arguments. Because results come
 * wrapped in Response, an HTTP error status arrives as a Response to inspect, not as an exception.
 */
package unnamed;

import com.pelteza.app.model.AlertResponse;
import com.pelteza.app.model.BroadcastResponse;
import com.pelteza.app.model.CheckSessionRequest;
import com.pelteza.app.model.CheckSessionResponse;
import com.pelteza.app.model.EventsRequest;
import com.pelteza.app.model.EventsResponse;
import com.pelteza.app.model.EventsVersionResponse;
import com.pelteza.app.model.GenericResponse;
import com.pelteza.app.model.LoginRequest;
import com.pelteza.app.model.LoginResponse;
import com.pelteza.app.model.SdkJwtRequest;
import com.pelteza.app.model.SdkJwtResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit endpoint interface whose methods take a trailing Continuation, so each call suspends
 * and delivers its result wrapped in Retrofit's Response. Paths are relative and resolve against
 * the Retrofit base URL.
 */
public interface SdkJwtService {

    // ── FCM Token Registration  →  POST register_fcm_token.php ───────────
    @FormUrlEncoded
    @POST("register_fcm_token.php")
    Object registerFcmToken(
            @Field("token") String token,
            @Field("user_id") int userId,
            @Field("device_id") String deviceId,
            @Field("platform") String platform,
            Continuation<? super Response<GenericResponse>> continuation);

    /**
     * Sends the LoginRequest object as the request body and returns a LoginResponse.
     */
    @POST("login.php")
    Object login(
            @Body LoginRequest req,
            Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Posts an EventsRequest; getEventsVersion uses the same request type.
     */
    @POST("get_events.php")
    Object getEvents(
            @Body EventsRequest req,
            Continuation<? super Response<EventsResponse>> continuation);

    /**
     * Sends an SdkJwtRequest body and returns an SdkJwtResponse carrying the generated token data.
     */
    @POST("generate_sdk_jwt.php")
    Object generateSdkJwt(
            @Body SdkJwtRequest req,
            Continuation<? super Response<SdkJwtResponse>> continuation);

    /**
     * Takes the same body type as getEvents but returns only the version response.
     */
    @POST("events_version.php")
    Object getEventsVersion(
            @Body EventsRequest req,
            Continuation<? super Response<EventsVersionResponse>> continuation);

    /**
     * Sends no query or body, so every call requests the same resource.
     */
    @GET("get_alert.php")
    Object getAlert(Continuation<? super Response<AlertResponse>> continuation);

    /**
     * Posts a CheckSessionRequest and returns whether the server still accepts the session, as
     * CheckSessionResponse.
     */
    @POST("check_session.php")
    Object checkSession(
            @Body CheckSessionRequest req,
            Continuation<? super Response<CheckSessionResponse>> continuation);

    /**
     * A GET with no parameters, like getAlert, returning a BroadcastResponse.
     */
    @GET("get_broadcast.php")
    Object getBroadcast(Continuation<? super Response<BroadcastResponse>> continuation);
}
