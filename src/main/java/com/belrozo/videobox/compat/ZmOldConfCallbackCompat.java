/*
 * Forwards meeting events from the SDK's MeetingEventSink interface to the older ZmConfCallback
 * API. One shared INSTANCE is added to and removed from the meeting event observable of the SDK
 * container through registerSink and unregisterSink. Each handler with a body takes an instance
 * type, usually from the ConfInstInfo and for many String-carrying events from
 * ListUtils.resolveConfInstType. It turns that type into a callback singleton through getCallback
 * and calls a method on it with the event's arguments. Events whose type maps to no callback are
 * dropped without error, and participant batches are unpacked from parallel arrays into per-user
 * calls.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.IZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.ZmConfGRCallback;
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmPBOCallback;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.jetbrains.annotations.NotNull;

import unnamed.ListUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * This class is to make {@link com.belrozo.videobox.conference.jni.ZmConfCallback} be
 * compatible with SDK.
 */
public final class ZmOldConfCallbackCompat implements MeetingEventSink {

    private final static String TAG = "ZmOldConfCallbackCompat";

    /**
     * Compared with the result of toEventCode in the participant loops; an entry whose code equals
     * this value is the only kind suppressed when its boolean is true.
     */
    public static final int ZERO = 0;

    /**
     * The private constructor and final class make this the only instance, so unregisterSink
     * always removes the same object that registerSink added.
     */
    public static final ZmOldConfCallbackCompat INSTANCE = new ZmOldConfCallbackCompat();

    private ZmOldConfCallbackCompat() {
    }

