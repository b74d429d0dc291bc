/*
 * Forwards chat-related queries and lifecycle calls to native code: legal notice and button text,
 * DLP status, message delivery capability, and chat UI init and uninit. Each public method returns
 * a fixed fallback when MeetingSdkMgr is not initialized. The fallback is -1, an empty string,
 * false, or an early return. Before each native call, conference info is encoded with the
 * ProtoCodec singleton, along with the user and buddy info where given. The localization proto
 * passed to init is an already generated protobuf message, so it is serialized directly.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.ChatUniversalUI;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

public class ZmMeetingChatUniversalUINative implements ChatUniversalUI {

    @Override
    public int checkMessageDeliveryCap(
            ConfInstInfo confInstInfo,
            UserInfo userInfo,
            BuddyInfo buddyInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // Returns -1 to signal that no native check ran because the SDK is not initialized.
            return -1;
        }
        // User and buddy info are optional: a null argument is passed to native as a null array
        // rather than encoded, so the native side receives null for whichever one was omitted.
        byte[] buddyInfoBytes = buddyInfo == null ? null : ProtoCodec.INSTANCE.toBuddyInfoBytes(buddyInfo);
        byte[] userInfoBytes = userInfo != null ? ProtoCodec.INSTANCE.toUserInfoBytes(userInfo) : null;
        // Conference info is always encoded, whichever optional arguments are present.
        return checkMessageDeliveryCapImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), userInfoBytes, buddyInfoBytes);
    }

    @Override
    public String getLegalBtnText(
            ConfInstInfo confInstInfo,
            boolean returnOriginalText) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // Returns an empty string, not null, when uninitialized, so the result can be shown or
            // concatenated without a null check.
            return "";
        }
        return getLegalBtnTextImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), returnOriginalText);
    }

    @Override
    public boolean isSelfChatDisabledForDLPFail(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSelfChatDisabledForDLPFailImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    @Override
    public void unInitChatUniversalUI(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        unInitChatUniversalUIImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }

    private native int checkMessageDeliveryCapImpl(byte[] confInstInfoBytes, byte[] userInfoBytes, byte[] buddyInfoBytes);

    private native String getLegalBtnTextImpl(byte[] confInstInfoBytes, boolean returnOriginalText);

    private native String getLegalNoticeImpl(byte[] confInstInfoBytes, boolean originalText);

    /**
     * Unlike the other natives, init takes a second byte array, the serialized localization proto.
     */
    private native void initChatUniversalUIImpl(byte[] confInstInfoBytes, byte[] l10nInfo);

    private native boolean isSelfChatDLPEnabledImpl(byte[] confInstInfoBytes);

    private native boolean isSelfChatDisabledForDLPFailImpl(byte[] confInstInfoBytes);

    private native void unInitChatUniversalUIImpl(byte[] confInstInfoBytes);

    @Override
    public void initChatUniversalUI(
            ConfInstInfo confInstInfo,
            ConfAppProtos.ChatUniversalUiL10nInfoProto l10nInfo) {
        // A null localization proto skips init entirely, since toByteArray below would otherwise
        // be called on null.
        if (!MeetingSdkMgr.INSTANCE.isInitialized() || l10nInfo == null) {
            return;
        }
        // The localization proto uses protobuf's own toByteArray instead of ProtoCodec, because it
        // is already a generated message.
        initChatUniversalUIImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), l10nInfo.toByteArray());
    }

    @Override
    public String getLegalNotice(
            ConfInstInfo confInstInfo,
            boolean originalText) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // The same empty-string fallback as getLegalBtnText applies to the notice text.
            return "";
        }
        return getLegalNoticeImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), originalText);
    }

    @Override
    public boolean isSelfChatDLPEnabled(
            ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSelfChatDLPEnabledImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo));
    }
}
