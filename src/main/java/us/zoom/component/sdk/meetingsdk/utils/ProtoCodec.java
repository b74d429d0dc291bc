/*
 * Converts user, buddy and conference-instance info to and from protobuf byte arrays. Each decoder
 * parses the bytes and copies the nested type and room id into a ConfInstInfoImpl, which it wraps
 * with the other fields. Each encoder fills protobuf builders, with buildConfInstInfoProto shared
 * by the user, list and buddy paths, and then serializes the result. Decoders report a null input,
 * or any parse or construction failure, by logging under TAG and returning null, while encoders
 * let exceptions reach the caller.
 */
package us.zoom.component.sdk.meetingsdk.utils;

import com.belrozo.videobox.confapp.ConfAppProtos.ZmBuddyInfoProto;
import com.belrozo.videobox.confapp.ConfAppProtos.ZmConfInstInfoProto;
import com.belrozo.videobox.confapp.ConfAppProtos.ZmUserInfoListProto;
import com.belrozo.videobox.confapp.ConfAppProtos.ZmUserInfoProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.scene.buddy.ZmBuddyInfo;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl;
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserInfo;
import us.zoom.core.helper.LogHelper;

/**
 * Protobuf encode and decode helpers for user, buddy and conf instance info.
 */
public final class ProtoCodec {
    public static final ProtoCodec INSTANCE = new ProtoCodec();
    private static final String TAG = "ZmProtoUtils";
    public static final int DEFAULT_FLAGS = 0;

    private ProtoCodec() {
    }

    /**
     * The caught Exception covers both protobuf parse errors and anything thrown while building
     * the result, so callers only need to check for null. getConfInstInfo returns the message's
     * default instance when the field is unset, so the nested reads need no null check.
     */
    public final UserInfo decodeUserInfo(byte[] data) {
        if (data == null) {
            LogHelper.error(TAG, "decodeZmUserInfo, data == null");
            return null;
        }

        try {
            ZmUserInfoProto zmUserInfoProto = ZmUserInfoProto.parseFrom(data);
            ZmConfInstInfoProto confInst = zmUserInfoProto.getConfInstInfo();
            return new ZmUserInfo(new ConfInstInfoImpl(confInst.getConfInstType(), confInst.getRoomID()), zmUserInfoProto.getUserID(), zmUserInfoProto.getNativeHandle());
        } catch (Exception e) {
            LogHelper.error(TAG, "parseZmUserInfoProto, parse ZmUserInfo failed");
            return null;
        }
    }

    /**
     * Returns the entries in their encoded order, and an empty byte array parses to an empty
     * message that yields an empty list rather than null. A failure on any entry discards the
     * whole list and returns null, never a partial result.
     */
    public final List<UserInfo> decodeUserInfos(byte[] data) {
        if (data == null) {
            LogHelper.error(TAG, "decodeZmUserInfos, data == null");
            return null;
        }

        try {
            ZmUserInfoListProto userInfoList = ZmUserInfoListProto.parseFrom(data);
            ArrayList<UserInfo> arrayList = new ArrayList<>();
            for (ZmUserInfoProto zmUserInfoProto : userInfoList.getUserInfosList()) {
                ZmConfInstInfoProto confInst = zmUserInfoProto.getConfInstInfo();
                arrayList.add(new ZmUserInfo(new ConfInstInfoImpl(confInst.getConfInstType(), confInst.getRoomID()), zmUserInfoProto.getUserID(), zmUserInfoProto.getNativeHandle()));
            }
            return arrayList;
        } catch (Exception e) {
            LogHelper.error(TAG, "parseZmUserInfoProto, parse ZmUserInfo failed");
            return null;
        }
    }

    public final BuddyInfo decodeBuddyInfo(byte[] data) {
        if (data == null) {
            LogHelper.error(TAG, "decodeZmBuddyInfo, data == null");
            return null;
        }

        try {
            ZmBuddyInfoProto zmBuddyInfoProto = ZmBuddyInfoProto.parseFrom(data);
            ZmConfInstInfoProto confInst = zmBuddyInfoProto.getConfInstInfo();
            // A null JID makes requireNonNull throw, and the catch below turns that into a null
            // result, as it does for a parse failure.
            return new ZmBuddyInfo(new ConfInstInfoImpl(confInst.getConfInstType(), confInst.getRoomID()), Objects.requireNonNull(zmBuddyInfoProto.getJID()), zmBuddyInfoProto.getNativeHandle());
        } catch (Exception e) {
            LogHelper.error(TAG, "parseZmBuddyInfoProto, parse ZmBuddyInfo failed");
            return null;
        }
    }

