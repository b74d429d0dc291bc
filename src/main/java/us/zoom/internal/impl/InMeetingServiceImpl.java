/*
 * Implements the in-meeting service. It builds one controller per feature on first request and
 * keeps it, and it answers questions about the current meeting and its users through the native
 * helper singletons. It also turns native conference events into callbacks on every
 * InMeetingServiceListener held in listenerRegistry. The constructor subscribes inner listeners to
 * several process-wide event sinks. Their callbacks, and the static sink and deliver entry points,
 * lead into private notify and dispatch methods; many of these first repost to the main-thread
 * handler. Per-meeting state (recording status memory, network holders, the last video order)
 * lives in fields that cleanup() resets.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfCaptionHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.fragment.NormalConfChatFragment;
import com.belrozo.videobox.fragment.meeting.qa.ZMQAAttendeeViewerFragment;
import com.belrozo.videobox.fragment.meeting.qa.ZMQAPanelistViewerFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.sdk.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.webrtc.voiceengine.VoiceEngineCompat;

import unnamed.BluetoothScoController;
import unnamed.BuilderFlagHelper;
import unnamed.BundleFactory;
import unnamed.BundleHelper;
import unnamed.FileHelper;
import unnamed.ListUtils;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.BOController;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.event.SDKCmmMultiStreamEventSinkHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKLTTTextSinkEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.eventtrack.AanControllerEventTrack;
import us.zoom.internal.eventtrack.AnnotationControllerEventTrack;
import us.zoom.internal.eventtrack.AudioControllerEventTrack;
import us.zoom.internal.eventtrack.ChatControllerEventTrack;
import us.zoom.internal.eventtrack.CloudRecordControllerEventTrack;
import us.zoom.internal.eventtrack.DocsControllerEventTrack;
import us.zoom.internal.eventtrack.EmojiReactionEventTrack;
import us.zoom.internal.eventtrack.InterpretationControllerEventTrack;
import us.zoom.internal.eventtrack.LiveStreamControllerEventTrack;
import us.zoom.internal.eventtrack.LiveTranscriptionEventTrack;
import us.zoom.internal.eventtrack.QaControllerEventTrack;
import us.zoom.internal.eventtrack.RemoteControllerEventTrack;
import us.zoom.internal.eventtrack.ShareControllerEventTrack;
import us.zoom.internal.eventtrack.SignInterpretationEventTrack;
import us.zoom.internal.eventtrack.WaitingRoomControllerTracker;
import us.zoom.internal.eventtrack.WebinarControllerEventTrack;
import us.zoom.internal.jni.bean.CmmSmartNameTagUser;
import us.zoom.internal.jni.bean.MessageRevokeInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLiveStreamHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKUIControllerHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVirtualSmartNameHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.plist.view.PListActivity;
import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.GrantCoOwnerAssetsInfo;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;
import us.zoom.sdk.InMeetingAANController;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.InMeetingEncryptionController;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingIndicatorController;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKChatMessageType;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import us.zoom.sdk.ZoomSDKVirtualNameTag;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Controller fields start null and are filled by their getters on first use. cleanup() resets
 * state inside some controllers but keeps the instances and the registered listeners.
 */
