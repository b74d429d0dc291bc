/*
 * Looks up meeting users and buddies by unique join index. Each method checks MeetingSdkMgr's init
 * flag and returns null if the SDK is not ready. Otherwise it asks native code for protobuf bytes
 * and decodes them through ProtoCodec into a UserInfo or BuddyInfo.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BuddyUserLookup;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

public class ZmBOMainConfNative implements BuddyUserLookup {

    @Override
    public UserInfo getUser(long uniqueJoinIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toUser(getUserByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    @Override
    public BuddyInfo getLeftBuddy(long uniqueJoinIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toBuddy(getLeftBuddyByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    @Override
    public BuddyInfo getBuddy(long uniqueJoinIndex) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return toBuddy(getBuddyByUniqueJoinIndexImpl(uniqueJoinIndex));
    }

    /**
     * Decoding is left to ProtoCodec, so how null or empty native bytes are handled is decided
     * there, not in this class.
     */
    private BuddyInfo toBuddy(byte[] buddyInfoBytes) {
        return ProtoCodec.INSTANCE.decodeBuddyInfo(buddyInfoBytes);
    }

    private UserInfo toUser(byte[] userInfoBytes) {
        return ProtoCodec.INSTANCE.decodeUserInfo(userInfoBytes);
    }

    private native byte[] getBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getLeftBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getUserByUniqueJoinIndexImpl(long uniqueJoinIndex);
}
