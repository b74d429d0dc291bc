/*
 * Implements the webinar controller: host-control requests are checked against meeting state and
 * the user list, passed to the native webinar helper, and the helper's integer result is logged on
 * failure and converted to an SDK error. In the other direction, conference UI and custom events
 * from the two handler singletons are reposted to MainThreadPoster's handler. They then go through
 * static forward methods to private notify methods, are filtered by meeting state, and are passed
 * to every listener in the registry. The registry is the only shared state: addListener and
 * removeListener change it, and each notify pass loops over the array returned by getAll.
 * Listeners receive events only because the constructor registers the two callback objects.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;
import us.zoom.internal.MeetingState;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.WebinarRegistLegalNoticeContent;
import us.zoom.sdk.ZoomSDKAttendeeViewMode;
import us.zoom.videomeetings.R;

public class InMeetingWebinarControllerImpl implements InMeetingWebinarController {

    private static final String LOG_TAG = "InMeetingWebinarControllerImpl";

    /**
     * Holds only InMeetingWebinarListener instances, because addListener is the only place entries
     * are added; the notify methods rely on this when they cast each ListenerArrayProvider.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Receives conference UI callbacks on whatever thread SDKConfUIEventHandler uses and reposts
     * each one to MainThreadPoster's handler, so filtering and listener calls run later on that
     * handler's thread.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public void onPromoteConfirmReceive(final boolean confirm, final long selfUserId) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    forwardPromoteConfirm(InMeetingWebinarControllerImpl.this, confirm, selfUserId);
                }
            });
        }

        @Override
        public boolean onUserStatusChanged(final int userStatus, final long lUserId, final int lEx) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    forwardUserTalkStatus(InMeetingWebinarControllerImpl.this, userStatus, lUserId);
                }
            });
            // The posted Runnable has not run yet, so the result of notifyUserTalkStatus cannot be
            // used here and true is returned unconditionally.
            return true;
        }

        @Override
        public boolean onConfStatusChanged2(final int statusCode, final long lResult) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    forwardConfStatus(InMeetingWebinarControllerImpl.this, statusCode, lResult);
                }
            });
            return true;
        }
    };

    /**
     * Uses the same reposting pattern for custom events; the parameters are final so the anonymous
     * Runnable can capture them.
     */
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener =
            new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
                @Override
                public void onAttendeeCanTalkStatusChanged(final long userId, final boolean canTalk, final boolean oldCanTalk) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            forwardAttendeeAudioStatus(InMeetingWebinarControllerImpl.this, userId, canTalk, oldCanTalk);
                        }
                    });
                }

                @Override
                public void onAllowDisallowStartVideoNotification(final boolean allowed) {
                    // This check runs on the callback thread before posting, so in a non-webinar
                    // meeting the event is dropped without queuing anything;
                    // notifyPanelistVideoStatus checks the remaining state when the Runnable runs.
                    if (!MeetingStateHelper.isWebinarMeeting()) {
                        return;
                    }

                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            forwardPanelistVideoStatus(InMeetingWebinarControllerImpl.this, allowed);
                        }
                    });
                }
            };

    /**
     * The static bridges are called from the anonymous Runnables with the outer instance; each
     * passes its arguments to the matching private notify method, and any return value is
     * discarded.
     */
    public static void forwardPromoteConfirm(final InMeetingWebinarControllerImpl self, final boolean confirm, final long selfUserId) {
        self.notifyPromoteConfirm(confirm, selfUserId);
    }

    public static void forwardUserTalkStatus(final InMeetingWebinarControllerImpl self, final int userStatus, final long lUserId) {
        self.notifyUserTalkStatus(userStatus, lUserId);
    }

    public static void forwardConfStatus(final InMeetingWebinarControllerImpl self, final int statusCode, final long lResult) {
        self.notifyConfStatus(statusCode, lResult);
    }

    public static void forwardAttendeeAudioStatus(final InMeetingWebinarControllerImpl self, final long userId, final boolean canTalk, final boolean oldCanTalk) {
        self.notifyAttendeeAudioStatus(userId, canTalk, oldCanTalk);
    }

    public static void forwardPanelistVideoStatus(final InMeetingWebinarControllerImpl self, final boolean allowed) {
        self.notifyPanelistVideoStatus(allowed);
    }

    /**
     * Registers both callback objects with the singleton handlers, so events reach this instance
     * as soon as it is built, even before any listener is added.
     */
    public InMeetingWebinarControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
    }

    /**
     * Filters a conference status event and maps its code to one listener callback. It exits early
     * when state is unavailable, when the meeting is not a webinar and the code is not 245, 34 or
     * 26, or when the registry returns null. For example, status 26 with lResult 0 calls
     * onAllowAttendeeViewTheParticipantCountStatusChanged(false) on each listener. Codes without a
     * case reach no listener, and the method always returns true.
     */
    private boolean notifyConfStatus(int statusCode, long lResult) {
        if (MeetingStateHelper.isStateUnavailable()) {
            return true;
        }

        // These statuses are delivered even when other conf status callbacks are not
        boolean notifyWebinar = statusCode == 245
                || statusCode == 34
                || statusCode == 26;
        // Example: status 34 in a non-webinar meeting passes because notifyWebinar is true, while
        // status 128 in the same meeting returns here before any listener is called.
        if (!MeetingStateHelper.isWebinarMeeting() && !notifyWebinar) {
            return true;
        }

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        if (listeners == null) {
            return true;
        }

        for (ListenerArrayProvider provider : listeners) {
            InMeetingWebinarListener listener = (InMeetingWebinarListener) provider;
            switch (statusCode) {
                case 26:
                    // The boolean cases treat any nonzero lResult as true, so 1 and 2 both give
                    // true.
                    listener.onAllowAttendeeViewTheParticipantCountStatusChanged(lResult != 0);
                    break;
                case 29:
                    if (!MeetingStateHelper.isWebinarMeeting()) {
                        return true;
                    }

                    // The chat case ignores lResult and reads the current setting from the native
                    // helper, so the callback reflects the value at the moment of delivery.
                    if (isAllowAttendeeChat()) {
                        listener.onAllowAttendeeChatResult();
                    } else {
                        listener.onDisallowAttendeeChatResult();
                    }
                    break;
                case 34:
                    listener.onAllowAttendeeRaiseHandStatusChanged(lResult != 0);
                    break;
                case 128:
                    // For 128 and 129 the raw lResult is passed on unchanged instead of being
                    // reduced to a boolean.
                    listener.onPromptAttendee2PanelistResult(lResult);
                    break;
                case 129:
                    listener.onDepromptPanelist2AttendeeResult(lResult);
                    break;
                case 245:
                    listener.onAllowWebinarReactionStatusChanged(lResult != 0);
                    break;
            }
        }
        return true;
    }

    /**
     * Reports talk permission changes only for the local user: when conf status is available and
     * lUserId belongs to someone else, it returns false without notifying anyone. When
     * getConfStatus returns null, the identity check is skipped and the event goes to listeners.
     * User status 32 calls onSelfAllowTalkNotification, 33 calls onSelfDisallowTalkNotification,
     * and any other value calls nothing.
     */
    private boolean notifyUserTalkStatus(int userStatus, long lUserId) {
        if (MeetingStateHelper.isStateUnavailable()) {
            return true;
        }

        final SDKCmmConfStatus configStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        if (configStatus != null && !configStatus.isMyself(lUserId)) {
            return false;
        }

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        if (listeners == null) {
            return true;
        }

        for (ListenerArrayProvider provider : listeners) {
            InMeetingWebinarListener listener = (InMeetingWebinarListener) provider;
            switch (userStatus) {
                case 32:
                    listener.onSelfAllowTalkNotification();
                    break;
                case 33:
                    listener.onSelfDisallowTalkNotification();
                    break;
            }
        }

        return true;
    }

    @Override
    public void addListener(InMeetingWebinarListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(InMeetingWebinarListener listener) {
        listeners.remove(listener);
    }

    /**
     * Accepts only ids in the user list from SDKConfUIEventHandler; a null list or an unknown id
     * returns SDKERR_INVALID_PARAMETER without a native call. The long is boxed to Long for
     * contains, which compares by value. A native failure code is logged and still converted by
     * SdkResultHelper.
     */
    @Override
    public MobileRTCSDKError allowAttendeeTalk(long userId) {
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList != null && userList.contains(userId)) {
            int ret = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeTalk(userId);
            if (!SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(LOG_TAG, ("allowAttendeeTalk result: " + ret));
            }
            return SdkResultHelper.toSdkError(ret);
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError disAllowAttendeeTalk(long userId) {
        // Host controls and webinar mode are checked before the user list, so a non-host gets
        // SDKERR_WRONG_USAGE even for an unknown id. Failures here are converted but not logged.
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!MeetingStateHelper.isWebinarMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList != null && userList.contains(userId)) {
            int ret = ZoomMeetingSDKWebinarHelper.getInstance().disallowAttendeeTalk(userId);
            return SdkResultHelper.toSdkError(ret);
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError promptAttendee2Panelist(long userId) {
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList != null && userList.contains(userId)) {
            int ret = ZoomMeetingSDKWebinarHelper.getInstance().promptAttendee2Panelist(userId);
            if (!SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(LOG_TAG, ("promptAttendee2Panelist result: " + ret));
            }
            return SdkResultHelper.toSdkError(ret);
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError depromptPanelist2Attendee(long userId) {
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList != null && userList.contains(userId)) {
            int ret = ZoomMeetingSDKWebinarHelper.getInstance().depromptPanelist2Attendee(userId);
            if (!SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(LOG_TAG, ("depromptPanelist2Attendee result: " + ret));
            }
            return SdkResultHelper.toSdkError(ret);
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public MobileRTCSDKError allowAttendeeRaiseHand() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeRaiseHand();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("allowAttendeeRaiseHand result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError disallowAttendeeRaiseHand() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().disallowAttendeeRaiseHand();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("disallowAttendeeRaiseHand result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode viewMode) {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingState.isAttendeeViewModeDisabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().setAttendeeViewMode(viewMode.ordinal());
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("setAttendeeViewMode result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public int getParticipantCount() {
        // Returns 0 outside a meeting without asking the native helper.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        return ZoomMeetingSDKWebinarHelper.getInstance().getParticipantCount();
    }

    @Override
    public boolean isAttendeeViewTheParticipantCountAllowed() {
        // Outside a meeting this and the similar boolean getters return false, so false can mean
        // either disallowed or not in a meeting.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeViewTheParticipantCountAllowed();
    }

    @Override
    public boolean isAttendeeRaiseHandAllowed() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeRaiseHandAllowed();
    }

    @Override
    public MobileRTCSDKError allowAttendeeViewTheParticipantCount() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeViewTheParticipantCount();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("allowAttendeeViewTheParticipantCount result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError disallowAttendeeViewTheParticipantCount() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().disallowAttendeeViewTheParticipantCount();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("disallowAttendeeViewTheParticipantCount result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public ZoomSDKAttendeeViewMode getAttendeeViewMode() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }
        if (MeetingState.isAttendeeViewModeDisabled()) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }
        int mode = ZoomMeetingSDKWebinarHelper.getInstance().getAttendeeViewMode();
        if (mode < 0 || mode >= ZoomSDKAttendeeViewMode.values().length) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }
        return ZoomSDKAttendeeViewMode.values()[mode];
    }

    @Override
    public WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained() {
        // Returns null until the main board exists and is initialized; the three native getters
        // run only after that check passes. The title comes from a string resource, while the
        // prompt, notice and privacy text come from the native helper, and all four are passed to
        // the constructor in that order.
        if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
            return null;
        }

        String registerLegalGeneralNoticePrompt = ZoomMeetingSDKWebinarHelper.getInstance().getLegalNoticePrompt();
        String registerLegalGeneralNoticeContent = ZoomMeetingSDKWebinarHelper.getInstance().getLegalNoticeContent();
        String registerLegalPrivacyStatementContent = ZoomMeetingSDKWebinarHelper.getInstance().getPrivacyStatementContent();

        String title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_need_register_legal_notice_2_267766);
        WebinarRegistLegalNoticeContent legalNoticeContent = new WebinarRegistLegalNoticeContent(title,
                registerLegalGeneralNoticePrompt,
                registerLegalGeneralNoticeContent,
                registerLegalPrivacyStatementContent);
        return legalNoticeContent;
    }

    @Override
    public String getWebinarRegistrationLegalNoticesPrompt() {
        // Returns an empty string instead of null when the main board is not ready, unlike the
        // explained variant above.
        if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
            return "";
        }

        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_need_register_legal_question_267766);
    }

    @Override
    public boolean isSupportAttendeeTalk() {
        // Always true; neither meeting state nor the native layer is consulted.
        return true;
    }

    @Override
    public boolean isWebinarEmojiReactionAllowed() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionAllowed();
    }

    @Override
    public MobileRTCSDKError allowWebinarEmojiReaction() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().allowWebinarEmojiReaction();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("allowWebinarEmojiReaction result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError disallowWebinarEmojiReaction() {
        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().disallowWebinarEmojiReaction();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("disallowWebinarEmojiReaction result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean isWebinarEmojiReactionSupported() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionSupported();
    }

    @Override
    public MobileRTCSDKError allowPanelistStartVideo() {
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().allowPanelistStartVideo();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("allowPanelistStartVideo result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError disallowPanelistStartVideo() {
        int ret = ZoomMeetingSDKWebinarHelper.getInstance().disallowPanelistStartVideo();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(LOG_TAG, ("disallowPanelistStartVideo result: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean isAllowPanellistStartVideo() {
        return ZoomMeetingSDKWebinarHelper.getInstance().isAllowPanelistStartVideo();
    }

    @Override
    public boolean isAllowAttendeeChat() {
        return ZoomMeetingSDKWebinarHelper.getInstance().isAllowAttendeeChat();
    }

    /**
     * Maps the allowed flag to one of two listener callbacks. Apart from unavailable state, it is
     * suppressed when shouldHideAttendees is true; the webinar check has already been done before
     * posting.
     */
    private void notifyPanelistVideoStatus(boolean allowed) {
        if (MeetingStateHelper.isStateUnavailable()) {
            return;
        }

        if (MeetingStateHelper.shouldHideAttendees()) {
            return;
        }

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        if (listeners == null) {
            return;
        }

        for (ListenerArrayProvider provider : listeners) {
            InMeetingWebinarListener listener = (InMeetingWebinarListener) provider;
            if (allowed) {
                listener.onAllowPanelistStartVideoNotification();
            } else {
                listener.onDisallowPanelistStartVideoNotification();
            }
        }
    }

    /**
     * Forwards each promote confirmation to every listener. Only unavailable state stops it; there
     * is no webinar or user filtering.
     */
    private void notifyPromoteConfirm(boolean confirm, long selfUserId) {
        if (MeetingStateHelper.isStateUnavailable()) {
            return;
        }

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        if (listeners == null) {
            return;
        }

        for (ListenerArrayProvider provider : listeners) {
            InMeetingWebinarListener listener = (InMeetingWebinarListener) provider;
            listener.onAttendeePromoteConfirmResult(confirm, selfUserId);
        }
    }

    /**
     * Passes userId, canTalk and oldCanTalk to each listener unchanged. It is skipped under the
     * same unavailable-state and hide-attendees conditions as the panelist video notification.
     */
    private void notifyAttendeeAudioStatus(final long userId, final boolean canTalk, final boolean oldCanTalk) {
        if (MeetingStateHelper.isStateUnavailable()) {
            return;
        }

        if (MeetingStateHelper.shouldHideAttendees()) {
            return;
        }

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        if (listeners == null) {
            return;
        }

        for (ListenerArrayProvider provider : listeners) {
            InMeetingWebinarListener listener = (InMeetingWebinarListener) provider;
            listener.onAttendeeAudioStatusNotification(userId, canTalk, oldCanTalk);
        }
    }
}
