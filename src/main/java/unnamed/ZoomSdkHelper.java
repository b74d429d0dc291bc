/*
 * Prepares and starts the Zoom meeting SDK. initializeSdk uses initSdkContext and injectContext to
 * push the application context into SDK singletons by reflection, then sets the notification
 * content and rejects a primary x86 ABI. It then records the payload key in sdkKey, hands the
 * token to SessionPrefs and initializes the SDK once. recoverSdkSession separately re-initializes
 * the SDK from a token saved within the last ten minutes. Most reflective and SDK steps swallow
 * their failures, so one missing member does not stop the rest.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.pelteza.app.Next21App;
import com.pelteza.app.R;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.VideoBoxApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.sdk.SDKNotificationMgr;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class ZoomSdkHelper {

    public static final AtomicInteger activityCounter = new AtomicInteger(0);
    /**
     * Holds the last non-blank key read from a token. It is volatile so writes from one thread are
     * seen by others, and a token without a key keeps the previous value.
     */
    public static volatile String sdkKey;

    /**
     * Every failure, even one while reading preferences, is swallowed, so callers get no signal
     * that recovery did not run.
     */
    public static void recoverSdkSession(Next21App app) {
        try {
            SharedPreferences sp;
            try {
                MasterKey.Builder keyBuilder = new MasterKey.Builder(app);
                app.getApplicationContext();
                keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                sp = EncryptedSharedPreferences.create(app, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception e) {
                // Drop the secure prefs and retry once, then fall back to plain prefs
                try {
                    // Deleting the file discards whatever made the first create fail, along with
                    // every stored entry.
                    app.deleteSharedPreferences("next21_secure_prefs");
                    MasterKey.Builder keyBuilder = new MasterKey.Builder(app);
                    app.getApplicationContext();
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                    sp = EncryptedSharedPreferences.create(app, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Exception e2) {
                    // The plain fallback uses a different file name, so a token kept in the
                    // encrypted store is not found here.
                    sp = app.getSharedPreferences("next21_prefs", 0);
                }
            }
            long savedAt = sp.getLong("zoom_sdk_jwt_saved_at", 0);
            // The limit is 600000 ms. A token saved 540000 ms ago is used, while one saved 660000
            // ms ago, or one with no timestamp (savedAt 0), is removed together with its
            // timestamp.
            long maxAge = 10 * 60 * 1000;
            String stored = null;
            if (savedAt > 0 && System.currentTimeMillis() - savedAt <= maxAge) {
                String stored2 = sp.getString("zoom_sdk_jwt", null);
                stored = (stored2 == null || StringsKt.isBlank(stored2)) ? null : stored2;
            } else {
                sp.edit().remove("zoom_sdk_jwt").remove("zoom_sdk_jwt_saved_at").apply();
            }
            if (stored != null) {
                try {
                    ZoomSDK sdk = ZoomSDK.getInstance();
                    // initialize is called only while the SDK reports it is not initialized, so an
                    // already active SDK is left untouched.
                    if (!sdk.isInitialized()) {
                        String key = extractSdkKey(stored);
                        if (key != null && !StringsKt.isBlank(key)) {
                            sdkKey = key;
                        }
                        ZoomSDKInitParams params = new ZoomSDKInitParams();
                        params.jwtToken = stored;
                        params.domain = "zoom.us";
                        params.enableLog = false;
                        sdk.initialize(app.getApplicationContext(), new SdkInitListener(), params);
                    }
                } catch (Throwable t) {
                    Log.w("ZoomSdkHelper", "Recovery SDK initialization failed", t);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each reflective attempt is independent and its failure is ignored. Order matters only where
     * an INSTANCE created here is injected again by the final loop.
     */
    public static void initSdkContext(Context context) {
        // Best-effort load of the shared C++ runtime; if loading throws, injection still proceeds.
        try { System.loadLibrary("c++_shared"); } catch (Throwable ignored) {}
        Context safe = context;
        Context appCtx = context.getApplicationContext();
        // The application context lives as long as the process, whereas an activity stored in
        // static fields would be kept alive after it finishes.
        if (appCtx != null) safe = appCtx;

        try {
            Class<?> mgrClass = MeetingSdkMgr.class;
            // Static fields that may hold the application context
            for (String fieldName : new String[]{"c", "appCtx", "appContext", "mAppContext", "context"}) {
                try {
                    Field f = mgrClass.getDeclaredField(fieldName);
                    f.setAccessible(true);
                    // A null target writes the static field; a missing name, a non-Context type or
                    // a final field throws and is skipped.
                    f.set(null, safe);
                } catch (Throwable ignored) {}
            }
            try {
                Field fA = mgrClass.getDeclaredField("INSTANCE");
                fA.setAccessible(true);
                Object zmObj = fA.get(null);
                if (zmObj != null) {
                    for (String mName : new String[]{"attachContext", "setAppContext", "setContext"}) {
                        try {
                            Method m = mgrClass.getDeclaredMethod(mName, Context.class);
                            m.setAccessible(true);
                            m.invoke(zmObj, safe);
                        } catch (Throwable ignored) {}
                    }
                    injectContext(zmObj.getClass(), zmObj, safe);
                }
            } catch (Throwable ignored) {}

            // Create the singleton if it is still missing
            Field fAInstance = mgrClass.getDeclaredField("INSTANCE");
            fAInstance.setAccessible(true);
            // A no-argument instance is created only when INSTANCE is still null; if INSTANCE does
            // not exist, the outer catch skips this block.
            if (fAInstance.get(null) == null) {
                Constructor<?> ctor = mgrClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object instance = ctor.newInstance();
                fAInstance.set(null, instance);
                injectContext(instance.getClass(), instance, safe);
            }
        } catch (Throwable ignored) {}
        // Both setters are static, so they are invoked with a null receiver; a missing first
        // setter does not stop the second.
        try {
            int successVal = VideoBoxApplication.START_CONF_SERVICE_ERROR_SUCCESS;
            try {
                Method m = VideoBoxApplication.class.getDeclaredMethod("setZoomSDKApplicationContext", Context.class);
                m.setAccessible(true);
                m.invoke(null, safe);
            } catch (Throwable ignored) {}

            Method m2 = VideoBoxApplication.class.getDeclaredMethod("setAppContext", Context.class);
            m2.setAccessible(true);
            m2.invoke(null, safe);
        } catch (Throwable ignored) {}

        try {
            String chatPrefName = AppContext.PREFER_NAME_CHAT;
            Method ac = AppContext.class.getDeclaredMethod("initialize", Context.class);
            ac.setAccessible(true);
            ac.invoke(null, safe);
        } catch (Throwable ignored) {}

        // Looking the classes up by name lets an absent class be skipped. For each class found,
        // the static fields get the context first, then the Companion object, then the INSTANCE
        // object.
        String[] candidateClassNames = new String[] {
                "us.zoom.component.sdk.meetingsdk.MeetingSdkMgr",
                "us.zoom.component.sdk.meetingsdk.di.ZmMeetingSDKDIContainer"
        };
        for (String className : candidateClassNames) {
            try {
                Class<?> cls = Class.forName(className);
                injectContext(cls, null, safe);
                try {
                    Field companion = cls.getDeclaredField("Companion");
                    companion.setAccessible(true);
                    Object companionObj = companion.get(null);
                    if (companionObj != null) injectContext(companionObj.getClass(), companionObj, safe);
                } catch (Throwable ignored) {}
                try {
                    Field instance = cls.getDeclaredField("INSTANCE");
                    instance.setAccessible(true);
                    Object holder = instance.get(null);
                    if (holder != null) injectContext(holder.getClass(), holder, safe);
                } catch (Throwable ignored) {}
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns false when the primary ABI is x86 or when initialize throws. Returns true when the
     * SDK was already initialized or initialize returned; the outcome of initialization itself
     * arrives through the listener. params must be non-null because its token is read outside the
     * try.
     */
    public static boolean initializeSdk(AppCompatActivity activityHost, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initSdkContext(activityHost);
        setupNotification(activityHost);
        // The ABI check comes after context and notification setup, so those steps still run on an
        // unsupported device.
        if (!isAbiSupported()) return false;
        String key = extractSdkKey(params.jwtToken);
        if (key != null && !StringsKt.isBlank(key)) sdkKey = key;
        if (params.jwtToken != null && !StringsKt.isBlank(params.jwtToken)) {
            SessionPrefs.saveZoomJwt(activityHost, params.jwtToken);
        }
        try {
            ZoomSDK sdk = ZoomSDK.getInstance();
            if (!sdk.isInitialized()) {
                sdk.initialize(activityHost.getApplicationContext(), listener, params);
            }
            return true;
        } catch (Throwable t) {
            Log.e("ZoomSdkHelper", "Zoom SDK initialize failed", t);
            // The reporting call is guarded so that a tracking failure cannot turn the false
            // result into an exception.
            try { TrackingClient.getInstance().recordError(t); } catch (Throwable ignored) {}
            return false;
        }
    }

    /**
     * Reads the key from the payload without checking the signature. The second dot-separated part
     * is decoded as unpadded URL-safe Base64 and parsed as JSON, with sdkKey preferred over
     * appKey. For example, "x.y.z" decodes "y", while a string with no dot has one part and
     * returns null, as do bad Base64, bad JSON or a blank key.
     */
    public static String extractSdkKey(String jwt) {
        if (jwt == null || StringsKt.isBlank(jwt)) return null;
        try {
            List<String> parts = StringsKt.split(jwt, new String[]{"."}, false, 0);
            if (parts.size() < 2) return null;
            byte[] decoded = Base64.decode(parts.get(1), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String json = new String(decoded, Charsets.UTF_8);
            JSONObject obj = new JSONObject(json);
            String key = obj.optString("sdkKey", obj.optString("appKey", ""));
            return StringsKt.isBlank(key) ? null : key;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Visits only fields declared directly on targetClass. A field matches by name (ctx or context
     * in any case, or exactly appCtx, c or a) or by a type that is Context or a subclass. A null
     * instance reaches static fields only. If set throws, the field is set again only when it
     * currently holds null, and any error is swallowed per field so the loop continues.
     */
    public static void injectContext(Class<?> targetClass, Object instance, Context context) {
        Iterator<Field> iterator = ArrayIteratorKt.iterator(targetClass.getDeclaredFields());
        while (iterator.hasNext()) {
            Field field = (Field) iterator.next();
            try {
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                String name = field.getName();
                // Name matches reach fields declared with a wider type such as Object, which the
                // type test alone would miss.
                boolean match = StringsKt.equals(name, "ctx", true)
                        || StringsKt.equals(name, "context", true)
                        || name.equals("appCtx")
                        || name.equals("c")
                        || name.equals("a")
                        || Context.class.isAssignableFrom(fieldType)
                        || Intrinsics.areEqual(fieldType, Context.class);
                if (match) {
                    try {
                        field.set(instance, context);
                    } catch (Throwable t) {
                        Object existing = field.get(instance);
                        if (existing == null) {
                            field.set(instance, context);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Only an exact, case-insensitive x86 primary ABI fails: x86_64 passes because equals is not a
     * prefix test, and an empty or null ABI list also passes.
     */
    public static boolean isAbiSupported() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null) {
            String mainAbi = abis.length == 0 ? null : abis[0];
            if (mainAbi == null) mainAbi = "";
            if (StringsKt.equals(mainAbi, "x86", true)) {
                Log.w("ZoomSdkHelper", "Zoom unavailable: primary ABI " + mainAbi);
                return false;
            }
        }
        return true;
    }

    /**
     * Any failure is ignored, so initialization continues without custom notification content.
     */
    public static void setupNotification(ContextWrapper context) {
        try {
            CustomizedNotificationData data = new CustomizedNotificationData();
            data.setContentTitleId(R.string.app_name);
            data.setContentTextId(R.string.app_name);
            data.setLargeIconId(R.drawable.ic_launcher);
            data.setSmallIconId(R.drawable.ic_notification);
            data.setSmallIconForLorLaterId(R.drawable.ic_notification);
            SDKNotificationMgr.setCustomizedNotificationData(data);
        } catch (Throwable ignored) {
        }
    }
}
