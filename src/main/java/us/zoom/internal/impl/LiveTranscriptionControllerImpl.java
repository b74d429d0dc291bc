/*
 * Implements the in-meeting live transcription and caption controller by forwarding each query and
 * command to the close-caption helper singleton and converting its integer results into SDK error
 * values or enums. The constructor subscribes to two event sources, a conference UI event handler
 * and a text-sink event handler. Their callbacks fan out to every
 * InMeetingLiveTranscriptionListener held in one shared listener registry, some through the
 * main-thread poster and some on the delivering thread. Start-caption requests arrive as handler
 * objects that a listener can successfully approve or deny at most once; approvals go back to the
 * helper through approveCaptionsRequest.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFormatter;
import unnamed.BuilderFlagHelper;
import unnamed.BundleFactory;
import unnamed.ListUtils;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.MeetingState;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKLTTTextSinkEventHandler;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Beyond the listener registry, the class holds no meeting state of its own. Every getter
 * re-queries the helper on each call, so results can differ between two calls.
 */
public class LiveTranscriptionControllerImpl implements InMeetingLiveTranscriptionController {

    /**
     * Log tag passed to every error log in this class; it does not match the class name, so logs
     * must be searched by this exact string.
     */
    private static final String TAG = "InMeetingLiveTranscriptionControllerImpl";

