/*
 * Stand-in for the native client engine's 3D avatar helper (JNI; the engine and its avatar models
 * can't be had). It keeps a small catalogue of avatars, which of them are downloaded, the one in use
 * and the one used last, and the avatar settings the code sets. A download finishes at once and is
 * reported through SDKConfUIEventHandler, as the engine reports it.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.jni.bean.I3DAvatarImageInfoImpl;

public class ZoomMeetingSDK3DAvatarHelper {

    private static final int AVATAR_TYPE = 1;
    private static final int AVATAR_COUNT = 4;
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_INVALID_PARAMETER = 2;
    private static final int RESULT_WRONG_USAGE = 1;

    private static final ZoomMeetingSDK3DAvatarHelper instance = new ZoomMeetingSDK3DAvatarHelper();

    private final Set<Integer> downloaded = new HashSet<>();
    private int selectedIndex = -1;
    private int lastUsedIndex = -1;
    private boolean enabled = true;
    private boolean effectForAllMeeting;

    public static ZoomMeetingSDK3DAvatarHelper getInstance() {
        return instance;
    }

    /** The entry for no avatar (-1) and then each avatar of the catalogue. */
    public List<I3DAvatarImageInfoImpl> get3DAvatarImageList() {
        List<I3DAvatarImageInfoImpl> list = new ArrayList<>();
        list.add(new I3DAvatarImageInfoImpl(AVATAR_TYPE, -1));
        for (int index = 0; index < AVATAR_COUNT; index++) {
            list.add(new I3DAvatarImageInfoImpl(AVATAR_TYPE, index));
        }
        return list;
    }

    public int getSelected3DAvatarIndex() {
        return selectedIndex;
    }

    public int getLastUsed3DAvatarIndex() {
        return lastUsedIndex;
    }

    public boolean is3DAvatarDataReady(int type, int index) {
        return index == -1 || downloaded.contains(index);
    }

    public boolean download3DAvatarData(int type, int index) {
        if (type != AVATAR_TYPE || index < 0 || index >= AVATAR_COUNT) {
            return false;
        }
        downloaded.add(index);
        SDKConfUIEventHandler.getInstance().dispatchFaceMakeupDataDownloaded(true, type, index);
        return true;
    }

    public int use3DAvatarImage(int type, int index) {
        if (!enabled) {
            return RESULT_WRONG_USAGE;
        }
        if (type != AVATAR_TYPE || index < -1 || index >= AVATAR_COUNT) {
            return RESULT_INVALID_PARAMETER;
        }
        if (!is3DAvatarDataReady(type, index)) {
            return RESULT_WRONG_USAGE;
        }
        if (selectedIndex >= 0) {
            lastUsedIndex = selectedIndex;
        }
        selectedIndex = index;
        return RESULT_SUCCESS;
    }

    public int enable3DAvatarEffectForAllMeeting(boolean enable) {
        effectForAllMeeting = enable;
        return RESULT_SUCCESS;
    }

    public boolean is3DAvatarEffectForAllMeetingEnabled() {
        return effectForAllMeeting;
    }

    public boolean is3DAvatarEnabled() {
        return enabled;
    }

    public boolean is3DAvatarSupported() {
        return true;
    }
}
