/*
 * Bridges the user-list manager interface to native code for ordering video participants and for
 * managing pinned and dragged lists. Every public method first asks MeetingSdkMgr whether it is
 * initialized. If it is not, the method returns an empty list, false, or nothing, and makes no
 * native call. Otherwise the conference instance info and any user list are encoded to byte arrays
 * through the shared ProtoCodec singleton and passed to the matching private native method. The
 * result is returned as is, except for the ordered list, which is decoded back into UserInfo
 * objects.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.UserListManager;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

/**
 * Keeps no instance fields; each method passes everything the native side needs as arguments on
 * every call.
 */
public class ZmLayoutUniversalUINative implements UserListManager {
    private static final String TAG = "ZmLayoutUniversalUINative";

    @Override
    public List<UserInfo> getOrderedVideoUserList(
            ConfInstInfo confInstInfo,
            boolean flag,
            boolean extraFlag,
            int type,
            List<? extends UserInfo> userList) {
        // Returns a fresh empty list rather than null, so callers can iterate the result without a
        // null check even before the SDK is ready.
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return new ArrayList();
        }
        ProtoCodec protoCodec = ProtoCodec.INSTANCE;
        // Data makes a round trip here: conference info and users are encoded to bytes, the native
        // call returns encoded bytes, and decodeUserInfos turns them back into a list. The values
        // of flag, extraFlag and type are passed through unchanged.
        List<UserInfo> decodeUserInfos = protoCodec.decodeUserInfos(getOrderedVideoUserListImpl(protoCodec.toConfInstInfoBytes(confInstInfo), flag, extraFlag, type, protoCodec.toUserInfoListBytes(userList)));
        // A null decode result, whatever its cause, becomes an empty list, so this method never
        // returns null.
        return decodeUserInfos == null ? new ArrayList() : decodeUserInfos;
    }

    @Override
    public boolean setPinnedList(
            ConfInstInfo confInstInfo,
            List<? extends UserInfo> userList) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        ProtoCodec protoCodec = ProtoCodec.INSTANCE;
        // The native boolean is returned unchanged; false is also the value for the uninitialized
        // case, so callers cannot tell the two apart from the result alone.
        return setPinnedListImpl(protoCodec.toConfInstInfoBytes(confInstInfo), protoCodec.toUserInfoListBytes(userList));
    }

    @Override
    public boolean isParticipantReachMultiPinLimit(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // When uninitialized, false is returned, which is the same value as "limit not reached".
        return isParticipantReachMultiPinLimitImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    @Override
    public void clearDraggedList(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Because the method is void, a call made before initialization is dropped without any
        // signal to the caller.
        clearDraggedListImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    @Override
    public void clearPinnedList(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        clearPinnedListImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    @Override
    public boolean isDraggedListSet(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDraggedListSetImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    @Override
    public boolean setDraggedList(
            ConfInstInfo confInstInfo,
            List<? extends UserInfo> userList) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        ProtoCodec protoCodec = ProtoCodec.INSTANCE;
        // Same encoding and return rules as setPinnedList, with the user list sent to the
        // dragged-list native call instead.
        return setDraggedListImpl(protoCodec.toConfInstInfoBytes(confInstInfo), protoCodec.toUserInfoListBytes(userList));
    }

    @Override
    public boolean isParticipantReachPinLimit(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isParticipantReachPinLimitImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    /**
     * The native counterparts receive conference info as the ProtoCodec byte encoding; the methods
     * are bound at run time from a loaded native library, as the JNI requires.
     */
    private native void clearDraggedListImpl(byte[] confInstInfoBytes);

    private native void clearPinnedListImpl(byte[] confInstInfoBytes);

    /**
     * Returns an encoded user list, or null; the public wrapper turns null into an empty list.
     */
    private native byte[] getOrderedVideoUserListImpl(byte[] confInstInfoBytes, boolean flag, boolean extraFlag, int type, byte[] userListBytes);

    private native boolean isDraggedListSetImpl(byte[] confInstInfoBytes);

    private native boolean isParticipantReachMultiPinLimitImpl(byte[] confInstInfoBytes);

    private native boolean isParticipantReachPinLimitImpl(byte[] confInstInfoBytes);

    private native boolean setDraggedListImpl(byte[] confInstInfoBytes, byte[] userListBytes);

    private native boolean setPinnedListImpl(byte[] confInstInfoBytes, byte[] userListBytes);
}