    public final ConfInstInfo decodeConfInstInfo(byte[] data) {
        if (data == null) {
            LogHelper.error(TAG, "parseZmConfInstInfoProto, data == null");
            return null;
        }

        try {
            ZmConfInstInfoProto zmConfInstInfoProto = ZmConfInstInfoProto.parseFrom(data);
            return new ConfInstInfoImpl(zmConfInstInfoProto.getConfInstType(), zmConfInstInfoProto.getRoomID());
        } catch (Exception e) {
            LogHelper.error(TAG, "parseZmConfInstInfoProto, parse ZmConfInstInfo failed");
            return null;
        }
    }

    /**
     * Shared by toUserInfoBytes and buildUserInfoListProto; userInfo must not be null, since its
     * getters are called directly.
     */
    private final ZmUserInfoProto.Builder buildUserInfoProto(UserInfo userInfo) {
        ZmConfInstInfoProto.Builder confInstBuilder = buildConfInstInfoProto(userInfo.getConfInstInfo());
        ZmUserInfoProto.Builder builder = ZmUserInfoProto.newBuilder();
        builder.setConfInstInfo(confInstBuilder);
        builder.setUserID(userInfo.getUserID());
        builder.setNativeHandle(userInfo.getNativeHandle());
        return builder;
    }

    /**
     * Adds one entry per element in iteration order, so decodeUserInfos returns them in the same
     * order; an empty list encodes to a message that decodes back to an empty list.
     */
    private final ZmUserInfoListProto.Builder buildUserInfoListProto(List<? extends UserInfo> userInfos) {
        ZmUserInfoListProto.Builder builder = ZmUserInfoListProto.newBuilder();
        for (UserInfo userInfo : userInfos) {
            ZmUserInfoProto.Builder userBuilder = buildUserInfoProto(userInfo);
            builder.addUserInfos(userBuilder);
        }
        return builder;
    }

    private final ZmBuddyInfoProto.Builder buildBuddyInfoProto(BuddyInfo buddyInfo) {
        ZmConfInstInfoProto.Builder confInstBuilder = buildConfInstInfoProto(buddyInfo.getConfInstInfo());
        ZmBuddyInfoProto.Builder builder = ZmBuddyInfoProto.newBuilder();
        builder.setConfInstInfo(confInstBuilder);
        builder.setJID(buddyInfo.getJid());
        builder.setNativeHandle(buddyInfo.getNativeHandle());
        return builder;
    }

    /**
     * Copies only the type and room id, the same two fields that each decoder reads back into a
     * ConfInstInfoImpl.
     */
    private final ZmConfInstInfoProto.Builder buildConfInstInfoProto(ConfInstInfo confInstInfo) {
        ZmConfInstInfoProto.Builder builder = ZmConfInstInfoProto.newBuilder();
        builder.setConfInstType(confInstInfo.getConfInstType());
        builder.setRoomID(confInstInfo.getRoomID());
        return builder;
    }

    /**
     * Unlike the decoders, the to...Bytes methods do no null check and catch nothing, so a null
     * argument or a builder error throws to the caller.
     */
    public final byte[] toUserInfoBytes(UserInfo userInfo) {
        return buildUserInfoProto(userInfo).build().toByteArray();
    }

    public final byte[] toUserInfoListBytes(List<? extends UserInfo> list) {
        return buildUserInfoListProto(list).build().toByteArray();
    }

    public final byte[] toBuddyInfoBytes(BuddyInfo buddyInfo) {
        return buildBuddyInfoProto(buddyInfo).build().toByteArray();
    }

    public final byte[] toConfInstInfoBytes(ConfInstInfo confInstInfo) {
        return buildConfInstInfoProto(confInstInfo).build().toByteArray();
    }
}