public class InMeetingServiceImpl implements InMeetingService {
    private static final int DEFAULT_FLAG = 1;
    private InMeetingIndicatorControllerImpl indicatorController;
    private us.zoom.internal.impl.DocsControllerImpl docsController;
    private InMeetingAudioController audioController;
    private InMeetingVideoController videoController;
    private InMeetingShareController shareController;
    private InMeetingChatController chatController;
    private InMeetingCloudRecordController cloudRecordController;
    private InMeetingAnnotationController annotationController;
    private InMeetingQAController qaController;
    private InMeetingWaitingRoomController waitingRoomController;
    private InMeetingRemoteController remoteController;
    private InMeetingLiveStreamController liveStreamController;
    private InMeetingWebinarController webinarController;
    private InMeetingBOController boController;
    private InMeetingInterpretationController interpretationController;
    private InMeetingSignInterpretationController signInterpretationController;
    private IEmojiReactionController emojiReactionController;
    private InMeetingAANController aanController;
    private us.zoom.internal.impl.LiveTranscriptionControllerImpl liveTranscriptionController;
    private us.zoom.internal.impl.InMeetingVirtualBackgroundControllerImpl virtualBackgroundController;
    private us.zoom.internal.impl.RawArchivingControllerImpl rawArchivingController;
    private InMeetingWhiteboardController whiteboardController;
    private us.zoom.internal.impl.InMeetingEncryptionControllerImpl encryptionController;
    private InMeetingPollingController pollingController;
    private us.zoom.internal.impl.AiCompanionFeatureHandler aiCompanionController;
    private us.zoom.internal.impl.ProductionStudioControllerImpl productionStudioController;
    private final String TAG = "InMeetingService";
    /**
     * Every notify method takes a snapshot with getAll() and walks it. Most loops cast each entry
     * straight to InMeetingServiceListener, while a few test instanceof first, so only that
     * listener type is expected here.
     */
    private us.zoom.core.data.ListenerRegistry listenerRegistry = new us.zoom.core.data.ListenerRegistry();
    /**
     * Handed to listeners in password, display-name, webinar-registration and close-other-meeting
     * callbacks, so the app can answer the prompt through it.
     */
    private InMeetingEventHandler eventHandler = new us.zoom.internal.eventtrack.MeetingEventHandlerEventTrack();
    /**
     * -1 means no status has been seen yet. dispatchRecordingEvent compares each non-local
     * recording event with this value to drop repeats, and cleanup() puts -1 back.
     */
    private int lastRecordingStatus = -1;
    /**
     * Maps a user's node id to the last local-recording event code delivered for that user. A
     * repeat of the same code for the same node is not sent again; cleanup() empties the map.
     */
    private final HashMap<Long, Integer> localRecordingStatusByUser = new HashMap<>();
    /**
     * Set from outside through setMeetingLeaveStatus. While it holds 23, meeting event 1 does not
     * reach listeners as onMeetingLeaveComplete.
     */
    private int meetingLeaveStatus = 0;
    /**
     * Read and written only through the static accessors below; cleanup() clears it to false.
     */
    private boolean recordingPrivilegeFlag = false;
    /** Whether the AI Companion notice is on, as last told to the listeners. */
    private boolean aiCompanionActive = false;
    /**
     * Copy of the last video order sent to listeners. updateVideoOrder compares each new order
     * against it, so an unchanged order is not sent again.
     */
    private List<Long> videoOrderList = new ArrayList<>();
    /**
     * Starts true, is set true again when a leave completes (event 1), and is cleared by
     * clearLeavingMeeting. isJoinedWithoutAudio returns it as is.
     */
    private boolean leavingMeeting = true;
    /**
     * One holder each for audio, video and share. querySessionNetworkStatus reads their send and
     * receive values, the static getters expose them for updating, and cleanup() resets all three.
     */
    private us.zoom.internal.impl.NetworkStatusHolder audioNetworkStatus = new us.zoom.internal.impl.NetworkStatusHolder();
    private us.zoom.internal.impl.NetworkStatusHolder videoNetworkStatus = new us.zoom.internal.impl.NetworkStatusHolder();
    private us.zoom.internal.impl.NetworkStatusHolder shareNetworkStatus = new us.zoom.internal.impl.NetworkStatusHolder();
    /**
     * Registered with the default SDKConfUIEventHandler in the constructor; it is given this
     * service so it can call back in.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new us.zoom.internal.impl.MeetingUiListener(this);
    /**
     * Chat sink callbacks arrive with only a message id. The message is looked up through the chat
     * controller, which is created on first use, and then handed to a main-thread post.
     */
    private SDKChatEventSinkHandler.ISDKChatEventListener chatEventListener = new SDKChatEventSinkHandler.SimpleSDKChatEventListener() {
        @Override
        public void indicateEditMessage(String msgId) {
            us.zoom.sdk.InMeetingChatMessage inMeetingChatMessage = InMeetingServiceImpl.this.getInMeetingChatController().getChatMessageById(msgId);
            InMeetingServiceImpl.this.postChatMessageEvent(inMeetingChatMessage);
        }

        @Override
        public void indicateMessageReceived(String msgId) {
            us.zoom.sdk.InMeetingChatMessage inMeetingChatMessage = InMeetingServiceImpl.this.getInMeetingChatController().getChatMessageById(msgId);
            InMeetingServiceImpl.this.postChatMessageReceived(inMeetingChatMessage);
        }

        @Override
        public void indicateRevokeMessageResult(MessageRevokeInfo msgInfo, boolean bSuccess) {
            // The revoke info gives both the message id and who deleted it.
            // notifyChatMessageDeleted maps deleteBy to a ChatMessageDeleteType and posts the
            // delivery to the main thread.
            InMeetingServiceImpl.this.notifyChatMessageDeleted(msgInfo.msgId, msgInfo.deleteBy);
        }
    };
    /**
     * Reacts only when the status becomes MEETING_STATUS_INMEETING. It then starts USB camera
     * monitoring where allowed and, if the meeting item shows self telephony on, reports the
     * third-party telephony info to listeners.
     */
    private MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                InMeetingServiceImpl.this.onMeetingInProgress();
                MeetingInfoProtos.MeetingInfoProto meetingInfo = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingItem();
                // meetingInfo may be null before the meeting item is known; in that case no
                // telephony notice is sent.
                if (meetingInfo != null && meetingInfo.getIsSelfTelephonyOn()) {
                    String otherTeleConfInfo = meetingInfo.getOtherTeleConfInfo();
                    InMeetingServiceImpl.this.notifyTelephonyAudioJoin(otherTeleConfInfo);
                }
            }
        }

        @Override
        public void onMeetingParameterNotification(MeetingParameter meetingParam) {

        }
    };
    /**
     * Name-tag changes from the multi-stream sink are reposted to the main thread. nameTagState 0
     * reports the tag status and 1 reports a roster update; any other value is ignored.
     */
    private SDKCmmMultiStreamEventSinkHandler.ICmmMultiStreamEventSink multiStreamListener = new SDKCmmMultiStreamEventSinkHandler.SimpleCmmMultiStreamEventListener() {
        @Override
        public void onSmartNameTagChanged(final long nodeId, int nameTagState) {
            switch (nameTagState) {
                case 0:
                    com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            InMeetingServiceImpl.this.notifyVirtualNameTagStatus(nodeId);
                        }
                    });
                    break;
                case 1:
                    com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            InMeetingServiceImpl.this.notifyVirtualNameTagRosterUpdated(nodeId);
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Only becomes active after registerUsbCameraListener adds it to the USB monitor; it is given
     * this service so camera status can come back through sinkUvcCameraStatus.
     */
    private USBMonitor.DeviceListener usbCameraListener = new UvcDeviceListener(this);
    private SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener closedCaptionListener = new SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener() {
        @Override
        public void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo iMsgInfo) {

        }

        @Override
        public void onLiveTranscriptionMsgError(int spokenLanguage, int transcriptLanguage) {

        }

        // Caption text is forwarded on the calling thread, unlike the hand and name-tag events,
        // which are reposted to the main thread.
        @Override
        public void onClosedCaptionMessageReceived(String content, long requesterId) {
            InMeetingServiceImpl.this.notifyClosedCaption(content, requesterId);
        }

        @Override
        public void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo msgInfo) {

        }

        @Override
        public void onSpokenLanguageChanged(int spokenLanguage) {

        }

        @Override
        public void onStartCaptionsRequestReceived(long captiondId, boolean isAutoStart) {

        }

        @Override
        public void onStartCaptionsRequestApproved() {

        }

        @Override
        public void onStatusUpdated(int isCaptionsEnabled) {

        }

        @Override
        public void onCaptionsEnabledStatusChanged(boolean isEnabled) {

        }

        @Override
        public void onCaptionsEnabledDisclaimerShow() {

        }
    };
    /**
     * Webinar attendee hand events are reposted to the main thread and reach listeners as
     * onLowOrRaiseHandStatusChanged. The userId is passed on exactly as the QA sink gave it.
     */
    private SDKQAUIEventHandler.ISDKQAUIListener qaUiListener = new SDKQAUIEventHandler.SimpleSDKQAUIListener() {
        @Override
        public void onWebinarAttendeeRaisedHand(final long userId) {
            com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    InMeetingServiceImpl.this.notifyLowOrRaiseHand(userId, true);
                }
            });
        }

        @Override
        public void onWebinarAttendeeLowerHand(final long userId) {
            com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    InMeetingServiceImpl.this.notifyLowOrRaiseHand(userId, false);
                }
            });
        }
    };
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new us.zoom.internal.impl.MeetingEventListener(this);
    /**
     * Package-private so it can be set on ConfStatusHolder in the constructor. Each new local
     * order is posted to the main thread, and updateVideoOrder drops it if it matches the last one
     * sent.
     */
    com.belrozo.videobox.sdk.ConfStatusHolder.VideoOrderListener videoOrderListener = new com.belrozo.videobox.sdk.ConfStatusHolder.VideoOrderListener() {
        @Override
        public void onLocalVideoOrderUpdated(final List<Long> orderList) {
            com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    InMeetingServiceImpl.this.updateVideoOrder(orderList);
                }
            });
        }
    };

    /**
     * Registration happens once per instance. Each listener is added to a process-wide singleton,
     * so from here on those singletons hold references back into this service.
     */
    public InMeetingServiceImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKChatEventSinkHandler.getInstance().addListener(chatEventListener);
        SDKQAUIEventHandler.getInstance().addListener(qaUiListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
        SDKCmmMultiStreamEventSinkHandler.getInstance().addListener(multiStreamListener);
        com.belrozo.videobox.sdk.ConfStatusHolder.getInstance().setVideoOrderListener(videoOrderListener);
        SDKLTTTextSinkEventHandler.getInstance().addListener(closedCaptionListener);
        // The meeting service listener is added through ZoomSDK, so the meeting service must
        // already exist when this constructor runs.
        ZoomSDK.getInstance().getMeetingService().addListener(meetingServiceListener);

        // A second SDKConfUIEventHandler, obtained with argument 5, gets its own listener. On
        // status 233 or 153 it pushes the current profile-picture-hidden flag to each registered
        // InMeetingServiceListener; other statuses do nothing.
        SDKConfUIEventHandler.getInstance(5).addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int status, long params) {
                for (ListenerArrayProvider listenerProvider : listenerRegistry.getAll()) {
                    // Unlike most loops in this class, this one tests the type before casting, so
                    // other entries in the registry are skipped.
                    if (listenerProvider instanceof InMeetingServiceListener) {
                        InMeetingServiceListener listener = (InMeetingServiceListener) listenerProvider;
                        switch (status) {
                            case 233:
                            case 153:
                                notifyProfilePictureStatus(listener);
                                break;

                        }
                    }
                }
                return true;
            }
        });
    }

    // Static entry points used by the listener and runnable classes that report back to this service.

    public static void sinkCameraControlRequest(InMeetingServiceImpl service, long userId, CameraControlRequestType type) {
        // Each sink method below only forwards to the matching private handler. Keeping them
        // static and taking the service as a parameter lets helper classes reach private methods
        // without holding more than a reference.
        service.notifyCameraControlRequest(userId, type);
    }

    public static void sinkLowOrRaiseHand(InMeetingServiceImpl service, long userId, boolean isRaise) {
        service.notifyLowOrRaiseHand(userId, isRaise);
    }

    public static void sinkTelephonyAudioJoin(InMeetingServiceImpl service, String telephonyAudio) {
        service.notifyTelephonyAudioJoin(telephonyAudio);
    }

    public static void sinkChatMessageDeleted(InMeetingServiceImpl service, String msgId, int deleteBy) {
        service.notifyChatMessageDeleted(msgId, deleteBy);
    }

    public static void sinkClosedCaption(InMeetingServiceImpl service, String content, long id) {
        service.notifyClosedCaption(content, id);
    }

    public static void sinkRemoveBOUsers(InMeetingServiceImpl service, List<Long> usersList) {
        service.removeBOUsers(usersList);
    }

    public static void sinkRecordingStatus(InMeetingServiceImpl service, InMeetingServiceListener.RecordingStatus status) {
        service.notifyRecordingStatus(status);
    }

    public static void sinkUvcCameraStatus(InMeetingServiceImpl service, InMeetingServiceListener.UVCCameraStatus status, String cameraId) {
        service.notifyUvcCameraStatus(status, cameraId);
    }

    public static void sinkProfilePictureStatus(InMeetingServiceImpl service, InMeetingServiceListener listener) {
        service.notifyProfilePictureStatus(listener);
    }

    public static void sinkFileReceived(InMeetingServiceImpl service, ZoomSDKFileReceiver fileReceiver) {
        service.notifyFileReceived(fileReceiver);
    }

    public static void sinkFileSendStart(InMeetingServiceImpl service, ZoomSDKFileSender fileSender) {
        service.notifyFileSendStart(fileSender);
    }

    public static void sinkFileTransferProgress(InMeetingServiceImpl service, ZoomSDKFileTransferInfo transferInfo) {
        service.notifyFileTransferProgress(transferInfo);
    }

    public static void sinkWebinarRegisterNeeded(InMeetingServiceImpl service, boolean needDisplayName) {
        service.notifyWebinarRegisterNeeded(needDisplayName);
    }

    public static void sinkCloudRecordingStorageFull(InMeetingServiceImpl service, boolean isFull, long recordingTime) {
        service.notifyCloudRecordingStorageFull(isFull, recordingTime);
    }

    public static void sinkPasswordNeeded(InMeetingServiceImpl service, boolean needPassword, boolean hasDisplayName) {
        service.notifyPasswordNeeded(needPassword, hasDisplayName);
    }

    public static void sinkPasswordOrDisplayNameNeeded(InMeetingServiceImpl service, boolean needPassword, boolean hasDisplayName, boolean needDisplayName) {
        service.notifyPasswordOrDisplayNameNeeded(needPassword, hasDisplayName, needDisplayName);
    }

    public static void sinkMeetingEvent(int meetingEvent, long msg, InMeetingServiceImpl service) {
        // The service comes last here, unlike most sink methods. The boolean from
        // dispatchMeetingEvent is discarded.
        service.dispatchMeetingEvent(meetingEvent, msg);
    }

    public static void sinkVideoOrder(InMeetingServiceImpl service, List<Long> orderList) {
        service.updateVideoOrder(orderList);
    }

    public static void sinkPasswordPrompt(InMeetingServiceImpl service, boolean isError, boolean appPrompt) {
        service.notifyPasswordPrompt(isError, appPrompt);
    }

    public static void sinkUserStatusChanged(int confStatus, long userId, InMeetingServiceImpl service) {
        // Same argument order as sinkMeetingEvent. The result of the status dispatch, including
        // its false for unknown users, is dropped.
        service.dispatchMeetingStatusEvent(confStatus, userId);
    }

    public static void sinkCompanionRelationChanged(InMeetingServiceImpl service, long userId) {
        service.notifyCompanionRelationChanged(userId);
    }

    public static void sinkChatMessageEdited(InMeetingServiceImpl service, InMeetingChatMessage msg) {
        service.postChatMessageEvent(msg);
    }

    public static void sinkPasswordRequest(InMeetingServiceImpl service, boolean needPassword, boolean hasDisplayName) {
        service.postPasswordRequest(needPassword, hasDisplayName);
    }

    public static void sinkVirtualNameTagRosterUpdated(InMeetingServiceImpl service, long nodeId) {
        service.notifyVirtualNameTagRosterUpdated(nodeId);
    }

    public static void sinkChatMessageReceived(InMeetingServiceImpl service, InMeetingChatMessage msg) {
        service.postChatMessageReceived(msg);
    }

    public static void sinkAudioSourceTypeChanged(InMeetingServiceImpl service, int type) {
        service.notifyAudioSourceTypeChanged(type);
    }

    public static void sinkVirtualNameTagStatus(InMeetingServiceImpl service, long nodeId) {
        service.notifyVirtualNameTagStatus(nodeId);
    }

    public static void sinkMeetingInProgress(InMeetingServiceImpl service) {
        service.onMeetingInProgress();
    }

    public static void sinkInvalidReclaimHostKey(InMeetingServiceImpl service, long result) {
        service.notifyInvalidReclaimHostKey(result);
    }

    public static void sinkBotAuthorizerChanged(InMeetingServiceImpl service, long userId) {
        service.notifyBotAuthorizerChanged(userId);
    }

    public static void sinkMeetingUserUpdated(InMeetingServiceImpl service, long userId) {
        service.notifyMeetingUserUpdated(userId);
    }

    public static void deliverChatMessageEdit(InMeetingServiceImpl service, InMeetingChatMessage chatMessage) {
        // The deliver methods are the targets of the main-thread posts made by
        // postChatMessageEvent, postChatMessageReceived and notifyChatMessageDeleted.
        service.handleChatMessageEdit(chatMessage);
    }

    public static void deliverChatMessageDelete(InMeetingServiceImpl service, String msgId, ChatMessageDeleteType type) {
        service.dispatchChatMessageDelete(msgId, type);
    }

    public static void deliverChatMessageReceived(InMeetingServiceImpl service, InMeetingChatMessage chatMsg) {
        service.handleChatMessageReceived(chatMsg);
    }

    public static us.zoom.core.data.ListenerRegistry getConfUiListenerProvider(InMeetingServiceImpl service) {
        // Returns the live registry itself, so helper classes can fan events out to the same
        // listeners this service uses.
        return service.listenerRegistry;
    }

    public static InMeetingEventHandler getEventHandler(InMeetingServiceImpl service) {
        return service.eventHandler;
    }

    public static boolean getRecordingPrivilegeFlag(InMeetingServiceImpl service) {
        // The flag is only stored and read here; its meaning is set by the callers of
        // setRecordingPrivilegeFlag.
        return service.recordingPrivilegeFlag;
    }

    public static boolean isAiCompanionActive(InMeetingServiceImpl service) {
        return service.aiCompanionActive;
    }

    public static void setAiCompanionActive(InMeetingServiceImpl service, boolean active) {
        service.aiCompanionActive = active;
    }

    public static us.zoom.internal.impl.NetworkStatusHolder getAudioNetworkStatus(InMeetingServiceImpl service) {
        return service.audioNetworkStatus;
    }

    public static us.zoom.internal.impl.NetworkStatusHolder getVideoNetworkStatus(InMeetingServiceImpl service) {
        return service.videoNetworkStatus;
    }

    public static us.zoom.internal.impl.NetworkStatusHolder getShareNetworkStatus(InMeetingServiceImpl service) {
        return service.shareNetworkStatus;
    }

    public static String getTag(InMeetingServiceImpl service) {
        return service.TAG;
    }

    public static void setMeetingLeaveStatus(InMeetingServiceImpl service, int status) {
        // Storing 23 suppresses the leave-complete callback in dispatchMeetingEvent; any other
        // value lets it through.
        service.meetingLeaveStatus = status;
    }

    public static void setRecordingPrivilegeFlag(InMeetingServiceImpl service, boolean flag) {
        service.recordingPrivilegeFlag = flag;
    }

    public static void clearLeavingMeeting(InMeetingServiceImpl service) {
        // After this call isJoinedWithoutAudio returns false until the next leave-complete event
        // sets the flag back to true.
        service.leavingMeeting = false;
    }

    public static void sinkCameraControlResult(int result, long userId, InMeetingServiceImpl service) {
        // The native order is (result, userId), but notifyCameraControlResult takes (userId,
        // result), so the two are swapped here.
        service.notifyCameraControlResult(userId, result);
    }

    public static void sinkAudioPermissionRequest(InMeetingServiceImpl service, int confEvent) {
        service.requestAudioPermissions(confEvent);
    }

    public static void sinkMicrophoneError(InMeetingServiceImpl service, int confEvent, int error) {
        service.notifyMicrophoneError(confEvent, error);
    }

    public static void sinkAudioStatus(InMeetingServiceImpl service, int confEvent, long userId, int status) {
        service.handleAudioStatus(confEvent, userId, status);
    }

    public static void sinkUserJoinOrLeave(InMeetingServiceImpl service, int type, List<Long> userList) {
        service.notifyUserJoinOrLeave(type, userList);
    }

    public static void sinkRecordingEvent(InMeetingServiceImpl service, int confEvent, boolean result, long nodeId) {
        service.dispatchRecordingEvent(confEvent, result, nodeId);
    }

    /**
     * Only conference event 11 is handled; every other code returns without notifying anyone. For
     * your own user, statuses 5 to 8 map to the by-host mute values; for example, status 6 gives
     * Audio_MutedAll_ByHost. In every other case the user's own audio status object decides: a
     * muted flag gives Audio_Muted and otherwise Audio_UnMuted. If that object is missing or its
     * audio type is 2, the value stays Audio_None.
     */
    private void handleAudioStatus(int confEvent, final long userId, final int status) {
        if (confEvent == 11) {
            ListenerArrayProvider[] listeners = listenerRegistry.getAll();
            if (listeners != null) {
                InMeetingServiceListener.AudioStatus audioStatus = InMeetingServiceListener.AudioStatus.Audio_None;
                // isMyself returns false when no meeting is running, so such events take the
                // remote-user path below.
                boolean isSelfEvent = isMyself(userId);
                if (isSelfEvent) {
                    if (status == 5) {
                        audioStatus = InMeetingServiceListener.AudioStatus.Audio_Muted_ByHost;
                    } else if (status == 6) {
                        audioStatus = InMeetingServiceListener.AudioStatus.Audio_MutedAll_ByHost;
                    } else if (status == 7) {
                        audioStatus = InMeetingServiceListener.AudioStatus.Audio_UnMuted_ByHost;
                    } else if (status == 8) {
                        audioStatus = InMeetingServiceListener.AudioStatus.Audio_UnMutedAll_ByHost;
                    }
                }

                // Reached for remote users and for your own user when the status is outside 5 to
                // 8.
                if (audioStatus == InMeetingServiceListener.AudioStatus.Audio_None) {
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                    if (user != null) {
                        ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
                        if (audioStatusObj != null && audioStatusObj.getAudiotype() != 2L) {
                            if (audioStatusObj.getIsMuted()) {
                                audioStatus = InMeetingServiceListener.AudioStatus.Audio_Muted;
                            } else {
                                audioStatus = InMeetingServiceListener.AudioStatus.Audio_UnMuted;
                            }
                        }
                    }
                }

                // Remote users are subscribed before listeners are told, so a listener reacting to
                // the change finds the audio already subscribed. Your own audio is never
                // subscribed here.
                if (!isSelfEvent && ZoomMeetingSDKAudioHelper.getInstance().isAudioSubscribeEnabled()) {
                    ZoomMeetingSDKAudioHelper.getInstance().subscribeUserAudio(userId);
                }

                for (ListenerArrayProvider listener : listeners) {
                    ((InMeetingServiceListener) listener).onUserAudioStatusChanged(userId, audioStatus);
                }
            }
        }
    }

    /**
     * Free-meeting events are dispatched first, so for codes 89 and 90 listeners get the upgrade
     * callback before the reminder below. Only codes named in the switch produce a callback. The
     * method returns true in every case.
     */
    private boolean dispatchMeetingEvent(int meetingEvent, long msg) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        dispatchFreeMeetingEvent(meetingEvent, msg);
        if (listeners != null) {
            // The panelist chat privilege is read once, before the loop, so every listener sees
            // the same value for event 30.
            int chatPriv = 0;
            switch (meetingEvent) {
                case 30:
                    chatPriv = ZoomMeetingSDKChatHelper.getInstance().getPanelistChatPrivilege();
                    break;
            }

            for (ListenerArrayProvider listenerProvider : listeners) {
                InMeetingServiceListener l = (InMeetingServiceListener) listenerProvider;
                switch (meetingEvent) {
                    case 2:
                        notifyMeetingFail(msg, l);
                        break;
                    // msg is a lock flag: any nonzero value reports locked. The callback goes out
                    // only while the meeting is active.
                    case 3:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            l.onMeetingLockStatus(msg != 0L);
                        }
                        break;
                    case 1:
                        // When meetingLeaveStatus is 23 the leave is not reported, and
                        // leavingMeeting keeps its earlier value.
                        if (meetingLeaveStatus != 23) {
                            leavingMeeting = true;
                            l.onMeetingLeaveComplete(msg);
                        }
                        break;
                    case 29:
                        // The attendee privilege comes from the current conference status, not
                        // from msg. Webinars and normal meetings report it through different
                        // callbacks, both carrying the value from toChatPrivilege.
                        SDKCmmConfStatus wrapper = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                        if (null != wrapper) {
                            int listenerChatPriv = InMeetingServiceImpl.this.toChatPrivilege(wrapper.getAttendeeChatPriv());
                            if (isWebinarMeeting()) {
                                l.onSinkAllowAttendeeChatNotification(listenerChatPriv);
                            } else {
                                l.onSinkAttendeeChatPrivilegeChanged(listenerChatPriv);
                            }
                        }
                        break;
                    case 30:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive() && this.isWebinarMeeting()) {
                            l.onSinkPanelistChatPrivilegeChanged(us.zoom.internal.helper.MeetingStateHelper.toPanelistChatPrivilege(chatPriv));
                        }
                        break;
                    case 44:
                        // Only msg equal to 1 means on; for example, msg 2 reports false.
                        boolean flag = msg == 1L;
                        l.onMuteOnEntryStatusChange(flag);
                        break;
                    case 45:
                        boolean state = msg == 1L;
                        l.onSilentModeChanged(state);
                        break;
                    case 83:
                        l.onMeetingNeedCloseOtherMeeting(InMeetingServiceImpl.this.eventHandler);
                        break;
                    case 89:
                    case 90:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            // msg 1 gives true for the first flag. The last argument tells 89 from
                            // 90, and whether an upgrade is possible is read from the conference
                            // context; a missing context gives false.
                            boolean isMeeting2Minutes = msg == 1L;
                            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
                            boolean canUpgrade = context != null && context.canUpgradeThisFreeMeeting();
                            l.onFreeMeetingReminder(isMeeting2Minutes, canUpgrade, meetingEvent == 89);
                        }
                        break;
                    case 153:
                        this.notifyProfilePictureStatus(l);
                        break;
                    case 104:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            // Here msg 0 means unmuting is allowed, the opposite sense from events
                            // 170, 253, 286 and 288, where nonzero means allowed.
                            boolean canUnmuteSelf = msg == 0L;
                            l.onAllowParticipantsUnmuteSelfNotification(canUnmuteSelf);
                        }
                        break;
                    case 120:
                        // Only the lowest bit of msg counts: msg 3 fires onAllHandsLowered and msg
                        // 2 does not.
                        if ((msg & 1L) != 0L && us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            l.onAllHandsLowered();
                        }
                        break;
                    case 135:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            // As with event 104, msg 0 means participants may start video.
                            boolean canStartVideo = msg == 0L;
                            l.onAllowParticipantsStartVideoNotification(canStartVideo);
                        }
                        break;
                    case 170:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            boolean canRename = msg != 0L;
                            l.onAllowParticipantsRenameNotification(canRename);
                        }
                        break;
                    case 188:
                        // The topic is read fresh from MeetingHelper; msg is not used.
                        String topic = com.belrozo.videobox.utils.meeting.MeetingHelper.getMeetingTopic();
                        l.onMeetingTopicChanged(topic);
                        break;
                    case 228:
                        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
                            // Gated by isInMeeting(false) rather than isMeetingActive, and the
                            // share type is read back through getFocusModeShareType.
                            l.onFocusModeShareTypeChanged(this.getFocusModeShareType());
                        }
                        break;
                    case 233:
                        // Event 233 sends both the profile-picture status and the focus-mode
                        // state. The profile-picture helper applies its own in-meeting check.
                        this.notifyProfilePictureStatus(l);
                        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
                            l.onFocusModeStateChanged(ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn());
                        }
                        break;
                    case 253:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            boolean canshareWhiteboard = msg != 0L;
                            l.onAllowParticipantsShareWhiteBoardNotification(canshareWhiteboard);
                        }
                        break;
                    case 271:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            // The current privilege is re-read from the recording helper and
                            // mapped; unknown codes become LocalRecordingRequestPrivilege_None.
                            LocalRecordingRequestPrivilegeStatus status = toLocalRecordingPrivilege(ZoomMeetingSDKRecordingHelper.getInstance().getLocalRecordingRequestPrivilege());
                            l.onRequestLocalRecordingPrivilegeChanged(status);
                        }
                        break;
                    case 286:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            boolean canRequest = msg != 0L;
                            l.onAllowParticipantsRequestCloudRecording(canRequest);
                        }
                        break;
                    case 288:
                        if (us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
                            boolean enable = msg != 0L;
                            l.onVideoAlphaChannelStatusChanged(enable);
                        }
                        break;
                    case 158:
                        // Follow-host order is on only when msg equals 1.
                        l.onFollowHostVideoOrderChanged(msg == 1L);
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Filters first and dispatches second. While you are in the waiting room, nothing is
     * delivered. While attendees are hidden, statuses 5 and 49 about other webinar attendees are
     * dropped, and every other status about anyone but yourself is dropped. An unknown user id is
     * logged and returns false; every other path returns true.
     */
    private boolean dispatchMeetingStatusEvent(int confStatus, long userId) {
        if (us.zoom.internal.helper.MeetingStateHelper.isSelfInWaitingRoom()) {
            return true;
        } else if (us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees()) {
            if (confStatus == 5 || confStatus == 49) {
                if (us.zoom.internal.helper.MeetingStateHelper.isWebinarAttendee(userId) && userId != this.getMyUserID()) {
                    return true;
                }
            } else {
                SDKCmmConfStatus
                        wrapper = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                if (null != wrapper && !wrapper.isMyself(userId)) {
                    return true;
                }
            }
        }

        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) {
            LogHelper.error(TAG, BundleFactory.concat(userId, "sinkUserStatusChanged getUserById  null "));
            return false;
        }
        switch (confStatus) {
            // Name-tag statuses 117 and 119 are sent here, once, outside the listener loop; each
            // notifier walks the listeners itself.
            case 117:
                notifyVirtualNameTagRosterUpdated(userId);
                break;
            case 119:
                notifyVirtualNameTagStatus(userId);
                break;
        }
        // Callbacks report the user's node id, which is not necessarily the id the event arrived
        // with.
        long resultUser = user.getNodeId();
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        CmmUser selfUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        // 0 stands in when your own user is not known; status 27 reports this value.
        long selfUserID = selfUser == null ? 0 : selfUser.getNodeId();
        if (listeners != null) {
            // The bot-authorizer notifier fans out to every listener itself, so it is called once.
            if (confStatus == 126) {
                notifyBotAuthorizerChanged(userId);
            }
            for (ListenerArrayProvider listener : listeners) {
                InMeetingServiceListener l = (InMeetingServiceListener) listener;
                switch (confStatus) {
                    case 44:
                    case 45:
                        l.onLowOrRaiseHandStatusChanged(resultUser, false);
                        break;
                    case 43:
                        l.onLowOrRaiseHandStatusChanged(resultUser, true);
                        break;
                    case 13:
                        l.onMeetingActiveVideo(resultUser);
                        break;
                    case 60:
                        l.onHostAskUnMute(resultUser);
                        break;
                    case 28:
                        l.onHostAskStartVideo(resultUser);
                        break;
                    case 27:
                    case 5:
                        // Returning here stops delivery to the remaining listeners as well, and
                        // the method returns false.
                        if (user.inSilentMode()) {
                            return false;
                        }

                        InMeetingServiceListener.VideoStatus videoStatus = ZoomMeetingSDKVideoHelper.getInstance().isVideoOn(user.getNodeId()) ? InMeetingServiceListener.VideoStatus.Video_ON : InMeetingServiceListener.VideoStatus.Video_OFF;
                        // Status 27 always reports Video_Mute_ByHost for your own node id,
                        // whatever user id the event carried. In custom UI the local video is also
                        // muted through the video controller.
                        if (confStatus == 27) {
                            videoStatus = InMeetingServiceListener.VideoStatus.Video_Mute_ByHost;
                            if (us.zoom.internal.MeetingState.isCustomUi()) {
                                getInMeetingVideoController().muteMyVideo(true);
                            }
                            resultUser = selfUserID;
                        }

                        l.onUserVideoStatusChanged(resultUser, videoStatus);
                        break;
                    case 53:
                        boolean coHost = ZoomMeetingSDKParticipantHelper.getInstance().isCoHost(resultUser);
                        l.onMeetingCoHostChange(resultUser, coHost);
                        break;
                    case 17:
                    case 18:
                        // Host and co-host see avatar updates for everyone, including users in
                        // silent mode; they take the break and never reach the silent-mode check.
                        if (us.zoom.internal.helper.MeetingStateHelper.isSelfHostOrCohost()) {
                            l.onInMeetingUserAvatarPathUpdated(userId);
                            break;
                        }

                        if (user.inSilentMode()) {
                            // For other roles, an update about a silent-mode user ends the whole
                            // dispatch, so later listeners get nothing.
                            return true;
                        }

                        l.onInMeetingUserAvatarPathUpdated(userId);
                        break;
                    case 21:
                        // Both active ids are mapped to node ids; an unknown user gives -1, so the
                        // > 0 tests skip it. For example, with no active sharer only the speaker
                        // callback is sent.
                        long activeShareUser = getNodeIdByUserId(ZoomMeetingSDKMeetingHelper.getInstance().getActiveUserId(true));
                        long activeVideoUser = getNodeIdByUserId(ZoomMeetingSDKMeetingHelper.getInstance().getActiveUserId(false));
                        if (activeShareUser > 0) {
                            l.onActiveVideoUserChanged(activeShareUser);
                        }
                        if (activeVideoUser > 0) {
                            l.onActiveSpeakerVideoUserChanged(activeVideoUser);
                        }
                        break;
                    case 49:
                        if (!user.inSilentMode()) {
                            ArrayList<Long> userList = new ArrayList<>();
                            // The name change is reported as a one-element list holding the user's
                            // node id.
                            userList.add(Long.valueOf(user.getNodeId()));
                            l.onUserNamesChanged(userList);
                        }
                        break;
                    case 66:
                        // The host's order is read from the video controller's set-video-order
                        // helper; the controller is created here if it does not exist yet.
                        l.onHostVideoOrderUpdated(getInMeetingVideoController().getSetVideoOrderHelper().getVideoOrderList());
                        break;
                    case 25:
                        l.onUserAudioTypeChanged(resultUser);
                        break;
                    case 19: {
                        ConfAppProtos.CmmVideoStatus videoStatusObj = null;
                        VideoQuality videoQuality = VideoQuality.VideoQuality_Unknown;
                        videoStatusObj = user.getVideoStatusObj();
                        if (null != videoStatusObj) {
                            int privilege = videoStatusObj.getVideoQuality();
                            // Codes 0, 1 and 2 map to Bad, Normal and Good; any other code is
                            // reported as VideoQuality_Unknown. Nothing is sent when the user has
                            // no video status object.
                            switch (privilege) {
                                case 0:
                                    videoQuality = VideoQuality.VideoQuality_Bad;
                                    break;
                                case 1:
                                    videoQuality = VideoQuality.VideoQuality_Normal;
                                    break;
                                case 2:
                                    videoQuality = VideoQuality.VideoQuality_Good;
                                    break;
                            }
                            l.onSinkMeetingVideoQualityChanged(videoQuality, resultUser);
                        }
                        break;
                    }
                    case 1:
                        l.onMeetingHostChanged(resultUser);
                        break;

                }
            }
        }

        return true;
    }

    /**
     * Waiting-room messages are altered in place before delivery: the id becomes empty, the sender
     * id -1 and the sender name "Host". The message must be a RichTextChatMessage for the cast to
     * work. Because the same object is changed on every pass, every listener sees the same masked
     * message.
     */
    private boolean notifyChatMessageReceived(InMeetingChatMessage chatMessage) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                InMeetingServiceListener l = (InMeetingServiceListener) listener;
                if (chatMessage.getChatMessageType() == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
                    RichTextChatMessage chatMessageImpl = (RichTextChatMessage) chatMessage;
                    chatMessageImpl.setMsgId("");
                    chatMessageImpl.setSenderUserId(-1L);
                    chatMessageImpl.setSenderDisplayName("Host");
                }

                l.onChatMessageReceived(chatMessage);
            }
        }
        return true;
    }

    /**
     * Every check runs when the post executes on the main thread, not when the event arrived.
     * During breakout status 2, while you are outside a breakout, users who are in one are
     * dropped. Users in silent mode, or all users while you are in the waiting room, are dropped
     * too. When attendees are hidden, only your own updates pass. An unknown user (null) is still
     * reported.
     */
    private void notifyMeetingUserUpdated(final long userId) {
        com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
                    if (BOController.getInstance().getBOStatus() == 2 && !BOController.getInstance().isInBOMeeting()) {
                        CmmUser boUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                        if (boUser != null && boUser.isInBOMeeting()) {
                            return;
                        }
                    }
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                    if (!us.zoom.internal.helper.MeetingStateHelper.isSelfInWaitingRoom() && (user == null || !user.inSilentMode())) {
                        if (us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees()) {
                            SDKCmmConfStatus wrapper = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                            if (wrapper != null && !wrapper.isMyself(userId)) {
                                return;
                            }
                        }
                        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
                        if (listeners != null) {
                            for (ListenerArrayProvider listener : listeners) {
                                ((InMeetingServiceListener) listener).onMeetingUserUpdated(userId);
                            }
                        }
                    }
                }
            }
        });
    }

    private void notifyInvalidReclaimHostKey(long result) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                InMeetingServiceListener l = (InMeetingServiceListener) listener;
                // Only a nonzero result is reported; a zero result sends nothing to anyone.
                if (result != 0L) {
                    l.onInvalidReclaimHostkey();
                }
            }
        }
    }

    private void notifyVirtualNameTagRosterUpdated(long nodeId) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onVirtualNameTagRosterInfoUpdated(nodeId);
            }
        }
    }

    /**
     * Public path for the telephony check that meetingServiceListener makes on reaching the
     * in-meeting state. It sends nothing when the meeting item is missing or self telephony is
     * off.
     */
    public void checkSelfTelephonyAudio() {
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingItem();
        if (meetingInfo != null && meetingInfo.getIsSelfTelephonyOn()) {
            notifyTelephonyAudioJoin(meetingInfo.getOtherTeleConfInfo());
        }
    }

    /**
     * The enabled flag comes from getUserInfoById. If that lookup fails (not in meeting, hidden
     * attendee, unknown user), only an error is logged and no listener is told.
     */
    private void notifyVirtualNameTagStatus(long nodeId) {
        InMeetingUserInfo userInfo = getUserInfoById(nodeId);
        if (userInfo == null) {
            LogHelper.error(TAG, "sinkOnVirtualNameTagStatusChanged userInfo is null");
            return;
        }

        boolean enable = userInfo.isVirtualNameTagEnabled();
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onVirtualNameTagStatusChanged(enable, nodeId);
            }
        }
    }

    /**
     * Applies the same waiting-room masking as notifyChatMessageReceived before sending the edit
     * callback, and likewise always returns true.
     */
    private boolean notifyChatMessageEdited(InMeetingChatMessage chatMessage) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                InMeetingServiceListener l = (InMeetingServiceListener) listener;
                if (chatMessage.getChatMessageType() == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
                    RichTextChatMessage chatMessageImpl = (RichTextChatMessage) chatMessage;
                    chatMessageImpl.setMsgId("");
                    chatMessageImpl.setSenderUserId(-1L);
                    chatMessageImpl.setSenderDisplayName("Host");
                }

                l.onChatMessageEditNotification(chatMessage);
            }
        }

        return true;
    }

    private void notifyTelephonyAudioJoin(String telephonyAudio) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                // Entries that are not InMeetingServiceListener are skipped instead of cast.
                if (listener instanceof InMeetingServiceListener) {
                    ((InMeetingServiceListener) listener).onSinkJoin3rdPartyTelephonyAudio(telephonyAudio);
                }
            }
        }
    }

    private void notifyAudioSourceTypeChanged(int type) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onMyAudioSourceTypeChanged(type);
            }
        }

        // After the listeners are told, the audio status manager refreshes its source type for the
        // current conference instance type.
        com.belrozo.videobox.conference.module.AudioStatusMgr.getInstance().updateAudioSourceType(com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInstType(), false);
    }

    private void notifyChatMessageDeleted(String msgId, int deleteBy) {
        // The mapping runs on the calling thread; only the listener delivery moves to the main
        // thread.
        final ChatMessageDeleteType deleteType = us.zoom.internal.ChatDeleteTypeHelper.toDeleteType(deleteBy);
        com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(() -> deliverChatMessageDelete(this, msgId, deleteType));
    }

    private void dispatchChatMessageDelete(String msgId, ChatMessageDeleteType type) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                if (listener instanceof InMeetingServiceListener) {
                    ((InMeetingServiceListener) listener).onChatMsgDeleteNotification(msgId, type);
                }
            }
        }
    }

    private void handleChatMessageEdit(InMeetingChatMessage chatMessage) {
        notifyChatMessageEdited(chatMessage);
    }

    private void notifyCloudRecordingStorageFull(boolean isFull, long recordingTime) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onCloudRecordingStorageFull(recordingTime);
            }
        }
    }

    /**
     * Runtime audio permissions are asked for only in custom UI, on the OS level checked by
     * isAtLeastS, when the app listens to this service (it gets the request). They are also asked
     * only before the conference is ready and while the own audio type is 0.
     */
    private void requestAudioPermissions(int confEvent) {
        // The permission array lists READ_PHONE_STATE and BLUETOOTH_CONNECT. checkSelfPermission
        // returns 0 (PERMISSION_GRANTED) for a granted one, so only missing ones are kept, in
        // array order thanks to the LinkedHashSet. For example, with only the Bluetooth permission
        // missing, listeners get a one-element array. Nothing is sent when both are granted.
        if (ZmOsUtils.isAtLeastS() && us.zoom.internal.MeetingState.isCustomUi() && listenerRegistry.size() > 0) {
            CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (user != null) {
                ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
                if (audioStatusObj != null) {
                    long audioType = audioStatusObj.getAudiotype();
                    ConfStatusMgr confStatusMgr = ConfStatusMgr.getInstance();
                    boolean isConfReady = confStatusMgr.isConfReady();
                    if (!isConfReady && audioType == 0L) {
                        Context context = VideoBoxApplication.getNonNullInstance();
                        String[] PERMISSIONS_AUDIO = {"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT"};
                        Set<String> notGroupedPermissions = new LinkedHashSet<>();
                        int count = PERMISSIONS_AUDIO.length;

                        for(int i = 0; i < count; ++i) {
                            String permissionName = PERMISSIONS_AUDIO[i];
                            if (context.checkSelfPermission(permissionName) != 0) {
                                notGroupedPermissions.add(permissionName);
                            }
                        }

                        if (!us.zoom.libtools.utils.CollectionUtils.isCollectionEmpty(notGroupedPermissions)) {
                            String[] requestPermissions = new String[notGroupedPermissions.size()];
                            notGroupedPermissions.toArray(requestPermissions);
                            this.notifyPermissionRequested(requestPermissions);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false if either list is null, so a null list always counts as changed. Otherwise it
     * compares element by element in order: [1, 2] against [2, 1] is false, and equal sizes with
     * equal elements are true.
     */
    private boolean isSameUserList(List<Long> oldUserList, List<Long> newUserList) {
        if (oldUserList != null && newUserList != null) {
            if (oldUserList.size() != newUserList.size()) {
                return false;
            } else {
                int count = oldUserList.size();

                for(int i = 0; i < count; ++i) {
                    long oldUser = (Long) oldUserList.get(i);
                    long newUser = (Long) newUserList.get(i);
                    if (oldUser != newUser) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    private void notifyClosedCaption(String content, long id) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onClosedCaptionReceived(content, id);
            }
        }
    }

    /**
     * Public so other parts of the SDK can ask the app for runtime permissions through the same
     * listeners.
     */
    public void notifyPermissionRequested(String[] permissions) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onPermissionRequested(permissions);
            }
        }
    }

    private void notifyLowOrRaiseHand(long userId, boolean isRaise) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onLowOrRaiseHandStatusChanged(userId, isRaise);
            }
        }
    }

    /**
     * Adds usbCameraListener to the USB monitor. onMeetingInProgress starts the monitor
     * separately, and both are needed before UVC status reaches listeners.
     */
    public void registerUsbCameraListener() {
        USBMonitor.getInstance().addListener(usbCameraListener);
    }

    private void notifyUvcCameraStatus(InMeetingServiceListener.UVCCameraStatus status, String cameraId) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onUVCCameraStatusChange(cameraId, status);
            }
        }
    }

    /**
     * Changes usersList in place, so the list must be mutable. Removal happens only while the
     * breakout status is 2 and you are outside a breakout. Every user currently in a breakout is
     * then removed: [10, 11] with user 11 in a breakout becomes [10]. Unknown user ids stay in the
     * list.
     */
    private void removeBOUsers(List<Long> usersList) {
        if ((BOController.getInstance().getBOStatus()) == 2) {
            if (!(BOController.getInstance().isInBOMeeting())) {
                int count = usersList.size();
                ArrayList<Long> removeUserList = new ArrayList<Long>(count);
                for (Long userId : usersList) {
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                    if ((user != null) && (user.isInBOMeeting())) {
                        removeUserList.add(userId);
                    }
                }

                if (removeUserList.size() > 0) {
                    usersList.removeAll(removeUserList);
                }
            }
        }
    }

    /**
     * Maps a component type to 0 through 5, in the order Def, Chat, FT, AUDIO, VIDEO, AS; any
     * other value gives -1.
     */
    private int toComponentIndex(EnumComponentType component) {
        switch (component) {
            case EnumComponentType_Def:
                return 0;
            case EnumComponentType_Chat:
                return 1;
            case EnumComponentType_FT:
                return 2;
            case EnumComponentType_AUDIO:
                return 3;
            case EnumComponentType_VIDEO:
                return 4;
            case EnumComponentType_AS:
                return 5;
        }
        return -1;
    }

    /**
     * A null or empty list sends nothing. When attendees are hidden, the list is first filtered,
     * and the filtered list is sent even if it has become empty. Type 0 reports joins, 1 reports
     * leaves, and any other type reaches no listener. The result is always true.
     */
    private boolean notifyUserJoinOrLeave(int type, List<Long> userList) {
        if (userList != null && !userList.isEmpty()) {
            ListenerArrayProvider[] listeners = listenerRegistry.getAll();
            if (us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees()) {
                userList = us.zoom.internal.helper.MeetingStateHelper.filterWebinarUsers(userList, true);
            }
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    InMeetingServiceListener l = (InMeetingServiceListener) listener;
                    if (type == 0) {
                        l.onMeetingUserJoin(userList);
                    } else if (type == 1) {
                        l.onMeetingUserLeave(userList);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Handles only codes 89 to 92 and 94. Any other code reaches default and returns during the
     * first pass, before any listener is called. For 94, a nonzero gift-trial state reports the
     * trial stopping and zero reports it starting. For 90, the upgrade URL comes from the
     * conference context, and nothing is sent without a context.
     */
    private void dispatchFreeMeetingEvent(int meetingEvent, long msg) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        for (ListenerArrayProvider listenerProvider : listeners) {
            InMeetingServiceListener l = (InMeetingServiceListener) listenerProvider;
            switch (meetingEvent) {
                case 94:
                    long gtype = ZoomMeetingSDKMeetingHelper.getInstance().getGiftTrialState();
                    if (gtype != 0L) {
                        l.onFreeMeetingUpgradeToGiftFreeTrialStop();
                    } else {
                        l.onFreeMeetingUpgradeToGiftFreeTrialStart();
                    }
                    break;
                case 89:
                    l.onFreeMeetingUpgradeToGiftFreeTrialStart();
                    break;
                case 90:
                    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
                    if (context != null) {
                        String url = context.getUpgradeUrl();
                        l.onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType.BY_GIFTURL, url);
                    }
                    break;
                case 91:
                    l.onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType.BY_ADMIN, "");
                    break;
                case 92:
                    l.onFreeMeetingUpgradeToProMeeting();
                    break;
                default:
                    return;
            }
        }

    }

    /**
     * When result is true the event concerns one user's local recording. It is sent only if it
     * differs from the last code stored for that node, and this path returns before touching
     * lastRecordingStatus. Otherwise the code is compared with lastRecordingStatus: the sequence
     * 1, 1, 2 sends Start once and then Stop.
     */
    private void dispatchRecordingEvent(int confEvent, boolean result, long nodeId) {
        if (result) {
            Integer status = this.localRecordingStatusByUser.get(nodeId);
            if (status != null && status.equals(confEvent)) {
                return;
            }

            InMeetingServiceListener.RecordingStatus recordingStatus = this.toRecordingStatus(confEvent);
            ListenerArrayProvider[] listeners = listenerRegistry.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    ((InMeetingServiceListener) listener).onLocalRecordingStatus(nodeId, recordingStatus);
                }
            }

            // Stored after the listeners are called, so a listener that triggers the same event
            // again while being notified will not see it suppressed yet.
            localRecordingStatusByUser.put(nodeId, confEvent);
            return;
        } else if (lastRecordingStatus != confEvent) {
            InMeetingServiceListener.RecordingStatus status = this.toRecordingStatus(confEvent);
            ListenerArrayProvider[] listeners = listenerRegistry.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    ((InMeetingServiceListener) listener).onRecordingStatus(status);
                }
            }
        }

        lastRecordingStatus = confEvent;
    }

    /**
     * Sends the status directly, without the repeat check in dispatchRecordingEvent and without
     * updating lastRecordingStatus.
     */
    private void notifyRecordingStatus(InMeetingServiceListener.RecordingStatus status) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onRecordingStatus(status);
            }
        }
    }

    /**
     * The long reason is cast to int for both the mapping and the callback. If the mapped error is
     * 10 and a watch-live-stream URL exists, listeners also get that URL in an extra callback.
     */
    private void notifyMeetingFail(long reason, InMeetingServiceListener l) {
        int meetingError = MeetingServiceImpl.toMeetingError((int) reason);
        l.onMeetingFail(meetingError, (int) reason);
        if (meetingError == 10) {
            String watchLiveStreamlink = ZoomMeetingSDKLiveStreamHelper.getInstance().getWatchLiveStreamUrl();
            if (!StringUtils.isEmptyOrNull(watchLiveStreamlink)) {
                l.onMeetingFullToWatchLiveStream(watchLiveStreamlink);
            }
        }

    }

    /**
     * Nothing is sent unless needPassword is true. With a display name present, needDisplayName
     * true sends (true, false) and false sends (true, true). With no display name, only
     * needDisplayName false sends (false, true). The case needing both a password and a display
     * name, without one yet, sends nothing.
     */
    private void notifyPasswordOrDisplayNameNeeded(boolean needPassword, boolean hasDisplayName, boolean needDisplayName) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;

            for (int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                if (needPassword) {
                    if (hasDisplayName) {
                        if (needDisplayName) {
                            l.onMeetingNeedPasswordOrDisplayName(true, false, eventHandler);
                        } else {
                            l.onMeetingNeedPasswordOrDisplayName(true, true, eventHandler);
                        }
                    } else if (!needDisplayName) {
                        l.onMeetingNeedPasswordOrDisplayName(false, true, eventHandler);
                    }
                }
            }
        }
    }

    private void notifyPasswordNeeded(boolean needPassword, boolean hasDisplayName) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;

            for (int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                if (needPassword) {
                    // Only a password request without a display name reaches the listener, as
                    // (false, true).
                    if (!hasDisplayName) {
                        l.onMeetingNeedPasswordOrDisplayName(false, true, eventHandler);
                    }
                }
            }
        }
    }

    private void notifyWebinarRegisterNeeded(boolean needDisplayName) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;

            for (int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                // needDisplayName true sends the registration URL, which is null when the context
                // or meeting item is missing. false asks for name and email through eventHandler
                // instead.
                if (needDisplayName) {
                    String url = getWebinarRegisterUrl();
                    l.onWebinarNeedRegister(url);
                } else {
                    l.onJoinWebinarNeedUserNameAndEmail(eventHandler);
                }
            }
        }
    }

    private void notifyMicrophoneError(int confEvent, int error) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;

            for (int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                // Only conference event 1 is reported. Error 10 maps to feedback detected and 2 to
                // microphone unavailable; other errors are dropped.
                if (confEvent == 1) {
                    if (error == 10) {
                        l.onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected);
                    } else if (error == 2) {
                        l.onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_MicUnavailable);
                    }
                }
            }
        }
    }

    private void notifyCameraControlRequest(long userId, CameraControlRequestType status) {
        us.zoom.internal.eventtrack.CameraControlRequestEventTrack event = null;
        // An event tracker is built only for RequestControl. Other request types reach listeners
        // with a null third argument.
        if (status == CameraControlRequestType.CameraControlRequestType_RequestControl) {
            event = new us.zoom.internal.eventtrack.CameraControlRequestEventTrack(userId);
        }
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onCameraControlRequestReceived(userId, status, event);
            }
        }
    }

    private void notifyCameraControlResult(long userId, int result) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;
            // Both overloads are called for each listener. The boolean form is true only for
            // result 0, and the enum form maps 0, 1 and 2 to Approve, Decline and Revoke. Any
            // other code, say 7, gives false and Decline.
            CameraControlRequestResult requestResult = CameraControlRequestResult.CameraControlRequestResult_Decline;
            switch (result) {
                case 0:
                    requestResult = CameraControlRequestResult.CameraControlRequestResult_Approve;
                    break;
                case 1:
                    requestResult = CameraControlRequestResult.CameraControlRequestResult_Decline;
                    break;
                case 2:
                    requestResult = CameraControlRequestResult.CameraControlRequestResult_Revoke;
            }

            for (int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                l.onCameraControlRequestResult(userId, result == 0);
                l.onCameraControlRequestResult(userId, requestResult);
            }

        }
    }

    private void notifyFileSendStart(ZoomSDKFileSender fileSender) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onFileSendStart(fileSender);
            }
        }
    }

    private void notifyFileReceived(ZoomSDKFileReceiver fileReceiver) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onFileReceived(fileReceiver);
            }
        }
    }

    private void notifyFileTransferProgress(ZoomSDKFileTransferInfo transferInfo) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onFileTransferProgress(transferInfo);
            }
        }
    }

    /**
     * Returns -1 for an id the participant helper does not know; callers treat values of 0 or less
     * as no user.
     */
    private long getNodeIdByUserId(long userId) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user != null) {
            return user.getNodeId();
        }

        return -1L;
    }

    /**
     * Reads the current hidden flag instead of taking it from the event, and sends nothing outside
     * a meeting.
     */
    private void notifyProfilePictureStatus(InMeetingServiceListener listener) {
        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            boolean status = ZoomMeetingSDKParticipantHelper.getInstance().isProfilePicturesHidden();
            listener.onParticipantProfilePictureStatusChange(status);
        }
    }

    /**
     * Returns true without acting when the OS check, custom UI or a registered listener is
     * missing, and false for null or mismatched arrays. Below that, it acts only before the
     * conference is ready and while the audio type is 0. A grant result of 0 (PERMISSION_GRANTED)
     * is checked again through PermissionUtils, and a failed recheck returns false at once,
     * leaving later entries unprocessed. For example, a granted READ_PHONE_STATE starts
     * phone-state listening.
     */
    @Override
    public boolean updatePermissions(String[] permissions, int[] grantResults) {
        if (ZmOsUtils.isAtLeastS() && us.zoom.internal.MeetingState.isCustomUi() && listenerRegistry.size() > 0) {
            if (null != permissions && null != grantResults && permissions.length == grantResults.length) {
                ConfStatusMgr confStatusMgr = ConfStatusMgr.getInstance();
                boolean isConfReady = confStatusMgr.isConfReady();
                if (!isConfReady && ConfAudioHelper.getAudioType(0) == 0L && ZmOsUtils.isAtLeastS()) {
                    Context context = VideoBoxApplication.getNonNullInstance();
                    int length = permissions.length;

                    for(int i = 0; i < length; ++i) {
                        String permission = permissions[i];
                        if ("android.permission.READ_PHONE_STATE".equals(permission) && grantResults[i] == 0) {
                            boolean hasPermission = us.zoom.libtools.utils.PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE");
                            if (hasPermission) {
                                com.belrozo.videobox.conference.module.AudioStatusMgr.getInstance().startListeningPhoneState();
                            } else {
                                return false;
                            }
                        }

                        if ("android.permission.BLUETOOTH_CONNECT".equals(permission) && grantResults[i] == 0) {
                            boolean hasPermission = us.zoom.libtools.utils.PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT");
                            if (hasPermission) {
                                // Once Bluetooth connect is granted, the SCO controller is
                                // refreshed with whether the voice engine supports Bluetooth SCO.
                                BluetoothScoController.getInstance().updateScoSupport(VideoBoxApplication.getNonNullInstance(), VoiceEngineCompat.isBluetoothScoSupported());
                            } else {
                                return false;
                            }
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Runs on the main thread. In the SDK's own UI, a password request turns audio on and closes
     * any activity the conference activity started with request code 1019. Listeners are then told
     * through notifyPasswordNeeded in both UI modes.
     */
    private void postPasswordRequest(final boolean needPassword, final boolean hasDisplayName) {
        com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!us.zoom.internal.MeetingState.isCustomUi() && needPassword) {
                    ServiceLocator.getService().setAudioEnabled(true);
                    Activity activity = com.belrozo.videobox.sdk.ConfStatusHolder.getInstance().getConfActivity();
                    if (activity != null) {
                        activity.finishActivity(1019);
                    }
                }
                notifyPasswordNeeded(needPassword, hasDisplayName);
            }
        });
    }

    /**
     * The parent id is read on the calling thread and captured, so the main-thread delivery uses
     * the relation as it was when the event arrived. A parent of 0 reports removal of the child's
     * relation. Otherwise, for user 42 with parent 7, it reports onCreateCompanionRelation(7, 42).
     * An unknown user is only logged.
     */
    private void notifyCompanionRelationChanged(final long userId) {
        CmmUser user1 = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user1 == null) {
            LogHelper.info(TAG, BundleFactory.concat(userId, "sinkOnCompanionRelationChanged user is nul:"), new Object[0]);
        } else {
            final long parentId = user1.getParentUserId();
            String message = BuilderFlagHelper.startBuilder(userId, "sinkOnCompanionRelationChanged userID: ", ", parentUserId: ").append(parentId).toString();
            LogHelper.info(TAG, message, new Object[0]);
            com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                public void run() {
                    ListenerArrayProvider[] listeners = listenerRegistry.getAll();
                    if (listeners != null) {
                        int count = listeners.length;
                        for (int i = 0; i < count; ++i) {
                            InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                            long parent = parentId;
                            long child = userId;
                            if (parent == 0L) {
                                l.onRemoveCompanionRelation(child);
                            } else {
                                l.onCreateCompanionRelation(parent, child);
                            }
                        }

                    }
                }
            });
        }
    }

    public boolean isJoinedWithoutAudio() {
        // Returns the leavingMeeting flag, which starts true, is set true on each leave completion
        // and cleared by clearLeavingMeeting.
        return leavingMeeting;
    }

    /**
     * Returns null outside a meeting, and an empty string when the meeting is running but no
     * conference context exists.
     */
    @Override
    public String getCurrentMeetingID() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            return context != null ? context.getMeetingId() : "";
        }
    }

    /**
     * The edit and received posts differ only in the listener event they deliver.
     */
    private void postChatMessageEvent(final InMeetingChatMessage msg) {
        // The lambda calls the static deliver method, which reaches the private handler on the
        // main thread.
        com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(() -> deliverChatMessageEdit(this, msg));
    }

    private void postChatMessageReceived(InMeetingChatMessage msg) {
        com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(() -> deliverChatMessageReceived(this, msg));
    }

    /**
     * A null order is ignored. The field receives a copy of the elements, so later changes to the
     * caller's list do not affect the next comparison. Listeners are told only when the order
     * differs from the one held.
     */
    private void updateVideoOrder(List<Long> videoOrderList) {
        if (videoOrderList != null) {
            if (!this.isSameUserList(this.videoOrderList, videoOrderList)) {
                this.videoOrderList.clear();
                this.videoOrderList.addAll(videoOrderList);
                List<Long> listenerVideoOrders = new ArrayList<>(videoOrderList.size());
                listenerVideoOrders.addAll(videoOrderList);
                ListenerArrayProvider[] listeners = listenerRegistry.getAll();
                if (listeners != null) {
                    for (ListenerArrayProvider listener : listeners) {
                        ((InMeetingServiceListener) listener).onLocalVideoOrderUpdated(videoOrderList);
                    }
                }

            }
        }
    }

    /**
     * Codes 1, 2, 4 and 5 map to Start, Stop, Pause and Connecting. Any other code, such as 3,
     * falls back to Recording_Stop.
     */
    private InMeetingServiceListener.RecordingStatus toRecordingStatus(int confEvent) {
        InMeetingServiceListener.RecordingStatus status = InMeetingServiceListener.RecordingStatus.Recording_Stop;
        switch (confEvent) {
            case 1:
                status = InMeetingServiceListener.RecordingStatus.Recording_Start;
                break;
            case 2:
                status = InMeetingServiceListener.RecordingStatus.Recording_Stop;
                break;
            case 4:
                status = InMeetingServiceListener.RecordingStatus.Recording_Pause;
                break;
            case 5:
                status = InMeetingServiceListener.RecordingStatus.Recording_Connecting;
        }
        return status;
    }

    /**
     * Same numbering as toComponentIndex, given as a decimal string; types outside the six give an
     * empty string.
     */
    private String toComponentName(EnumComponentType component) {
        switch (component) {
            case EnumComponentType_Def:
                return String.valueOf(0);
            case EnumComponentType_Chat:
                return String.valueOf(1);
            case EnumComponentType_FT:
                return String.valueOf(2);
            case EnumComponentType_AUDIO:
                return String.valueOf(3);
            case EnumComponentType_VIDEO:
                return String.valueOf(4);
            case EnumComponentType_AS:
                return String.valueOf(5);
        }
        return "";
    }

    /**
     * The waiting-room check runs at call time, but the listener snapshot is taken when the post
     * runs on the main thread.
     */
    private void notifyBotAuthorizerChanged(final long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isSelfInWaitingRoom()) {
            com.belrozo.videobox.sdk.MainThreadPoster.getHandler().post(new Runnable() {
                public void run() {
                    ListenerArrayProvider[] listeners = listenerRegistry.getAll();

                    for (ListenerArrayProvider listener : listeners) {
                        ((InMeetingServiceListener) listener).onBotAuthorizerRelationChanged(userId);
                    }

                }
            });
        }
    }

    /**
     * Nothing happens until your own user exists. Waiting-room messages pass only if you are in
     * the waiting room or are host or co-host. In a normal meeting every remaining message is
     * delivered. In a webinar, host and co-host get everything. Other roles get messages to all,
     * messages addressed to them or sent by them, and, for panelists, messages to all panelists or
     * to an individual panelist.
     */
    private void handleChatMessageReceived(InMeetingChatMessage chatMsg) {
        if (ZoomMeetingSDKBridgeHelper.getInstance().getMyself() != null) {
            ZoomSDKChatMessageType chatMsgType = chatMsg.getChatMessageType();
            // Despite its name, this holds whether you are in the waiting room.
            boolean isSDKUser = us.zoom.internal.helper.MeetingStateHelper.isSelfInWaitingRoom();
            if (chatMsgType != ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers || isSDKUser || us.zoom.internal.helper.MeetingStateHelper.isSelfHostOrCohost()) {
                boolean isWebinar = us.zoom.internal.helper.MeetingStateHelper.isWebinarMeeting();
                if (!isWebinar) {
                    notifyChatMessageReceived(chatMsg);
                } else {
                    // Without your own user info in a webinar, no message is delivered.
                    InMeetingUserInfo user = getMyUserInfo();
                    if (user != null) {
                        InMeetingUserInfo.InMeetingUserRole role = user.getInMeetingUserRole();
                        if (role != InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST && role != InMeetingUserInfo.InMeetingUserRole.USERROLE_COHOST) {
                            boolean forAll = chatMsgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All;
                            boolean forAllPanelists = chatMsgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All_Panelist && role == InMeetingUserInfo.InMeetingUserRole.USERROLE_PANELIST;
                            boolean sendToMe = chatMsg.getReceiverUserId() == user.getUserId();
                            boolean fromMe = chatMsg.getSenderUserId() == user.getUserId();
                            boolean sendToMeForPanelist = chatMsgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_Individual_Panelist && role == InMeetingUserInfo.InMeetingUserRole.USERROLE_PANELIST;
                            if (forAll || forAllPanelists || sendToMe || fromMe || sendToMeForPanelist) {
                                notifyChatMessageReceived(chatMsg);
                            }

                            return;
                        }

                        notifyChatMessageReceived(chatMsg);
                    }
                }

            }
        }
    }

    /**
     * Codes 0, 1 and 2 map to AllowRequest, AutoDeny and AutoGrant; any other code stays
     * LocalRecordingRequestPrivilege_None.
     */
    private LocalRecordingRequestPrivilegeStatus toLocalRecordingPrivilege(int privilege) {
        LocalRecordingRequestPrivilegeStatus requestPrivilegeStatus = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_None;
        switch (privilege) {
            case 0:
                requestPrivilegeStatus = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AllowRequest;
                break;
            case 1:
                requestPrivilegeStatus = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AutoDeny;
                break;

            case 2:
                requestPrivilegeStatus = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AutoGrant;
        }

        return requestPrivilegeStatus;
    }

    private void notifyPasswordPrompt(boolean isError, boolean appPrompt) {
        ListenerArrayProvider[] listeners = listenerRegistry.getAll();
        if (listeners != null) {
            int count = listeners.length;

            for(int i = 0; i < count; ++i) {
                InMeetingServiceListener l = (InMeetingServiceListener) listeners[i];
                // Only a prompt without an error reaches listeners, always as (true, false).
                if (!isError) {
                    l.onMeetingNeedPasswordOrDisplayName(true, false, eventHandler);
                }
            }

        }
    }

    /**
     * Returns an ordinal from one of two enums depending on the case, so callers get a plain int.
     * Code 1 gives the webinar value in webinars and the meeting value otherwise. Codes 3 to 5 use
     * the meeting enum, and any unknown code returns the No_One ordinal.
     */
    private int toChatPrivilege(int sdkStatus) {
        switch (sdkStatus) {
            case 1:
                if (us.zoom.internal.helper.MeetingStateHelper.isWebinarMeeting()) {
                    return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees.ordinal();
                }
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately.ordinal();
            case 2:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists.ordinal();
            case 3:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Host_Only.ordinal();
            case 4:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.No_One.ordinal();
            case 5:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly.ordinal();
        }
        return InMeetingChatController.MobileRTCMeetingChatPrivilege.No_One.ordinal();
    }

    /**
     * Returns null when the conference context or its meeting item is missing.
     */
    private String getWebinarRegisterUrl() {
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context == null) {
            return null;
        } else {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            return meetingItem == null ? null : meetingItem.getWebinarRegUrl();
        }
    }

    /**
     * Starts the USB monitor only in custom UI and only when the camera is not force-disabled. The
     * recognizer reports a device as recognized while the camera manager has a non-empty external
     * camera id.
     */
    private void onMeetingInProgress() {
        if (us.zoom.internal.MeetingState.isCustomUi() && !ServiceLocator.getService().isCameraForceDisabled()) {
            USBMonitor.getInstance().startWithListener(VideoBoxApplication.getNonNullInstance(), new USBMonitor.CameraRecognizer() {
                @Override
                public boolean isRecognizedByCameraApi() {
                    return !StringUtils.isEmptyOrNull(ZMCameraMgr.getExternalCameraId());
                }
            });
        }
    }

    /**
     * Clears per-meeting state so the same service can serve the next meeting. It detaches the UI
     * delegate, bottom-bar listener and notification handle, and resets breakout, interpretation
     * and emoji controllers if they exist. It also clears recording memory, the session caches,
     * the network holders, the multi-instance storage, and the share and docs sources. Listeners
     * and controller instances are kept.
     */
    public void cleanup() {
        com.belrozo.videobox.sdk.SDKUIDelegateHolder.getInstance().setDelegate((com.belrozo.videobox.sdk.SDKUIDelegate) null);
        com.belrozo.videobox.sdk.ConfBottomBarActions.getInstance().setListener(null);
        us.zoom.internal.MeetingState.setNotificationHandle((InMeetingNotificationHandle) null);
        InMeetingBOController boController = this.boController;
        if (boController != null) {
            ((InMeetingBOControllerImpl) boController).reset();
        }
        InMeetingInterpretationController interpretationController = this.interpretationController;
        if (interpretationController != null) {
            interpretationController.setEvent(null);
        }
        IEmojiReactionController emojiReactionController = this.emojiReactionController;
        if (emojiReactionController != null) {
            emojiReactionController.setEvent(null);
        }
        lastRecordingStatus = -1;
        localRecordingStatusByUser.clear();
        recordingPrivilegeFlag = false;
        us.zoom.internal.MeetingSessionCache.getInstance().clear();
        us.zoom.internal.helper.SessionCacheHelper.getInstance().clear();
        audioNetworkStatus.reset();
        videoNetworkStatus.reset();
        shareNetworkStatus.reset();
        com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager.Companion.instance().clear();
        InMeetingShareController shareController = this.shareController;
        if (shareController != null && shareController instanceof InMeetingShareControllerImpl) {
            ((InMeetingShareControllerImpl) shareController).clearSharingSourceInfos();
        }
        us.zoom.internal.impl.DocsControllerImpl docsController = this.docsController;
        if (docsController != null) {
            docsController.clearSources();
        }
    }

    /**
     * Uses the second legal-notice id; fewer than two ids, or no notice available, gives an empty
     * string.
     */
    @Override
    public String getLiveTranscriptLegalNoticesExplained() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return "";
        } else if (isLiveTranscriptLegalNoticeAvailable()) {
            int[] legalNotices = com.belrozo.videobox.utils.meeting.MeetingHelper.getLegalNoticeIds();
            return legalNotices.length <= 1 ? "" : VideoBoxApplication.getNonNullInstance().getString(legalNotices[1]);
        } else {
            return "";
        }
    }

    @Override
    public boolean isSelfOriginalHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isSelfOriginalHost();
    }

    @Override
    public boolean isLiveTranscriptLegalNoticeAvailable() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isLegalNoticeAvailable();
    }

    @Override
    public boolean isAutoAllowLocalRecordingRequest() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isAutoAllowLocalRecordingRequest();
        }
    }

    /**
     * A null list sends an empty roster, and null entries are skipped. The result comes from the
     * helper's last error after the call, not from a return value.
     */
    @Override
    public MobileRTCSDKError updateVirtualNameTagRosterInfo(List<ZoomSDKVirtualNameTag> virtualNameTagList) {
        ArrayList<CmmSmartNameTagUser> sdkSmartNameTagUserList = new ArrayList<>();
        if (virtualNameTagList != null) {
            Iterator<ZoomSDKVirtualNameTag> iterator = virtualNameTagList.iterator();

            while(iterator.hasNext()) {
                ZoomSDKVirtualNameTag tag = (ZoomSDKVirtualNameTag)iterator.next();
                if (tag != null) {
                    CmmSmartNameTagUser user = new CmmSmartNameTagUser(tag.tagID, tag.tagName);
                    sdkSmartNameTagUserList.add(user);
                }
            }
        }

        ZoomMeetingSDKVirtualSmartNameHelper.getInstance().updateRosterInfo(sdkSmartNameTagUserList);
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public boolean isSupportVirtualNameTag() {
        return ZoomMeetingSDKVirtualSmartNameHelper.getInstance().isSupportVirtualNameTag();
    }

    @Override
    public MobileRTCSDKError enableVirtualNameTag(boolean enabled) {
        // The result is read from the last-error helper right after the call, so it reflects the
        // most recent native operation.
        ZoomMeetingSDKVirtualSmartNameHelper.getInstance().enableVirtualNameTag(enabled);
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public boolean isParticipantRequestLocalRecordingAllowed() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isRequestLocalRecordingAllowed();
        }
    }

    @Override
    public boolean isParticipantRequestCloudRecordingAllowed() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isRequestCloudRecordingAllowed();
    }

    /**
     * Counts the list after hidden attendees are filtered out and breakout users removed, so it
     * can be lower than the raw native count.
     */
    @Override
    public int getInMeetingUserCount() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return 0;
        } else {
            List<Long> users = getInMeetingUserList();
            return users == null ? 0 : users.size();
        }
    }

    @Override
    public List<Long> getAuthorizedBotListByUserID(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getAuthorizedBotList(userId);
    }

    @Override
    public InMeetingUserInfo getBotAuthorizedUserInfoByUserID(long botUserId) {
        return getUserInfoById(ZoomMeetingSDKParticipantHelper.getInstance().getBotAuthorizerId(botUserId));
    }

    @Override
    public List<Long> getCompanionChildList(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getCompanionChildList(userId);
    }

    @Override
    public InMeetingUserInfo getCompanionParentUser(long userId) {
        // A parent id of 0 means no companion parent, so null is returned without a lookup.
        long parentId = ZoomMeetingSDKParticipantHelper.getInstance().getCompanionParentId(userId);
        if (parentId == 0L) {
            return null;
        }
        return getUserInfoById(parentId);
    }

    /**
     * Every controller getter from here on builds its controller on the first call and returns the
     * same instance afterwards.
     */
    @Override
    public InMeetingPollingController getInMeetingPollingController() {
        if (pollingController != null) {
            return pollingController;
        }
        pollingController = new us.zoom.internal.eventtrack.PollingControllerEventTrack();
        return pollingController;
    }

    @Override
    public InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController() {
        return liveTranscriptionController != null ? liveTranscriptionController : (liveTranscriptionController = new LiveTranscriptionEventTrack());
    }

    @Override
    public IEmojiReactionController getEmojiReactionController() {
        return emojiReactionController == null ? (emojiReactionController = new EmojiReactionEventTrack()) : emojiReactionController;
    }

    @Override
    public InMeetingAudioController getInMeetingAudioController() {
        return this.audioController != null ? this.audioController : (this.audioController = new AudioControllerEventTrack());
    }

    @Override
    public InMeetingVideoController getInMeetingVideoController() {
        return this.videoController != null ? this.videoController : (this.videoController = new us.zoom.internal.eventtrack.VideoControllerEventTracker());
    }

    @Override
    public InMeetingShareController getInMeetingShareController() {
        return this.shareController != null ? this.shareController : (this.shareController = new ShareControllerEventTrack());
    }

    @Override
    public InMeetingChatController getInMeetingChatController() {
        return this.chatController != null ? this.chatController : (this.chatController = new ChatControllerEventTrack());
    }

    @Override
    public InMeetingDocsController getInMeetingDocsController() {
        return this.docsController != null ? this.docsController : (this.docsController = new DocsControllerEventTrack());
    }

    @Override
    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return this.cloudRecordController != null ? this.cloudRecordController : (this.cloudRecordController = new CloudRecordControllerEventTrack());
    }

    @Override
    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return this.annotationController != null ? this.annotationController : (this.annotationController = new AnnotationControllerEventTrack());
    }

    @Override
    public InMeetingQAController getInMeetingQAController() {
        return this.qaController != null ? this.qaController : (this.qaController = new QaControllerEventTrack());
    }

    @Override
    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return this.waitingRoomController != null ? this.waitingRoomController : (this.waitingRoomController = new WaitingRoomControllerTracker());
    }

    @Override
    public InMeetingRemoteController getInMeetingRemoteController() {
        return this.remoteController != null ? this.remoteController : (this.remoteController = new RemoteControllerEventTrack());
    }

    @Override
    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return this.liveStreamController != null ? this.liveStreamController : (this.liveStreamController = new LiveStreamControllerEventTrack());
    }

    @Override
    public InMeetingWebinarController getInMeetingWebinarController() {
        return this.webinarController != null ? this.webinarController : (this.webinarController = new WebinarControllerEventTrack());
    }

    @Override
    public InMeetingBOController getInMeetingBOController() {
        return this.boController != null ? this.boController : (this.boController = new us.zoom.internal.eventtrack.BoControllerEventTrack());
    }

    @Override
    public InMeetingInterpretationController getInMeetingInterpretationController() {
        return this.interpretationController != null ? this.interpretationController : (this.interpretationController = new InterpretationControllerEventTrack());
    }

    @Override
    public InMeetingSignInterpretationController getInMeetingSignInterpretationController() {
        return this.signInterpretationController != null ? this.signInterpretationController : (this.signInterpretationController = new SignInterpretationEventTrack());
    }

    @Override
    public InMeetingAANController getInMeetingAANController() {
        return this.aanController != null ? this.aanController : (this.aanController = new AanControllerEventTrack());
    }

    @Override
    public InMeetingWhiteboardController getInMeetingWhiteboardController() {
        return this.whiteboardController != null ? this.whiteboardController : (this.whiteboardController = new us.zoom.internal.eventtrack.WhiteboardControllerEventTrack());
    }

    @Override
    public InMeetingEncryptionController getInMeetingEncryptionController() {
        return this.encryptionController != null ? this.encryptionController : (this.encryptionController = new us.zoom.internal.eventtrack.EncryptionControllerEventTrack());
    }

    @Override
    public InMeetingAICompanionController getInMeetingAICompanionController() {
        return this.aiCompanionController != null ? this.aiCompanionController : (this.aiCompanionController = new us.zoom.internal.eventtrack.AICompanionControllerBridge());
    }

    @Override
    public InMeetingProductionStudioController getInMeetingProductionStudioController() {
        return this.productionStudioController != null ? this.productionStudioController : (this.productionStudioController = new us.zoom.internal.eventtrack.ProductionStudioControllerEventTrack());
    }

    @Override
    public InMeetingVirtualBackgroundController getInMeetingVirtualBackgroundController() {
        return this.virtualBackgroundController != null ? this.virtualBackgroundController : (this.virtualBackgroundController = new us.zoom.internal.eventtrack.VirtualBackgroundEventTracker());
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        // Smart summary is reached through the AI companion controller, which is created here if
        // needed.
        return this.getInMeetingAICompanionController().getInMeetingSmartSummaryController();
    }

    @Override
    public InMeetingIndicatorController getInMeetingIndicatorController() {
        return this.indicatorController != null ? this.indicatorController : (this.indicatorController = new InMeetingIndicatorControllerImpl());
    }

    @Override
    public InMeetingRawArchivingController getMeetingRawArchivingController() {
        return this.rawArchivingController != null ? this.rawArchivingController : (this.rawArchivingController = new us.zoom.internal.eventtrack.RawArchivingEventTrack());
    }

    @Override
    public String getInMeetingDataCenterInfo() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        return us.zoom.component.businessline.meeting.utils.MeetingInfoUtils2.INSTANCE.getDataCenterInfo();
    }

    @Override
    public void addListener(InMeetingServiceListener listener) {
        this.listenerRegistry.add(listener);
    }

    @Override
    public void removeListener(InMeetingServiceListener listener) {
        this.listenerRegistry.remove(listener);
    }

    @Override
    public MobileRTCSDKError hideParticipantProfilePictures(boolean hide) {
        int ret = ZoomMeetingSDKParticipantHelper.getInstance().hideProfilePictures(hide);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "hideParticipantProfilePictures result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean isParticipantProfilePicturesHidden() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isProfilePicturesHidden();
    }

    @Override
    public MobileRTCSDKError canHideParticipantProfilePictures() {
        int ret = ZoomMeetingSDKParticipantHelper.getInstance().canHideProfilePictures();
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "canHideParticipantProfilePictures result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
    }

    @Override
    public long activeShareUserID() {
        return ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId();
    }

    /**
     * Returns your node id when your user exists. In a webinar without one, it looks up the id
     * through your attendee jid. Otherwise, and outside a meeting, it returns 0.
     */
    @Override
    public long getMyUserID() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return 0L;
        } else {
            CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (user != null) {
                return (long) user.getNodeId();
            } else if (this.isWebinarMeeting()) {
                String attendeeId = ZoomMeetingSDKParticipantHelper.getInstance().getMyAttendeeJid();
                return (long) ZoomMeetingSDKParticipantHelper.getInstance().getUserIdByJid(attendeeId);
            } else {
                return 0L;
            }
        }
    }

    @Override
    public long getParticipantId() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return 0L;
        }
        CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        // Gives the attendee id of your own user, not the node id returned by getMyUserID; 0 when
        // not in a meeting or your user is unknown.
        return user != null ? user.getAttendeeID() : 0L;
    }

    @Override
    public boolean isHostUser(long userId) {
        return !us.zoom.internal.helper.MeetingStateHelper.isMeetingActive() ? false : ZoomMeetingSDKParticipantHelper.getInstance().isHostUser(userId);
    }

    @Override
    public boolean isMyself(long userID) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return false;
        } else {
            SDKCmmConfStatus wrapper = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (null == wrapper) {
                return false;
            } else {
                return wrapper.isMyself(userID);
            }
        }
    }

    @Override
    public boolean isMeetingHost() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else {
            CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            return user == null ? false : ZoomMeetingSDKParticipantHelper.getInstance().isHostUser((long) user.getNodeId());
        }
    }

    @Override
    public boolean isMeetingConnected() {
        return SDKConfUIEventHandler.getInstance().isConfConnected();
    }

    @Override
    public boolean isInWaitingRoom() {
        // Reads the context's silent-mode flag directly, without an in-meeting check; a missing
        // context gives false.
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context != null && context.inSilentMode();
    }

    @Override
    public boolean isFailoverMeeting() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        // Only launch reasons 5 and 6 count; any other reason, or a missing context, gives false.
        return context != null && (context.getLaunchReason() == 5 || context.getLaunchReason() == 6);
    }

    @Override
    public String getCurrentMeetingUrl() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
                if (meetingItem != null) {
                    return meetingItem.getJoinMeetingUrl();
                }
            }

            return null;
        }
    }

    @Override
    public long getCurrentMeetingNumber() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return 0L;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            return context != null ? context.getConfNumber() : 0L;
        }
    }

    @Override
    public String getCurrentMeetingTopic() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
                if (meetingItem != null) {
                    return meetingItem.getTopic();
                }
            }

            return null;
        }
    }

    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
                if (meetingItem != null) {
                    return meetingItem.getInviteEmailSubject();
                }
            }

            return null;
        }
    }

    @Override
    public String getCurrentMeetingInviteEmailContent() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
                if (meetingItem != null) {
                    return meetingItem.getInviteEmailContent();
                }
            }

            return null;
        }
    }

    @Override
    public String getMeetingPassword() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            return context == null ? null : context.getRawMeetingPassword();
        }
    }

    /**
     * Returns null outside a meeting. Otherwise it takes the native user list, filters out hidden
     * webinar attendees, and then removes breakout users from the list in place.
     */
    @Override
    public List<Long> getInMeetingUserList() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            List<Long> result = SDKConfUIEventHandler.getInstance().getUserList();
            if (us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees()) {
                result = us.zoom.internal.helper.MeetingStateHelper.filterWebinarUsers(result, true);
            }

            this.removeBOUsers(result);
            return result;
        }
    }

    /**
     * Checks run in order. With the self-info fallback on, your own id in the waiting room goes to
     * getMyUserInfo. Outside a meeting, or in any status other than in-meeting, locked or
     * unlocked, it returns null. Hidden attendees other than yourself also give null. An id
     * missing from the user list is only logged. The user is then built from the participant
     * record, or in a webinar from the QA buddy, and otherwise null.
     */
    @Override
    public InMeetingUserInfo getUserInfoById(long userID) {
        if (us.zoom.internal.helper.MeetingStateHelper.isSelfInfoFallbackEnabled() && us.zoom.internal.helper.MeetingStateHelper.isSelfInWaitingRoom() && us.zoom.internal.helper.MeetingStateHelper.isMyself(userID)) {
            return this.getMyUserInfo();
        } else if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            LogHelper.error(TAG, BundleFactory.concat(userID, "isInMeeting false, getUserInfoById fail, userId = "));
            return null;
        } else {
            MeetingStatus meetingStatus = ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
            if (meetingStatus != MeetingStatus.MEETING_STATUS_INMEETING && meetingStatus != MeetingStatus.MEETING_STATUS_LOCKED && meetingStatus != MeetingStatus.MEETING_STATUS_UNLOCKED) {
                LogHelper.error(TAG, "isRealInMeeting false, getUserInfoById fail, meetingStatus = " + meetingStatus + " userId = " + userID);
                return null;
            } else if (us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees() && us.zoom.internal.helper.MeetingStateHelper.isWebinarAttendee(userID) && !us.zoom.internal.helper.MeetingStateHelper.isMyself(userID)) {
                LogHelper.error(TAG, BundleFactory.concat(userID, "isWebinarAttendee, getUserInfoById fail, userId = "));
                return null;
            } else {
                List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
                if (!userList.contains(userID)) {
                    LogHelper.error(TAG, "userList not contains, getUserInfoById fail, userId = " + userID + " userList = " + userList);
                }

                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userID);
                if (user != null) {
                    return us.zoom.internal.helper.MeetingStateHelper.toUserInfo(user);
                } else {
                    if (this.isWebinarMeeting()) {
                        ZoomQABuddy buddy = ZoomMeetingSDKParticipantHelper.getInstance().getBuddyByUserId(userID);
                        if (buddy != null) {
                            return us.zoom.internal.helper.MeetingStateHelper.buddyToUserInfo(buddy);
                        }
                    }

                    LogHelper.error(TAG, "getUserInfoById fail");
                    return null;
                }
            }
        }
    }

    @Override
    public InMeetingUserInfo getMyUserInfo() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (user != null) {
                return us.zoom.internal.helper.MeetingStateHelper.toUserInfo(user);
            } else {
                // In a webinar your own record may be missing, so the QA buddy found through your
                // attendee jid is used instead.
                if (this.isWebinarMeeting()) {
                    String attendeeId = ZoomMeetingSDKParticipantHelper.getInstance().getMyAttendeeJid();
                    ZoomQABuddy buddy = ZoomMeetingSDKParticipantHelper.getInstance().getBuddyByJid(attendeeId);
                    if (buddy != null) {
                        return us.zoom.internal.helper.MeetingStateHelper.buddyToUserInfo(buddy);
                    }
                }

                return null;
            }
        }
    }

    @Override
    public boolean isWebinarMeeting() {
        return us.zoom.internal.helper.MeetingStateHelper.isWebinarMeeting();
    }

    @Override
    public MobileRTCSDKError removeUser(long userID) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().removeUser(userID));
        }
    }

    @Override
    public MobileRTCSDKError raiseMyHand() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().raiseMyHand());
        }
    }

    @Override
    public MobileRTCSDKError lowerHand(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().lowerHand(userId));
        }
    }

    @Override
    public MobileRTCSDKError lowerAllHands(boolean isWebinarAttendee) {
        return !us.zoom.internal.helper.MeetingStateHelper.isMeetingActive() ? MobileRTCSDKError.SDKERR_WRONG_USAGE : us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().lowerAllHands(isWebinarAttendee));
    }

    @Override
    public boolean claimHostWithHostKey(String hostKey) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else if (TextUtils.isEmpty(hostKey)) {
            return false;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.isSuccess(ZoomMeetingSDKParticipantHelper.getInstance().claimHostWithKey(hostKey));
        }
    }

    @Override
    public MobileRTCSDKError reclaimHost() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().reclaimHost());
        }
    }

    /** The SDK is torn down only while no meeting runs, joining and leaving included. */
    public boolean canUninitialize() {
        return !us.zoom.internal.helper.MeetingStateHelper.isMeetingConnected();
    }

    @Override
    public boolean canSetMeetingTopic() {
        return ZoomMeetingSDKMeetingHelper.getInstance().canSetMeetingTopic();
    }

    /**
     * Checks run in order: active meeting, then conference context (both give WRONG_USAGE), then
     * original host (NO_PERMISSION), then an empty topic (INVALID_PARAMETER).
     */
    @Override
    public MobileRTCSDKError setMeetingTopic(String topic) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context == null) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            } else if (!context.getOrginalHost()) {
                return MobileRTCSDKError.SDKERR_NO_PERMISSION;
            } else if (StringUtils.isEmptyOrNull(topic)) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            } else {
                int ret = ZoomMeetingSDKUIControllerHelper.getInstance().setMeetingTopic(topic);
                if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                    LogHelper.error(TAG, BundleFactory.concat(ret, "setMeetingTopic result: "));
                }

                return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
            }
        }
    }

    /**
     * The leave is prepared before it is sent. endForAll counts only for the host: a non-host
     * passing true still calls leaveMeeting(true), which only leaves, while a host passing true
     * calls leaveMeeting(false).
     */
    @Override
    public void leaveCurrentMeeting(boolean endForAll) {
        ZoomMeetingSDKMeetingHelper.getInstance().prepareLeaveMeeting(String.valueOf(1), true, false);
        boolean endForRealAll = false;
        if (us.zoom.internal.helper.MeetingStateHelper.isHost()) {
            endForRealAll = endForAll;
        }

        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(!endForRealAll);
    }

    @Override
    public MobileRTCSDKError assignCohost(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().assignCohost(userId));
        }
    }

    @Override
    public MobileRTCSDKError revokeCohost(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().revokeCohost(userId));
        }
    }

    @Override
    public MobileRTCSDKError makeHost(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().makeHost(userId));
        }
    }

    @Override
    public boolean canBeCoOwner(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        }
        return ZoomMeetingSDKParticipantHelper.getInstance().canBeCoOwner(userId);
    }

    @Override
    public boolean canBeCohost(long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().checkCanBeCohost(userId) == 0;
        }
    }

    @Override
    public boolean canReclaimHost() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else {
            // The helper fills a one-element array instead of returning the flag.
            boolean[] values = new boolean[1];
            ZoomMeetingSDKParticipantHelper.getInstance().canReclaimHost(values);
            return values[0];
        }
    }

    @Override
    public MobileRTCSDKError setPlayChimeOnOff(boolean chimeOn) {
        // Option 1 is used both to set and to read the chime. The result comes from the last-error
        // helper.
        ZoomMeetingSDKAudioHelper.getInstance().setChimeOption(1, chimeOn);
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public boolean isPlayChimeOn() {
        return ZoomMeetingSDKAudioHelper.getInstance().isChimeOptionOn(1);
    }

    @Override
    public boolean isMeetingLocked() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else {
            SDKCmmConfStatus wrapper = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            return wrapper == null ? false : wrapper.isConfLocked();
        }
    }

    @Override
    public MobileRTCSDKError lockMeeting(boolean lock) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = lock ? ZoomMeetingSDKMeetingHelper.getInstance().lockMeeting() : ZoomMeetingSDKMeetingHelper.getInstance().unlockMeeting();
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public boolean isParticipantsRenameAllowed() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return false;
        } else {
            boolean[] values = new boolean[1];
            // Same out-parameter pattern as canReclaimHost.
            ZoomMeetingSDKParticipantHelper.getInstance().isRenameAllowed(values);
            return values[0];
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRename(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsRename(allow));
        }
    }

    @Override
    public boolean isFocusModeEnabled() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeEnabled();
    }

    @Override
    public boolean isFocusModeOn() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn();
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRequestLocalRecording(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowRequestLocalRecording(allow);
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, BundleFactory.concat(ret, "allowParticipantsToRequestLocalRecording result: "));
            }

            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRequestCloudRecording(boolean allow) {
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().allowRequestCloudRecording(allow));
    }

    @Override
    public boolean isParticipantsShareWhiteBoardAllowed() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isShareWhiteBoardAllowed();
        }
    }

    @Override
    public boolean isParticipantsUnmuteSelfAllowed() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isUnmuteSelfAllowed();
        }
    }

    @Override
    public boolean isParticipantsStartVideoAllowed() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isStartVideoAllowed();
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToShareWhiteBoard(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowShareWhiteBoard(allow);
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, BundleFactory.concat(ret, "allowParticipantsToShareWhiteBoard result: "));
            }

            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToUnmuteSelf(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().allowUnmuteSelf(allow));
        }
    }

    @Override
    public MobileRTCSDKError autoAllowLocalRecordingRequest(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().autoAllowLocalRecordingRequest(allow);
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, BundleFactory.concat(ret, "autoAllowLocalRecordingRequest result: "));
            }

            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToStartVideo(boolean allow) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowStartVideo(allow);
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, BundleFactory.concat(ret, "allowParticipantsToStartVideo result: "));
            }

            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError turnFocusModeOn(boolean isOn) {
        int ret = ZoomMeetingSDKMeetingHelper.getInstance().turnFocusModeOn(isOn);
        if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "turnFocusModeOn result: "));
        }

        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
    }

    /**
     * Native codes 0, 1 and 2 map to None, HostOnly and AllParticipants; any other code stays
     * None.
     */
    @Override
    public MobileRTCFocusModeShareType getFocusModeShareType() {
        MobileRTCFocusModeShareType shareType = MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_None;
        int type = ZoomMeetingSDKShareHelper.getInstance().getFocusModeShareType();
        switch (type) {
            case 0:
                shareType = MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_None;
                break;
            case 1:
                shareType = MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_HostOnly;
                break;
            case 2:
                shareType = MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_AllParticipants;
        }

        return shareType;
    }

    /**
     * HostOnly becomes 1 and AllParticipants 2; None and any other value send 0. The result is
     * read from the last-error helper after the call.
     */
    @Override
    public MobileRTCSDKError setFocusModeShareType(MobileRTCFocusModeShareType shareType) {
        int type = 0;
        switch (shareType) {
            case MobileRTCFocusModeShareType_HostOnly:
                type = 1;
                break;
            case MobileRTCFocusModeShareType_AllParticipants:
                type = 2;
                break;
            default:
                type = 0;
                break;
        }

        ZoomMeetingSDKShareHelper.getInstance().setFocusModeShareType(type);
        return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public MobileRTCSDKError suspendParticipantsActivities() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKBridgeHelper.getInstance().suspendParticipantsActivities();
            if (!us.zoom.internal.helper.SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, BundleFactory.concat(ret, "suspendParticipantsActivites result: "));
            }

            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ret);
        }
    }

    @Override
    public boolean canSuspendParticipantsActivities() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return false;
        } else {
            return ZoomMeetingSDKBridgeHelper.getInstance().canSuspendParticipantsActivities();
        }
    }

    @Override
    public boolean canEnableParticipantRequestCloudRecording() {
        return ZoomMeetingSDKParticipantHelper.getInstance().canEnableRequestCloudRecording();
    }

    @Override
    public MobileRTCSDKError assignCoHostWithAssetsPrivilege(long userId, List<GrantCoOwnerAssetsInfo> grantCoOwnerAssetsInfoList) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().assignCoHostWithAssets(userId, grantCoOwnerAssetsInfoList));
        }
    }

    @Override
    public MobileRTCSDKError makeHostWithAssetsPrivilege(long userId, List<GrantCoOwnerAssetsInfo> grantCoOwnerAssetsInfoList) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().makeHostWithAssets(userId, grantCoOwnerAssetsInfoList));
        }
    }

    @Override
    public MobileRTCSDKError changeName(String newName, long userId) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isMeetingActive()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            return us.zoom.internal.helper.SdkResultHelper.toSdkError(ZoomMeetingSDKParticipantHelper.getInstance().changeName(userId, newName, false));
        }
    }

    /**
     * Returns -1 outside a meeting and for any component other than audio, video or share. The
     * values are the cached send or receive status held by the matching NetworkStatusHolder.
     */
    @Override
    public int querySessionNetworkStatus(EnumComponentType type, boolean sending) {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return -1;
        }
        switch (type) {
            case EnumComponentType_AUDIO: {
                us.zoom.internal.impl.NetworkStatusHolder holder = audioNetworkStatus;
                if (sending) {
                    return holder.sendStatus;
                }
                return holder.receiveStatus;
            }
            case EnumComponentType_VIDEO: {
                us.zoom.internal.impl.NetworkStatusHolder holder = videoNetworkStatus;
                if (sending) {
                    return holder.sendStatus;
                }
                return holder.receiveStatus;
            }
            case EnumComponentType_AS: {
                us.zoom.internal.impl.NetworkStatusHolder holder = shareNetworkStatus;
                if (sending) {
                    return holder.sendStatus;
                }
                return holder.receiveStatus;
            }
            default:
                return -1;
        }
    }

    /**
     * Needs a meeting, a non-null activity, and either GR mode or the "sdk_no_chat" preference
     * unset. && binds tighter than ||, so the legacy chat screen opens when a context exists
     * without the new experience, in legacy chat mode, or in a special meeting. Otherwise the
     * threads screen opens on the messenger's session id, and nothing opens if there is no
     * messenger.
     */
    @Override
    public void showZoomChatUI(Activity activity, int requestCode) {
        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)
                && (GRMgr.getInstance().isInGR() || !PreferenceUtil.readBooleanValue("sdk_no_chat", false))
                && activity != null) {
            IDefaultConfContext context = com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfContext();
            if (context != null && !context.isPMCNewExperienceEnabled() || com.belrozo.videobox.conference.helper.ConfChatHelper.isLegacyChatMode()
                    || com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().isInSpecialMeeting()) {
                SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                        NormalConfChatFragment.class.getName(), null, requestCode, -1, false, 2);
                return;
            }
            ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                Bundle bundle = BundleHelper.create("groupId", zoomMessenger.getSeesionID(), "isGroup", true);
                bundle.putBoolean("chat_send_enable", true);
                SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                        MeetingThreadsFragment.class.getName(), bundle, requestCode, -1, false, 2);
            }
        }
    }

    @Override
    public void showZoomParticipantsUI(Activity activity, int requestCode) {
        // Opens nothing outside a meeting, when the participants UI is disabled, while attendees
        // are hidden, or without an activity.
        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false) && !com.belrozo.videobox.sdk.ConfStatusHolder.getInstance().isParticipantsUIDisabled()
                && !us.zoom.internal.helper.MeetingStateHelper.shouldHideAttendees() && activity != null) {
            Intent intent = new Intent(activity, PListActivity.class);
            // Reordered to front, so an existing participants
            // activity is brought forward instead of being created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    @Override
    public void showZoomQAUI(Activity activity, int requestCode) {
        // Only for webinars, and only in GR mode or when the "sdk_meeting_hidden_qa" preference is
        // unset. Attendees get the attendee viewer and everyone else the panelist viewer, both
        // with an empty bundle.
        if (us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false) && activity != null && isWebinarMeeting()
                && (GRMgr.getInstance().isInGR() || !PreferenceUtil.readBooleanValue("sdk_meeting_hidden_qa", false))) {
            Bundle bundle = new Bundle();
            if (ZoomMeetingSDKMeetingHelper.getInstance().isSelfAttendee()) {
                SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                        ZMQAAttendeeViewerFragment.class.getName(), bundle, requestCode, 0, false, 2);
                return;
            }
            SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                    ZMQAPanelistViewerFragment.class.getName(), bundle, requestCode, 0, false, 2);
        }
    }

    /**
     * Returns an empty string outside a meeting, with no legal notice, or with no notice ids.
     * Otherwise the tip depends on whether live transcription or closed captions are on. The tip
     * plus a space, together with the first notice id, is handed to
     * BuilderFlagHelper.appendString, and its result is returned.
     */
    @Override
    public String getLiveTranscriptLegalNoticesPrompt() {
        if (!us.zoom.internal.helper.MeetingStateHelper.isInMeeting(false)) {
            return "";
        } else if (!isLiveTranscriptLegalNoticeAvailable()) {
            return "";
        } else {
            int closeCaptionTipTextId = R.string.zm_legal_notice_tip_transcription_260953;
            Context context = VideoBoxApplication.getNonNullInstance();
            int[] legalNotices = com.belrozo.videobox.utils.meeting.MeetingHelper.getLegalNoticeIds();
            if (legalNotices.length <= 0) {
                return "";
            } else {
                String tip = "";
                if (!ConfCaptionHelper.isLiveTranscriptionOn() && !ConfCaptionHelper.isClosedCaptionOn()) {
                    tip = context.getString(closeCaptionTipTextId);
                } else {
                    int tipNotice = R.string.zm_lbl_closedCaption_enabled_or_closed_524862;
                    tip = context.getString(tipNotice);
                }

                StringBuilder builder = FileHelper.newBuilder(tip, " ");
                int legalNoticeLinkId = legalNotices[0];
                return BuilderFlagHelper.appendString(context, legalNoticeLinkId, builder);
            }
        }
    }

    /**
     * Listener type that can sit in a ListenerArrayProvider registry, with one callback for a view
     * being shown and one for it being hidden.
     */
    public interface ViewStateListener extends ListenerArrayProvider {
        void onViewShown();

        void onViewHidden();
    }
}
