/*
 * Stand-in for the native client engine's SDK app (JNI; the engine and the SDK's auth server, a
 * sign-in service, can't be had). It keeps the domain and the auth state, and authenticates the
 * app's JWT as the auth server would from what it can see: a token of three base64url parts whose
 * payload is a JSON object with an sdkKey or appKey claim and an exp in the future is accepted;
 * any other token is refused. The signature can't be checked without the app's secret. The result
 * is reported later, on the main thread, through PTUI's SDK auth listeners.
 */
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONObject;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class ZmSdkApp {

    /** getSdkAuthResult before any auth has finished. */
    public static final int AUTH_RESULT_NONE = -1;
    public static final int AUTH_RESULT_SUCCESS = 0;
    /** The token is malformed or expired. */
    public static final int AUTH_RESULT_TOKEN_WRONG = 124;
    /** The token names no SDK key. */
    public static final int AUTH_RESULT_KEY_ERROR = 3023;

    private final String clientGUID = UUID.randomUUID().toString();
    private int sdkAuthResult = AUTH_RESULT_NONE;
    private String sdkKey;
    private String domain;
    private long sdkSinkHandle;

    /**
     * Starts authenticating jwt and returns whether the request went out; an empty token goes
     * nowhere.
     */
    public boolean sdk_Auth(String jwt) {
        if (jwt == null || jwt.isEmpty()) {
            return false;
        }
        JSONObject payload = readPayload(jwt);
        final String key = payload == null ? "" : payload.optString("sdkKey", payload.optString("appKey", ""));
        final int result;
        if (payload == null || payload.optLong("exp", 0) <= System.currentTimeMillis() / 1000) {
            result = AUTH_RESULT_TOKEN_WRONG;
        } else if (key.isEmpty()) {
            result = AUTH_RESULT_KEY_ERROR;
        } else {
            result = AUTH_RESULT_SUCCESS;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            sdkAuthResult = result;
            sdkKey = result == AUTH_RESULT_SUCCESS ? key : null;
            PTUI.getInstance().dispatchSDKAuth(result);
        });
        return true;
    }

    /** The payload of a token of three base64url parts with JSON header and payload, else null. */
    private static JSONObject readPayload(String jwt) {
        String[] parts = jwt.split("\\.", -1);
        if (parts.length != 3 || parts[2].isEmpty()) {
            return null;
        }
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JSONObject header = new JSONObject(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8));
            decoder.decode(parts[2]);
            if (header.optString("alg").isEmpty()) {
                return null;
            }
            return new JSONObject(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 0 once the last auth succeeded, or while the client's account is signed on (the client's
     * sign-in authorizes it), or while the meeting that a signed-out user of the client joined
     * runs (no host app asked for an auth: the client's own join needs none); AUTH_RESULT_NONE before any.
     */
    public int getSdkAuthResult() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn() || sdkAuthResult == AUTH_RESULT_NONE
                && ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() ? AUTH_RESULT_SUCCESS : sdkAuthResult;
    }

    public String getSDKKey() {
        return sdkKey;
    }

    public String getClientGUID() {
        return clientGUID;
    }

    /** Takes an http(s) address with a host name of at least two labels. */
    public boolean configZoomDomain(String domain) {
        try {
            URI uri = new URI(domain);
            String host = uri.getHost();
            if (!("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))
                    || host == null || host.indexOf('.') <= 0 || host.endsWith(".")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        this.domain = domain;
        return true;
    }

    /** The domain the engine was given; null before. */
    public String getDomain() {
        return domain;
    }

    /** Moves an engine that already has a domain to another one. */
    public boolean switchDomain(String domain, boolean force) {
        return this.domain != null && configZoomDomain(domain);
    }

    public void setPTAppAPI4SDKSnk(long sinkHandle) {
        this.sdkSinkHandle = sinkHandle;
    }

    /** No sign-in service answers here, so there is no SSO login page and no URI is taken. */
    public String generateSSOLoginURL(String vanityUrl) {
        return null;
    }

    public boolean handleSSOLoginURIProtocol(String uri) {
        return false;
    }

    void reset() {
        sdkAuthResult = AUTH_RESULT_NONE;
        sdkKey = null;
    }

    /** The status of sharing to a room, as the conference app runs it. */
    public int getPresentToRoomStatus() {
        return ZmPTApp.getInstance().getConfApp().getPresentToRoomStatus();
    }

    /** Writes the engine's buffered log out; the stand-in keeps no log files, so none is buffered. */
    public void flushLog() {
    }

    /** The version of the engine's emoji set; the stand-in carries none, so the version is empty. */
    public String getEmojiVersionForSDK() {
        return "";
    }
}
