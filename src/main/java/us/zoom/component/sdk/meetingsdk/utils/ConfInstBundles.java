/*
 * Saves a conference instance into an Android Bundle as two ints, its type and its room id, each
 * under a key formed from a caller-supplied prefix. It reads them back by asking the meeting
 * service from MeetingSdkMgr to build a ConfInstInfo from those ints. writeConfInst and
 * readConfInst form both keys the same way, so a value written under one prefix is read back under
 * that prefix.
 */
package us.zoom.component.sdk.meetingsdk.utils;

import android.os.Bundle;

import unnamed.BundleFactory;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Package-level bundle helpers for [ConfInstInfo].
 */
public final class ConfInstBundles {
    /**
     * Returns null unless both keys are present, so a Bundle that holds only the type, or neither
     * key, never yields an instance built from getInt's 0 default; for key "call" the type is
     * looked up under "call-ConfInstType".
     */
    public static final ConfInstInfo readConfInst(Bundle bundle, String key) {
        Bundle typeHolder;
        String typeKey = key + "-ConfInstType";
        Bundle source = bundle;
        String roomKey = BundleFactory.concat(key, "-RoomID");
        Bundle roomHolder = null;
        if (!source.containsKey(typeKey)) {
            typeHolder = null;
        } else {
            typeHolder = bundle;
        }

        if (typeHolder == null) {
            return null;
        }
        if (source.containsKey(roomKey)) {
            roomHolder = bundle;
        }

        if (roomHolder == null) {
            return null;
        }
        int confInstType = bundle.getInt(typeKey);
        int roomId = bundle.getInt(roomKey);
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().newConfInstInfo(confInstType, roomId);
    }

    /**
     * Overwrites any earlier values under the same two keys; confInst must not be null, since both
     * getters are called on it directly.
     */
    public static final void writeConfInst(
            Bundle bundle,
            String key,
            ConfInstInfo confInst) {
        String typeKey = key + "-ConfInstType";
        String roomKey = BundleFactory.concat(key, "-RoomID");
        bundle.putInt(typeKey, confInst.getConfInstType());
        bundle.putInt(roomKey, confInst.getRoomID());
    }

    /** The type of the given conference instance; the main meeting's (1) when there is none. */
    public static final int getInstType(com.belrozo.videobox.conference.jni.confinst.IConfInst confInst) {
        return confInst == null ? 1 : confInst.getConfInstType();
    }

    public static final ConfInstInfo createConfInst(int confInstType) {
        // Room id left at its default value
        return ConfInstInfoProvider.newConfInstInfo$default(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting(), confInstType, 0, 2, null);
    }
}
