/*
 * Receives share-related callbacks as a protoData byte array plus plain arguments and passes them
 * on to registered ShareSink observers. Every public On… method follows the same path: decode the
 * bytes into a ConfInstInfo through ProtoCodec, return early when the result is null, log the call
 * with its arguments, then hand a lambda to dispatchToObservers so the dispatcher can apply it to
 * each observer. Registration through observe and unobserve, and fan-out, all go through the one
 * private SinkDispatcher, which is the only mutable state. The sink method each callback reaches
 * is fixed by that callback's lambda, not by its name, so read the lambda before relying on a
 * mapping.
 */
package us.zoom.component.sdk.meetingsdk.sink.share;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Decodes share UI callbacks and forwards them to registered
 * {@link ShareSink} observers.
 */
public final class ZmShareUISink implements ObservableSink<ShareSink> {

    /**
     * The constructor is private, so this is the only instance. Producers of callbacks and
     * consumers that register observers must all use it to meet on the same dispatcher.
     */
    @NotNull
    public static final ZmShareUISink INSTANCE = new ZmShareUISink();

    /**
     * Holds every registration. Because observe, unobserve and all callbacks go through this one
     * final field, an observer added here is the one every later dispatch can reach. Its label
     * string is the same text as TAG.
     */
    private final SinkDispatcher<ShareSink> delegate = new SinkDispatcher<>("ZmShareUISink");

    /**
     * Kept private so nothing outside the class can create a second, separately registered
     * dispatcher.
     */
    private ZmShareUISink() {
    }

    @Override
    public void observe(@NotNull ShareSink observer) {
        // Passes the observer straight through. Any rule for an observer added twice is the
        // dispatcher's, since this method adds no check of its own.
        delegate.observe(observer);
    }

    @Override
    public void unobserve(@NotNull ShareSink observer) {
        // Adds no check of its own, so what happens for an observer that was never registered is
        // decided inside the dispatcher.
        delegate.unobserve(observer);
    }

    @Override
    public void dispatchToObservers(@NotNull Function1<? super ShareSink, Unit> action) {
        // Every callback below routes its lambda through this method rather than calling the
        // delegate directly, so a change here reaches all of them at once.
        delegate.dispatchToObservers(action);
    }

    /**
     * Used as the log tag by every callback, so all messages from this class can be filtered under
     * one name.
     */
    private static final String TAG = "ZmShareUISink";

