/*
 * Turns meeting SDK callbacks from the join flow into dialog and popup requests, which it sends
 * through the event dispatcher on the given coroutine scope. start subscribes the handler to the
 * SDK's meeting event observable and stop unsubscribes it, so callbacks only arrive between those
 * two calls. Conference status events are routed by numeric code to the failure, ready,
 * silent-mode and close-other-meeting handlers. A user-confirm request walks an ordered chain of
 * checks, and the first check that applies shows its prompt and ends the handling. The class keeps
 * no mutable state and reads current conference data from the SDK service container on each call.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.CustomizeInfo
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.annotations.ApiStatus.Experimental
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.ArchiveOptionsText
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper

/**
 * Implements BizHandler for the start and stop lifecycle and MeetingEventSink for the SDK
 * callbacks. Every UI action goes through eventDispatcher with the same scope, so dialogs and
 * popups run in whatever coroutine context that scope provides.
 */
internal class JoinMeetingBizHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingSdk: MeetingSdkApi,
    private val eventDispatcher: MeetingEventHandlerApi
) : BizHandler, MeetingEventSink {

    /**
     * Builds JoinMeetingFailedParam from the SDK return code, the fail reason and the failure
     * message. The reason and message come from the service container's current conference
     * instance, not from the confInstInfo argument.
     */
    private fun handleConfFailed(confInstInfo: ConfInstInfo, ret: Long) {
        LogHelper.d(TAG, "handleConfFailed called, confInstInfo=$confInstInfo, ret=$ret")
        val confInst = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val confMgr = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val statusMgr = meetingSdk.serviceContainer.meeting.meetingFeatureAccessor
        // A missing failure message becomes an empty string, so the failed dialog is still shown
        // rather than skipped.
        val confContext = confMgr.getConfFailedMessage(confInst) ?: ""
        val failomg = statusMgr.getFailReason(confInst)
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.JoinMeetingFailedEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = JoinMeetingFailedParam(ret,failomg,confContext)))
    }

    private fun handleConfReady(confInstInfo: ConfInstInfo, ret: Long) {
        LogHelper.d(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$ret")
        // When joining is allowed, a host gets the waiting-room popup first, and the archive
        // disclaimer can follow in the same call. Both can fire together, or neither can. When
        // joining is not allowed, only the action-only meeting dialog is shown.
        if (ConfTypeUtils.INSTANCE.canJoinMeeting()) {
            if (ConfTypeUtils.isLocalUserHost()) {
                showAvPopup(isWaitingForHost = false)
            }
            val confMgr = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
            if (confMgr.needPromptArchiveDisclaimer(confInstInfo)) {
                LogHelper.d(TAG,"handleConfReady called, needPromptArchiveDisclaimer")
                handleArchiveDisclaimer(confInstInfo)
            }
        } else {
            showMeetingDialog()
        }
    }

    /**
     * Shows the popup only when the instance type is 1 and silent mode is being entered. Leaving
     * silent mode, or any other instance type, does nothing.
     */
    private fun handleSilentModeChanged(confInstInfo: ConfInstInfo, inSilentMode: Boolean) {
        LogHelper.d(TAG, "[onSilentModeChanged] inSilentMode=$inSilentMode")
        if (confInstInfo.confInstType == 1 && inSilentMode) {
            showAvPopup(isWaitingForHost = false)
        }
    }

    /**
     * Only instance type 1 gets the update dialog. For any other type the event is logged and
     * dropped.
     */
    private fun handleCloseOtherMeeting(confInstInfo: ConfInstInfo) {
        LogHelper.d(TAG,"handleCloseOtherMeeting called, info=$confInstInfo")
        if (confInstInfo.confInstType == 1) {
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogUpdateEvent(action = ZmMeetingDialogEvent.Action.SHOW))
        }
    }

    /**
     * Runs an ordered chain of checks against the SDK. Each branch that launches a prompt returns
     * at once, so at most one prompt comes from a single OnRequestUserConfirm call. Reordering the
     * checks changes which prompt wins when several conditions hold together.
     */
    private fun handleUserConfirm(confInstInfo: ConfInstInfo) {
        val meetingMgr = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val confInst = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val needUserConfirmToJoinOrStartMeeting = meetingMgr.needUserConfirmToJoinOrStartMeeting(confInstInfo)
        // When the SDK reports that no confirmation is required, nothing is shown.
        if(!needUserConfirmToJoinOrStartMeeting) {
            LogHelper.d(TAG, "handleUserConfirm called, needUserConfirmToJoinOrStartMeeting is false, goto meeting")
            return
        }
        val meetingScreenName = meetingMgr.getMeetingScreenName(confInst) ?: ""
        // This value is read once and used twice: it suppresses the name-only prompt below and
        // drives the final branch at the end of the chain.
        val needRequestPassword = meetingMgr.needPromptAVPreviewWhenJoinMeeting(confInstInfo)
        // Example: with an empty screen name and needRequestPassword false, the name-only dialog
        // opens with the password field hidden. With an empty name and needRequestPassword true,
        // this prompt is skipped and the chain continues.
        if (meetingScreenName.isEmpty() && !needRequestPassword) {
            // user should input screen name when anonymous
            LogHelper.d(TAG, "handleUserConfirm called, need input screen name")
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.RequestNamePwdEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = RequestNamePwdParam(prevPwdWrong = false,showName = true, showPwd = false, name = "")))
            return
        }

        if (meetingMgr.needPromptJoinMeetingDisclaimer(confInstInfo)) {
            LogHelper.d(TAG,"handleUserConfirm called, needPromptJoinMeetingDisclaimer")
            val info = meetingMgr.getJoinMeetingDisclaimer(confInst)
            // A null disclaimer shows no dialog, yet the return below still runs, so every later
            // check is skipped for this call.
            info?.let {
                eventDispatcher.launchDialog(scope,  ZmMeetingDialogEvent.DisclaimerDismissEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = DisclaimerPrivacyParam(language = it.language ?: "", title = it.title ?: "", description = it.description ?: "", linkUrl = it.linkUrl ?: "", linkText = it.linkText ?: "", type = DisclaimerPrivacyParam.DisclaimerType.TYPE_START_OR_JOIN_MEETING)))
            }
            return
        }

        val needRecordReminderBeforeJoinOrGoMeeting = meetingMgr.needPromptOnZoomJoinDisclaimer(confInstInfo)
        if(needRecordReminderBeforeJoinOrGoMeeting) {
            LogHelper.d(TAG,"handleUserConfirm called, needPromptOnZoomJoinDisclaimer")
            val info = meetingMgr.getRecordingReminderInfo(confInst)
            // The reminder arrives as bytes and is parsed as a protobuf RecordingReminderInfo.
            // Null or empty bytes show nothing, but the branch still returns.
            if (info != null && info.isNotEmpty()) {
                val reminderInfo = ConfAppProtos.RecordingReminderInfo.parseFrom(info)
                eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.RecordingReminderEvent(action = ZmMeetingDialogEvent.Action.SHOW, info = reminderInfo))
            }
            return
        }

        val canUserConfirmInternalMMRModeGuestJoinDisclaimer = meetingMgr.needPromptInternalMMRModeGuestJoinDisclaimer(confInstInfo)
        if (canUserConfirmInternalMMRModeGuestJoinDisclaimer) {
            LogHelper.d(TAG,"handleUserConfirm called, needPromptInternalMMRModeGuestJoinDisclaimer")
            val info = meetingMgr.getDisclaimerPrivacy(confInst)
            // A missing disclaimer still opens the dialog, with an empty title and description.
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DisclaimerShowEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = DisclaimerPrivacyParam(
                title = info?.title ?: "",
                description = info?.description ?: "",
                type = DisclaimerPrivacyParam.DisclaimerType.INTERNAL_MMR_MODE_GUEST_JOIN)))
            return
        }

        val canUserConfirmMeetingConnectorGuestJoinDisclaimer = meetingMgr.needPromptMeetingConnectorGuestJoinDisclaimer(confInstInfo)
        if (canUserConfirmMeetingConnectorGuestJoinDisclaimer) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptMeetingConnectorGuestJoinDisclaimer")
            val info = meetingMgr.getDisclaimerPrivacy(confInst)
            // Uses the same DisclaimerShowEvent and privacy lookup as the branch above. Only the
            // disclaimer type differs.
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DisclaimerShowEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = DisclaimerPrivacyParam(
                title = info?.title ?: "",
                description = info?.description ?: "",
                type = DisclaimerPrivacyParam.DisclaimerType.MEETING_CONNECTOR_GUEST_JOIN)))
            return
        }

        val needJoinWebinarDisclaimerDialog = meetingMgr.needPromptJoinWebinarDisclaimer(confInstInfo)
        if (needJoinWebinarDisclaimerDialog) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptJoinWebinarDisclaimer")
            val disclaimer: CustomizeInfo? = meetingMgr.getJoinWebinarDisclaimer(confInst)
            // A null webinar disclaimer falls back to a default DisclaimerPrivacyParam, so the
            // dialog opens either way.
            val param: DisclaimerPrivacyParam = if (disclaimer != null) {
                DisclaimerPrivacyParam(
                    title = disclaimer.title ?: "",
                    description = disclaimer.description ?: ""
                )
            } else {
                DisclaimerPrivacyParam()
            }
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DisclaimerUpdateEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = param))
            return
        }

        val needLoginWhenJoinMeeting = meetingMgr.needPromptLoginWhenJoin(confInstInfo)
        if (needLoginWhenJoinMeeting) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptLoginWhenJoin")
            // Only the close-style dialog is launched here. The login itself is not started by
            // this handler.
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogCloseEvent(action = ZmMeetingDialogEvent.Action.SHOW))
            return
        }

        val needConfirmGDPR = meetingMgr.needConfirmGDPR(confInstInfo)
        if (needConfirmGDPR) {
            val tosUrl = meetingMgr.getTosUrl(confInst) ?: ""
            val privacyUrl = meetingMgr.getPrivacyUrl(confInst) ?: ""
            LogHelper.d(TAG, "handleUserConfirm called, needConfirmGDPR, tosUrl=$tosUrl, privacyUrl=$privacyUrl")
            // The GDPR dialog needs both URLs. If either is empty (for example, tosUrl is "" and
            // privacyUrl is set), this branch does not return and the chain goes on to the China
            // privacy check and the checks after it.
            if (tosUrl.isNotEmpty() && privacyUrl.isNotEmpty()) {
                eventDispatcher.launchDialog(scope,  ZmMeetingDialogEvent.GdprConfirmEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = GDPRConfirmParam(tosUrl = tosUrl, privacyUrl = privacyUrl, type = GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING)))
                return
            }
        }

        val needPromptChinaMeetingPrivacy = meetingMgr.needPromptChinaMeetingPrivacy(confInstInfo)
        if (needPromptChinaMeetingPrivacy) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptChinaMeetingPrivacy")
            eventDispatcher.launchDialog(scope,  ZmMeetingDialogEvent.DialogLatestEvent(action = ZmMeetingDialogEvent.Action.SHOW))
            return
        }

        val shouldPromptGuestParticipantLoginWhenJoin = meetingMgr.needPromptGuestParticipantLoginWhenJoin(confInstInfo)
        if (shouldPromptGuestParticipantLoginWhenJoin) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptGuestParticipantLoginWhenJoin")
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogRetryEvent(action = ZmMeetingDialogEvent.Action.SHOW))
            return
        }

        val needUnmuteAudioPrivacyWhenJoinMeeting = meetingMgr.needPromptUnmuteAudioPrivacyWhenJoinMeeting(confInstInfo)
        if (needUnmuteAudioPrivacyWhenJoinMeeting) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptUnmuteAudioPrivacyWhenJoinMeeting")
            val tosInfo = meetingMgr.getMeetingInfoProto(confInst)
            // The host name, or an empty string when the meeting info proto is missing, becomes
            // the dialog message.
            val hostName = tosInfo?.meetingHostName ?: ""
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogMessageEvent(action = ZmMeetingDialogEvent.Action.SHOW, message = hostName))
            return
        }

        // This is the last step, so it needs no return. If it is false and no earlier check
        // matched, the call shows nothing.
        if (needRequestPassword) {
            LogHelper.d(TAG, "handleUserConfirm called, needPromptAVPreviewWhenJoinMeeting")
            // With no camera reported (count 0 or less), the SDK joins directly without a preview.
            // Otherwise the video preview popup opens.
            if (CameraUtils.INSTANCE.getCameraCount() <= 0) {
                meetingSdk.serviceContainer.meeting.meetingStateAccessor
                    .joinMeeting(confInst, null, true, false, false)
            } else {
                showAvPreviewPopup()
            }
        }
    }

    @Experimental
    override fun onRequestRealNameAuthSMS(confInstInfo: ConfInstInfo, authInfo: String, authType: Int) {
        LogHelper.d(TAG, "OnRequestRealNameAuthSMS called, maybe no longer used")
    }

    @Experimental
    override fun onVerifyMeetingInfoResult(confInstInfo: ConfInstInfo, result: Int, reason: Int) {
        LogHelper.d(TAG, "OnVerifyMeetingInfoResult called, maybe no longer used")
    }

    @Experimental
    override fun onVerifyMeetingInfo(confInstInfo: ConfInstInfo, infoType: Int) {
        LogHelper.d(TAG, "OnVerifyMeetingInfo called, maybe no longer used")
    }

    /**
     * Codes other than the four listed are ignored. For code 45, a ret of exactly 1 counts as
     * entering silent mode, and any other value counts as leaving it.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, event: Int, ret: Long) {
        // conf events: failed, ready, silent mode changed, close other meeting
        when(event) {
            2 -> handleConfFailed(confInstInfo, ret)
            8 -> handleConfReady(confInstInfo, ret)
            45 -> handleSilentModeChanged(confInstInfo, ret == 1L)
            83 -> handleCloseOtherMeeting(confInstInfo)
        }
    }

    override fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {
        handleUserConfirm(confInstInfo)
        // Runs after handleUserConfirm on every path, whichever branch returned early.
        MeetingControlUtils.INSTANCE.noOp()
    }

    override fun onWebinarNeedRegister(confInstInfo: ConfInstInfo, needApproval: Boolean) {
        LogHelper.d(TAG, "OnWebinarNeedRegister called, needApproval=$needApproval")
        // needApproval is passed straight through as the dialog's flag.
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogFlagEvent(action = ZmMeetingDialogEvent.Action.SHOW, flag = needApproval))
    }

    override fun onConfirmMultiVanityURLs(confInstInfo: ConfInstInfo) {
        LogHelper.d(TAG, "OnConfirmMultiVanityURLs called")
    }

    /**
     * A successful check shows nothing. A failed check reopens the name and password dialog with
     * prevPwdWrong set. The name field is shown only when there is no stored screen name, and the
     * stored name is prefilled.
     */
    override fun onVerifyPasswordResult(confInstInfo: ConfInstInfo, success: Boolean) {
        LogHelper.d(TAG, "OnVerifyPasswordResult called, success=$success")
        if (!success) {
            val confInst = meetingSdk.serviceContainer.meeting.curConfInstInfo
            val meetingMgr = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
            val meetingScreenName = meetingMgr.getMeetingScreenName(confInst) ?: ""
            val isNeedGuestScreenName = meetingScreenName.isEmpty()
            eventDispatcher.launchDialog(scope,  ZmMeetingDialogEvent.RequestNamePwdEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = RequestNamePwdParam(prevPwdWrong = true,showName = isNeedGuestScreenName, showPwd = true, name = meetingScreenName)))
        }
    }

    override fun onRequestWaitingForHost(confInstInfo: ConfInstInfo) {
        LogHelper.d(TAG, "OnRequestWaitingForHost called")
        // Uses the same waiting-room popup as the host-ready and silent-mode paths.
        showAvPopup(isWaitingForHost = true)
    }

    /**
     * Same dialog as the failed-password path, but prevPwdWrong is false because no attempt has
     * been made yet.
     */
    override fun onRequestPassword(confInstInfo: ConfInstInfo) {
        val confInst = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val meetingMgr = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val meetingScreenName = meetingMgr.getMeetingScreenName(confInst) ?: ""
        LogHelper.d(TAG, "OnRequestPassword called, name=$meetingScreenName")
        val isNeedGuestScreenName = meetingScreenName.isEmpty()
        eventDispatcher.launchDialog(scope,  ZmMeetingDialogEvent.RequestNamePwdEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = RequestNamePwdParam(prevPwdWrong = false, showName = isNeedGuestScreenName, showPwd = true, name = meetingScreenName)))
    }

    fun onMultiVanityURLsConfirm(confInstInfo: ConfInstInfo) {
        LogHelper.d(TAG, "OnConfirmMultiVanityURLs called")
    }

    override fun OnUserConfirmRecoverMeeting(
        confInstInfo: ConfInstInfo,
        title: String,
        description: String
    ) {
        LogHelper.d(TAG, "OnUserConfirmRecoverMeeting called, title=$title, description=$description")
        // Title and description are passed unchanged into a ConfirmTextsEvent.
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.ConfirmTextsEvent(action = ZmMeetingDialogEvent.Action.SHOW, title = title, message = description))
    }

    override fun OnUserConfirmStartArchive(
        confInstInfo: ConfInstInfo,
        title: String,
        description: String
    ) {
        LogHelper.d(TAG, "OnUserConfirmStartArchive called, title=$title, description=$description")
        // Carries the same inputs as the recover-meeting callback but uses ConfirmTextPairEvent,
        // so the two confirmations are shown by different dialogs.
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.ConfirmTextPairEvent(action = ZmMeetingDialogEvent.Action.SHOW, title = title, message = description))
    }

    override fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, content: String) {
        LogHelper.d(TAG, "OnUserConfirmTosPrivacy called")
        // The SDK's title and content become the disclaimer's title and description. All other
        // params keep their defaults.
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DisclaimerPrivacyEvent(action = ZmMeetingDialogEvent.Action.SHOW, params = DisclaimerPrivacyParam(title = title, description = content)))
    }

    private fun showMeetingDialog() {
        eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogActionOnlyEvent(action = ZmMeetingDialogEvent.Action.SHOW))
    }

    private fun showAvPreviewPopup() {
        eventDispatcher.launchPopup(scope, ZmMeetingPopupEvent.VideoPreview(action = ZmMeetingPopupEvent.Action.SHOW))
    }

    override fun stop() {
        // This must pair with start. Without it, this handler keeps receiving meeting events
        // after it is torn down.
        meetingSdk.container.meetingEventObservable.unobserve(this)
    }

    /**
     * Registers the handler as a sink for meeting events. From this point every MeetingEventSink
     * callback above can fire until stop runs.
     */
    override fun start() {
        meetingSdk.container.meetingEventObservable.observe(this)
    }

    /**
     * Shared by the host-ready, silent-mode and waiting-for-host paths, and each of them launches
     * the WaitingRoom popup.
     */
    private fun showAvPopup(isWaitingForHost:Boolean = false) {
        eventDispatcher.launchPopup(scope, ZmMeetingPopupEvent.WaitingRoom(action = ZmMeetingPopupEvent.Action.SHOW))
    }

    private fun handleArchiveDisclaimer(confInstInfo: ConfInstInfo) {
        val featureMgr = meetingSdk.serviceContainer.meeting.meetingStateAccessor
        // The archiving option is read from the state accessor and widened to Long for the text
        // lookup.
        val archivingOption = featureMgr.getArchivingOption(confInstInfo)
        LogHelper.e(TAG, "handleArchiveDisclaimer archivingOption= $archivingOption, isMeetingArchiveInProgress=${featureMgr.isMeetingArchiveInProgress(confInstInfo)}")
        // When no text exists for the option, no dialog is shown. Otherwise the text is shown in a
        // dialog created with enabled = false.
        ArchiveOptionsText.INSTANCE.getArchiveOptionsText(archivingOption.toLong(), true)?.let {
            eventDispatcher.launchDialog(scope, ZmMeetingDialogEvent.DialogTextEvent(action = ZmMeetingDialogEvent.Action.SHOW, text = it, enabled = false))
        }
    }

    companion object {
        /**
         * Log tag shared by every LogHelper call in this handler.
         */
        private const val TAG = "ZmJoinMeetingBizHandler"
    }

}