    /**
     * Registry filled by addListener and drained by removeListener. Each dispatch takes a snapshot
     * with getAll, tolerates a null result, and filters entries with instanceof before casting.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Subscribed to the text-sink event handler in the constructor. Its callbacks run on whatever
     * thread that handler calls from, except onStatusUpdated, which defers to the main thread
     * through forwardCaptionStatus.
     */
    private SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener captionSinkListener = new SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener() {
        @Override
        public void onStartCaptionsRequestApproved() {
            // This local array shadows the registry field, which is why the field is reached
            // through the qualified outer-class reference.
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onStartCaptionsRequestApproved();
                    }
                }
            }
        }

        @Override
        public void onStartCaptionsRequestReceived(long senderUserId, boolean requestTranslationOn) {
            // A fresh handler is built for each request and captures senderUserId and
            // requestTranslationOn. The same instance goes to every listener, so all listeners
            // share one alreadyProcessed flag and only the first successful approve or deny takes
            // effect.
            final ICCRequestHandler handler;
            if (!requestTranslationOn) {
                // 翻译语言 off
                handler = new ICCRequestTranslationOffHandler() {
                    // Per-handler flag. It is set after a successful approve or after any deny;
                    // from then on both calls return SDKERR_WRONG_USAGE.
                    boolean alreadyProcessed = false;

                    @Override
                    public MobileRTCSDKError approveStartCaptionsRequest(int languageId) {
                        // Every public handler call records its outcome through trackApiCall with
                        // the ordinal of the error it returns, including the rejection paths.
                        if (checkAlreadyProcessed(alreadyProcessed)) {
                            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
                            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
                        }

                        // -1 is the value the translation-on handler sends to mean no language is
                        // chosen. A caller of this variant must therefore supply a real language
                        // id, or it gets SDKERR_INVALID_PARAMETER without the helper being called.
                        if (languageId == -1) {
                            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal());
                            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                        }

                        // Only success marks the request as handled. A failed approval leaves the
                        // flag clear, so the caller can retry with another id or deny instead.
                        MobileRTCSDKError result = approveCaptionsRequest(languageId);
                        if (result == MobileRTCSDKError.SDKERR_SUCCESS) {
                            alreadyProcessed = true;
                        }

                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", result.ordinal());
                        return result;
                    }

                    @Override
                    public long getSenderUserId() {
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "getSenderUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return senderUserId;
                    }

                    @Override
                    public boolean isRequestTranslationOn() {
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "isRequestTranslationOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return requestTranslationOn;
                    }

                    @Override
                    public MobileRTCSDKError deny() {
                        if (checkAlreadyProcessed(alreadyProcessed)) {
                            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "deny", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
                            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
                        }

                        // Deny makes no call to the helper; it only marks this handler as used and
                        // reports success.
                        alreadyProcessed = true;
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "deny", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return MobileRTCSDKError.SDKERR_SUCCESS;
                    }
                };
            } else {
                // 翻译语言 on
                handler = new ICCRequestTranslationOnHandler() {

                    // This flag belongs to the translation-on handler alone; the two handler kinds
                    // never share state.
                    boolean alreadyProcessed = false;

                    @Override
                    public MobileRTCSDKError approveStartCaptionsRequest() {
                        if (checkAlreadyProcessed(alreadyProcessed)) {
                            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "approveStartCaptionsRequest", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
                            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
                        }
                        // 不传递 languageId，而是传递 -1
                        MobileRTCSDKError result = approveCaptionsRequest(-1);
                        if (result == MobileRTCSDKError.SDKERR_SUCCESS) {
                            alreadyProcessed = true;
                        }
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "approveStartCaptionsRequest", result.ordinal());
                        return result;
                    }

                    @Override
                    public long getSenderUserId() {
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "getSenderUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return senderUserId;
                    }

                    @Override
                    public boolean isRequestTranslationOn() {
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "isRequestTranslationOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return requestTranslationOn;
                    }

                    @Override
                    public MobileRTCSDKError deny() {
                        if (checkAlreadyProcessed(alreadyProcessed)) {
                            ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "deny", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
                            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
                        }
                        alreadyProcessed = true;
                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "deny", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                        return MobileRTCSDKError.SDKERR_SUCCESS;
                    }
                };
            }
            
            // Listeners receive the handler synchronously on the delivering thread. Nothing in
            // this class expires a handler, so a listener may keep it and answer later.
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onStartCaptionsRequestReceived(handler);
                    }
                }
            }
        }

        @Override
        public void onStatusUpdated(int status) {
            // The status code is handed to forwardCaptionStatus. There only the values 2 and 3 are
            // treated specially; any other value leads to a fresh read of the current status on
            // the main thread.
            forwardCaptionStatus(status);
        }

        @Override
        public void onCaptionsEnabledStatusChanged(boolean open) {
            // The status is read once before the loop, so every listener sees the same value even
            // if it changes during dispatch.
            MobileRTCLiveTranscriptionStatus currentStatus = getLiveTranscriptionStatus();
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        // The order of callbacks depends on direction. On close, the status is
                        // reported before onCaptionStatusChanged(false). On open,
                        // onCaptionStatusChanged(true) comes first, then the status only if it is
                        // not Stop. Example: opening with status Start yields true then Start;
                        // opening with Stop yields only true.
                        if (!open) {
                            // 通知字幕状态
                            ((InMeetingLiveTranscriptionListener)listener).onLiveTranscriptionStatus(currentStatus);
                        }
                        InMeetingLiveTranscriptionListener l = (InMeetingLiveTranscriptionListener)listener;
                        l.onCaptionStatusChanged(open);
                        if (open && currentStatus != MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop) {
                            l.onLiveTranscriptionStatus(currentStatus);
                        }
                    }
                }
            }
        }

        @Override
        public void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo message) {
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onOriginalLanguageMsgReceived(message);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionMsgError(int spokenLanguage, int transcriptionLanguage) {
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            // The raw language ids are wrapped once, outside the loop, so every listener receives
            // the same two language objects.
            LiveTranscriptionLanguageImpl spokenLanguageId = new LiveTranscriptionLanguageImpl(spokenLanguage);
            LiveTranscriptionLanguageImpl translateLanguageId = new LiveTranscriptionLanguageImpl(transcriptionLanguage);
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onLiveTranscriptionMsgError(spokenLanguageId, translateLanguageId);
                    }
                }
            }
        }

        @Override
        public void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo message) {
            ListenerArrayProvider[] listeners= LiveTranscriptionControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onLiveTranscriptionMsgReceived(message);
                    }
                }
            }
        }

        // Closed caption text arriving here is not forwarded to any listener.
        @Override
        public void onClosedCaptionMessageReceived(String message, long senderId) {
        }

        @Override
        public void onSpokenLanguageChanged(int language) {
            ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
            // Wrapped once before the loop, so all listeners share one language object.
            LiveTranscriptionLanguageImpl lang = new LiveTranscriptionLanguageImpl(language);
            if (listeners != null) {
                for (ListenerArrayProvider listener : listeners) {
                    if (listener instanceof InMeetingLiveTranscriptionListener) {
                        ((InMeetingLiveTranscriptionListener)listener).onSpokenLanguageChanged(lang);
                    }
                }
            }
        }

        // No listener is notified of this event.
        @Override
        public void onCaptionsEnabledDisclaimerShow() {

        }
    };

    /**
     * Both subscriptions are made as soon as the controller is built. Listeners added later
     * through addListener receive only events that arrive after they are added.
     */
    public LiveTranscriptionControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int event, long data) {
                // Event 177 triggers a status broadcast. Because -1 matches neither 2 nor 3 in
                // forwardCaptionStatus, listeners get onLiveTranscriptionStatus with the freshly
                // read status.
                if (event == 177) {
                    forwardCaptionStatus(-1);
                } else if (event == 212) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            forwardStatusChangeRequest(data);
                        }
                    });
                }
                // Returns true for every event, including those not handled here.
                return true;
            }

            @Override
            public boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String msgID, int isStartWithHardSub) {
                // Reports the message as handled without forwarding anything to listeners.
                return true;
            }

            @Override
            public void onStartLiveTranscriptRequestReceived(final long timeStamp, final boolean isSubOn) {
                // The parameters are final so the posted Runnable can capture them; listeners are
                // then called on the main thread.
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        forwardLiveTranscriptRequest(timeStamp, isSubOn);
                    }
                });
            }
        });
        // The field initializer has already run before this constructor body, so
        // captionSinkListener is non-null when it is registered here.
        SDKLTTTextSinkEventHandler.getInstance().addListener(captionSinkListener);
    }

    private void forwardStatusChangeRequest(long data) {
        ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
        // Any value other than exactly 1 becomes false; for example, data 0 and data 2 both report
        // false.
        boolean result = data == 1;
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                if (listener instanceof InMeetingLiveTranscriptionListener) {
                    ((InMeetingLiveTranscriptionListener)listener).onRequestLiveTranscriptionStatusChange(result);
                }
            }
        }
    }

    /**
     * Maps 1, 2 and 3 to Add, Update and Delete. Any other value, including 0 and negatives, falls
     * through to None.
     */
    private MobileRTCLiveTranscriptionOperationType toOperationType(int type) {
        MobileRTCLiveTranscriptionOperationType operationType = MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_None;
        switch (type) {
            case 1:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Add;
            case 2:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Update;
            case 3:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Delete;
            default:
                return operationType;
        }
    }

    /**
     * Both status paths end here. Posting to the main thread keeps listener calls off the event
     * thread. The status is read inside the Runnable, so it reflects the state when the post runs,
     * not when the event fired.
     */
    private void forwardCaptionStatus(final int captionEvent) {
        MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MobileRTCLiveTranscriptionStatus currentStatus = getLiveTranscriptionStatus();
                ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ListenerArrayProvider listener : listeners) {
                        // The event check sits inside the loop, so each listener gets exactly one
                        // of three callbacks. A value of 2 gives
                        // onManualCaptionStatusChanged(true), 3 gives false, and any other code,
                        // such as -1 from the conference event path, gives the current
                        // transcription status.
                        if (captionEvent == 2) {
                            // 字幕已开启
                            if (listener instanceof InMeetingLiveTranscriptionListener) {
                                ((InMeetingLiveTranscriptionListener)listener).onManualCaptionStatusChanged(true);
                            }
                        } else if (captionEvent == 3) {
                            // 字幕已关闭
                            if (listener instanceof InMeetingLiveTranscriptionListener) {
                                ((InMeetingLiveTranscriptionListener)listener).onManualCaptionStatusChanged(false);
                            }
                        } else {
                            if (listener instanceof InMeetingLiveTranscriptionListener) {
                                ((InMeetingLiveTranscriptionListener)listener).onLiveTranscriptionStatus(currentStatus);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addListener(InMeetingLiveTranscriptionListener l) {
        // Handling of duplicates and null is left to the registry.
        listeners.add(l);
    }

    @Override
    public boolean canAssignOthersToSendCC() {
        // The helper returns an int code where 0 means allowed. Any nonzero code is logged and
        // collapsed to false, so a refusal and a bridge error both read as false.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canAssignOthersToSendCC();
        if (ret != 0) {
            LogHelper.error(TAG, "canAssignOthersToSendCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean canBeAssignedToSendCC(long userId) {
        // Same convention as canAssignOthersToSendCC, applied to one user id: only 0 yields true.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canBeAssignedToSendCC(userId);
        if (ret != 0) {
            LogHelper.error(TAG, "canBeAssignedToSendCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean canDisableCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().canDisableCaptions();
    }

    @Override
    public boolean canStartLiveTranscription() {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canStartLiveTranscription();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "canStartLiveTranscription error: "));
        }
        // Returns true only when the helper code is exactly 0; a failure is logged first.
        return ret == 0;
    }

    @Override
    public MobileRTCSDKError enableCaptions(boolean isOn) {
        // Errors are only logged here. Success and failure both return through
        // SdkResultHelper.toSdkError, so the caller sees the helper's result as an SDK error
        // value.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableCaptions(isOn);
        if (ret != 0) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "enableCaptions error:"));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableMeetingManualCaption(boolean enable) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableMeetingManualCaption(enable);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "enableMeetingManualCaption fail for: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean enable) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableReceiveSpokenLanguageContent(enable);
        if (!SdkResultHelper.isSuccess(ret)) {
            // The log line carries both the failure code and the requested flag value.
            LogHelper.error(TAG, ListUtils.formatIntAndBoolean(ret, "enableReceiveSpokenLanguageContent ", " fail for: ", enable));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableRequestLiveTranscription(boolean isOn) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableRequestLiveTranscription(isOn);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "enableRequestLiveTranscription error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
        // The helper returns a raw List. Copying it into a new ArrayList gives the caller a list
        // whose changes do not reach the helper's list. A null from the helper is returned as
        // null, not as an empty list.
        List result = ZoomMeetingSDKCloseCaptionHelper.getInstance().getAvailableMeetingSpokenLanguages();
        if (result == null) {
            return null;
        }
        return new ArrayList<>(result);
    }

    @Override
    public List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        // Same null pass-through and copy as for the spoken languages.
        List result = ZoomMeetingSDKCloseCaptionHelper.getInstance().getAvailableTranslationLanguages();
        if (result == null) {
            return null;
        }
        return new ArrayList<>(result);
    }

    @Override
    public String getClosedCaptionUrlFor3rdParty() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getClosedCaptionUrlFor3rdParty();
    }

    @Override
    public MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus() {
        MobileRTCLiveTranscriptionStatus result = null;
        // Maps helper codes 0, 1, 2 and 10 to Stop, Start, User_Sub and Connecting. Any other code
        // is logged and reported as Stop, so this method never returns null despite the null
        // initializer.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().getLiveTranscriptionStatus();
        switch (ret) {
            case 0:
                result = MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop;
                break;
            case 1:
                result = MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Start;
                break;
            case 2:
                result = MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_User_Sub;
                break;
            case 10:
                result = MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Connecting;
                break;
            default:
                LogHelper.error(TAG, "getLiveTranscriptionStatus return unexpect status");
                result = MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop;
                break;
        }
        return result;
    }

    @Override
    public InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getMeetingSpokenLanguage();
    }

    @Override
    public InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getTranslationLanguage();
    }

    @Override
    public boolean isCaptionsEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isCaptionsEnabled();
    }

    @Override
    public boolean isLiveTranscriptionFeatureEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isLiveTranscriptionFeatureEnabled();
    }

    @Override
    public boolean isMeetingManualCaptionEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingManualCaptionEnabled();
    }

    @Override
    public boolean isMeetingSupportCC() {
        // Same convention as the can-checks: a nonzero code is logged and reported as false.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingSupportCC();
        if (ret != 0) {
            LogHelper.error(TAG, "isMeetingSupportCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean isMultiLanguageTranscriptionEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isMultiLanguageTranscriptionEnabled();
    }

    @Override
    public boolean isReceiveSpokenLanguageContentEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isReceiveSpokenLanguageContentEnabled();
    }

    @Override
    public boolean isRequestToStartLiveTranscriptionEnabled() {
        // A nonzero code is logged and turned into false; only 0 yields true.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().isRequestToStartLiveTranscriptionEnabled();
        if (ret != 0) {
            LogHelper.error(TAG, "isSaveCCEnabled bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupportRequestCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isSupportRequestCaptions();
    }

    @Override
    public boolean isSupportTranslationWhenRequestToStartCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isSupportTranslationWhenRequestToStartCaptions();
    }

    @Override
    public boolean isTextLiveTranslationEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isTextLiveTranslationEnabled();
    }

    @Override
    public void removeListener(InMeetingLiveTranscriptionListener l) {
        listeners.remove(l);
    }

    @Override
    public MobileRTCSDKError requestToStartCaptions(boolean enableTranslation) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().requestToStartCaptions(enableTranslation);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ListUtils.formatIntAndBoolean(ret, "requestToStartCaptions, enableTranslation = ", " fail for: ", enableTranslation));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError requestToStartLiveTranscription(boolean enable) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().requestToStartLiveTranscription(enable);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "requestToStartLiveTranscription error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    @Deprecated
    public MobileRTCSDKError setMeetingSpokenLanguage(int spokenId) {
        // The single-argument form passes false for isAutoSubtitle, so it behaves like
        // setMeetingSpokenLanguage(spokenId, false).
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setMeetingSpokenLanguage(spokenId, false);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, MessageFormatter.format(spokenId, ret, "setMeetingSpeakingLanguage ", " fail for: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setTranslationLanguage(int spokenId) {
        // spokenId is passed straight through to the helper as the translation language id.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setTranslationLanguage(spokenId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, MessageFormatter.format(spokenId, ret, "setTranslationLanguage ", " fail for: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError startLiveTranscription() {
        // Starting and stopping both call enableLiveTranscription, with true and false
        // respectively.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableLiveTranscription(true);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "startLiveTranscription error: "));
        } else {
            // Only on success does shared storage record that this user started captions; a failed
            // start leaves that flag untouched.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setCloseCaptionStartedByMySelf(true);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopLiveTranscription() {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableLiveTranscription(false);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BundleFactory.concat(ret, "stopLiveTranscription error: "));
        } else {
            // After a successful stop, the caption display type in shared storage is set to -1
            // only when the default UI is in use and multi-language transcription is enabled. With
            // a custom UI, shared storage is not touched.
            if (!MeetingState.isCustomUi() && isMultiLanguageTranscriptionEnabled()) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(-1);
            }
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError assignCCPrivilege(long userId) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().assignCCPrivilege(userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            // The user id is formatted into the message first; ret is then passed as the argument
            // for its %d placeholder.
            LogHelper.error(TAG, BuilderFlagHelper.formatWithId(userId, "assignCCPrivilege: ", " bridge error = %d"), ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError withdrawCCPrivilege(long userId) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().withdrawCCPrivilege(userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, BuilderFlagHelper.formatWithId(userId, "withdrawCCPrivilege: ", " bridge error = %d"), ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    /**
     * Both request handlers approve through this method. The translation-on handler passes -1,
     * while the translation-off handler passes a caller-chosen id other than -1. The helper's code
     * is logged on failure and converted to an SDK error either way.
     */
    public MobileRTCSDKError approveCaptionsRequest(int languageId) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().approveStartCaptionsRequest(languageId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, MessageFormatter.format(languageId, ret, "approveStartCaptionsRequest, languageId = ", " fail for: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    /**
     * Runs on the main thread, posted from onStartLiveTranscriptRequestReceived; timeStamp and
     * isSubOn reach listeners unchanged.
     */
    private void forwardLiveTranscriptRequest(long timeStamp, boolean isSubOn) {
        ListenerArrayProvider[] listeners = LiveTranscriptionControllerImpl.this.listeners.getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                if (listener instanceof InMeetingLiveTranscriptionListener) {
                    ((InMeetingLiveTranscriptionListener)listener).onRequestForLiveTranscriptReceived(timeStamp, isSubOn);
                }
            }
        }
    }

    /**
     * Takes the flag by value, so it cannot set it; each handler sets its own alreadyProcessed
     * after a successful call. Returns true, and logs, only when the handler was already used.
     */
    private boolean checkAlreadyProcessed(boolean alreadyProcessed) {
        boolean result = false;
        if (alreadyProcessed) {
            result = true;
            LogHelper.error(TAG, "approve/deny not be executed for has processed before");
        }
        return result;
    }

    @Override
    public MobileRTCSDKError setMeetingSpokenLanguage(int spokenId, boolean isAutoSubtitle) {
        // Both setMeetingSpokenLanguage overloads log under the same setMeetingSpeakingLanguage
        // prefix, so log lines do not show which form was called.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setMeetingSpokenLanguage(spokenId, isAutoSubtitle);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, MessageFormatter.format(spokenId, ret, "setMeetingSpeakingLanguage ", " fail for: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }
}
