/*
 * Turns incoming meeting UI callbacks into events for registered MeetingEventSink observers, and
 * answers one boolean query by asking an injected MeetingApi. Every event entry point takes a
 * serialized ConfInstInfo as bytes, decodes it through ProtoCodec, and stops there if decoding
 * yields null. Otherwise it writes one log line under the "ZmMeetingUISink" tag, except two entry
 * points that skip logging, and hands dispatchToObservers a callback object that captures the
 * decoded info and the remaining arguments. The single INSTANCE owns a SinkDispatcher for
 * observers and an ImplDelegate for the implementation, and the ObservableSink and
 * ApiImplementation methods at the end forward straight to those two objects.
 * NeedAddtionalUserConfirmWhenJoinMeeting is the one method here that calls delegateToImpl, and it
 * maps a null answer to false.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ArgsBuilder;
import unnamed.AppHelper;
import unnamed.BuilderUtils;
import unnamed.FileHelper;
import unnamed.HashUtils;
import unnamed.ListUtils;
import unnamed.MessageFormatter;
import unnamed.StringFormatter;

import us.zoom.component.sdk.meetingsdk.api.impl.ApiImplementation;
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.impl.ImplDelegate;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Final, with a private constructor whose only caller is the static initializer, so INSTANCE is
 * the one object that exists; both delegates are final fields set once in that constructor and
 * shared by every method of the class.
 */