    /**
     * First step of each callback. A null return is the only failure signal the callers check.
     * Each caller decodes once and reuses the result for both the log line and the dispatch.
     */
    @Nullable
    private ConfInstInfo decode(@NotNull byte[] protoData) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(protoData);
    }

    /**
     * Reaches onShareBitrateChanged with the same shareSourceId it received; the id is passed on
     * without validation or conversion.
     */
    public final void OnNewShareSourceViewable(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        // A null decode ends the callback silently. No log line is written and no observer runs,
        // so a payload that fails to decode leaves no trace from this class.
        if (confInstInfo == null) {
            return;
        }
        // The message is concatenated before LogHelper is called, so the toString of confInstInfo
        // runs on every event. The empty Object array supplies no extra format arguments.
        LogHelper.log(TAG,
                "OnNewShareSourceViewable called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        // The lambda captures confInstInfo and shareSourceId, both effectively final. Every
        // observer therefore receives the same decoded object reference and the same id; for
        // example, shareSourceId 7 reaches each observer as 7.
        dispatchToObservers(sink -> {
            sink.onShareBitrateChanged(confInstInfo, shareSourceId);
            // Function1 must return a Unit, so each lambda returns Unit.INSTANCE once the sink call is
            // done. The value carries no event data.
            return Unit.INSTANCE;
        });
    }

    /**
     * contentType travels to onShareSizeChanged as a raw int. No range check is made here, so any
     * value, including a negative one, reaches the observers.
     */
    public final void OnShareSourceContentTypeChanged(@NotNull byte[] protoData, long shareSourceId, int contentType) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceContentTypeChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", contentType=" + contentType,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSizeChanged(confInstInfo, shareSourceId, contentType);
            return Unit.INSTANCE;
        });
    }

    /**
     * The boolean goes to onShareRecordingChanged unchanged, after shareSourceId and in the same
     * order as the parameters.
     */
    public final void OnShareSourceVideoSharingPropertyChanged(
            @NotNull byte[] protoData,
            long shareSourceId,
            boolean enableVideoSharing
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceVideoSharingPropertyChanged called, confInstInfo=" + confInstInfo
                        + ", enableVideoSharing=" + enableVideoSharing,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareRecordingChanged(confInstInfo, shareSourceId, enableVideoSharing);
            return Unit.INSTANCE;
        });
    }

    /**
     * audioMuted is forwarded unchanged as the third argument of onShareCaptureChanged. Whether it
     * means muted or not is left to the observer.
     */
    public final void OnShareSourceAudioSharingPropertyChanged(
            @NotNull byte[] protoData,
            long shareSourceId,
            boolean audioMuted
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceAudioSharingPropertyChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", audioMuted=" + audioMuted,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareCaptureChanged(confInstInfo, shareSourceId, audioMuted);
            return Unit.INSTANCE;
        });
    }

    /**
     * One of the few callbacks whose sink method shares its exact name, including the leading
     * capital letter.
     */
    public final void OnStartReceivingShareContent(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStartReceivingShareContent called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.OnStartReceivingShareContent(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reaches onShareSourceAdded. The decode-and-null check runs as in the others, so an
     * undecodable payload means observers are not told of this source.
     */
    public final void OnFirstFrameReceived(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnFirstFrameReceived called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSourceAdded(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * paused is passed through to the same-named sink method. Both true and false are dispatched,
     * so observers see resume as well as pause.
     */
    public final void OnShareSourceSendStatusChanged(@NotNull byte[] protoData, long shareSourceId, boolean paused) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceSendStatusChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", paused=" + paused,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.OnShareSourceSendStatusChanged(confInstInfo, shareSourceId, paused);
            return Unit.INSTANCE;
        });
    }

    /**
     * Stopping dispatches onShareResumed, while the paired start callback below dispatches
     * onShareLayoutChanged. The two are not symmetric, so keep them paired carefully when editing.
     */
    public final void OnStopViewPureComputerAudio(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStopViewPureComputerAudio called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareResumed(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Counterpart of the stop callback above. It carries only the shareSourceId and reaches
     * onShareLayoutChanged.
     */
    public final void OnStartViewPureComputerAudio(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStartViewPureComputerAudio called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareLayoutChanged(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Identifies the share by a sharePortId string instead of a numeric id. msg, reason and dwData
     * are passed to onShareDeviceChanged as three raw ints in the same order, so swapping any two
     * would silently change what observers read.
     */
    public final void OnShareCapturerStatusChanged(
            @NotNull byte[] protoData,
            @NotNull String sharePortId,
            int msg,
            int reason,
            int dwData
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareCapturerStatusChanged called, confInstInfo=" + confInstInfo
                        + ", sharePortId=" + sharePortId
                        + ", msg=" + msg
                        + ", reason=" + reason
                        + ", dwData=" + dwData,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareDeviceChanged(confInstInfo, sharePortId, msg, reason, dwData);
            return Unit.INSTANCE;
        });
    }

    /**
     * Failure is reported through onShareError with only the port id. No numeric share id or error
     * code is given to observers.
     */
    public final void OnCaptureShareFailed(@NotNull byte[] protoData, @NotNull String sharePortId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnCaptureShareFailed called, confInstInfo=" + confInstInfo + ", sharePortId=" + sharePortId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareError(confInstInfo, sharePortId);
            return Unit.INSTANCE;
        });
    }

    /**
     * The only callback here that carries both a sharePortId and a shareSourceId. Both go to
     * onShareProgress in that order: string first, then long.
     */
    public final void OnStartSendShare(@NotNull byte[] protoData, @NotNull String sharePortId, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStartSendShare called, confInstInfo=" + confInstInfo
                        + ", sharePortId=" + sharePortId
                        + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareProgress(confInstInfo, sharePortId, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reaches onShareStopped with the port id alone. It mirrors the start callback above, minus
     * the source id.
     */
    public final void OnStopSendShare(@NotNull byte[] protoData, @NotNull String sharePortId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStopSendShare called, confInstInfo=" + confInstInfo + ", sharePortId=" + sharePortId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareStopped(confInstInfo, sharePortId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Forwards four values to onShareStarted in parameter order. previewUrl and the other strings
     * are written into the log line in full before dispatch.
     */
    public final void OnPTStartAppShare(
            @NotNull byte[] protoData,
            @NotNull String app,
            @NotNull String vendor,
            @NotNull String previewUrl,
            boolean fromDeepLink
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnPTStartAppShare called, confInstInfo=" + confInstInfo
                        + ", app=" + app
                        + ", vendor=" + vendor
                        + ", previewUrl=" + previewUrl
                        + ", fromDeepLink=" + fromDeepLink,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareStarted(confInstInfo, app, vendor, previewUrl, fromDeepLink);
            return Unit.INSTANCE;
        });
    }

    /**
     * Losing the privilege dispatches onShareRequested, and the gain callback below dispatches
     * onShareSourceRemoved. Each takes only confInstInfo and shareSourceId.
     */
    public final void OnLostRemoteControlPrivilege(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnLostRemoteControlPrivilege called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareRequested(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Counterpart of the lost-privilege callback, with the same two arguments.
     */
    public final void OnGotRemoteControlPrivilege(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnGotRemoteControlPrivilege called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSourceRemoved(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * requestuserId is passed as the third argument of onShareRegionChanged, after shareSourceId.
     * Both are longs, so swapping them would still compile.
     */
    public final void OnRemoteControlRequestReceived(@NotNull byte[] protoData, long shareSourceId, long requestuserId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnRemoteControlRequestReceived called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", requestuserId=" + requestuserId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareRegionChanged(confInstInfo, shareSourceId, requestuserId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same shape as the request callback above. The two longs must stay in order, shareSourceId
     * then newControlUserId, because the compiler cannot catch a swap.
     */
    public final void OnRemoteControlPrivilegeChanged(@NotNull byte[] protoData, long shareSourceId, long newControlUserId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnRemoteControlPrivilegeChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", newControlUserId=" + newControlUserId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareWindowChanged(confInstInfo, shareSourceId, newControlUserId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Entering the controlling status dispatches onShareSessionEnded, and leaving it dispatches
     * onShareGranted. Treat these as a pair when changing either one.
     */
    public final void OnEnterRemoteControllingStatus(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnEnterRemoteControllingStatus called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSessionEnded(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Counterpart of the enter callback, with the same confInstInfo and shareSourceId arguments.
     */
    public final void OnLeaveRemoteControllingStatus(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnLeaveRemoteControllingStatus called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareGranted(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * A decline response reaches onShareViewerLeft with only the shareSourceId. No reason or user
     * id is forwarded.
     */
    public final void OnDeclineRemoteControlResponseReceived(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnDeclineRemoteControlResponseReceived called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareViewerLeft(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Like OnRemoteControlPrivilegeChanged, this passes shareSourceId then newControlUserId, but
     * it targets onShareFrameChanged instead.
     */
    public final void OnRemoteControllingStatusChanged(@NotNull byte[] protoData, long shareSourceId, long newControlUserId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnRemoteControllingStatusChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", newControlUserId=" + newControlUserId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareFrameChanged(confInstInfo, shareSourceId, newControlUserId);
            return Unit.INSTANCE;
        });
    }

    /**
     * No size values are in the signature, so observers of onShareStateChanged get only the source
     * id and must look up dimensions elsewhere.
     */
    public final void OnShareContentSizeChanged(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareContentSizeChanged called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareStateChanged(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * The parameter name avaliable is kept as it stands. Its boolean is the only payload besides
     * confInstInfo, and no share id is involved.
     */
    public final void OnShareToBORoomsAvailableStatusChanged(@NotNull byte[] protoData, boolean avaliable) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareToBORoomsAvailableStatusChanged called, confInstInfo=" + confInstInfo + ", avaliable=" + avaliable,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareLockChanged(confInstInfo, avaliable);
            return Unit.INSTANCE;
        });
    }

    /**
     * toBoRooms is forwarded with the source id to onShareSourceChanged, in parameter order.
     */
    public final void OnShareSourceToBORoomsStatusChanged(@NotNull byte[] protoData, long shareSourceId, boolean toBoRooms) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceToBORoomsStatusChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", toBoRooms=" + toBoRooms,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSourceChanged(confInstInfo, shareSourceId, toBoRooms);
            return Unit.INSTANCE;
        });
    }

    /**
     * Dispatches to the sink method of the same name, capitalised like the callback itself.
     */
    public final void OnShareSourceClosed(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceClosed called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.OnShareSourceClosed(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * The flag, named supportRemoteContorl as it stands, goes unchanged to
     * onShareRemoteControlChanged after the source id.
     */
    public final void OnShareSourceRemoteControlSupportPropertyChanged(
            @NotNull byte[] protoData,
            long shareSourceId,
            boolean supportRemoteContorl
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceRemoteControlSupportPropertyChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", supportRemoteContorl=" + supportRemoteContorl,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareRemoteControlChanged(confInstInfo, shareSourceId, supportRemoteContorl);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same pattern as the remote-control property above, forwarding supportAnnotate to
     * onShareAnnotationChanged.
     */
    public final void OnShareSourceAnnotationSupportPropertyChanged(
            @NotNull byte[] protoData,
            long shareSourceId,
            boolean supportAnnotate
    ) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSourceAnnotationSupportPropertyChanged called, confInstInfo=" + confInstInfo
                        + ", shareSourceId=" + shareSourceId
                        + ", supportAnnotate=" + supportAnnotate,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareAnnotationChanged(confInstInfo, shareSourceId, supportAnnotate);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reaches onShareSourceSelected with only the id. No layout detail is present in the signature
     * to forward.
     */
    public final void OnPresenterLayoutChanged(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnPresenterLayoutChanged called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSourceSelected(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Dispatches onShareSessionStarted for each parameter update, so observers may receive it
     * repeatedly for one source.
     */
    public final void OnSharerScreensParamUpdated(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnSharerScreensParamUpdated called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareSessionStarted(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * type is a raw int passed unchanged to onShareModeChanged. Any value is accepted here.
     */
    public final void OnShareSettingTypeChanged(@NotNull byte[] protoData, int type) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSettingTypeChanged called, confInstInfo=" + confInstInfo + ", type=" + type,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareModeChanged(confInstInfo, type);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reaches onShareViewerJoined with the shareSourceId. Nothing about the detected content is
     * passed on.
     */
    public final void OnShareContentFlashDetected(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareContentFlashDetected called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareViewerJoined(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * The long is named senderId rather than a share id and is forwarded to onShareMuteChanged
     * unchanged.
     */
    public final void OnRequestedToStartShareDesktopForProctoringMode(@NotNull byte[] protoData, long senderId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnRequestedToStartShareDesktopForProctoringMode called, confInstInfo=" + confInstInfo + ", senderId=" + senderId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareMuteChanged(confInstInfo, senderId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reaches onShareRequestCancelled with the source id alone.
     */
    public final void OnShareSpotlightChanged(@NotNull byte[] protoData, long shareSourceId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSpotlightChanged called, confInstInfo=" + confInstInfo + ", shareSourceId=" + shareSourceId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareRequestCancelled(confInstInfo, shareSourceId);
            return Unit.INSTANCE;
        });
    }

    /**
     * Carries no argument besides protoData, so onShareCleared receives only the decoded
     * ConfInstInfo. The null check is therefore the only gate.
     */
    public final void OnShareSessionCompleted(@NotNull byte[] protoData) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnShareSessionCompleted called, confInstInfo=" + confInstInfo,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onShareCleared(confInstInfo);
            return Unit.INSTANCE;
        });
    }

    /**
     * Last callback in the class, and one whose sink method shares its name apart from the
     * lower-case first letter. It forwards the port id in the same way as OnCaptureShareFailed.
     */
    public final void OnStartSendShareFailed(@NotNull byte[] protoData, @NotNull String sharePortId) {
        ConfInstInfo confInstInfo = decode(protoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG,
                "OnStartSendShareFailed called, confInstInfo=" + confInstInfo + ", sharePortId=" + sharePortId,
                new Object[0]);
        dispatchToObservers(sink -> {
            sink.onStartSendShareFailed(confInstInfo, sharePortId);
            return Unit.INSTANCE;
        });
    }
}
