package us.zoom.component.businessline.meeting.utils;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Both maps refer to the same empty map, so getEmojiIndex and getEmojiCode
 * return the same value for any name. A name not in the map gives null.
 */
public final class FloatingReactionUtils {
    private static final String TAG = "ZmFloatingReactionUtils";
    public static final FloatingReactionUtils INSTANCE = new FloatingReactionUtils();
    private static final Map<String, Integer> REACTION_NAME_MAP = MapsKt.emptyMap();
    private static final Map<String, Integer> REACTION_INDEX_MAP = FloatingReactionUtils.REACTION_NAME_MAP;
    public static final int MAX_COUNT = 8;

    private FloatingReactionUtils() {
    }

    public final Integer getEmojiIndex(String name) {
        return FloatingReactionUtils.REACTION_INDEX_MAP.get(name);
    }



    public final Integer getEmojiCode(String name) {
        return FloatingReactionUtils.REACTION_NAME_MAP.get(name);
    }

    /**
     * Always false, so callers never take the floating reaction path.
     */
    public final boolean isFloatingReactionSupported() {
        return false;
    }
}