    /**
     * Adds this singleton to the meeting event observable of the container held by
     * MeetingSdkMgr.INSTANCE, so SDK meeting events reach the handlers below.
     */
    public void registerSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(this);
    }

    /**
     * Removes the same singleton from that observable; pair it with registerSink to stop
     * forwarding.
     */
    public void unregisterSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(this);
    }

    @Override
    public void onMeetingFlagsUpdated(@NotNull ConfInstInfo confInstInfo, boolean b, boolean b1, int i) {

    }

    /**
     * Maps an instance type to a callback singleton: 1 to ZmConfDefaultCallback, 2 to
     * ZmConfBoMasterCallback, 4 to ZmConfGRCallback, 5 to ZmConfNewBoMasterCallback and 8 to
     * ZmPBOCallback. Any other value, such as 0, 3 or 6, reaches default and returns null. Every
     * caller checks for null before forwarding, so events for such types are dropped, and a new
     * type needs a case here or its events are lost.
     */
    private ZmConfCallback getCallback(int confInstType) {
        ZmConfCallback runningConfCallback = null;
        switch (confInstType) {
            case 1:
                runningConfCallback = ZmConfDefaultCallback.getInstance();
                break;
            case 2:
                runningConfCallback = ZmConfBoMasterCallback.getInstance();
                break;
            case 4:
                runningConfCallback = ZmConfGRCallback.getInstance();
                break;
            case 8:
                runningConfCallback = ZmPBOCallback.getInstance();
                break;
            case 5:
                runningConfCallback = ZmConfNewBoMasterCallback.getInstance();
                break;
            default:
                break;
        }
        return runningConfCallback;
    }

    // Maps a user notify type to the event code passed on to the callback, or null if it is not forwarded.
    private Integer toEventCode(int type) {
        // Types 1 and 2 both become code 0 and stay distinct only through toFlag, where 1 gives 0
        // and 2 gives 1. Any type outside 1 to 4, including 0, leaves code null, and the
        // participant loops then skip the entry.
        Integer code = null;
        switch (type) {
            case 1:
            case 2:
                code = 0;
                break;
            case 3:
                code = 1;
                break;
            case 4:
                code = 2;
                break;
        }
        return code;
    }

    /**
     * Returns 0 for types 1 and 3 and 1 for everything else, including 2, 4 and unmapped types.
     * For example, type 4 pairs code 2 with flag 1, and type 3 pairs code 1 with flag 0.
     */
    private int toFlag(int type){
        return (type == 1 || type == 3)? 0: 1;
    }

    /**
     * Single-status variant. The overload further down that also takes a muid calls
     * onConfStatusChanged2 instead, so the two overloads reach different callback methods.
     */
    @Override
    public void OnConfStatusChanged(@NotNull ConfInstInfo confInstInfo, int status) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onConfStatusChanged(status);
        }
    }

    /**
     * Passes the status through unchanged. As in every handler here, nothing happens when the
     * instance type has no callback.
     */
    @Override
    public void OnPTAskToLeave(@NotNull ConfInstInfo confInstInfo, int status) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onPTAskToLeave(status);
        }
    }

    /**
     * Carries no payload beyond the instance info, so only the routing decides whether anything is
     * called.
     */
    @Override
    public void OnRequestUserConfirm(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onRequestUserConfirm();
        }
    }

    /**
     * Both strings are passed on in the order received; swapping them would change what the
     * callback sees as first and second.
     */
    @Override
    public void OnUserConfirmRecoverMeeting(@NotNull ConfInstInfo confInstInfo, @NotNull String s, @NotNull String s1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onUserConfirmRecoverMeeting(s, s1);
        }
    }

    /**
     * Same two-string pass-through as the recovery confirmation above, aimed at the archive
     * confirmation method.
     */
    @Override
    public void OnUserConfirmStartArchive(@NotNull ConfInstInfo confInstInfo, @NotNull String s, @NotNull String s1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onUserConfirmStartArchive(s, s1);
        }
    }

    /**
     * Third handler with the two-string shape; the strings are not used for routing, only the
     * info's own type is.
     */
    @Override
    public void OnUserConfirmTosPrivacy(@NotNull ConfInstInfo confInstInfo, @NotNull String s, @NotNull String s1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onUserConfirmTosPrivacy(s, s1);
        }
    }

    /**
     * The int user id fills the first argument and the long status the second. The participant
     * handler's type-11 branch calls the same method with the constant 11 and a long in those two
     * positions.
     */
    @Override
    public void OnUserStatusChanged(@NotNull ConfInstInfo confInstInfo, int userId, long status, int i, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onUserStatusChanged(userId, status, i, b);
        }
    }

    /**
     * Unpacks a batch of per-user changes. longs, longs1, ints and booleans are parallel arrays
     * read with the same index, and the loops run to longs.length, so each other array must be at
     * least that long or an ArrayIndexOutOfBoundsException is thrown. Type 2 goes to onUserEvent,
     * type 3 to onKBUserEvent and type 11 to onUserStatusChanged; any other type, or a null
     * callback, does nothing. An empty longs array sends nothing.
     */
    @Override
    public void onMeetingParticipantsUpdated(@NotNull ConfInstInfo confInstInfo, int type, @NotNull long[] longs, @NotNull long[] longs1, @NotNull int[] ints, @NotNull boolean[] booleans) {
        ZmConfCallback  runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            switch (type) {
                case 2:
                    // Example: ints[i] = 2 with booleans[i] false gives code 0 and flag 1, so
                    // onUserEvent(0, longs[i], longs1[i], 1) is sent; the same entry with
                    // booleans[i] true is skipped. ints[i] = 4 gives code 2 and flag 1 and is sent
                    // whatever booleans[i] holds, while ints[i] = 7 gives null and is skipped.
                    for (int i = 0, length = longs.length; i < length; i++) {
                        Integer code = toEventCode(ints[i]);
                        if (code != null) {
                            // code is an Integer, and comparing it with the int ZERO unboxes it.
                            // The null check above must come first, or a null code would throw
                            // NullPointerException here.
                            if (code != ZERO || !booleans[i]) {
                                runningConfCallback.onUserEvent(code, longs[i], longs1[i], toFlag(ints[i]));
                            }
                        }
                    }
                    break;
                case 3:
                    // Same mapping and filtering as type 2, so an entry with code 0 and a true
                    // boolean is skipped here too; only the target method differs.
                    for (int i = 0, length = longs.length; i < length; i++) {
                        Integer code = toEventCode(ints[i]);
                        if (code != null) {
                            if (code != ZERO || !booleans[i]) {
                                runningConfCallback.onKBUserEvent(code, longs[i], longs1[i], toFlag(ints[i]));
                            }
                        }
                    }
                    break;
                case 11:
                    for (int i = 0, length = longs.length; i < length; i++) {
                        // No code mapping or filtering here. The constant 11 fills the first
                        // argument, followed by the user's long, int and boolean exactly as held
                        // at index i.
                        runningConfCallback.onUserStatusChanged(11, longs[i], ints[i], booleans[i]);
                    }
                    break;
            }
        }
    }

    /**
     * The byte array is handed on as received; this method neither reads nor copies it.
     */
    @Override
    public void onMeetingRawDataReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onProctoringModeContextChanged(bytes);
        }
    }

    /**
     * Payload bytes go through unread, and routing uses only the info's instance type.
     */
    @Override
    public void onMeetingPayloadUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onToastStatusUpdated(bytes);
        }
    }

    /**
     * Another opaque byte-array forward; an empty array is passed on like any other.
     */
    @Override
    public void onMeetingAttachmentReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onRequestLocalLiveStreamPrivilegeReceived(bytes);
        }
    }

    /**
     * Byte-array forward with no checks on length or content.
     */
    @Override
    public void onMeetingSecretUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onActivateDocumentItemListChanged(bytes);
        }
    }

    /**
     * Same byte-array shape; what the bytes hold is not examined in this class.
     */
    @Override
    public void onMeetingImageReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onIndicatorAppStatusUpdated(bytes);
        }
    }

    /**
     * Last of this run of single byte-array forwards, again routed by the info's own type.
     */
    @Override
    public void onMeetingBlobUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onIndicatorTabReceived(bytes);
        }
    }

    /**
     * The int is forwarded as is, with no range check.
     */
    @Override
    public void onMeetingCountChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onPbxCompliantMeetingCallStatusChanged(i);
        }
    }

    /**
     * No arguments beyond the instance; the whole effect depends on getCallback returning a
     * callback for this type.
     */
    @Override
    public void onMeetingEnded(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onWebinarLiteRegRequired();
        }
    }

    /**
     * Argument-free forward; an unmapped instance type makes this a no-op.
     */
    @Override
    public void onRequestPassword(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnRequestPassword();
        }
    }

    /**
     * Argument-free forward to a method on the callback whose name starts with a capital letter,
     * unlike most others here.
     */
    @Override
    public void onMeetingOpened(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnWaitingRoomPresetVideoStatusChanged();
        }
    }

    /**
     * Argument-free forward routed by the info's instance type.
     */
    @Override
    public void onMeetingClosed(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.joinConf_ConfirmUnreliableVanityURL();
        }
    }

    /**
     * Argument-free forward; like its neighbours, it ignores everything in the info except the
     * type.
     */
    @Override
    public void onMeetingPaused(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onShareMeetingChatInfoChanged();
        }
    }

    /**
     * Same argument-free pattern, routed by instance type.
     */
    @Override
    public void onMeetingResumed(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onWebinarNeedInputScreenName();
        }
    }

    /**
     * Argument-free forward; nothing is sent for instance types outside 1, 2, 4, 5 and 8.
     */
    @Override
    public void onMeetingLocked(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.notifyCallTimeout();
        }
    }

    /**
     * Argument-free forward routed like the handlers above.
     */
    @Override
    public void onMeetingUnlocked(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnConnectingMMR();
        }
    }

    /**
     * Argument-free forward; the instance info decides only which callback receives it.
     */
    @Override
    public void onMeetingMuted(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onNeedPromptBiometricDisclaimer();
        }
    }

    /**
     * Argument-free forward, dropped when getCallback returns null.
     */
    @Override
    public void onMeetingUnmuted(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onMsgAppInit();
        }
    }

    /**
     * Argument-free forward routed by instance type.
     */
    @Override
    public void onMeetingRecording(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onShareMeetingChatStop();
        }
    }

    @Override
    public void onMeetingRecovering(@NotNull ConfInstInfo confInstInfo) {

    }

    /**
     * Overload of OnConfStatusChanged that also carries a long muid. Both values go to
     * onConfStatusChanged2, not to onConfStatusChanged.
     */
    @Override
    public void OnConfStatusChanged(@NotNull ConfInstInfo confInstInfo, int status, long muid) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onConfStatusChanged2(status, muid);
        }
    }

    /**
     * The long is passed through unchanged; it is not converted or compared here.
     */
    @Override
    public void onMeetingTimeChanged(@NotNull ConfInstInfo confInstInfo, long startTimestamp) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onAnnotateShutDown(startTimestamp);
        }
    }

    /**
     * The int status is forwarded without mapping.
     */
    @Override
    public void onMeetingCodeChanged(@NotNull ConfInstInfo confInstInfo, int status) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onDownLoadTempVBStatus(status);
        }
    }

    /**
     * The long duration is forwarded as is; zero or negative values are not filtered.
     */
    @Override
    public void onMeetingTimeoutChanged(@NotNull ConfInstInfo confInstInfo, long duration) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onLeaveCompanionModeReqReceived(duration);
        }
    }

    /**
     * A single boolean is forwarded without change.
     */
    @Override
    public void onMeetingLockToggled(@NotNull ConfInstInfo confInstInfo, boolean isBO) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onBacksplashDownloadResult(isBO);
        }
    }

    /**
     * The callback is chosen from ListUtils.resolveConfInstType given the token and the info
     * rather than from the info's own type; the token and result are then forwarded together.
     */
    @Override
    public void onMeetingTokenChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String token, int result) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(token, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onCMARegionStatusChanged(token, result);
        }
    }

    @Override
    public void onMeetingUrlChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, long l) {

    }

    /**
     * Argument-free forward routed by the info's instance type.
     */
    @Override
    public void onMeetingExited(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.joinConf_ConfirmMultiVanityURLs();
        }
    }

    /**
     * The boolean result is passed through unchanged.
     */
    @Override
    public void onVerifyPasswordResult(@NotNull ConfInstInfo confInstInfo, boolean isVisible) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnVerifyPasswordResult(isVisible);
        }
    }

    /**
     * Argument-free forward, a no-op for unmapped instance types.
     */
    @Override
    public void onRequestWaitingForHost(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnRequestWaitingForHost();
        }
    }

    /**
     * The int is forwarded without a range check.
     */
    @Override
    public void onMeetingIndexChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.notifyWaitingRoomVideoDownloadProgress(i);
        }
    }

    @Override
    public void onMeetingFeaturesChanged(@NotNull ConfInstInfo confInstInfo, boolean b, boolean b1) {

    }

    /**
     * The single boolean goes through unchanged.
     */
    @Override
    public void onMeetingEnabledChanged(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onSetSessionBrandingAppearanceResult(b);
        }
    }

    /**
     * Routing takes the string as well as the info through ListUtils.resolveConfInstType; the same
     * string is then the only argument forwarded.
     */
    @Override
    public void onMeetingLabelChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onReceiveLiveURL(s);
        }
    }

    /**
     * The int argument is not forwarded; the callback method takes no arguments, so only the
     * event's arrival matters.
     */
    @Override
    public void onMeetingStepChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onSettingStatusChanged();
        }
    }

    /**
     * Argument-free forward routed by instance type.
     */
    @Override
    public void onMeetingReconnecting(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onAnnotateOnAttendeeStartDraw();
        }
    }

    /**
     * The boolean is forwarded under the same method name on the callback side.
     */
    @Override
    public void onWebinarNeedRegister(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onWebinarNeedRegister(b);
        }
    }

    /**
     * Argument-free forward; nothing is sent when the type has no callback.
     */
    @Override
    public void onMeetingEntered(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onLaunchConfParamReady();
        }
    }

    /**
     * String-routed: the resolver sees the string and the info, and the string and int are
     * forwarded in their original order.
     */
    @Override
    public void onMeetingTitleChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRecvCTAUpdateMessage(s, i);
        }
    }

    /**
     * The boolean is passed on as received.
     */
    @Override
    public void onMeetingHostChanged(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(b);
        }
    }

    /**
     * The long id comes first and the int status second, the same order as received.
     */
    @Override
    public void onMeetingStatusUpdated(@NotNull ConfInstInfo confInstInfo, long id, int status) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onGalleryPlusTransparencyChanged(id, status);
        }
    }

    /**
     * Single boolean forward routed by the info's own type.
     */
    @Override
    public void onMeetingActiveChanged(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onChangeWebinarRoleReceive(b);
        }
    }

    /**
     * The int is forwarded unchanged.
     */
    @Override
    public void onMeetingLevelChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onGetPtUserZappStatus(i);
        }
    }

    /**
     * String-routed through ListUtils.resolveConfInstType; the string is the only forwarded
     * argument.
     */
    @Override
    public void onMeetingTopicChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRealtimeClosedCaptionMessageReceived(s);
        }
    }

    /**
     * Argument-free forward routed by instance type.
     */
    @Override
    public void onMeetingDisconnected(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnWaitingRoomPresetAudioStatusChanged();
        }
    }

    /**
     * String-routed; the string and int keep their order when forwarded.
     */
    @Override
    public void onMeetingMessageReceived(@NotNull ConfInstInfo confInstInfo, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRecvSpeakerUpdateMessage(s, i);
        }
    }

    /**
     * The int is passed through without mapping.
     */
    @Override
    public void onMeetingWindowChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onToggleZappFeature(i);
        }
    }

    /**
     * The int is forwarded unchanged.
     */
    @Override
    public void onMeetingProgressChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onUpgradeThisFreeMeeting(i);
        }
    }

    /**
     * Both longs keep their order: reason first, stage second.
     */
    @Override
    public void onMeetingBoundsChanged(@NotNull ConfInstInfo confInstInfo, long reason, long stage) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onSuspendMeetingReceived(reason, stage);
        }
    }

    /**
     * String-routed; the same string is then the sole forwarded argument.
     */
    @Override
    public void onMeetingAlertReceived(@NotNull ConfInstInfo confInstInfo, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onJumpToExternalURL(s);
        }
    }

    /**
     * The string is used only to choose the callback through the resolver; only the int reaches
     * onRequestRealNameAuthSMS.
     */
    @Override
    public void onRequestRealNameAuthSMS(@NotNull ConfInstInfo confInstInfo, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRequestRealNameAuthSMS(i);
        }
    }

    /**
     * String-routed; the boolean and string are forwarded in that order.
     */
    @Override
    public void onMeetingStatusTextChanged(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRequestResourceUrlResult(b, s);
        }
    }

    @Override
    public void onMeetingStarted(@NotNull ConfInstInfo confInstInfo) {

    }

    /**
     * The int is forwarded to the verify-meeting-info method unchanged.
     */
    @Override
    public void onVerifyMeetingInfo(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.joinConf_VerifyMeetingInfo(i);
        }
    }

    /**
     * Both ints keep their order when forwarded.
     */
    @Override
    public void onVerifyMeetingInfoResult(@NotNull ConfInstInfo confInstInfo, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.joinConf_VerifyMeetingInfoResult(i, i1);
        }
    }

    /**
     * The long id and boolean are forwarded as received.
     */
    @Override
    public void onMeetingAllowanceChanged(@NotNull ConfInstInfo confInstInfo, long id, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onLeavingSilentModeStatusChanged(id, b);
        }
    }

    /**
     * The long and int are forwarded in order, routed by the info's own type.
     */
    @Override
    public void onMeetingQuotaChanged(@NotNull ConfInstInfo confInstInfo, long l, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onRecvMoveGRIndication(l, i);
        }
    }

    /**
     * Both booleans are forwarded in order; swapping them would change the callback's meaning of
     * each.
     */
    @Override
    public void onMeetingVideoChanged(@NotNull ConfInstInfo confInstInfo, boolean isA, boolean isO) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onStartCMRRequestResponseReceived(isA, isO);
        }
    }

    /**
     * Byte-array forward; the array is neither read nor copied here.
     */
    @Override
    public void onMeetingKeyUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCommonDisclaimerReceived(bytes);
        }
    }

    /**
     * String-routed; the string is also the only forwarded argument.
     */
    @Override
    public void onMeetingNoticeReceived(@NotNull ConfInstInfo confInstInfo, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onIndicatorTabDeleted(s);
        }
    }

    /**
     * String-routed; the string and long are forwarded together.
     */
    @Override
    public void onMeetingSourceChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, long l) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onLocalRecordPermissionReqReceived(s, l);
        }
    }

    /**
     * String-routed; the string, long and int are forwarded in their received order.
     */
    @Override
    public void onMeetingEventScheduled(@NotNull ConfInstInfo confInstInfo, @NotNull String s, long l, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onReceiveSwitchClinicalNoteRequestMsg(s, l, i);
        }
    }

    /**
     * String-routed even though the string comes second; the boolean and string keep their order.
     */
    @Override
    public void onMeetingDisplayNameChanged(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onSimuliveWebinarAutoReplyStatusChanged(b, s);
        }
    }

    /**
     * The boolean and three ints are forwarded in order, routed by the info's own type.
     */
    @Override
    public void onMeetingCountersUpdated(@NotNull ConfInstInfo confInstInfo, boolean b, int i, int i1, int i2) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onFaceMakeupDataDownloaded(b, i, i1, i2);
        }
    }

    /**
     * Single boolean forward, dropped for unmapped instance types.
     */
    @Override
    public void onMeetingAudioChanged(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onSessionBrandingAppearanceInfoResult(b);
        }
    }

    /**
     * The boolean and long are forwarded unchanged.
     */
    @Override
    public void onMeetingDeadlineChanged(@NotNull ConfInstInfo confInstInfo, boolean b, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onLeaveCompanionModeRspReceived(b, l);
        }
    }

    /**
     * Argument-free forward routed by instance type.
     */
    @Override
    public void onMeetingStateReset(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onShareMeetingChatStart();
        }
    }

    /**
     * Two ints forwarded in order.
     */
    @Override
    public void onMeetingDimensionChanged(@NotNull ConfInstInfo confInstInfo, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onSimuliveMasterVideoPlayerChanged(i, i1);
        }
    }

    /**
     * The int and long keep their order when forwarded.
     */
    @Override
    public void onMeetingTimerChanged(@NotNull ConfInstInfo confInstInfo, int i, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onShareRenderEvent(i, l);
        }
    }

    /**
     * The local is declared as IZmConfCallback. This compiles only because ZmConfCallback is
     * assignable to that type, and OnPTNotify_LoginSuccess is called through it.
     */
    @Override
    public void onMeetingSizeChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        IZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnPTNotify_LoginSuccess(i);
        }
    }

    /**
     * Byte-array forward with no length or content checks.
     */
    @Override
    public void onMeetingSessionKeyUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCommonNoticeDeleted(bytes);
        }
    }

    /**
     * Two booleans and an int are forwarded in order.
     */
    @Override
    public void onMeetingRetryChanged(@NotNull ConfInstInfo confInstInfo, boolean b, boolean b1, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onReceiveSwitchClinicalNoteResponseMsg(b, b1, i);
        }
    }

    /**
     * String-routed; the string and int are forwarded in order.
     */
    @Override
    public void onMeetingNameChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onChatMessageDeletedBy(s, i);
        }
    }

    /**
     * The string in the middle of the argument list drives routing through the resolver; all six
     * values are forwarded in their original order.
     */
    @Override
    public void onMeetingMemberUpdated(@NotNull ConfInstInfo confInstInfo, int i, boolean b, @NotNull String s, boolean b1, long l, long l1) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onCheckCMRPrivilege(i, b, s, b1, l, l1);
        }
    }

    /**
     * String-routed; the long, int and string keep their order.
     */
    @Override
    public void onMeetingDetailReceived(@NotNull ConfInstInfo confInstInfo, long l, int i, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onMyVideoDeviceRunStarted(l, i, s);
        }
    }

    /**
     * String-routed; the long id precedes the string in the forwarded call.
     */
    @Override
    public void onMeetingTagReceived(@NotNull ConfInstInfo confInstInfo, long id, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onGalleryPlusWallpaperChanged(id, s);
        }
    }

    /**
     * String-routed; long, string and int are forwarded in that order.
     */
    @Override
    public void onMeetingNoteReceived(@NotNull ConfInstInfo confInstInfo, long l, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onEmojiReactionReceived(l, s, i);
        }
    }

    /**
     * String-routed; the string is the only forwarded argument.
     */
    @Override
    public void onMeetingIdentifierChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.OnPTInvitationSent(s);
        }
    }

    /**
     * String-routed; the two doubles follow the string unchanged, with no range checks.
     */
    @Override
    public void onMeetingLocationChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, double v, double v1) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.downloadResourceFileProgress(s, v, v1);
        }
    }

    /**
     * String-routed; the string and int are forwarded together.
     */
    @Override
    public void onMeetingNameUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull String s, int i) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRecvDocumentUpdateMessage(s, i);
        }
    }

    /**
     * String-routed; the string and long are forwarded together.
     */
    @Override
    public void onMeetingAliasChanged(@NotNull ConfInstInfo confInstInfo, @NotNull String s, long l) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onStartCMRRequestReceived(s, l);
        }
    }

    /**
     * String-routed; the boolean and string keep their order.
     */
    @Override
    public void onMeetingStatusChanged(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onRequestCTAUrlResult(b, s);
        }
    }

    /**
     * String-routed; the boolean, string and second boolean are forwarded in order.
     */
    @Override
    public void onMeetingLinkChanged(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s, boolean b1) {
        ZmConfCallback runningConfCallback = getCallback(ListUtils.resolveConfInstType(s, confInstInfo));
        if (runningConfCallback != null) {
            runningConfCallback.onCheckIfMeBelongsToSession(b, s, b1);
        }
    }

    @Override
    public void onMeetingHistoryUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull String s, long l, long l1, int i) {

    }

    /**
     * Two ints forwarded in order, routed by the info's own type.
     */
    @Override
    public void onMeetingCodesChanged(@NotNull ConfInstInfo confInstInfo, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onDeviceStatusChanged(i, i1);
        }
    }

    /**
     * Argument-free forward; only the routing matters.
     */
    @Override
    public void onMeetingCreated(@NotNull ConfInstInfo confInstInfo) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onMyRosterCompleted();
        }
    }

    /**
     * All seven values after the info are forwarded in their received order.
     */
    @Override
    public void onMeetingSnapshotUpdated(@NotNull ConfInstInfo confInstInfo, int status, long id, long l1, long l2, long l3, int i1, long l4) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVideoFECCCmd(status, id, l1, l2, l3, i1, l4);
        }
    }

    /**
     * Five values forwarded in order; the long id stays in third position.
     */
    @Override
    public void onMeetingSessionUpdated(@NotNull ConfInstInfo confInstInfo, boolean b, boolean b1, long id, boolean b2, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVideoFECCGroupChanged(b, b1, id, b2, i1);
        }
    }

    /**
     * Unlike most string events, routing here uses only the info's own type, not the resolver;
     * both strings and the long are forwarded.
     */
    @Override
    public void onMeetingContactUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull String s, @NotNull String s1, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onClosedCaptionMessageReceived(s, s1, l);
        }
    }

    /**
     * The CCMessage object and int are passed through as received.
     */
    @Override
    public void onMeetingChatMessageReceived(@NotNull ConfInstInfo confInstInfo, @NotNull ConfAppProtos.CCMessage ccMessage, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onLiveTranscriptionClosedCaptionMessageReceived(ccMessage, i);
        }
    }

    /**
     * Routed by the info's own type although strings are present; all six values are forwarded in
     * order.
     */
    @Override
    public void onMeetingCredentialsUpdated(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s, @NotNull String s1, @NotNull String s2, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.OnPTInviteRoomSystemResult(b, s, s1, s2, i, i1);
        }
    }

    /**
     * Eight values forwarded in order, routed by the info's own type rather than by any of the
     * strings.
     */
    @Override
    public void onMeetingInfoUpdated(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s, long id, @NotNull String s1, long id1, @NotNull String s2, @NotNull String s3, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.notifyChatMessageReceived(b, s, id, s1, id1, s2, s3, l);
        }
    }

    /**
     * Only the boolean and the first long reach onAnnotateStartedUp; id1 is not passed on.
     */
    @Override
    public void onAnnotationStartedUp(@NotNull ConfInstInfo confInstInfo, boolean b, long id, long id1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onAnnotateStartedUp(b, id);
        }
    }

    /**
     * Only the four ints are forwarded; the leading long l plays no part here.
     */
    @Override
    public void onMeetingMetricsUpdated(@NotNull ConfInstInfo confInstInfo, long l, int i, int i1, int i2, int i3) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onWBPageChanged(i, i1, i2, i3);
        }
    }

    /**
     * Both byte arrays are forwarded in order, unread.
     */
    @Override
    public void onMeetingKeysReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes, @NotNull byte[] bytes1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onActivateCTAItemListChanged(bytes, bytes1);
        }
    }

    /**
     * Single byte-array forward routed by instance type.
     */
    @Override
    public void onMeetingBufferReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onActivateSpeakerItemListChanged(bytes);
        }
    }

    /**
     * Routed by the info's own type; the boolean and both strings are forwarded in order.
     */
    @Override
    public void onMeetingSubjectChanged(@NotNull ConfInstInfo confInstInfo, boolean b, @NotNull String s, @NotNull String s1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.downloadResourceFileDone(b, s, s1);
        }
    }

    /**
     * The long and int are forwarded unchanged.
     */
    @Override
    public void onMeetingCounterChanged(@NotNull ConfInstInfo confInstInfo, long l, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onIdpVerifyResult(l, i);
        }
    }

    /**
     * The boolean and long are forwarded in order.
     */
    @Override
    public void onMeetingQueueChanged(@NotNull ConfInstInfo confInstInfo, boolean b, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onPromoteConfirmReceive(b, l);
        }
    }

    /**
     * Both booleans keep their order when forwarded.
     */
    @Override
    public void onMeetingPolicyChanged(@NotNull ConfInstInfo confInstInfo, boolean b, boolean b1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVerifyMyGuestRoleResult(b, b1);
        }
    }

    /**
     * Turns two user ids into native handles before forwarding. Both users are looked up in the
     * conference instance for the info's type, and if either lookup returns null nothing is sent.
     * The lookups run before getCallback, so they take place even when the type has no callback.
     */
    @Override
    public void onMeetingSpanChanged(@NotNull ConfInstInfo confInstInfo, long userId, long l1, boolean b) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstInfo.getConfInstType()).getUserById(userId);
        if (user != null) {
            long hostCid = user.getNativeHandle();
            // The second lookup happens only once the first user is found, so a missing first user
            // skips it entirely.
            CmmUser cmmUser = ConfInstMgr.getInstance().getConfInst(confInstInfo.getConfInstType()).getUserById(l1);
            if (cmmUser != null) {
                long newCid = cmmUser.getNativeHandle();
                ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
                if (runningConfCallback != null) {
                    runningConfCallback.onHostBindTelNotification(hostCid, newCid, b);
                }
            }
        }
    }

    /**
     * The three arrays are forwarded as received, with no check that their lengths match.
     */
    @Override
    public void onMeetingRosterUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull String[] strings, @NotNull int[] ints, @NotNull int[] ints1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onEmojiReactionReceivedInWebinar(strings, ints, ints1);
        }
    }

    /**
     * Both strings and both ints are forwarded in order.
     */
    @Override
    public void onMeetingAddressUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull String s, @NotNull String s1, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVideoLayoutDownload(s, s1, i, i1);
        }
    }

    /**
     * The long id and boolean are forwarded as received.
     */
    @Override
    public void onMeetingLeaseChanged(@NotNull ConfInstInfo confInstInfo, long id, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onStartLiveTranscriptRequestReceived(id, b);
        }
    }

    /**
     * The boolean and three ints are forwarded in order.
     */
    @Override
    public void onMeetingLimitsChanged(@NotNull ConfInstInfo confInstInfo, boolean b, int i, int i1, int i2) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCustom3DAvatarElementDownloaded(b, i, i1, i2);
        }
    }

    /**
     * Three ints forwarded in order, routed by instance type.
     */
    @Override
    public void onMeetingStatsUpdated(@NotNull ConfInstInfo confInstInfo, int i, int i1, int i2) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCustom3DAvatarElementThumbDownloaded(i, i1, i2);
        }
    }

    /**
     * The boolean and two ints keep their order.
     */
    @Override
    public void onMeetingCapabilityChanged(@NotNull ConfInstInfo confInstInfo, boolean b, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onCustom3DAvatarAllElementsInAvatarDownloaded(b, i, i1);
        }
    }

    /**
     * The single int is forwarded unchanged.
     */
    @Override
    public void onMeetingSelected(@NotNull ConfInstInfo confInstInfo, int i) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVideoFaceAttributeStatusChanged(i);
        }
    }

    /**
     * The int and boolean are forwarded in order.
     */
    @Override
    public void onMeetingModeToggled(@NotNull ConfInstInfo confInstInfo, int i, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onRecvMoveGRConfirm(i, b);
        }
    }

    /**
     * The int and long keep their order when forwarded.
     */
    @Override
    public void onMeetingDelayChanged(@NotNull ConfInstInfo confInstInfo, int i, long l) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onVideoRenderEvent(i, l);
        }
    }

    /**
     * Single boolean forward, dropped when getCallback returns null.
     */
    @Override
    public void onMeetingConnected(@NotNull ConfInstInfo confInstInfo, boolean b) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onZoomStreamingServiceSwitchChanged(b);
        }
    }

    /**
     * All five values after the info are forwarded in order, routed by the info's own type even
     * though two strings are present.
     */
    @Override
    public void onMeetingRecordCreated(@NotNull ConfInstInfo confInstInfo, long l, @NotNull String s, @NotNull String s1, int i, int i1) {
        ZmConfCallback runningConfCallback = getCallback(confInstInfo.getConfInstType());
        if (runningConfCallback != null) {
            runningConfCallback.onClinicalNoteStatusChanged(l, s, s1, i, i1);
        }
    }
}
