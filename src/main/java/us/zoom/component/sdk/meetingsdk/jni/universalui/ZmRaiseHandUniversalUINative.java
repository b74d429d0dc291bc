/*
 * Queries native code for a participant's raise-hand rank and for the earliest raise-hand
 * timestamp in that participant's group. Both methods take the conference info, encoded through
 * ProtoCodec, and a user id. When MeetingSdkMgr is not initialized, the rank query returns 0 and
 * the timestamp query returns null. The timestamp bytes are parsed into
 * RaiseHandTimeStampInfoProto, and null is also returned when the bytes are missing or cannot be
 * parsed.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import unnamed.BundleFactory;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.RaiseHandTimeStampProvider;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public class ZmRaiseHandUniversalUINative implements RaiseHandTimeStampProvider {
    private static final String TAG = "ZmRaiseHandUniversalUINative";

    private native byte[] getMinRaiseHandTimeStampInGroupImpl(byte[] confInstInfoBytes, long userId);

    private native int getRaiseHandRankByIdImpl(byte[] confInstInfoBytes, long userId);

    @Override
    public int getRaiseHandRankById(
            ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // Returns 0 without logging when the SDK is not initialized.
            return 0;
        }
        int raiseHandRankByIdImpl = getRaiseHandRankByIdImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), userId);
        // One log line records the conference info, the user id and the rank that native returned.
        LogHelper.log(TAG, StringFormatter.formatInt(raiseHandRankByIdImpl, ", rank=", ListUtils.buildConfLogWithLong(confInstInfo, "getRaiseHandRankById called, confInstInfo=", ", userId=", userId)), new Object[0]);
        return raiseHandRankByIdImpl;
    }

    @Override
    public ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(
            ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // This call is logged before the native call, unlike getRaiseHandRankById, so it is
        // recorded even when native returns null.
        LogHelper.log(TAG, ListUtils.buildConfLogWithLong(confInstInfo, "getMinRaiseHandTimeStampInGroup called, confInstInfo=", ", userId=", userId), new Object[0]);
        byte[] minRaiseHandTimeStampInGroupImpl = getMinRaiseHandTimeStampInGroupImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), userId);
        // Unlike the participant-list getters, which fall back to empty messages, this method
        // returns null on every failure path, so callers must null-check the result.
        if (minRaiseHandTimeStampInGroupImpl == null) {
            return null;
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // parseFrom decodes the whole array; malformed bytes throw
            // InvalidProtocolBufferException, which is logged as a warning and mapped to null.
            return ConfAppProtos.RaiseHandTimeStampInfoProto.parseFrom(minRaiseHandTimeStampInGroupImpl);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.w(TAG, e, "getMinRaiseHandTimeStampInGroup: bytes did not parse");
            return null;
        }
    }
}
