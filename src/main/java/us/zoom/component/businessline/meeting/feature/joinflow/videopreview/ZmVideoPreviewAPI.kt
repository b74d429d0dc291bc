/*
 * Serves the join-flow video preview screen by reading and writing state of the SDK's current
 * conference instance through meetingSdk.serviceContainer.meeting, which is looked up again on
 * each call rather than cached. Virtual background status and activation go through the
 * VideoEffectsManager singleton, legal URLs through DomainUtils, and dismissal through a popup
 * event on meetingApi. checkAudioType combines the auto-connect mode, the preview status and the
 * network type to confirm an audio type on the lazily built preview data source. joinMeetingClick
 * stores the preview preference and then requests the join.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewApi
import us.zoom.component.sdk.commonsdk.utils.DomainUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.videomeetings.R

internal class ZmVideoPreviewAPI(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdk: MeetingSdkApi,
) : JoinFlowVideoPreviewApi {

    companion object {
        private const val TAG = "ZmVideoPreviewAPI"
    }

    /**
     * Created on first use, either by getAvPreviewDataSource or by checkAudioType confirming an
     * audio type, and shared by both afterward.
     */
    private val avPreviewDataSourceLazy = lazy {
        VideoPreviewAvPreviewApi(meetingSdk)
    }

    override fun getAvPreviewDataSource(): AVPreviewCallback =
        avPreviewDataSourceLazy.value

    // Auto connect mode 2 picks call me, 3 picks by network type (1 -> VoIP audio type 2, 2 -> phone audio type 3)
    override fun checkAudioType() {
        // Any mode other than 2 or 3 leaves the audio type untouched.
        when (AudioUtils.INSTANCE.getAutoConnectAudioMode()) {
            2 -> {
                // takeIf drops the status when the phone is unavailable, so in that case nothing
                // is confirmed and the log shows null even though a status existed.
                val status = getAVPreviewStatus()?.takeIf { it.phoneAvailable }?.also {
                    avPreviewDataSource.userConfirmAudioType(3)
                }
                LogHelper.info(TAG, "[checkAudioType] CallMe, AVPreviewStatus=$status")
            }
            3 -> {
                val networkType = AudioTypeUtils.getNetworkType(AppContextProvider.getAppContext())
                // Here the full status is kept for logging whatever the outcome; a network type
                // other than 1 or 2, or a null status, confirms nothing.
                val status = getAVPreviewStatus().also {
                    when (networkType) {
                        1 -> {
                            if (it?.voipAvailable == true) {
                                avPreviewDataSource.userConfirmAudioType(2)
                            }
                        }
                        2 -> {
                            if (it?.phoneAvailable == true) {
                                avPreviewDataSource.userConfirmAudioType(3)
                            }
                        }
                    }
                }
                LogHelper.info(TAG, "[checkAudioType] AutoSelect networkType= $networkType, AVPreviewStatus=$status")
            }
            else -> {

            }
        }
    }

    override fun dismiss(page: ComposePageHost) {
        // Dismissal is sent as a DISMISS VideoPreview popup event launched in the stored scope.
        meetingApi.launchPopup(scope, ZmMeetingPopupEvent.VideoPreview(ZmMeetingPopupEvent.Action.DISMISS))
    }

    /**
     * The result may be null; checkAudioType treats a null status as no audio option available.
     */
    override fun getAVPreviewStatus(): ConfAppProtos.AVPreviewStatus? {
        return meetingSdk.serviceContainer.meeting.meetingStateAccessor.avPreviewStatus(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun getDisplayedName(): String {
        return meetingSdk.serviceContainer.meeting.meetingInfoAccessor.displayedName(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun getDownloadVBDesc(): String {
        // The current instance is read on every call, so the text follows whichever conference is
        // current.
        val confInstInfo = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val meetingInfo = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val isOnZoom = meetingInfo.isOnZoom(confInstInfo)
        val isBranding = meetingInfo.isBranding(confInstInfo)
        val vbItemStatus = getNeedDownloadVBItemStatus()
        // The status picks the string group, and isOnZoom wins over isBranding. For example,
        // status 2 with isOnZoom false and isBranding true gives the branding failure string. Any
        // status outside 1 to 3, or neither flag set, leaves resId at 0.
        val resId = when (vbItemStatus) {
            1 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155
                    else -> 0
                }
            }
            2 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155
                    else -> 0
                }
            }
            3 -> {
                when {
                    isOnZoom -> R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155
                    isBranding -> R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155
                    else -> 0
                }
            }
            else -> 0
        }
        // A resId of 0 marks no match and falls back to the generic unknown-error string.
        return context.getString(if (resId == 0) R.string.zm_alert_unknown_error else resId)
    }

    override fun getLaunchReason(): Int {
        // also logs the value without changing what is returned.
        return meetingSdk.serviceContainer.meeting.meetingInfoAccessor.launchReason(meetingSdk.serviceContainer.meeting.curConfInstInfo).also {
            LogHelper.info(TAG, "getLaunchReason=$it")
        }
    }

    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto? {
        return meetingSdk.serviceContainer.meeting.meetingInfoAccessor.getMeetingInfoProto(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun getNeedDownloadVBItemStatus(): Int {
        // getDownloadVBDesc relies on this value to choose its string.
        return VideoEffectsManager.instance.getVbDownloadStatus(0)
    }

    override fun getPrivacyPolicyUrl(): String {
        return DomainUtils.INSTANCE.getPrivacyUrl(true)
    }

    override fun getTermsofServiceUrl(): String {
        return DomainUtils.INSTANCE.getTermsUrl(true)
    }

    override fun getUserNameTag(): CmmUserNameTag {
        // Outside webinar mode a fresh default CmmUserNameTag is returned, so only webinars read
        // the tag from the meeting info accessor.
        return if (!ConfTypeUtils.INSTANCE.isWebinarMode()) {
            CmmUserNameTag()
        } else {
            meetingSdk.serviceContainer.meeting.meetingInfoAccessor.userNameTag(meetingSdk.serviceContainer.meeting.curConfInstInfo)
        }
    }

    override fun isAlwaysShowPreview(): Boolean {
        // The setting is stored as "hidden", so it is negated here. It is read through
        // currentConfInst, the same instance joinMeetingClick writes it through.
        return !meetingSdk.serviceContainer.meeting.meetingStateAccessor.isPreviewHidden(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun isLoginUser(): Boolean {
        return meetingSdk.serviceContainer.meeting.meetingInfoAccessor.isLoginUser(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun joinMeetingClick(
        alwaysShowPreview: Boolean,
        displayedName: String,
        audioMuted: Boolean,
        callMe: Boolean,
    ) {
        val confInstInfo = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val meetingStateAccessor = meetingSdk.serviceContainer.meeting.meetingStateAccessor
        // The checkbox value is stored inverted as the hidden flag before the join request is
        // sent, so isAlwaysShowPreview reads back the same value that was passed in.
        meetingSdk.serviceContainer.meeting.meetingStateAccessor.setPreviewHidden(confInstInfo, !alwaysShowPreview)
        // The final argument is the literal false; displayedName, audioMuted and callMe pass
        // through unchanged.
        meetingStateAccessor.joinMeeting(confInstInfo, displayedName, audioMuted, callMe, false)
    }

    override fun needPromptInputScreenName(): Boolean {
        return meetingSdk.serviceContainer.meeting.meetingInfoAccessor.needPromptInputScreenName(meetingSdk.serviceContainer.meeting.curConfInstInfo)
    }

    override fun notifyPTStartLogin(token: String) {
        // The token is forwarded together with the current conference instance.
        meetingSdk.serviceContainer.meeting.meetingStateAccessor.notifyPTStartLogin(meetingSdk.serviceContainer.meeting.curConfInstInfo, token)
    }

    override fun refreshMyVideoBackground(position: Long) {
        VideoUtils.INSTANCE.onVideoStateChanged(position, true)
    }

    override fun requestLeaveMeeting(activity: FragmentActivity) {
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    override fun setInterceptVB(intercept: Boolean) {
        // The intercept flag is passed straight through as the virtual background active state.
        VideoEffectsManager.instance.setVirtualBackgroundActive(intercept)
    }

    override fun showVBDownloadPanel(): Boolean {
        val confInstInfo = meetingSdk.serviceContainer.meeting.curConfInstInfo
        val meetingInfo = meetingSdk.serviceContainer.meeting.meetingInfoAccessor
        val isOnZoom = meetingInfo.isOnZoom(confInstInfo)
        val isBranding = meetingInfo.isBranding(confInstInfo)
        // needDownloadVbItemCount is only logged and does not affect the result.
        LogHelper.debug(
            TAG, "showVBDownloadPanel() isOnZoom=[$isOnZoom], " +
                    "isBranding=[$isBranding], " +
                    "needDownloadVBItemCount=[${VideoEffectsManager.instance.needDownloadVbItemCount}]",
        )
        // These are the same two flags getDownloadVBDesc uses, so when this returns false, that
        // description falls back to the unknown-error string for every status.
        return isOnZoom || isBranding
    }
}
