/*
 * Serializes event data maps to JSON and sends them as real-time logs through PhoneServerUtil. The
 * shorter logEvent overloads fill in absent data, an empty uuId and level INFO before reaching the
 * full one.
 */
package us.zoom.zphone.log;

import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zphone.server.PhoneServerUtil;

public final class ZPhoneEventLogger {
    public static final int FLAGS = 1 << 3;
    public static final ZPhoneEventLogger INSTANCE = new ZPhoneEventLogger();

    /**
     * One Gson instance shared by every call.
     */
    private static final Gson serializer = new Gson();

    private ZPhoneEventLogger() {
    }

    /**
     * Rejects a null group, eventId, uuId or level with an exception from the Kotlin runtime
     * check. A null map becomes an empty string instead of JSON, so the bean always receives
     * non-null strings, together with the fixed source value zp_android.
     */
    public final void logEvent(String group, String eventId, HashMap<String, String> data, HashMap<String, String> extJson, String uuId, String level) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(uuId, "uuId");
        Intrinsics.checkNotNullParameter(level, "level");

        String realDataJson = data == null ? "" : serializer.toJson(data);
        String extDataJson = extJson == null ? "" : serializer.toJson(extJson);
        PhoneServerUtil.sendRealTimeLog(new RealTimeLogBean(group, eventId, Objects.requireNonNull(realDataJson), Objects.requireNonNull(extDataJson), level, "zp_android", uuId));
    }

    public final void logEvent(String group, String eventId, HashMap<String, String> data, HashMap<String, String> extJson, String uuId) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(uuId, "uuId");
        logEvent(group, eventId, data, extJson, uuId, "INFO");
    }

    /**
     * Delegates through the four-argument overload, so logEvent(g, e) ends with empty strings for
     * both data fields, an empty uuId and level INFO.
     */
    public final void logEvent(String group, String eventId) {
        logEvent(group, eventId, null, null);
    }

    public final void logEvent(String group, String eventId, HashMap<String, String> data, HashMap<String, String> extJson) {
        logEvent(group, eventId, data, extJson, "");
    }


}
