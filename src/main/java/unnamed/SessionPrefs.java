/*
 * Keeps session state for the app. Profile fields, cached events and a fallback token live in the
 * plain "next21_prefs" file. Tokens and meeting JWTs go to the encrypted "next21_secure_prefs"
 * through getSecurePrefs, which falls back to the plain file when encryption cannot be opened.
 * getToken moves a token still kept in plain storage into the secure store. A device id, kept in
 * its own file, and a hashed device fingerprint identify the device.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import com.google.gson.Gson;
import java.util.UUID;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class SessionPrefs {
    /**
     * The whole plain file is cleared, but only the listed keys are removed from the secure store.
     * A failure there is ignored, so the plain clear still stands.
     */
    public static final void clearSession(Context context) {
        context.getSharedPreferences("next21_prefs", 0).edit().clear().apply();
        try {
            SessionPrefs.getSecurePrefs(context).edit()
                    .remove("token")
                    .remove("zoom_sdk_jwt")
                    .remove("zoom_sdk_jwt_saved_at")
                    .remove("meeting_jwt_cache")
                    .apply();
        } catch (Exception unused) {
        }
    }

    /**
     * Removes only the three event-cache keys and leaves login data in place.
     */
    public static final void clearCachedEvents(Context context) {
        context.getSharedPreferences("next21_prefs", 0)
                .edit()
                .remove("cached_events_json")
                .remove("cached_events_at")
                .remove("cached_events_version")
                .apply();
    }

    /**
     * Joins the Build fields with "|", with null fields as "", then adds the screen size and
     * density. Width and height are joined with no separator: 1080 by 2400 gives "10802400". The
     * SHA-256 digest of that UTF-8 text is returned with its 32 bytes each mapped by
     * MultiCaseMapper and joined; the -1 limit means nothing is truncated.
     */
    public static final String deviceFingerprint(Context context) {
        String brand;
        String product;
        String device;
        String board;
        String hardware;
        try {
            String manufacturer;
            StringBuilder sb = new StringBuilder();
            if ((manufacturer = Build.MANUFACTURER) == null)
                manufacturer = "";
            StringBuilder nextSb = sb.append(manufacturer).append("|");
            String model = Build.MODEL;
            StringBuilder sb2 = nextSb.append((model != null) ? model : "").append("|");
            if ((brand = Build.BRAND) == null)
                brand = "";
            StringBuilder sb3 = sb2.append(brand).append("|");
            if ((product = Build.PRODUCT) == null)
                product = "";
            StringBuilder sb4 = sb3.append(product).append("|");
            if ((device = Build.DEVICE) == null)
                device = "";
            StringBuilder sb5 = sb4.append(device).append("|");
            if ((board = Build.BOARD) == null)
                board = "";
            StringBuilder sb6 = sb5.append(board).append("|");
            if ((hardware = Build.HARDWARE) == null)
                hardware = "";
            StringBuilder sb7 = sb6.append(hardware);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            String text = sb7
                    .append("|")
                    .append(metrics.widthPixels).append("")
                    .append(metrics.heightPixels).append("|")
                    .append(metrics.densityDpi)
                    .toString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            byte[] digestBytes = digest.digest(bytes);
            return ArraysKt.joinToString(digestBytes, "", "", "", -1, "...", new MultiCaseMapper((byte) 29));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Tries ANDROID_ID first; a null, blank or failed lookup falls through. Next it tries the id
     * stored in "next21_device_prefs"; failing that, it stores and returns a new random UUID. That
     * file is separate from "next21_prefs", so clearSession leaves the stored id in place.
     */
    public static final String getDeviceId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception unused) {
            androidId = null;
        }
        if (androidId != null && !StringsKt.isBlank(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("next21_device_prefs", 0);
        String saved = prefs.getString("device_id", null);
        if (saved != null && !StringsKt.isBlank(saved)) {
            return saved;
        }
        String generated = UUID.randomUUID().toString();
        prefs.edit().putString("device_id", generated).apply();
        return generated;
    }

    public static String getClientType(AppCompatActivity activity) {
        try {
            PackageManager pm = activity.getPackageManager();
            Object service = activity.getSystemService("uimode");
            UiModeManager uiModeManager = service instanceof UiModeManager ? (UiModeManager) service : null;
            boolean isTvMode = uiModeManager != null && uiModeManager.getCurrentModeType() == 4;
            boolean isTv = pm.hasSystemFeature("android.software.leanback") || pm.hasSystemFeature("android.hardware.type.television");
            boolean hasTouch = pm.hasSystemFeature("android.hardware.touchscreen");
            if (isTvMode || isTv || !hasTouch) {
                return "";
            }
        } catch (Exception e) {
        }
        return "@Mobile";
    }

    public static void walkParentViews(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = textView.getParent();
                 parent instanceof View;
                 parent = parent.getParent()) {
            }
        }
    }

    public static void cacheEvents(Context context, List events, String version) {
        // An empty list returns early and leaves any earlier cache in place.
        if (events.isEmpty())
            return;
        try {
            String json = new Gson().toJson(events);
            SharedPreferences prefs = context.getSharedPreferences("next21_prefs", 0);
            SharedPreferences.Editor editor = prefs.edit().putString("cached_events_json", json)
                    .putLong("cached_events_at", System.currentTimeMillis());
            // A null or blank version removes the stored version, so an older version is not
            // paired with the new JSON.
            if (version != null && !StringsKt.isBlank(version)) {
                editor.putString("cached_events_version", version);
            } else {
                editor.remove("cached_events_version");
            }
            // Any failure before this point skips the write entirely, so the previous cache stays.
            editor.apply();
        } catch (Exception unused) {
        }
    }

    public static void saveLoginInfo(Context context, String token, String username, String fullName, String level, String expiry) {
        boolean saved = false;
        try {
            SharedPreferences secure = SessionPrefs.getSecurePrefs(context);
            // The fallback of getSecurePrefs is next21_prefs itself, which is no secure store.
            saved = secure instanceof EncryptedSharedPreferences && secure.edit().putString("token", token).commit();
        } catch (Exception unused) {
        }
        // Profile fields always go to plain preferences, whether or not the token write succeeded.
        context.getSharedPreferences("next21_prefs", 0).edit()
                .putString("username", username)
                .putString("full_name", fullName)
                .putString("level", level)
                .putString("expiry_date", expiry)
                .apply();
        // Keep the token in plain preferences only when the secure store could not take it.
        if (saved) {
            context.getSharedPreferences("next21_prefs", 0).edit().remove("token").apply();
        } else {
            context.getSharedPreferences("next21_prefs", 0).edit().putString("token", token).apply();
        }
    }

    public static final void saveZoomJwt(AppCompatActivity activity, String jwt) {
        // Failures are ignored. If getSecurePrefs fell back, the JWT and its save time land in the
        // plain file.
        try {
            SessionPrefs.getSecurePrefs(activity).edit()
                    .putString("zoom_sdk_jwt", jwt)
                    .putLong("zoom_sdk_jwt_saved_at", System.currentTimeMillis())
                    .apply();
        } catch (Exception unused) {
        }
    }

    // Opens the encrypted preferences, recreating them once on failure and falling back to plain preferences.
    public static SharedPreferences getSecurePrefs(Context context) {
        try {
            // The master key uses AES256_GCM; preference names are encrypted with AES256_SIV and
            // values with AES256_GCM.
            MasterKey.Builder keyBuilder = new MasterKey.Builder(context);
            context.getApplicationContext();
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            return EncryptedSharedPreferences.create(context, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception error) {
            try {
                // Deleting the secure file discards every encrypted value, tokens and JWTs
                // included, before the one retry.
                context.deleteSharedPreferences("next21_secure_prefs");
                MasterKey.Builder keyBuilder = new MasterKey.Builder(context);
                context.getApplicationContext();
                keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return EncryptedSharedPreferences.create(context, "next21_secure_prefs", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception e) {
                // The plain file is returned here, so callers may then read and write secure keys
                // in plain storage.
                return context.getSharedPreferences("next21_prefs", 0);
            }
        }
    }

    // Reads the token, moving one still kept in plain preferences into the secure store.
    public static String getToken(Context context) {
        String token;
        String plainToken;
        try {
            token = getSecurePrefs(context).getString("token", null);
            if (token != null && !StringsKt.isBlank(token)) {
                return token;
            }
            SharedPreferences prefs = context.getSharedPreferences("next21_prefs", 0);
            plainToken = prefs.getString("token", null);
            // A null or blank plain token means no token at all. A non-blank plain token goes on
            // to migration below.
            if (plainToken == null)
                return null;
            if (StringsKt.isBlank(plainToken))
                return null;
        } catch (Exception exception) {
            // If reading the secure store throws, the plain value is returned as it is, even when
            // it is blank.
            SharedPreferences prefs = context.getSharedPreferences("next21_prefs", 0);
            return prefs.getString("token", null);
        }
        try {
            // The plain copy is removed only after a committed secure write. A failed commit
            // leaves it in place, and the token is returned either way.
            boolean migrated = getSecurePrefs(context).edit().putString("token", plainToken).commit();
            token = plainToken;
            if (migrated) {
                SharedPreferences prefs = context.getSharedPreferences("next21_prefs", 0);
                prefs.edit().remove("token").apply();
                token = plainToken;
            }
            return token;
        } catch (Exception e) {
            return plainToken;
        }
    }

    public static String getUsername(Context context) {
        // Read only from plain preferences; null until saveLoginInfo has run.
        SharedPreferences prefs = context.getSharedPreferences("next21_prefs", 0);
        return prefs.getString("username", null);
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
