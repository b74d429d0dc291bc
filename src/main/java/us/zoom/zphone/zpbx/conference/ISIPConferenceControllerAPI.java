/*
 * Java front end for a native conference controller reached through a single long handle. Each
 * public operation checks its arguments, packs them into protobuf bytes or plain strings and
 * passes them to a matching private native method, returning false whenever a guard fails before
 * the native call. Listener registration links this controller to the ISIPConferenceEventSinkUI
 * singleton by passing that sink's native handle, so addListener must run before conference events
 * reach Java, and removeListener unregisters and releases the sink again. The shared instance
 * comes from PhoneServerUtil.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;
import java.util.Optional;

import com.google.protobuf.MessageLite;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.CallPeerData;
import us.zoom.zphone.server.PhoneServerUtil;

public class ISIPConferenceControllerAPI {

    /**
     * Handle of the native controller; callPeer, canHoldMergeTwoCalls, canMergeTwoCalls,
     * handleParticipant, addListener and removeListener treat 0 as no controller and stop early.
     */
    private long nativeHandle;

    public ISIPConferenceControllerAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public boolean addParticipant(MergeCallParamBean paramBean) {
        // Both call ids must be non-empty; the two type codes and the hold flag are not checked
        // here.
        if (StringUtils.isEmptyOrNull(paramBean.getAddCallIdValueString()) || StringUtils.isEmptyOrNull(paramBean.getMergeCallIdValue())) {
            return false;
        }

        LogHelper.log("addParticipant", MergeCallParamMapper.toProto(paramBean).toString());

        // The bean is mapped to MergeCallParamProto again here and serialized, so the bytes sent
        // match the logged message field for field.
        return addParticipantImpl(this.nativeHandle, MergeCallParamMapper.toProto(paramBean).toByteArray());
    }

    public boolean callPeer(String callID, CallPeerData callPeerData, boolean isHideCallerIdentity) {
        if (StringUtils.isEmptyOrNull(callID) || this.nativeHandle == 0) {
            return false;
        }

        PhoneProtos.CmmCallPeerDataProto.Builder callPeerDataBuilder = PhoneProtos.CmmCallPeerDataProto.newBuilder();
        // Nullable strings pass through safeString because protobuf setters throw
        // NullPointerException on null; the numeric values are copied as they are.
        callPeerDataBuilder.setCountryCode(callPeerData.getCountryCode())
                .setPeerUri(StringUtils.safeString(callPeerData.getPeerUri()))
                .setNumberType(callPeerData.getNumberType())
                .setPeerName(StringUtils.safeString(callPeerData.getPeerName()))
                .setPushCallActionType(callPeerData.getPushCallActionType())
                .setEmCallType(callPeerData.getEmCallType())
                .setEmCallActionType(callPeerData.getEmCallActionType())
                .setPeerLocation(StringUtils.safeString(callPeerData.getPeerLocation()))
                .setFlags(callPeerData.getFlags());

        // Extra info travels as a separate byte array instead of inside the peer proto; when it is
        // absent the native call receives null.
        byte[] extendBytes = Optional.ofNullable(
                        callPeerData.getExtraInfo())
                .map(MessageLite::toByteArray)
                .orElse(null);

        // Nomadic location and CDR info are optional and set only when present, for the same
        // null-rejecting setter reason.
        if (callPeerData.getNomadicLocation() != null) {
            callPeerDataBuilder.setNomadicInfo(callPeerData.getNomadicLocation());
        }
        if (callPeerData.getCdrInfo() != null) {
            callPeerDataBuilder.setCdrInfo(callPeerData.getCdrInfo());
        }

        return callPeerImpl(this.nativeHandle, callID, callPeerDataBuilder.build().toByteArray(), extendBytes, isHideCallerIdentity);
    }

    public boolean canHoldMergeTwoCalls(MergeCallParamBean paramBean) {
        if (this.nativeHandle == 0) {
            return false;
        }
        // Builds the same five-field MergeCallParamProto that MergeCallParamMapper.toProto
        // produces; unlike addParticipant, the call ids are not checked for emptiness here.
        PhoneProtos.MergeCallParamProto.Builder builder = PhoneProtos.MergeCallParamProto.newBuilder();

        builder.setMergeCallId(paramBean.getMergeCallIdValue())
                .setMergeCallType(paramBean.getMergeCallTypeValueInt())
                .setAddCallId(paramBean.getAddCallIdValueString())
                .setAddCallType(paramBean.getAddCallTypeValueInt())
                .setIsNeedHold(paramBean.isNeedHoldValue());

        return canHoldMergeTwoCallsImpl(this.nativeHandle, builder.build().toByteArray());
    }

    public boolean canMergeTwoCalls(MergeCallParamBean paramBean) {
        if (this.nativeHandle == 0) {
            return false;
        }
        // Same message as canHoldMergeTwoCalls; only the native query differs.
        PhoneProtos.MergeCallParamProto.Builder builder = PhoneProtos.MergeCallParamProto.newBuilder();

        builder.setMergeCallId(paramBean.getMergeCallIdValue())
                .setMergeCallType(paramBean.getMergeCallTypeValueInt())
                .setAddCallId(paramBean.getAddCallIdValueString())
                .setAddCallType(paramBean.getAddCallTypeValueInt())
                .setIsNeedHold(paramBean.isNeedHoldValue());

        return canMergeTwoCallsImpl(this.nativeHandle, builder.build().toByteArray());
    }

    public static ISIPConferenceControllerAPI getInstance() {
        return PhoneServerUtil.getConferenceControllerAPI();
    }

    public void addListener() {
        if (this.nativeHandle != 0) {
            ISIPConferenceEventSinkUI instance = ISIPConferenceEventSinkUI.getInstance();
            // Registers only if the sink already reports itself initialized or init() returns
            // non-zero; otherwise the method returns without registering anything.
            if (instance.initialized() || instance.init() != 0) {
                addListenerImpl(this.nativeHandle, instance.getMNativeHandler());
            }
        }
    }

    public boolean initConference(String callId, boolean isReplaceAutoPeerId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        // isReplaceAutoPeerId is forwarded unchanged to the native call.
        return initConferenceImpl(this.nativeHandle, callId, isReplaceAutoPeerId);
    }

    public boolean removeParticipant(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(memberId)) {
            return false;
        }
        return removeParticipantImpl(this.nativeHandle, callId, memberId);
    }

    /**
     * action is passed to the native side without checking its value; a null or empty memberIds
     * list returns false before any native call.
     */
    public boolean handleParticipant(String callId, int action, List<String> memberIds) {
        if (StringUtils.isEmptyOrNull(callId) || memberIds == null || this.nativeHandle == 0) {
            return false;
        }
        if (memberIds.isEmpty()) {
            return false;
        }
        return handleParticipantImpl(this.nativeHandle, callId, action, memberIds);
    }

    public void removeListener() {
        if (this.nativeHandle != 0) {
            ISIPConferenceEventSinkUI instance = ISIPConferenceEventSinkUI.getInstance();
            // Unregistering must come before nativeUninit, because nativeUninit sets the sink's
            // stored handle to 0, after which getMNativeHandler would no longer return the handle
            // that was registered.
            if (instance.initialized()) {
                removeListenerImpl(this.nativeHandle, instance.getMNativeHandler());
                instance.nativeUninit();
            }
        }
    }

    /**
     * Native entry points; each takes the controller handle first, and the byte[] arguments carry
     * serialized protobuf messages built above, with extraData possibly null.
     */
    private native void addListenerImpl(long handle, long listenerHandle);

    private native boolean addParticipantImpl(long handle, byte[] data);

    private native boolean callPeerImpl(long handle, String callId, byte[] peerData, byte[] extraData, boolean isHideCallerIdentity);

    private native boolean canHoldMergeTwoCallsImpl(long handle, byte[] data);

    private native boolean canMergeTwoCallsImpl(long handle, byte[] data);

    private native boolean handleParticipantImpl(long handle, String callId, int action, List<String> memberIds);

    private native boolean initConferenceImpl(long handle, String callId, boolean isReplaceAutoPeerId);

    private native void removeListenerImpl(long handle, long listenerHandle);

    private native boolean removeParticipantImpl(long handle, String callId, String memberId);
}