public final class ZmMeetingUISink implements ObservableSink<MeetingEventSink>,
        ApiImplementation<MeetingApi> {
    public static final int $stable;
    /**
     * Assigned in the static block, so it is ready once class initialization completes; outside
     * code reaches every method through it because no other instance can be built.
     */
    public static final ZmMeetingUISink INSTANCE;
    private static final String TAG = "ZmMeetingUISink";
    /**
     * Holds the registered MeetingEventSink observers; observe, unobserve and dispatchToObservers
     * all forward here, so every event method reaches observers through this one object and its
     * rules for ordering and delivery.
     */
    private final SinkDispatcher<MeetingEventSink> sinkDelegate;
    /**
     * Holds the injected MeetingApi; inject, uninject and delegateToImpl forward here. Whatever
     * ImplDelegate returns when no implementation is present is handled by the boolean query
     * below, which treats a null result as false.
     */
    private final ImplDelegate<MeetingApi> implDelegate;

    static {
        // The constructor runs here during class initialization and builds both delegates, and
        // INSTANCE is assigned before $stable is set.
        INSTANCE = new ZmMeetingUISink();
        $stable = 8;
    }

    /**
     * Private, so the static initializer above is the single place an instance is created.
     */
    private ZmMeetingUISink() {
        // The label given to SinkDispatcher differs from the "ZmMeetingUISink" tag used by the log
        // calls; changing one does not change the other.
        this.sinkDelegate = new SinkDispatcher<>("MeetingUISink");
        // Likewise a label for ImplDelegate, independent of the logging tag and of the sink
        // dispatcher's label.
        this.implDelegate = new ImplDelegate<>("MeetingUIImpl");
    }

    /**
     * Shared first step of every event method: turns the serialized conference info into a
     * ConfInstInfo object through ProtoCodec. A null result makes the caller skip both logging and
     * dispatch, so a payload that does not decode leaves no log line and reaches no observer.
     */
    private final ConfInstInfo decode(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(bytes);
    }

    /**
     * Reports the end of a resource download. After decoding, the flag helper receives the first
     * three labels and success, and appendStringPair then receives the builder's result with
     * requestId, the savedPath label and savedPath. Observers get all four values in parameter
     * order whether success is true or false.
     */
    public final void DownloadResourceFileDone(byte[] confInstInfoBytes, boolean success, String requestId, String savedPath) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        // Empty branch by design of the flow: when decoding returns null the method simply
        // returns, with no log and no dispatch. Every event method below repeats this same check
        // before doing anything else.
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    BuilderUtils.appendStringPair(
                            AppHelper.buildMeetingBuilderWithFlag(confInstInfo, "DownloadResourceFileDone called, confInstInfo=", ", success=", ", requestID=", success),
                            requestId,
                            ", savedPath=",
                            savedPath
                    ), new Object[0]
            );
            // The callback object captures the decoded ConfInstInfo rather than the raw bytes, so
            // observers never see confInstInfoBytes, only the object decode produced.
            this.dispatchToObservers(new ZmMeetingUISink$DownloadResourceFileDone$1(confInstInfo, success, requestId, savedPath));
        }
    }

    /**
     * Reports download progress as two doubles; no ratio or percentage is computed here. For
     * example, complete 512 and total 1024 are appended through StringBuilder.append(double) as
     * 512.0 and 1024.0, and a consumer wanting a fraction would compute 512.0 / 1024.0 = 0.5 from
     * the two values it receives.
     */
    public final void DownloadResourceFileProgress(byte[] confInstInfoBytes, String requestId, double complete, double total) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The list helper receives the labels through the complete label plus requestId;
            // complete, the total label and total are chained onto the returned builder, so their
            // order in the log follows these appends.
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "DownloadResourceFileProgress called, confInstInfo=", ", requestID=", requestId, ", complete=").append(complete).append(", total=").append(total)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$DownloadResourceFileProgress$1(confInstInfo, requestId, complete, total));
        }
    }

    /**
     * Asks the injected MeetingApi whether extra user confirmation is needed, through
     * delegateToImpl with a shared block object, so no new block is built per call. The answer
     * arrives as the generic R and is cast to Boolean; the log records it as received, null
     * included. For example, a null answer is logged as null and the method returns false, while
     * Boolean.TRUE is logged and returned as true.
     */
    public final boolean NeedAddtionalUserConfirmWhenJoinMeeting() {
        Boolean ret = (Boolean) this.delegateToImpl(ZmMeetingUISink$NeedAddtionalUserConfirmWhenJoinMeeting$ret$1.INSTANCE);
        LogHelper.log("ZmMeetingUISink", ListUtils.concat("NeedAddtionalUserConfirmWhenJoinMeeting called, ret=", ret), new Object[0]);
        // Unboxing happens only after the null check, so an absent answer cannot raise
        // NullPointerException here; it becomes false instead.
        return ret != null ? ret : false;
    }

    /**
     * Carries nothing beyond the conference info, so the log line and the callback both hold only
     * the decoded ConfInstInfo.
     */
    public final void NotifyCallTimeout(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log("ZmMeetingUISink", ListUtils.concat("NotifyCallTimeout called, confInstInfo=", confInstInfo), new Object[0]);
            this.dispatchToObservers(new ZmMeetingUISink$NotifyCallTimeout$1(confInstInfo));
        }
    }

    /**
     * Forwards one chat message with sender and receiver ids, their display names, content and
     * time. The log line is assembled in several steps below and covers every parameter, while the
     * callback receives the same nine values in parameter order.
     */
    public final void NotifyChatMessageReceived(
            byte[] confInstInfoBytes,
            boolean isSelfSend,
            String msgId,
            long sender,
            String senderDisplayName,
            long receiver,
            String receiverDisplayName,
            String content,
            long time
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The flag helper receives the opening label, the isSelfSend and msgID labels and
            // isSelfSend; every append that follows extends the builder it returns, so the order
            // of the appends below fixes the order of fields in the log text.
            StringBuilder builder = AppHelper.buildMeetingBuilderWithFlag(
                    confInstInfo,
                    "NotifyChatMessageReceived called, confInstInfo=",
                    ", isSelfSend=",
                    ", msgID=",
                    isSelfSend
            );
            // msgId is appended right after the msgID label that the helper was given, then the
            // sender label and id follow.
            builder.append(msgId);
            builder.append(", sender=");
            builder.append(sender);
            builder.append(", senderDisplayName=");
            builder.append(senderDisplayName);
            builder.append(", receiver=");
            // Receives receiver together with the receiverDisplayName label and value and the
            // builder, which at this point ends with the receiver label.
            MessageFormatter.appendLongField(receiver, ", receiverDisplayName=", receiverDisplayName, builder);
            // Content and time are appended last, and toString is taken only after the whole line
            // has been assembled.
            LogHelper.log(
                    "ZmMeetingUISink",
                    builder.append(", content=").append(content).append(", time=").append(time).toString(), new Object[0]
            );
            // The callback captures all nine values in the order of the parameters; adding a
            // parameter means updating both the log assembly above and this constructor call.
            this.dispatchToObservers(
                    new ZmMeetingUISink$NotifyChatMessageReceived$1(
                            confInstInfo,
                            isSelfSend,
                            msgId,
                            sender,
                            senderDisplayName,
                            receiver,
                            receiverDisplayName,
                            content,
                            time
                    )
            );
        }
    }

    /**
     * Same decode, log, dispatch flow as the other text events; msgId, content and time follow the
     * conference info in the log, and time stays a long passed through unchanged to observers.
     */
    public final void NotifyClosedCaptionMessageReceived(byte[] confInstInfoBytes, String msgId, String content, long time) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "NotifyClosedCaptionMessageReceived called, confInstInfo=", ", msgId=", msgId, ", content=")
                            .append(content).append(", time=").append(time)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$NotifyClosedCaptionMessageReceived$1(confInstInfo, msgId, content, time));
        }
    }

    /**
     * Unlike most events, one payload is parsed here, into a CCMessage, before dispatch. Logging
     * runs first and records only type, so a payload that later fails to parse still leaves a log
     * line with its type.
     */
    public final void NotifyLiveTranscriptionClosedCaptionMessageReceived(byte[] confInstInfoBytes, byte[] ccMessageBytes, int type) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(
                            confInstInfo,
                            "NotifyLiveTranscriptionClosedCaptionMessageReceived called, confInstInfo=",
                            ", type=",
                            type
                    ), new Object[0]
            );

            // Starts as null so that the dispatch below still runs when parsing fails; observers
            // therefore must accept a null message alongside a valid type.
            ConfAppProtos.CCMessage msg = null;
            try {
                // Protocol Buffers parsing of the raw caption bytes; an Exception here is caught,
                // so a malformed caption payload does not stop dispatch, whereas a ConfInstInfo
                // that fails to decode stops the whole method.
                msg = ConfAppProtos.CCMessage.parseFrom(ccMessageBytes);
            } catch (Exception e) {
                // unparsable message is dispatched as null
            }

            // type is dispatched unchanged whether or not msg was parsed, so type is the one value
            // here observers can count on.
            this.dispatchToObservers(new ZmMeetingUISink$NotifyLiveTranscriptionClosedCaptionMessageReceived$1(confInstInfo, msg, type));
        }
    }

    /**
     * The log text uses plain string concatenation, which calls String.valueOf on confInstInfo, so
     * its toString decides how the conference info appears; content is appended after its label as
     * is.
     */
    public final void NotifyRealtimeClosedCaptionMessageReceived(byte[] confInstInfoBytes, String content) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("NotifyRealtimeClosedCaptionMessageReceived called, confInstInfo=" + confInstInfo + ", content=") + content), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$NotifyRealtimeClosedCaptionMessageReceived$1(confInstInfo, content));
        }
    }

    /**
     * percentage is an int passed through unchanged; the code performs no range check, so whatever
     * value arrives is both logged and handed to observers as given.
     */
    public final void NotifyWaitingRoomVideoDownloadProgress(byte[] confInstInfoBytes, int percentage) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(
                            confInstInfo,
                            "NotifyWaitingRoomVideoDownloadProgress called, confInstInfo=",
                            ", percentage=",
                            percentage
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$NotifyWaitingRoomVideoDownloadProgress$1(confInstInfo, percentage));
        }
    }

    /**
     * Both CTA lists arrive as raw byte arrays and go to observers without being decoded here;
     * only the conference info is logged, so neither list's contents appear in the log.
     */
    public final void OnActivateCTAItemListChanged(byte[] confInstInfoBytes, byte[] activeCTAList, byte[] inactiveCTAList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnActivateCTAItemListChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnActivateCTAItemListChanged$1(confInstInfo, activeCTAList, inactiveCTAList));
        }
    }

    /**
     * The document list stays a raw byte array and is not decoded in this class; the log records
     * the conference info alone.
     */
    public final void OnActivateDocumentItemListChanged(byte[] confInstInfoBytes, byte[] activeDocList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnActivateDocumentItemListChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnActivateDocumentItemListChanged$1(confInstInfo, activeDocList));
        }
    }

    /**
     * The speaker list is handled like the document list: undecoded bytes to observers, conference
     * info only in the log.
     */
    public final void OnActivateSpeakerItemListChanged(byte[] confInstInfoBytes, byte[] activeSpeakerList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnActivateSpeakerItemListChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnActivateSpeakerItemListChanged$1(confInstInfo, activeSpeakerList));
        }
    }

    /**
     * No extra arguments: log and callback carry only the decoded conference info.
     */
    public final void OnAnnotationDrawStart(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnAnnotationDrawStart called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnAnnotationDrawStart$1(confInstInfo));
        }
    }

    /**
     * Five values follow the conference info in both the log and the callback, in the same order:
     * renderInfo, curPageIndex, totalPageNum, pageOp and pageId.
     */
    public final void OnAnnotationPageChanged(byte[] confInstInfoBytes, long renderInfo, int curPageIndex, int totalPageNum, int pageOp, int pageId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The string helper receives the conference info, two labels and renderInfo; the
            // remaining four labels and values are chained onto the builder it returns.
            LogHelper.log(
                    "ZmMeetingUISink",
                    (StringFormatter.buildConfBuilder(confInstInfo, "OnAnnotationPageChanged called, confInstInfo=", ", renderInfo=", renderInfo).append(", curPageIndex=")
                            .append(curPageIndex)
                            .append(", totalPageNum=")
                            .append(totalPageNum)
                            .append(", pageOp=")
                            .append(pageOp)
                            .append(", pageID=")
                            .append(pageId)).toString(), new Object[0]
            );
            // Values reach observers exactly as received; the page index and total are not
            // compared or adjusted here.
            this.dispatchToObservers(new ZmMeetingUISink$OnAnnotationPageChanged$1(confInstInfo, renderInfo, curPageIndex, totalPageNum, pageOp, pageId));
        }
    }

    /**
     * renderInfo is the only extra value and goes to the long-aware list helper together with its
     * label for the log line.
     */
    public final void OnAnnotationShutDown(byte[] confInstInfoBytes, long renderInfo) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.buildConfLogWithLong(confInstInfo, "OnAnnotationShutDown called, confInstInfo=", ", renderInfo=", renderInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnAnnotationShutDown$1(confInstInfo, renderInfo));
        }
    }

    /**
     * Reports an annotation start with a self flag, renderInfo and shareSourceId. The flag
     * helper's builder ends with the renderInfo label, so renderInfo is appended to it directly
     * before MessageFormatter.concat receives that builder with the shareSourceId label and value.
     */
    public final void OnAnnotationStartedUp(byte[] confInstInfoBytes, boolean isMyselfAnnotation, long renderInfo, long shareSourceId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", shareSourceId=",
                            shareSourceId,
                            AppHelper.buildMeetingBuilderWithFlag(
                                    confInstInfo,
                                    "OnAnnotationStartedUp called, confInstInfo=",
                                    ", isMyselfAnnotation=",
                                    ", renderInfo=",
                                    isMyselfAnnotation
                            ).append(renderInfo)
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnAnnotationStartedUp$1(confInstInfo, isMyselfAnnotation, renderInfo, shareSourceId));
        }
    }

    /**
     * Single boolean result, logged by string concatenation and dispatched with the conference
     * info.
     */
    public final void OnBacksplashDownloadResult(byte[] confInstInfoBytes, boolean success) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnBacksplashDownloadResult called, confInstInfo=" + confInstInfo + ", success=") + success), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnBacksplashDownloadResult$1(confInstInfo, success));
        }
    }

    /**
     * Reports a status change for a batch of users described by four parallel arrays. The log
     * records userCmd and the batch size only, not the ids, hashes, roles or self flags, while
     * observers receive all four arrays.
     */
    public final void OnBatchUserStatusChanged(
            byte[] confInstInfoBytes,
            int userCmd,
            long[] userIds,
            long[] userHashIds,
            int[] userRoles,
            boolean[] isMyself
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // Reading the length requires userIds to be non-null. The other three arrays are not
            // compared with this length, and observers receive all four as passed. With three user
            // ids, for example, the value 3 is appended after the size label.
            int size = userIds.length;
            LogHelper.log(
                    "ZmMeetingUISink",
                    (AppHelper.buildMeetingBuilder("OnBatchUserStatusChanged called, confInstInfo=", ", userCMD=", userCmd, ", size=", confInstInfo)
                            .append(size)).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnBatchUserStatusChanged$1(
                            confInstInfo,
                            userCmd,
                            userIds,
                            userHashIds,
                            userRoles,
                            isMyself
                    )
            );
        }
    }

    /**
     * region is a String and status an int; status is appended to the builder the list helper
     * returns, after the status label it was given.
     */
    public final void OnCMARegionStatusChanged(byte[] confInstInfoBytes, String region, int status) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnCMARegionStatusChanged called, confInstInfo=", ", region=", region, ", status=")
                            .append(status)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCMARegionStatusChanged$1(confInstInfo, region, status));
        }
    }

    /**
     * isPromote is the only extra value and is logged through string concatenation before
     * dispatch.
     */
    public final void OnChangeWebinarRoleReceive(byte[] confInstInfoBytes, boolean isPromote) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnChangeWebinarRoleReceive called, confInstInfo=" + confInstInfo + ", isPromote=") + isPromote), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnChangeWebinarRoleReceive$1(confInstInfo, isPromote));
        }
    }

    /**
     * deleteBy is an int appended after its label; msgId is passed to the list helper with the
     * surrounding labels.
     */
    public final void OnChatMessageDeleted(byte[] confInstInfoBytes, String msgId, int deleteBy) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnChatMessageDeleted called, confInstInfo=", ", msgID=", msgId, ", deleteBy=")
                            .append(deleteBy)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnChatMessageDeleted$1(confInstInfo, msgId, deleteBy));
        }
    }

    /**
     * Seven values; the log is built inside out. buildMeetingBuilder opens with result and the
     * hasCMREdit label, the chained appends add hasCmrEdit through latestOverusedDate, and
     * MessageFormatter.concat receives that builder with the gracePeriodDate label and value. Both
     * date values are longs passed through with no conversion here.
     */
    public final void OnCheckCMRPrivilege(
            byte[] confInstInfoBytes,
            int result,
            boolean hasCmrEdit,
            String detailLink,
            boolean isOverUsed,
            long latestOverusedDate,
            long gracePeriodDate
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", gracePeriodDate=",
                            gracePeriodDate,
                            AppHelper.buildMeetingBuilder(
                                    "OnCheckCMRPrivilege called, confInstInfo=",
                                    ", result=",
                                    result,
                                    ", hasCMREdit=",
                                    confInstInfo
                            ).append(hasCmrEdit).append(", detailLink=").append(detailLink).append(", isOverUsed=").append(isOverUsed).append(", latestOverusedDate=").append(latestOverusedDate)
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnCheckCMRPrivilege$1(
                            confInstInfo,
                            result,
                            hasCmrEdit,
                            detailLink,
                            isOverUsed,
                            latestOverusedDate,
                            gracePeriodDate
                    )
            );
        }
    }

    /**
     * isBelongTo goes to the flag helper along with the sessionID label; sessionId and the
     * isNewSession label and flag are appended to the returned builder.
     */
    public final void OnCheckIfMeBelongsToSession(byte[] confInstInfoBytes, boolean isBelongTo, String sessionId, boolean isNewSession) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnCheckIfMeBelongsToSession called, confInstInfo=",
                            ", isBelongTo=",
                            ", sessionID=",
                            isBelongTo
                    ).append(sessionId).append(", isNewSession=").append(isNewSession).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCheckIfMeBelongsToSession$1(confInstInfo, isBelongTo, sessionId, isNewSession));
        }
    }

    /**
     * Reports a clinical note status change for an instance and session. The log uses the "called
     * with:" label style with spaces around each equals sign, unlike most entries in this class.
     */
    public final void OnClinicalNoteStatusChanged(
            byte[] confInstInfoBytes,
            long instanceId,
            String sessionId,
            String noticeId,
            int status,
            int controlReason
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The string helper receives the conference info, the opening label, the instanceId
            // label and instanceId; later steps append to the builder it returns.
            StringBuilder builder = StringFormatter.buildConfBuilder(
                    confInstInfo,
                    "OnClinicalNoteStatusChanged() called with: confInstInfo = ",
                    ", instanceId = ",
                    instanceId
            );
            // Receives the builder with the sessionId and noticeId labels and values; status and
            // controlReason are appended on the next line.
            FileHelper.appendStringFields(builder, ", sessionId = ", sessionId, ", noticeId = ", noticeId);
            LogHelper.log(
                    "ZmMeetingUISink",
                    builder.append(", status = ").append(status).append(", controlReason = ").append(controlReason).toString(), new Object[0]
            );
            // All six values reach observers in parameter order.
            this.dispatchToObservers(new ZmMeetingUISink$OnClinicalNoteStatusChanged$1(confInstInfo, instanceId, sessionId, noticeId, status, controlReason));
        }
    }

    /**
     * noticeContext stays a raw byte array for observers; the log records only the conference
     * info.
     */
    public final void OnCommonDiclaimerReceived(byte[] confInstInfoBytes, byte[] noticeContext) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnCommonDiclaimerReceived called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCommonDiclaimerReceived$1(confInstInfo, noticeContext));
        }
    }

    /**
     * Same shape as the disclaimer event: undecoded noticeContext bytes to observers, conference
     * info alone in the log.
     */
    public final void OnCommonNoticeDeleted(byte[] confInstInfoBytes, byte[] noticeContext) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnCommonNoticeDeleted called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCommonNoticeDeleted$1(confInstInfo, noticeContext));
        }
    }

    /**
     * Overload taking a long ret, which dispatches a different callback class from the
     * two-argument overload near the end of the class. Java chooses by the argument list, so a
     * call with (bytes, int) lands there and a call with (bytes, int, long) lands here.
     */
    public final void OnConfStatusChanged(byte[] confInstInfoBytes, int cmd, long ret) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder("OnConfStatusChanged called, confInstInfo=", ", cmd=", cmd, ", ret=", confInstInfo).append(ret).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnConfStatusChanged$2(confInstInfo, cmd, ret));
        }
    }

    /**
     * No extra arguments; log and callback hold only the conference info.
     */
    public final void OnConfirmMultiVanityURLs(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnConfirmMultiVanityURLs called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnConfirmMultiVanityURLs$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; handled exactly like the other info-only events.
     */
    public final void OnConfirmUnreliableVanityURL(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnConfirmUnreliableVanityURL called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnConfirmUnreliableVanityURL$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; the conference info is the whole payload.
     */
    public final void OnConnectingMMR(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnConnectingMMR called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnConnectingMMR$1(confInstInfo));
        }
    }

    /**
     * result, type and index follow the conference info; the flag helper's builder ends with the
     * type label, and MessageFormatter.formatIndexed receives type, index, the index label and
     * that builder.
     */
    public final void OnCustom3DAvatarAllElementsInAvatarDownloaded(byte[] confInstInfoBytes, boolean result, int type, int index) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.formatIndexed(
                            type,
                            index,
                            ", index=",
                            AppHelper.buildMeetingBuilderWithFlag(
                                    confInstInfo,
                                    "OnCustom3DAvatarAllElementsInAvatarDownloaded called, confInstInfo=",
                                    ", result=",
                                    ", type=",
                                    result
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnCustom3DAvatarAllElementsInAvatarDownloaded$1(
                            confInstInfo,
                            result,
                            type,
                            index
                    )
            );
        }
    }

    /**
     * Single boolean result, logged through string concatenation before dispatch.
     */
    public final void OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(byte[] confInstInfoBytes, boolean result) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnCustom3DAvatarAllElementsInDefaultComponentDownloaded called, confInstInfo=" + confInstInfo + ", result=") + result), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnCustom3DAvatarAllElementsInDefaultComponentDownloaded$1(
                            confInstInfo,
                            result
                    )
            );
        }
    }

    /**
     * No extra arguments; only the decoded conference info is logged and dispatched.
     */
    public final void OnCustom3DAvatarDataUpdated(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnCustom3DAvatarDataUpdated called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCustom3DAvatarDataUpdated$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; same handling as the avatar data update above.
     */
    public final void OnCustom3DAvatarElementDataUpdated(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnCustom3DAvatarElementDataUpdated called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCustom3DAvatarElementDataUpdated$1(confInstInfo));
        }
    }

    /**
     * Reports one downloaded element with result, type, index and category; the log is built in
     * three steps below.
     */
    public final void OnCustom3DAvatarElementDownloaded(byte[] confInstInfoBytes, boolean result, int type, int index, int category) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The flag helper receives result and the result and type labels; the builder it
            // returns ends with the type label.
            StringBuilder builder = AppHelper.buildMeetingBuilderWithFlag(
                    confInstInfo,
                    "OnCustom3DAvatarElementDownloaded called, confInstInfo=",
                    ", result=",
                    ", type=",
                    result
            );
            // Receives the builder with type, the index label, index and the category label;
            // category itself is appended on the next line.
            HashUtils.appendIntPair(builder, type, ", index=", index, ", category=");
            LogHelper.log("ZmMeetingUISink", builder.append(category).toString(), new Object[0]);
            this.dispatchToObservers(new ZmMeetingUISink$OnCustom3DAvatarElementDownloaded$1(confInstInfo, result, type, index, category));
        }
    }

    /**
     * type, index and category follow the conference info; buildMeetingBuilder takes type with its
     * labels, and formatIndexed receives index, category, the category label and that builder.
     */
    public final void OnCustom3DAvatarElementThumbDownloaded(byte[] confInstInfoBytes, int type, int index, int category) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.formatIndexed(
                            index,
                            category,
                            ", category=",
                            AppHelper.buildMeetingBuilder(
                                    "OnCustom3DAvatarElementThumbDownloaded called, confInstInfo=",
                                    ", type=",
                                    type,
                                    ", index=",
                                    confInstInfo
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnCustom3DAvatarElementThumbDownloaded$1(confInstInfo, type, index, category));
        }
    }

    /**
     * cmd and ret are both ints here; cmd goes to the builder helper and ret is appended after the
     * ret label.
     */
    public final void OnDeviceStatusChanged(byte[] confInstInfoBytes, int cmd, int ret) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder("OnDeviceStatusChanged called, confInstInfo=", ", cmd=", cmd, ", ret=", confInstInfo).append(ret).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnDeviceStatusChanged$1(confInstInfo, cmd, ret));
        }
    }

    /**
     * status is a single int logged through the meeting log helper with its label.
     */
    public final void OnDownLoadTempVBStatus(byte[] confInstInfoBytes, int status) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnDownLoadTempVBStatus called, confInstInfo=", ", status=", status), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnDownLoadTempVBStatus$1(confInstInfo, status));
        }
    }

    /**
     * senderId is a long passed to the string helper; emojiContent and emojiType are appended in
     * that order afterwards.
     */
    public final void OnEmojiReactionReceived(byte[] confInstInfoBytes, long senderId, String emojiContent, int emojiType) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (StringFormatter.buildConfBuilder(confInstInfo, "OnEmojiReactionReceived called, confInstInfo=", ", senderID=", senderId).append(", emojiContent=").append(emojiContent).append(", emojiType=").append(emojiType)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnEmojiReactionReceived$1(confInstInfo, senderId, emojiContent, emojiType));
        }
    }

    /**
     * Three arrays describe the reactions; none of them is logged, only the conference info. The
     * arrays are not checked for matching lengths and reach observers as passed.
     */
    public final void OnEmojiReactionReceivedInWebinar(byte[] confInstInfoBytes, String[] senderNames, int[] emojiContentList, int[] emojiCountList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnEmojiReactionReceivedInWebinar called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnEmojiReactionReceivedInWebinar$1(
                            confInstInfo,
                            senderNames,
                            emojiContentList,
                            emojiCountList
                    )
            );
        }
    }

    /**
     * Same log assembly as the avatar element download: flag helper for result, appendIntPair for
     * type and index, then category last.
     */
    public final void OnFaceMakeupDataDownloaded(byte[] confInstInfoBytes, boolean result, int type, int index, int category) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            StringBuilder builder = AppHelper.buildMeetingBuilderWithFlag(
                    confInstInfo,
                    "OnFaceMakeupDataDownloaded called, confInstInfo=",
                    ", result=",
                    ", type=",
                    result
            );
            HashUtils.appendIntPair(builder, type, ", index=", index, ", category=");
            LogHelper.log("ZmMeetingUISink", builder.append(category).toString(), new Object[0]);
            this.dispatchToObservers(new ZmMeetingUISink$OnFaceMakeupDataDownloaded$1(confInstInfo, result, type, index, category));
        }
    }

    /**
     * transparency is an int appended through MessageFormatter.concat after the builder that the
     * string helper returns with senderId.
     */
    public final void OnGalleryPlusTransparencyChanged(byte[] confInstInfoBytes, long senderId, int transparency) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", transparency=",
                            transparency,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnGalleryPlusTransparencyChanged called, confInstInfo=",
                                    ", senderId=",
                                    senderId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnGalleryPlusTransparencyChanged$1(confInstInfo, senderId, transparency));
        }
    }

    /**
     * wallPaperId is a String handled the same way as transparency in the previous event, after
     * senderId.
     */
    public final void OnGalleryPlusWallpaperChanged(byte[] confInstInfoBytes, long senderId, String wallPaperId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", wallPaperId=",
                            wallPaperId,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnGalleryPlusWallpaperChanged called, confInstInfo=",
                                    ", senderId=",
                                    senderId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnGalleryPlusWallpaperChanged$1(confInstInfo, senderId, wallPaperId));
        }
    }

    /**
     * state is a single int logged with its label through the meeting log helper.
     */
    public final void OnGetPtUserZappStatus(byte[] confInstInfoBytes, int state) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnGetPtUserZappStatus called, confInstInfo=", ", state=", state), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnGetPtUserZappStatus$1(confInstInfo, state));
        }
    }

    /**
     * Reports a tel binding with two user ids and a bound flag, assembled over three steps below.
     */
    public final void OnHostBindTelNotification(byte[] confInstInfoBytes, long operatorUserId, long boundUserId, boolean isBound) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The string helper receives operatorUserId with its label; the returned builder ends
            // after that value.
            StringBuilder builder = StringFormatter.buildConfBuilder(
                    confInstInfo,
                    "OnHostBindTelNotification called, confInstInfo=",
                    ", operatorUserID=",
                    operatorUserId
            );
            // Receives boundUserId with its label and the isBound label; isBound itself is
            // appended on the next line.
            ArgsBuilder.appendLongPair(boundUserId, ", boundUserID=", ", isBound=", builder);
            LogHelper.log("ZmMeetingUISink", builder.append(isBound).toString(), new Object[0]);
            this.dispatchToObservers(new ZmMeetingUISink$OnHostBindTelNotification$1(confInstInfo, operatorUserId, boundUserId, isBound));
        }
    }

    /**
     * verifyError is an int added through MessageFormatter.concat after the builder that the
     * string helper returns for userId.
     */
    public final void OnIdpVerifyResult(byte[] confInstInfoBytes, long userId, int verifyError) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", verifyError=",
                            verifyError,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnIdpVerifyResult called, confInstInfo=",
                                    ", userID=",
                                    userId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnIdpVerifyResult$1(confInstInfo, userId, verifyError));
        }
    }

    /**
     * indicatorAppList stays raw bytes; the log records the conference info only.
     */
    public final void OnIndicatorAppStatusUpdated(byte[] confInstInfoBytes, byte[] indicatorAppList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnIndicatorAppStatusUpdated called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnIndicatorAppStatusUpdated$1(confInstInfo, indicatorAppList));
        }
    }

    /**
     * tabId is a String logged through plain concatenation; a null tabId would print as "null" in
     * the log text.
     */
    public final void OnIndicatorTabDeleted(byte[] confInstInfoBytes, String tabId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnIndicatorTabDeleted called, confInstInfo=" + confInstInfo + ", tabID=") + tabId), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnIndicatorTabDeleted$1(confInstInfo, tabId));
        }
    }

    /**
     * indicatorTab stays raw bytes for observers; the log line carries the conference info only.
     */
    public final void OnIndicatorTabReceived(byte[] confInstInfoBytes, byte[] indicatorTab) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnIndicatorTabReceived called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnIndicatorTabReceived$1(confInstInfo, indicatorTab));
        }
    }

    /**
     * externalUrl is logged as given through concatenation and dispatched unchanged.
     */
    public final void OnJumpToExternalURL(byte[] confInstInfoBytes, String externalUrl) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnJumpToExternalURL called, confInstInfo=" + confInstInfo + ", externalURL=") + externalUrl), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnJumpToExternalURL$1(confInstInfo, externalUrl));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnLaunchConfParamReady(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnLaunchConfParamReady called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLaunchConfParamReady$1(confInstInfo));
        }
    }

    /**
     * senderId is the only extra value and goes to the long-aware list helper with its label.
     */
    public final void OnLeaveCompanionModeReqReceived(byte[] confInstInfoBytes, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.buildConfLogWithLong(confInstInfo, "OnLeaveCompanionModeReqReceived called, confInstInfo=", ", senderID=", senderId), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLeaveCompanionModeReqReceived$1(confInstInfo, senderId));
        }
    }

    /**
     * isAgree goes to the flag helper with the senderID label; senderId is appended to the
     * returned builder.
     */
    public final void OnLeaveCompanionModeRspReceived(byte[] confInstInfoBytes, boolean isAgree, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnLeaveCompanionModeRspReceived called, confInstInfo=",
                            ", isAgree=",
                            ", senderID=",
                            isAgree
                    ).append(senderId).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLeaveCompanionModeRspReceived$1(confInstInfo, isAgree, senderId));
        }
    }

    /**
     * userId goes through the string helper, and isLeavingSilentMode is added by
     * MessageFormatter.concat with its label.
     */
    public final void OnLeavingSilentModeStatusChanged(byte[] confInstInfoBytes, long userId, boolean isLeavingSilentMode) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", isLeavingSilentMode=",
                            isLeavingSilentMode,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnLeavingSilentModeStatusChanged called, confInstInfo=",
                                    ", userID=",
                                    userId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLeavingSilentModeStatusChanged$1(confInstInfo, userId, isLeavingSilentMode));
        }
    }

    /**
     * requestId goes to the list helper with its label and the senderID label; senderId is
     * appended last.
     */
    public final void OnLocalRecordPermissionReqReceived(byte[] confInstInfoBytes, String requestId, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnLocalRecordPermissionReqReceived called, confInstInfo=",
                            ", requestID=",
                            requestId,
                            ", senderID="
                    ).append(senderId)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLocalRecordPermissionReqReceived$1(confInstInfo, requestId, senderId));
        }
    }

    /**
     * type is one int logged with its label.
     */
    public final void OnLoginSuccess(byte[] confInstInfoBytes, int type) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnLoginSuccess called, confInstInfo=", ", type=", type), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnLoginSuccess$1(confInstInfo, type));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnMsgAppInit(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnMsgAppInit called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnMsgAppInit$1(confInstInfo));
        }
    }

    /**
     * One of two event methods that write no log line: after decoding, audioLevel and audioFlag go
     * straight to observers with the conference info.
     */
    public final void OnMyAudioLevelChanged(byte[] confInstInfoBytes, int audioLevel, boolean audioFlag) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            this.dispatchToObservers(new ZmMeetingUISink$OnMyAudioLevelChanged$1(confInstInfo, audioLevel, audioFlag));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnMyRosterCompleted(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnMyRosterCompleted called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnMyRosterCompleted$1(confInstInfo));
        }
    }

    /**
     * renderInfo goes to the string helper; the run type label, runType, the device label and
     * deviceId are chained after it.
     */
    public final void OnMyVideoDeviceRunStarted(byte[] confInstInfoBytes, long renderInfo, int runType, String deviceId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (StringFormatter.buildConfBuilder(confInstInfo, "OnMyVideoDeviceRunStarted called, confInstInfo=", ", renderInfo=", renderInfo).append(", eRunType=")
                            .append(runType).append(", deviceID=").append(deviceId)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnMyVideoDeviceRunStarted$1(confInstInfo, renderInfo, runType, deviceId));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnNeedPromptBiometricDisclaimer(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnNeedPromptBiometricDisclaimer called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnNeedPromptBiometricDisclaimer$1(confInstInfo));
        }
    }

    /**
     * reason is one int logged with its label.
     */
    public final void OnPTAskToLeave(byte[] confInstInfoBytes, int reason) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnPTAskToLeave called, confInstInfo=", ", reason=", reason), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPTAskToLeave$1(confInstInfo, reason));
        }
    }

    /**
     * name is logged through plain concatenation and dispatched unchanged.
     */
    public final void OnPTInvitationSent(byte[] confInstInfoBytes, String name) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnPTInvitationSent called, confInstInfo=" + confInstInfo + ", name=") + name), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPTInvitationSent$1(confInstInfo, name));
        }
    }

    /**
     * Reports the result of inviting a room system, with name, ip, e164Num, type and
     * encryptedType; the log is assembled in four steps below.
     */
    public final void OnPTInviteRoomSystemResult(
            byte[] confInstInfoBytes,
            boolean result,
            String name,
            String ip,
            String e164Num,
            int type,
            int encryptedType
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The flag helper receives result and the result and name labels; the returned builder
            // ends with the name label.
            StringBuilder builder = AppHelper.buildMeetingBuilderWithFlag(
                    confInstInfo,
                    "OnPTInviteRoomSystemResult called, confInstInfo=",
                    ", result=",
                    ", name=",
                    result
            );
            // Receives the builder with name, the ip label, ip and the e164num label.
            FileHelper.appendStringFields(builder, name, ", ip=", ip, ", e164num=");
            // Receives the builder with e164Num, the type label, type and the encryptedType label;
            // encryptedType itself is appended next.
            FileHelper.appendStringAndInt(builder, e164Num, ", type=", type, ", encryptedType=");
            LogHelper.log("ZmMeetingUISink", builder.append(encryptedType).toString(), new Object[0]);
            // All seven values reach observers in parameter order.
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnPTInviteRoomSystemResult$1(
                            confInstInfo,
                            result,
                            name,
                            ip,
                            e164Num,
                            type,
                            encryptedType
                    )
            );
        }
    }

    /**
     * status is one int logged with its label.
     */
    public final void OnPbxCompliantMeetingCallStatusChanged(byte[] confInstInfoBytes, int status) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(
                            confInstInfo,
                            "OnPbxCompliantMeetingCallStatusChanged called, confInstInfo=",
                            ", status=",
                            status
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPbxCompliantMeetingCallStatusChanged$1(confInstInfo, status));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnPresetAudioStatusChanged(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnPresetAudioStatusChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPresetAudioStatusChanged$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; same handling as the preset audio event above.
     */
    public final void OnPresetVideoStatusChanged(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnPresetVideoStatusChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPresetVideoStatusChanged$1(confInstInfo));
        }
    }

    /**
     * contextBytes stays raw and is passed to observers without parsing.
     */
    public final void OnProctoringModeContextChanged(byte[] confInstInfoBytes, byte[] contextBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnProctoringModeContextChanged called, confInstInfo=" + confInstInfo + ", contextBytes=") + contextBytes), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnProctoringModeContextChanged$1(confInstInfo, contextBytes));
        }
    }

    /**
     * agree goes to the flag helper with the userID label; userId is appended after.
     */
    public final void OnPromoteConfirmReceive(byte[] confInstInfoBytes, boolean agree, long userId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnPromoteConfirmReceive called, confInstInfo=",
                            ", agree=",
                            ", userID=",
                            agree
                    ).append(userId).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnPromoteConfirmReceive$1(confInstInfo, agree, userId));
        }
    }

    /**
     * The second event method with no log line: all six values after the conference info go
     * straight to observers, including requestInfo and requestName.
     */
    public final void OnQueryRequestResponseReceived(
            byte[] confInstInfoBytes,
            boolean success,
            String requestId,
            long requesterId,
            String requestName,
            int requestType,
            String requestInfo
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnQueryRequestResponseReceived$1(
                            confInstInfo,
                            success,
                            requestId,
                            requesterId,
                            requestName,
                            requestType,
                            requestInfo
                    )
            );
        }
    }

    /**
     * enable is one boolean logged by string concatenation.
     */
    public final void OnQuerySwitchStatusChanged(byte[] confInstInfoBytes, boolean enable) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnQuerySwitchStatusChanged called, confInstInfo=" + confInstInfo + ", enable=") + enable), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnQuerySwitchStatusChanged$1(confInstInfo, enable));
        }
    }

    /**
     * reqId goes to the list helper; senderId, the expectSetting label and expectSetting are
     * chained in that order.
     */
    public final void OnReceiveChangeQueryPrivilegeSettingReqMsg(byte[] confInstInfoBytes, String reqId, long senderId, int expectSetting) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnReceiveChangeQueryPrivilegeSettingReqMsg called, confInstInfo=",
                            ", reqId=",
                            reqId,
                            ", senderID="
                    ).append(senderId).append(", expectSetting=").append(expectSetting)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingReqMsg$1(confInstInfo, reqId, senderId, expectSetting));
        }
    }

    /**
     * timeout goes to the flag helper with the decline label; decline is appended after.
     */
    public final void OnReceiveChangeQueryPrivilegeSettingRspMsg(byte[] confInstInfoBytes, boolean timeout, boolean decline) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnReceiveChangeQueryPrivilegeSettingRspMsg called, confInstInfo=",
                            ", timeout=",
                            ", decline=",
                            timeout
                    ).append(decline).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingRspMsg$1(confInstInfo, timeout, decline));
        }
    }

    /**
     * liveUrl is logged as given and dispatched unchanged.
     */
    public final void OnReceiveLiveURL(byte[] confInstInfoBytes, String liveUrl) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnReceiveLiveURL called, confInstInfo=" + confInstInfo + ", liveURL=") + liveUrl), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveLiveURL$1(confInstInfo, liveUrl));
        }
    }

    /**
     * senderId goes through the string helper and aicOption, a long, through
     * MessageFormatter.concat with its label.
     */
    public final void OnReceiveRequestToEnableAICMsg(byte[] confInstInfoBytes, long senderId, long aicOption) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", aicOption=",
                            aicOption,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnReceiveRequestToEnableAICMsg called, confInstInfo=",
                                    ", senderID=",
                                    senderId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveRequestToEnableAICMsg$1(confInstInfo, senderId, aicOption));
        }
    }

    /**
     * senderId is the only extra value, handled by the long-aware list helper.
     */
    public final void OnReceiveRequestToEnableQueryMsg(byte[] confInstInfoBytes, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.buildConfLogWithLong(
                            confInstInfo,
                            "OnReceiveRequestToEnableQueryMsg called, confInstInfo=",
                            ", senderID=",
                            senderId
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveRequestToEnableQueryMsg$1(confInstInfo, senderId));
        }
    }

    /**
     * Same shape as the query request above: one senderId, logged by the long-aware helper.
     */
    public final void OnReceiveRequestToEnableSummaryMsg(byte[] confInstInfoBytes, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.buildConfLogWithLong(
                            confInstInfo,
                            "OnReceiveRequestToEnableSummaryMsg called, confInstInfo=",
                            ", senderID=",
                            senderId
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveRequestToEnableSummaryMsg$1(confInstInfo, senderId));
        }
    }

    /**
     * reqId goes to the list helper with the senderID label; senderId is appended last.
     */
    public final void OnReceiveRequestToStartQueryMsg(byte[] confInstInfoBytes, String reqId, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnReceiveRequestToStartQueryMsg called, confInstInfo=",
                            ", reqId=",
                            reqId,
                            ", senderID="
                    ).append(senderId)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveRequestToStartQueryMsg$1(confInstInfo, reqId, senderId));
        }
    }

    /**
     * Same shape as the start query request; requestId uses the requestID label.
     */
    public final void OnReceiveRequestToStartSummaryMsg(byte[] confInstInfoBytes, String requestId, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnReceiveRequestToStartSummaryMsg called, confInstInfo=",
                            ", requestID=",
                            requestId,
                            ", senderID="
                    ).append(senderId)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveRequestToStartSummaryMsg$1(confInstInfo, requestId, senderId));
        }
    }

    /**
     * timeout goes to the flag helper with the agree label; agree is appended after.
     */
    public final void OnReceiveStartQueryResponseMsg(byte[] confInstInfoBytes, boolean timeout, boolean agree) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnReceiveStartQueryResponseMsg called, confInstInfo=",
                            ", timeout=",
                            ", agree=",
                            timeout
                    ).append(agree).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveStartQueryResponseMsg$1(confInstInfo, timeout, agree));
        }
    }

    /**
     * isTimeout goes to the flag helper with the isDecline label; isDecline is appended after.
     */
    public final void OnReceiveStartSummaryRspMsg(byte[] confInstInfoBytes, boolean isTimeout, boolean isDecline) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnReceiveStartSummaryRspMsg called, confInstInfo=",
                            ", isTimeout=",
                            ", isDecline=",
                            isTimeout
                    ).append(isDecline).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnReceiveStartSummaryRspMsg$1(confInstInfo, isTimeout, isDecline));
        }
    }

    /**
     * Carries requestId, senderId, aicOption and switchAction; the log is built in stages below.
     */
    public final void OnReceiveSwitchAICRequestMsg(byte[] confInstInfoBytes, String requestId, long senderId, long aicOption, int switchAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The list helper receives requestId with its label and the senderID label, so the
            // returned builder ends with that label.
            StringBuilder builder = ListUtils.buildConfLogBuilder(
                    confInstInfo,
                    "OnReceiveSwitchAICRequestMsg called, confInstInfo=",
                    ", requestID=",
                    requestId,
                    ", senderID="
            );
            // senderId fills the senderID label the helper left at the end of the builder.
            builder.append(senderId);
            // Receives aicOption with its label and the switchAction label; switchAction itself is
            // appended on the next line.
            ArgsBuilder.appendLongPair(aicOption, ", aicOption=", ", switchAction=", builder);
            LogHelper.log("ZmMeetingUISink", builder.append(switchAction).toString(), new Object[0]);
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnReceiveSwitchAICRequestMsg$1(
                            confInstInfo,
                            requestId,
                            senderId,
                            aicOption,
                            switchAction
                    )
            );
        }
    }

    /**
     * isTimeout goes to the flag helper; isDecline, the switchAction label and switchAction are
     * chained after it.
     */
    public final void OnReceiveSwitchAICResponseMsg(byte[] confInstInfoBytes, boolean isTimeout, boolean isDecline, int switchAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnReceiveSwitchAICResponseMsg called, confInstInfo=",
                            ", isTimeout=",
                            ", isDecline=",
                            isTimeout
                    ).append(isDecline).append(", switchAction=").append(switchAction).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnReceiveSwitchAICResponseMsg$1(
                            confInstInfo,
                            isTimeout,
                            isDecline,
                            switchAction
                    )
            );
        }
    }

    /**
     * Uses the "called with:" label style with spaced equals signs; reqId goes to the list helper,
     * and senderId and switchAction follow.
     */
    public final void OnReceiveSwitchClinicalNoteRequestMsg(byte[] confInstInfoBytes, String reqId, long senderId, int switchAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnReceiveSwitchClinicalNoteRequestMsg() called with: confInstInfo = ",
                            ", reqId = ",
                            reqId,
                            ", senderId = "
                    ).append(senderId).append(", switchAction = ").append(switchAction)).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnReceiveSwitchClinicalNoteRequestMsg$1(
                            confInstInfo,
                            reqId,
                            senderId,
                            switchAction
                    )
            );
        }
    }

    /**
     * Same label style; isTimeOut goes to the flag helper, then isDecline and switchAction are
     * chained.
     */
    public final void OnReceiveSwitchClinicalNoteResponseMsg(byte[] confInstInfoBytes, boolean isTimeOut, boolean isDecline, int switchAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnReceiveSwitchClinicalNoteResponseMsg() called with: confInstInfo = ",
                            ", isTimeOut = ",
                            ", isDecline = ",
                            isTimeOut
                    ).append(isDecline).append(", switchAction = ").append(switchAction).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnReceiveSwitchClinicalNoteResponseMsg$1(
                            confInstInfo,
                            isTimeOut,
                            isDecline,
                            switchAction
                    )
            );
        }
    }

    /**
     * ctaId goes to the list helper with the updateAction label; updateAction is appended last.
     */
    public final void OnRecvCTAUpdateMessage(byte[] confInstInfoBytes, String ctaId, int updateAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnRecvCTAUpdateMessage called, confInstInfo=", ", ctaID=", ctaId, ", updateAction=")
                            .append(updateAction)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRecvCTAUpdateMessage$1(confInstInfo, ctaId, updateAction));
        }
    }

    /**
     * docId is handled like ctaId in the previous event.
     */
    public final void OnRecvDocumentUpdateMessage(byte[] confInstInfoBytes, String docId, int updateAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnRecvDocumentUpdateMessage called, confInstInfo=", ", docID=", docId, ", updateAction=")
                            .append(updateAction)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRecvDocumentUpdateMessage$1(confInstInfo, docId, updateAction));
        }
    }

    /**
     * action is an int passed to buildMeetingBuilder; isOk is appended after the isOK label.
     */
    public final void OnRecvMoveGRConfirm(byte[] confInstInfoBytes, int action, boolean isOk) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder("OnRecvMoveGRConfirm called, confInstInfo=", ", action=", action, ", isOK=", confInstInfo).append(isOk).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRecvMoveGRConfirm$1(confInstInfo, action, isOk));
        }
    }

    /**
     * sponsorUserId goes through the string helper, and action is added by MessageFormatter.concat
     * with its label.
     */
    public final void OnRecvMoveGRIndication(byte[] confInstInfoBytes, long sponsorUserId, int action) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", action=",
                            action,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnRecvMoveGRIndication called, confInstInfo=",
                                    ", sponsorUserID=",
                                    sponsorUserId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRecvMoveGRIndication$1(confInstInfo, sponsorUserId, action));
        }
    }

    /**
     * speakerId is handled like ctaId and docId above.
     */
    public final void OnRecvSpeakerUpdateMessage(byte[] confInstInfoBytes, String speakerId, int updateAction) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnRecvSpeakerUpdateMessage called, confInstInfo=", ", speakerID=", speakerId, ", updateAction=")
                            .append(updateAction)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRecvSpeakerUpdateMessage$1(confInstInfo, speakerId, updateAction));
        }
    }

    /**
     * action is a long here and goes through the string helper; success is added by
     * MessageFormatter.concat.
     */
    public final void OnReqDeleteAICompanionAssetsResuleReceived(byte[] confInstInfoBytes, long action, boolean success) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", success = ",
                            success,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnReqDeleteAICompanionAssetsResuleReceived() called with: confInstInfo = ",
                                    ", action = ",
                                    action
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnReqDeleteAICompanionAssetsResuleReceived$1(
                            confInstInfo,
                            action,
                            success
                    )
            );
        }
    }

    /**
     * success goes to the flag helper with the destURL label; destUrl is appended after.
     */
    public final void OnRequestCTAUrlResult(byte[] confInstInfoBytes, boolean success, String destUrl) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnRequestCTAUrlResult called, confInstInfo=",
                            ", success=",
                            ", destURL=",
                            success
                    ).append(destUrl).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRequestCTAUrlResult$1(confInstInfo, success, destUrl));
        }
    }

    /**
     * requestInfoBytes stays raw for observers; only the conference info is logged.
     */
    public final void OnRequestLocalLiveStreamPrivilegeReceived(byte[] confInstInfoBytes, byte[] requestInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat(
                            "OnRequestLocalLiveStreamPrivilegeReceived called, confInstInfo=",
                            confInstInfo
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnRequestLocalLiveStreamPrivilegeReceived$1(
                            confInstInfo,
                            requestInfoBytes
                    )
            );
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnRequestPassword(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnRequestPassword called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRequestPassword$1(confInstInfo));
        }
    }

    /**
     * requestId goes to the list helper; result is appended after its label.
     */
    public final void OnRequestRealNameAuthSMS(byte[] confInstInfoBytes, String requestId, int result) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(confInstInfo, "OnRequestRealNameAuthSMS called, confInstInfo=", ", requestID=", requestId, ", result=")
                            .append(result)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRequestRealNameAuthSMS$1(confInstInfo, requestId, result));
        }
    }

    /**
     * Same log shape as the CTA URL result: success through the flag helper, destUrl appended
     * after.
     */
    public final void OnRequestResourceUrlResult(byte[] confInstInfoBytes, boolean success, String destUrl) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnRequestResourceUrlResult called, confInstInfo=",
                            ", success=",
                            ", destURL=",
                            success
                    ).append(destUrl).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnRequestResourceUrlResult$1(
                            confInstInfo,
                            success,
                            destUrl
                    )
            );
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnRequestUserConfirm(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnRequestUserConfirm called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRequestUserConfirm$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnRequestWaitingForHost(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnRequestWaitingForHost called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnRequestWaitingForHost$1(confInstInfo));
        }
    }

    /**
     * success is logged through plain concatenation.
     */
    public final void OnSessionBrandingAppearanceInfoResult(byte[] confInstInfoBytes, boolean success) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnSessionBrandingAppearanceInfoResult called, confInstInfo=" + confInstInfo + ", success=")
                            + success), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnSessionBrandingAppearanceInfoResult$1(confInstInfo, success));
        }
    }

    /**
     * Same shape as the branding info result above.
     */
    public final void OnSetSessionBrandingAppearanceResult(byte[] confInstInfoBytes, boolean success) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnSetSessionBrandingAppearanceResult called, confInstInfo=" + confInstInfo + ", success=")
                            + success), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnSetSessionBrandingAppearanceResult$1(confInstInfo, success));
        }
    }

    /**
     * settingOption is one int logged with its label.
     */
    public final void OnSettingStatusChanged(byte[] confInstInfoBytes, int settingOption) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(
                            confInstInfo,
                            "OnSettingStatusChanged called, confInstInfo=",
                            ", settingOption=",
                            settingOption
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnSettingStatusChanged$1(confInstInfo, settingOption));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnShareMeetingChatInfoChanged(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnShareMeetingChatInfoChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnShareMeetingChatInfoChanged$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnShareMeetingChatStart(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnShareMeetingChatStart called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnShareMeetingChatStart$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnShareMeetingChatStop(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnShareMeetingChatStop called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnShareMeetingChatStop$1(confInstInfo));
        }
    }

    /**
     * type goes to buildMeetingBuilder; sourceId, a long, is appended after its label.
     */
    public final void OnShareRenderEvent(byte[] confInstInfoBytes, int type, long sourceId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder(
                            "OnShareRenderEvent called, confInstInfo=",
                            ", type=",
                            type,
                            ", sourceId=",
                            confInstInfo
                    ).append(sourceId).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnShareRenderEvent$1(confInstInfo, type, sourceId));
        }
    }

    /**
     * oriJoinIndex goes to buildMeetingBuilder; nowJoinIndex is appended after its label. Neither
     * index is compared or checked here.
     */
    public final void OnSimuliveMasterVideoPlayerChanged(byte[] confInstInfoBytes, int oriJoinIndex, int nowJoinIndex) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder(
                            "OnSimuliveMasterVideoPlayerChanged called, confInstInfo=",
                            ", oriJoinIndex=",
                            oriJoinIndex,
                            ", nowJoinIndex=",
                            confInstInfo
                    ).append(nowJoinIndex).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnSimuliveMasterVideoPlayerChanged$1(
                            confInstInfo,
                            oriJoinIndex,
                            nowJoinIndex
                    )
            );
        }
    }

    /**
     * isAutoReply goes to the flag helper with the replyText label; replyText is appended after.
     */
    public final void OnSimuliveWebinarAutoReplyStatusChanged(byte[] confInstInfoBytes, boolean isAutoReply, String replyText) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnSimuliveWebinarAutoReplyStatusChanged called, confInstInfo=",
                            ", isAutoReply=",
                            ", replyText=",
                            isAutoReply
                    ).append(replyText).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnSimuliveWebinarAutoReplyStatusChanged$1(
                            confInstInfo,
                            isAutoReply,
                            replyText
                    )
            );
        }
    }

    /**
     * requestId goes to the list helper; senderId is appended last.
     */
    public final void OnStartCMRRequestReceived(byte[] confInstInfoBytes, String requestId, long senderId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnStartCMRRequestReceived called, confInstInfo=",
                            ", requestID=",
                            requestId,
                            ", senderID="
                    ).append(senderId)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnStartCMRRequestReceived$1(confInstInfo, requestId, senderId));
        }
    }

    /**
     * isTimeout goes to the flag helper; isDecline is appended after.
     */
    public final void OnStartCMRRequestResponseReceived(byte[] confInstInfoBytes, boolean isTimeout, boolean isDecline) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnStartCMRRequestResponseReceived called, confInstInfo=",
                            ", isTimeout=",
                            ", isDecline=",
                            isTimeout
                    ).append(isDecline).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnStartCMRRequestResponseReceived$1(
                            confInstInfo,
                            isTimeout,
                            isDecline
                    )
            );
        }
    }

    /**
     * fromUserId goes through the string helper, and isAnonymous is added by
     * MessageFormatter.concat.
     */
    public final void OnStartLiveTranscriptRequestReceived(byte[] confInstInfoBytes, long fromUserId, boolean isAnonymous) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", isAnonymous=",
                            isAnonymous,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnStartLiveTranscriptRequestReceived called, confInstInfo=",
                                    ", fromUserID=",
                                    fromUserId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnStartLiveTranscriptRequestReceived$1(
                            confInstInfo,
                            fromUserId,
                            isAnonymous
                    )
            );
        }
    }

    /**
     * summaryEnabled is logged through plain concatenation.
     */
    public final void OnSummaryFeatureOnStatusChanged(byte[] confInstInfoBytes, boolean summaryEnabled) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnSummaryFeatureOnStatusChanged called, confInstInfo=" + confInstInfo + ", summaryEnabled=")
                            + summaryEnabled), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnSummaryFeatureOnStatusChanged$1(confInstInfo, summaryEnabled));
        }
    }

    /**
     * senderId goes through the string helper, and suspendFeatures, a long, is added by
     * MessageFormatter.concat.
     */
    public final void OnSuspendMeetingReceived(byte[] confInstInfoBytes, long senderId, long suspendFeatures) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", suspendFeatures=",
                            suspendFeatures,
                            StringFormatter.buildConfBuilder(
                                    confInstInfo,
                                    "OnSuspendMeetingReceived called, confInstInfo=",
                                    ", senderID=",
                                    senderId
                            )
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnSuspendMeetingReceived$1(confInstInfo, senderId, suspendFeatures));
        }
    }

    /**
     * toastList stays raw bytes; the log records the conference info only.
     */
    public final void OnToastStatusUpdated(byte[] confInstInfoBytes, byte[] toastList) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnToastStatusUpdated called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnToastStatusUpdated$1(confInstInfo, toastList));
        }
    }

    /**
     * isNewSwitch is an int here, not a boolean, and is logged and dispatched as that int.
     */
    public final void OnToggleZappFeature(byte[] confInstInfoBytes, int isNewSwitch) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnToggleZappFeature called, confInstInfo=", ", isNewSwitch=", isNewSwitch), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnToggleZappFeature$1(confInstInfo, isNewSwitch));
        }
    }

    /**
     * result is one int logged with its label.
     */
    public final void OnUpgradeThisFreeMeeting(byte[] confInstInfoBytes, int result) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(
                            confInstInfo,
                            "OnUpgradeThisFreeMeeting called, confInstInfo=",
                            ", result=",
                            result
                    ), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnUpgradeThisFreeMeeting$1(confInstInfo, result));
        }
    }

    /**
     * title goes to the list helper with the description label; description is appended last.
     */
    public final void OnUserConfirmRecoverMeeting(byte[] confInstInfoBytes, String title, String description) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnUserConfirmRecoverMeeting called, confInstInfo=",
                            ", title=",
                            title,
                            ", description="
                    ).append(description)).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnUserConfirmRecoverMeeting$1(
                            confInstInfo,
                            title,
                            description
                    )
            );
        }
    }

    /**
     * Same shape as the recover meeting event: title, then description.
     */
    public final void OnUserConfirmStartArchive(byte[] confInstInfoBytes, String title, String description) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnUserConfirmStartArchive called, confInstInfo=",
                            ", title=",
                            title,
                            ", description="
                    ).append(description)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnUserConfirmStartArchive$1(confInstInfo, title, description));
        }
    }

    /**
     * Same shape again: title and description for the terms prompt.
     */
    public final void OnUserConfirmTosPrivacy(byte[] confInstInfoBytes, String title, String description) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (ListUtils.buildConfLogBuilder(
                            confInstInfo,
                            "OnUserConfirmTosPrivacy called, confInstInfo=",
                            ", title=",
                            title,
                            ", description="
                    ).append(description)).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnUserConfirmTosPrivacy$1(confInstInfo, title, description));
        }
    }

    /**
     * cmd goes to buildMeetingBuilder; userId and userAction are chained, and isMyself is added by
     * MessageFormatter.concat last.
     */
    public final void OnUserStatusChanged(byte[] confInstInfoBytes, int cmd, long userId, int userAction, boolean isMyself) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    MessageFormatter.concat(
                            ", isMyself=",
                            isMyself,
                            AppHelper.buildMeetingBuilder(
                                    "OnUserStatusChanged called, confInstInfo=",
                                    ", cmd=",
                                    cmd,
                                    ", userID=",
                                    confInstInfo
                            ).append(userId).append(", userAction=").append(userAction)
                    ), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnUserStatusChanged$1(
                            confInstInfo,
                            cmd,
                            userId,
                            userAction,
                            isMyself
                    )
            );
        }
    }

    /**
     * type is one int logged with its label.
     */
    public final void OnVerifyMeetingInfo(byte[] confInstInfoBytes, int type) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnVerifyMeetingInfo called, confInstInfo=", ", type=", type), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVerifyMeetingInfo$1(confInstInfo, type));
        }
    }

    /**
     * type goes to buildMeetingBuilder; result is appended after its label.
     */
    public final void OnVerifyMeetingInfoResult(byte[] confInstInfoBytes, int type, int result) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder(
                            "OnVerifyMeetingInfoResult called, confInstInfo=",
                            ", type=",
                            type,
                            ", result=",
                            confInstInfo
                    ).append(result).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVerifyMeetingInfoResult$1(confInstInfo, type, result));
        }
    }

    /**
     * isSuccess goes to the flag helper; isGuest is appended after.
     */
    public final void OnVerifyMyGuestRoleResult(byte[] confInstInfoBytes, boolean isSuccess, boolean isGuest) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnVerifyMyGuestRoleResult called, confInstInfo=",
                            ", isSuccess=",
                            ", isGuest=",
                            isSuccess
                    ).append(isGuest).toString(), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVerifyMyGuestRoleResult$1(confInstInfo, isSuccess, isGuest));
        }
    }

    /**
     * success is logged through plain concatenation.
     */
    public final void OnVerifyPasswordResult(byte[] confInstInfoBytes, boolean success) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnVerifyPasswordResult called, confInstInfo=" + confInstInfo + ", success=") + success), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVerifyPasswordResult$1(confInstInfo, success));
        }
    }

    /**
     * Carries a command with four ids, a reason and userInfo; the log line is built step by step
     * below in parameter order.
     */
    public final void OnVideoFECCCmd(
            byte[] confInstInfoBytes,
            int command,
            long commander,
            long executive,
            long receiver,
            long cameraIndex,
            int reason,
            long userInfo
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // buildMeetingBuilder receives command with its label and the commander label, so the
            // builder ends with that label.
            StringBuilder builder = AppHelper.buildMeetingBuilder(
                    "OnVideoFECCCmd called, confInstInfo=",
                    ", command=",
                    command,
                    ", commander=",
                    confInstInfo
            );
            // commander fills the commander label left at the end of the builder.
            builder.append(commander);
            // Receives executive with its label and the receiver label; receiver itself is
            // appended on the next line.
            ArgsBuilder.appendLongPair(executive, ", executive=", ", receiver=", builder);
            builder.append(receiver);
            // Receives cameraIndex with its label and the reason label; reason and userInfo are
            // appended in the log call.
            ArgsBuilder.appendLongPair(cameraIndex, ", cameraIndex=", ", reason=", builder);
            LogHelper.log("ZmMeetingUISink", builder.append(reason).append(", userInfo=").append(userInfo).toString(), new Object[0]);
            // All eight values reach observers in parameter order.
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnVideoFECCCmd$1(
                            confInstInfo,
                            command,
                            commander,
                            executive,
                            receiver,
                            cameraIndex,
                            reason,
                            userInfo
                    )
            );
        }
    }

    /**
     * isControlled goes to the flag helper; isAdded, userId, isSuccess and error are chained after
     * it.
     */
    public final void OnVideoFECCGroupChanged(
            byte[] confInstInfoBytes,
            boolean isControlled,
            boolean isAdded,
            long userId,
            boolean isSuccess,
            int error
    ) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (AppHelper.buildMeetingBuilderWithFlag(
                            confInstInfo,
                            "OnVideoFECCGroupChanged called, confInstInfo=",
                            ", isControlled=",
                            ", isAdded=",
                            isControlled
                    ).append(isAdded).append(", userID=").append(userId).append(", isSuccess=").append(isSuccess).append(", error=").append(error)).toString(), new Object[0]
            );
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnVideoFECCGroupChanged$1(
                            confInstInfo,
                            isControlled,
                            isAdded,
                            userId,
                            isSuccess,
                            error
                    )
            );
        }
    }

    /**
     * status is one int logged with its label.
     */
    public final void OnVideoFaceAttributeStatusChanged(byte[] confInstInfoBytes, int status) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnVideoFaceAttributeStatusChanged called, confInstInfo=", ", status=", status), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVideoFaceAttributeStatusChanged$1(confInstInfo, status));
        }
    }

    /**
     * Carries a layout download result with layoutId, xmlPath, retCode and progress; the log is
     * assembled in three steps.
     */
    public final void OnVideoLayoutDownload(byte[] confInstInfoBytes, String layoutId, String xmlPath, int retCode, int progress) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            // The list helper receives layoutId with its label and the xmlPath label; the returned
            // builder ends with that label.
            StringBuilder builder = ListUtils.buildConfLogBuilder(
                    confInstInfo,
                    "OnVideoLayoutDownload called, confInstInfo=",
                    ", layoutID=",
                    layoutId,
                    ", xmlPath="
            );
            // Receives xmlPath, the retCode label, retCode and the progress label; progress is
            // appended next.
            FileHelper.appendStringAndInt(builder, xmlPath, ", retCode=", retCode, ", progress=");
            LogHelper.log("ZmMeetingUISink", builder.append(progress).toString(), new Object[0]);
            this.dispatchToObservers(
                    new ZmMeetingUISink$OnVideoLayoutDownload$1(
                            confInstInfo,
                            layoutId,
                            xmlPath,
                            retCode,
                            progress
                    )
            );
        }
    }

    /**
     * type goes to buildMeetingBuilder; userId is appended after its label.
     */
    public final void OnVideoRenderEvent(byte[] confInstInfoBytes, int type, long userId) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingBuilder("OnVideoRenderEvent called, confInstInfo=", ", type=", type, ", userID=", confInstInfo).append(userId).toString(),
                    new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnVideoRenderEvent$1(confInstInfo, type, userId));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnWaitingRoomPresetAudioStatusChanged(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnWaitingRoomPresetAudioStatusChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnWaitingRoomPresetAudioStatusChanged$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; same handling as the audio variant.
     */
    public final void OnWaitingRoomPresetVideoStatusChanged(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnWaitingRoomPresetVideoStatusChanged called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnWaitingRoomPresetVideoStatusChanged$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnWebinarLiteRegRequired(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnWebinarLiteRegRequired called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnWebinarLiteRegRequired$1(confInstInfo));
        }
    }

    /**
     * No extra arguments; conference info only.
     */
    public final void OnWebinarNeedInputScreenName(byte[] confInstInfoBytes) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnWebinarNeedInputScreenName called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnWebinarNeedInputScreenName$1(confInstInfo));
        }
    }

    /**
     * needRegister is dispatched to observers but does not appear in the log line, which holds the
     * conference info only.
     */
    public final void OnWebinarNeedRegister(byte[] confInstInfoBytes, boolean needRegister) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    ListUtils.concat("OnWebinarNeedRegister called, confInstInfo=", confInstInfo), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnWebinarNeedRegister$1(confInstInfo, needRegister));
        }
    }

    /**
     * isNewSwitch here is a boolean, logged through plain concatenation and dispatched unchanged.
     */
    public final void OnZoomStreamingServiceSwitchChanged(byte[] confInstInfoBytes, boolean isNewSwitch) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    (("OnZoomStreamingServiceSwitchChanged called, confInstInfo=" + confInstInfo + ", isNewSwitch=") + isNewSwitch), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnZoomStreamingServiceSwitchChanged$1(confInstInfo, isNewSwitch));
        }
    }

    /**
     * Runs the block against the injected MeetingApi by way of ImplDelegate and returns its
     * result, which the boolean query above treats as possibly null.
     */
    @Override
    public <R> R delegateToImpl(Function1<? super MeetingApi, ? extends R> block) {
        return this.implDelegate.delegateToImpl(block);
    }

    /**
     * Every event method funnels its callback object through here to SinkDispatcher, which holds
     * the observer list.
     */
    @Override
    public void dispatchToObservers(Function1<? super MeetingEventSink, Unit> dispatcher) {
        this.sinkDelegate.dispatchToObservers(dispatcher);
    }

    /**
     * Stores the MeetingApi that delegateToImpl will use.
     */
    @Override
    public void inject(MeetingApi impl) {
        this.implDelegate.inject(impl);
    }

    /**
     * Registers an observer with SinkDispatcher so that later dispatchToObservers calls can reach
     * it.
     */
    @Override
    public void observe(MeetingEventSink sink) {
        this.sinkDelegate.observe(sink);
    }

    /**
     * Clears the implementation held by ImplDelegate.
     */
    @Override
    public void uninject() {
        this.implDelegate.uninject();
    }

    /**
     * Removes an observer from SinkDispatcher.
     */
    @Override
    public void unobserve(MeetingEventSink sink) {
        this.sinkDelegate.unobserve(sink);
    }

    /**
     * Two-argument overload of OnConfStatusChanged, logging status under the eStatus label; it
     * dispatches its own callback class, separate from the three-argument overload that also
     * carries a long ret.
     */
    public final void OnConfStatusChanged(byte[] confInstInfoBytes, int status) {
        ConfInstInfo confInstInfo = this.decode(confInstInfoBytes);
        if (confInstInfo == null) {
        } else {
            LogHelper.log(
                    "ZmMeetingUISink",
                    AppHelper.buildMeetingLog(confInstInfo, "OnConfStatusChanged called, confInstInfo=", ", eStatus=", status), new Object[0]
            );
            this.dispatchToObservers(new ZmMeetingUISink$OnConfStatusChanged$1(confInstInfo, status));
        }
    }
}
