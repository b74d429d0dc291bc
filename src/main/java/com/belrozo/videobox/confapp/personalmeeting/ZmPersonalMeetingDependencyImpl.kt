/*
 * Implements InPersonMeetingApi by forwarding each call to conference-wide singletons. ConfInstMgr
 * supplies the conference instance, user list and context. AudioStatusMgrFactory and
 * ZmAudioMultiInstHelper handle audio, ConfHelper2 and RecordMgr handle summary and recording, and
 * LTTMultiInstHelper and the LTT UI from MeetingSdkMgr handle captions and speaker name tags. The
 * class keeps no meeting state of its own; its only fields are two listeners that
 * listenToCallbacks adds to and removes from the SDK observables. Several calls, such as
 * leaveComplete, OnConfReconnect and the user-confirm handlers, act only in voice recorder mode.
 */
package com.belrozo.videobox.confapp.personalmeeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ActionTracker
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.InviteActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.RecordMgr
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingLTTListener
import com.belrozo.videobox.confapp.personalmeeting.listener.ZmPersonalMeetingUIListener
import com.belrozo.videobox.conference.helper.CaptionHelper
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.helper.ConfAudioHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfPermissionHelper
import com.belrozo.videobox.conference.helper.PipHelper
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.model.data.AudioEventData
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory
import com.belrozo.videobox.conference.module.ConfUIStatusMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstSinkFactory
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmVoiceRecorderAICNoticeBottomSheet
import com.belrozo.videobox.conference.ui.dialog.ZmNewIncomingCallDialog
import com.belrozo.videobox.conference.ui.dialog.ZmVoiceRecorderSwitchCallDialog
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel
import com.belrozo.videobox.dialog.ZmAiTipDialog
import com.belrozo.videobox.dialog.ZmUserConfirmStartAchiveDialog
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.util.TrackingHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.meeting.MeetingHelper
import com.belrozo.videobox.view.AvatarView
import org.webrtc.voiceengine.VoiceEngineCompat
import unnamed.AppHelper
import unnamed.HashUtils
import unnamed.ListUtils
import unnamed.StringFormatter
import us.zoom.bridge.ServiceBridge
import us.zoom.business.DigitalSignageZakManager
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.common.render.CustomEventNotifier
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.meeting.inperson.api.InPersonMeetingApi
import us.zoom.module.api.captions.ICaptionsService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.NameAbbrAvatarDrawable

/**
 * Has no constructor parameters, and every call reads the global managers at call time, so results
 * follow whichever conference instance is current at that moment.
 */
class ZmPersonalMeetingDependencyImpl : InPersonMeetingApi {
    companion object {
        /**
         * Log tag passed to every LogHelper call in this class.
         */
        private const val TAG = "ZmPersonalMeetingDependencyImpl"
    }

    /**
     * Both listeners are created once per instance, so listenToCallbacks(false) removes the same
     * objects that listenToCallbacks(true) added, and the getters hand out those same objects.
     */
    private val uiListener = ZmPersonalMeetingUIListener()
    private val lttListener = ZmPersonalMeetingLTTListener()


    /**
     * Runs the action only when ConfHelper2 reports voice recorder mode; otherwise the lambda is
     * never called.
     */
    private fun filterVoiceRecorder(action: () -> Unit) {
        if (ConfHelper2.isVoiceRecorderMode()) {
            action()
        }
    }

    /**
     * Picks one of four names in order: the localized gateway label, the literal "Unknown", the
     * smart name tag display name, or the user's screen name.
     */
    private fun getName(user: CmmUser, speakerId: String): String {
        if (ConfHelper2.isInRSGatewayMode() && user.isRSGateway()) {
            val application = ZmBaseApplication.getAppContext()
            // Without an application context the gateway label cannot be loaded, so an empty
            // string is returned rather than falling through to the name-tag lookup.
            return application?.getString(R.string.zm_lbl_waiting_room_chat_title_host) ?: ""
        }

        val nameTagProvider = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi()
        val confInstInfo =
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting
                .newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInst().confInstType, 65535)
        // A hidden smart name tag wins over any display name: "Unknown" is returned before the
        // display name is asked for.
        val isUnknownSpeaker = nameTagProvider.isHiddenSmartNameTagForUserNode(confInstInfo, speakerId)
        if (isUnknownSpeaker) {
            return "Unknown"
        }
        val speakerName = nameTagProvider.getUuiSmartNameTagDisplayName(confInstInfo, speakerId)

        // An empty or null tag display name falls back to the screen name, e.g. tag "" and
        // screenName "Guest" give "Guest".
        return if (speakerName.isNullOrEmpty()) {
            StringUtils.safeString(user.screenName)
        } else speakerName
    }

    /**
     * Counts as muted whenever audioConnectStatus is anything other than 2, but returns false when
     * there is no local user or no audio status object. With status 2, only audio type 0 together
     * with isMuted reports true.
     */
    private fun isAudioMuted(): Boolean {
        val user = AppHelper.getMyself() ?: return false
        if (user.audioConnectStatus != 2) {
            return true
        }
        val audioObj = user.audioStatusObj ?: return false
        return audioObj.audiotype.toInt() == 0 && audioObj.isMuted
    }

    private fun isAudioReady(): Boolean {
        return ConfInstMgr.getInstance().audioStatus.isReady()
    }

    /**
     * Looks up the caption message's speaker by speakerId; an unknown user gives false.
     */
    private fun isSZRUser(message: ConfAppProtos.CCMessage): Boolean {
        val user =
            ConfInstMgr.getInstance().userList.getUserById(message.speakerId) ?: return false
        return user.isSZRUser
    }

    /**
     * Compares the two ids through the LTT UI, building the instance info from
     * ListUtils.getConfInstType() rather than from the current instance's type as getName does.
     */
    private fun isSameSpeaker(speakerId: String, otherId: String): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().isUuiSmartNameTagSameImpl(
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(ListUtils.getConfInstType(), 65535),
            speakerId,
            otherId
        )
    }

    private fun isSummaryStarted(): Boolean {
        return ConfHelper2.isSummaryEnabled() && ConfHelper2.isSummaryStarted()
    }

    /**
     * Works on the current audio object and does nothing when there is none. Muting stops audio
     * first, then turns audio off for instance 1 in the status manager and plays the mute tone.
     * Unmuting runs only when canUnmuteMyself() returns 0; it turns audio on before selecting the
     * default microphone and starting audio, then plays the unmute tone.
     */
    private fun muteAudio(mute: Boolean) {
        LogHelper.log(TAG, "muteAudio() called with: mute = $mute")
        val audioObj = ZmAudioMultiInstHelper.getInstance().currentAudioObj ?: return
        if (mute) {
            audioObj.stopAudio()
            AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.turnOnOffAudio(1, false)
            AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.playMuteChangeTone(true)
        } else {
            if (audioObj.canUnmuteMyself() == 0) {
                AudioStatusMgrFactory.getInstance()
                    .currentAudioStatusMgr
                    .turnOnOffAudio(1, true)
                audioObj.selectDefaultMicrophone()
                audioObj.startAudio()
                AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.playMuteChangeTone(false)
            }
        }
    }

    /**
     * Acts only for a ZmBaseConfPermissionActivity; any other activity gets neither a model change
     * nor tracking.
     */
    private fun onClickAudio(activity: ZMActivity) {
        if (activity is ZmBaseConfPermissionActivity) {
            val audioStatus: ConfAppProtos.CmmAudioStatus? = MeetingCommonUtils.getMyAudioStatus(0)
            // A missing audio status counts as not muted, so the model is left alone and the (361,
            // 55) event is tracked.
            val isMuted = audioStatus?.isMuted ?: false
            // The model is unmuted only when the permission check returns true, a model exists and
            // the user was muted; the tracking below runs even when the permission check returns
            // false.
            if (ConfPermissionHelper.checkAudioPermission(activity)) {
                val audioModel = ConfViewModelProvider.getInstance()
                    .getViewModel(activity, ConfAudioModel::class.java.name) as PipAudioModel?
                if (audioModel != null && isMuted) {
                    audioModel.setMuted(false)
                }
            }

            // Tracks by the state read before any change: a muted user sends (198, 20), anyone
            // else (361, 55).
            if (isMuted) {
                ActionTracker.track(198, 20)
            } else {
                ActionTracker.track(361, 55)
            }
        }
    }

    /**
     * Returns early when the default instance is not connected, or when the audio object, the
     * local user or its audio status for instance 1 is missing. For audio type 0 it turns audio
     * on, and starts audio only if the user was muted. Every path that reaches the end then
     * selects the default microphone, starts playout and calls blacklistBluetoothSco(false).
     */
    private fun resumeAudio() {
        LogHelper.log(TAG, "resumeAudio: ")
        if (!ConfInstMgr.getInstance().defaultConfInst.isConfConnected) return
        val audioObj =
            ZmAudioMultiInstHelper.getInstance().getAudioObj(1)
                ?: return
        val audioAwardMyself = StringFormatter.getMyself(
            1
        ) ?: return
        val audioStatusObj = audioAwardMyself.audioStatusObj ?: return
        if (audioStatusObj.audiotype == 0L) {
            AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.turnOnOffAudio(1, true)
            if (audioStatusObj.isMuted) {
                audioObj.startAudio()
            }
        }
        audioObj.selectDefaultMicrophone()
        audioObj.startPlayout()
        VoiceEngineCompat.blacklistBluetoothSco(false)
    }

    /**
     * Asks the LTT UI whether this speaker's smart name tags overlap, using the current instance's
     * type.
     */
    private fun shouldShowZRSpeakerAvatar(speakerId: String): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().isUuiSmartNameTagsOverlappingImpl(
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting
                .newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInst().confInstType, 65535),
            speakerId
        )
    }

    /**
     * For audio type 0 it stops audio only if the user is not already muted, then turns audio off
     * for instance 1. Any audio object that is present then has its loudspeaker turned off,
     * playout stopped and microphone unselected. onAudioPaused(1) still runs when the audio object
     * is null, but not when the user or its audio status is missing, because those cases return
     * early.
     */
    private fun stopAudio() {
        LogHelper.log(TAG, "stopAudio: ")
        if (!ConfInstMgr.getInstance().defaultConfInst.isConfConnected) return
        val audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(1)
        if (audioObj != null) {
            val audioAwardMyself = StringFormatter.getMyself(1) ?: return
            val audioStatusObj = audioAwardMyself.audioStatusObj ?: return
            if (audioStatusObj.audiotype == 0L) {
                if (!audioStatusObj.isMuted) {
                    ConfAudioHelper.stopAudio(audioObj)
                }
                AudioStatusMgrFactory.getInstance()
                    .currentAudioStatusMgr
                    .turnOnOffAudio(1, false)
            }
            audioObj.setLoudSpeakerStatus(false)
            audioObj.stopPlayout()
            audioObj.unSelectMicrophone()
        }
        AudioStatusMgrFactory.getInstance()
            .currentAudioStatusMgr.onAudioPaused(1)
    }

    /**
     * The preloaded-conference-UI flag is cleared on reconnect only in voice recorder mode.
     */
    override fun OnConfReconnect() {
        filterVoiceRecorder {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false)
        }
    }

    /**
     * If no ICaptionsService is registered with ServiceBridge, the safe call makes this do
     * nothing; initCaption and uninitCaption behave the same way.
     */
    override fun autoStartCaptions() {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.autoStartCaptions()
    }

    /**
     * Summary starts automatically only when isAICON() is false and ConfHelper2 allows starting
     * it.
     */
    override fun autoStartSummary() {
        if (!isAICON() && ConfHelper2.canStartSummary()) {
            ConfHelper2.enableSummary(true)
        }
    }

    override fun backToConf(context: Context) {
        ConfActivityHelper.returnToConf(context)
    }

    override fun canDeleteF2FMeeting(): Boolean {
        return ConfHelper2.canDeleteF2FMeeting()
    }

    /**
     * Passes the speaker id before the instance info, the reverse of the argument order used by
     * isHiddenSmartNameTagForUserNode.
     */
    override fun canEditSpeakerTag(speakerId: String): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().isUuiSmartNameTagEnabled(
            speakerId,
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                ConfInstMgr.getInstance().computeConfInstType(),
                65535
            )
        )
    }

    override fun checkAndHidePip() {
        ConfActivityHelper.checkAndHidePip()
    }

    /**
     * Delegates to onClickAudio, which acts only for permission activities.
     */
    override fun checkAudioStatus(activity: ZMActivity) {
        onClickAudio(activity)
    }

    /**
     * Disconnects audio, then turns speaker diarization back on in the same status manager.
     */
    override fun cleanAudio() {
        LogHelper.log(TAG, "cleanAudio: ")
        val audioStatusMgr = AudioStatusMgrFactory.getInstance().currentAudioStatusMgr
        audioStatusMgr.disconnectAudio()
        audioStatusMgr.enableSpeakerDiarization(true)
    }

    /**
     * Records leave reason "1" on the default instance and leaves through MeetingHelper.
     * leaveMeetingCausedByOtherMeeting instead records "20" and calls leaveConference directly.
     */
    override fun closeOtherMeeting() {
        ConfInstMgr.getInstance().defaultConfInst.notifyConfLeaveReason("1", true)
        MeetingHelper.leaveCurrentMeeting()
    }

    override fun deleteF2FMeetingAssets() {
        LogHelper.log(TAG, "deleteF2FMeeting: ")
        ConfHelper2.deleteF2FMeetingAssets()
    }

    /**
     * Disables video for instance 0; the result is only logged and not returned to the caller.
     */
    override fun disableVideo(activity: ZMActivity) {
        val result = ZmVideoMultiInstHelper.disableMyVideo(
            0
        )
        LogHelper.log(TAG, "disableVideo: result = $result")
    }

    /**
     * Disassociates tracking for the current meeting number, which is also logged.
     */
    override fun disassocateEvent() {
        val meetingNumber = MeetingHelper.getMeetingNumber()
        LogHelper.log(TAG, "disassocateEvent: meetingNum = $meetingNumber")
        TrackingHelper.getInstance().disassociateEvent(meetingNumber)
    }

    /**
     * Returns the LTT UI result for the given speaker, old name, rename option and new name. The
     * instance info comes from AppHelper.getMeetingSecondary rather than from newConfInstInfo.
     */
    override fun editSpeakerTag(
        speakerId: String,
        oldSpeakerName: String,
        renameOption: Int,
        newSpeakerName: String,
    ): Boolean {
        val confInstInfo =
            AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)

        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().isUuiSmartNameTagsMatchRawNameImpl(
            speakerId,
            oldSpeakerName,
            renameOption,
            newSpeakerName,
            confInstInfo
        )
    }

    /**
     * Returns false when there is no default audio object; otherwise it returns the audio object's
     * own result.
     */
    override fun enableSpeakerDiarization(enable: Boolean): Boolean {
        return ZmAudioMultiInstHelper.getInstance().defaultAudioObj?.setIsEnableSpeakerDiarization(
            enable
        ) ?: false
    }

    override fun endAndDeleteF2FMeeting() {
        LogHelper.log(TAG, "endAndDeleteF2FMeeting: ")
        ConfHelper2.endAndDeleteF2FMeeting()
    }

    /**
     * Ends the conference on the default instance, not on the current one.
     */
    override fun endMeeting() {
        LogHelper.log(TAG, "endMeeting: ")
        getDefaultConfInst().endConference()
    }

    override fun get2LetterIDByLanguageId(): String {
        val languageId = CaptionHelper.getCurrentLanguageId()
        return StringUtils.safeString(CaptionHelper.get2LetterIdByLanguageId(languageId))
    }

    /**
     * Builds one list item for each available language id whose text is non-empty, marking as
     * selected the item whose id equals the current speaking id. A null language list gives an
     * empty list. E.g. ids 1, 2 and 3 with current id 2 and no text for 3 give two items, the
     * second one selected.
     */
    override fun getAvaliableSpeakingLanguages(): List<BaseListItem> {
        val list = ArrayList<BaseListItem>()
        val curSpeakingId = LTTMultiInstHelper.getMeetingSpeakingLanguageId()
        val avaliableLangs = LTTMultiInstHelper.getAvailableMeetingSpeakingLanguages()
        avaliableLangs?.let {
            for (langId in it) {
                var langName: String? = LTTMultiInstHelper.getLanguageText(langId)
                // Empty text is turned into null, so the let below skips that language.
                if (langName.isNullOrEmpty()) {
                    langName = null
                }
                langName?.let { name ->
                    list.add(BaseListItem(langId, name, null, curSpeakingId == langId))
                }
            }
        }
        return list
    }

    /**
     * Looks up the user by numeric userId but asks all name-tag questions by speakerId. An unknown
     * user or globally hidden avatars give an empty path at once.
     */
    override fun getAvatarParamsByMsg(speakerId: String, userId: Long, showName: Boolean): AvatarView.ParamsBuilder {
        val avatarParams = AvatarView.ParamsBuilder(0, true)
        val user = ConfInstMgr.getInstance().userList.getUserById(userId)
        if (user == null) {
            return avatarParams.setPath("")
        }

        if (!MeetingCommonUtils.isAvatarVisible()) {
            return avatarParams.setPath("")
        }
        val nameTagProvider = MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi()
        if (nameTagProvider.isHiddenSmartNameTagForUserNode(
                MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                    ConfInstMgr.getInstance().currentConfInst.confInstType,
                    65535
                ),
                speakerId
            )
        ) {
            // Clears the path but does not return, so when showName is false the branch below can
            // still set a path or a name.
            avatarParams.setPath("")
        }

        // With showName false, the tag image path is used when one exists. Otherwise the path is
        // emptied and the name is set to the tag display name, or to the screen name when that
        // display name is null.
        if (!showName) {
            val avatar = nameTagProvider.getUuiSmartNameTagBo(
                MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                    ConfInstMgr.getInstance().computeConfInstType(),
                    65535
                ),
                speakerId
            )
            if (StringUtils.isEmptyOrNull(avatar)) {
                avatarParams.setPath("")
                val smartTag = nameTagProvider.getUuiSmartNameTagDisplayName(
                    MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                        ConfInstMgr.getInstance().computeConfInstType(),
                        65535
                    ),
                    speakerId
                ) ?: user.screenName
                avatarParams.setName(smartTag, smartTag)
                return avatarParams
            }
            avatarParams.setPath(avatar)
        }
        // With showName true, the builder keeps its constructor values, plus an empty path if the
        // tag is hidden.
        return avatarParams
    }

    override fun getCloseCaptionMessageCount(): Int {
        return ConfInstMgr.getInstance().currentConfInst.closedCaptionMessageCount
    }

    /**
     * Picks the background colour for the name through NameAbbrAvatarDrawable; without an
     * application context the resource constant zm_abbr_avatar_bg_1 is returned instead.
     */
    override fun getColorBgByName(name: String): Int {
        return ZmBaseApplication.getAppContext()?.let {
            val drawable = NameAbbrAvatarDrawable(name, name)
            drawable.pickBackgroundColor(
                it,
                name
            )
        } ?: R.color.zm_abbr_avatar_bg_1
    }

    /**
     * Not an interface override; endMeeting reaches the default instance through it.
     */
    fun getDefaultConfInst(): IDefaultConfInst {
        return ConfInstMgr.getInstance().defaultConfInst
    }

    fun getDefaultConfStatus(): IDefaultConfStatus? {
        return ConfInstMgr.getInstance().defaultConfStatus
    }

    /**
     * A null zak from the manager becomes an empty string.
     */
    override fun getDigitalSignageZak(): String {
        return DigitalSignageZakManager.InstanceHolder.getInstance().getDigitalSignageZak() ?: ""
    }

    /**
     * Returns the same listener instance that listenToCallbacks registers.
     */
    fun getLttListener(): ZmPersonalMeetingLTTListener = lttListener

    override fun getMeetingSpeakingLanguage(): Int {
        return LTTMultiInstHelper.getMeetingSpeakingLanguageId()
    }

    override fun getMeetingSpeakingLanguageString(): String {
        return LTTMultiInstHelper.getMeetingSpeakingLanguageName()
    }

    /**
     * Reads the topic for the instance info given by getMeetingSecondary, with null becoming an
     * empty string; setMeetingTopic writes through the same instance info.
     */
    override fun getMeetingTopic(): String {
        val confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.getMeetingTopic(confInstInfo) ?: ""
    }

    /**
     * An unknown userId gives an empty string; otherwise getName chooses between the gateway
     * label, "Unknown", the tag name and the screen name.
     */
    override fun getNameByMsg(speakerId: String, userId: Long): String {
        val user = ConfInstMgr.getInstance().userList.getUserById(userId)
        if (user == null) {
            return ""
        }

        val name = getName(user, speakerId)
        LogHelper.log(TAG, "getNameByMsg: $name")
        return name
    }

    /**
     * The recording methods below all go through this, so a null manager turns each of them into a
     * no-op or a false result.
     */
    fun getRecordingMgr(): RecordMgr? {
        return ConfHelper2.getRecordMgr()
    }

    fun getUiListener(): ZmPersonalMeetingUIListener = uiListener

    override fun hasActivePhoneCall(): Boolean {
        return PTAppDelegation.getInstance().hasActivePhoneCall()
    }


    /**
     * Skipped entirely, log included, when HashUtils.shouldSkipInitAudio() is true.
     */
    override fun initAudio() {
        if (HashUtils.shouldSkipInitAudio()) return
        LogHelper.log(TAG, "initAudio: ")
        VoiceEngineCompat.setAudioMode(3)
    }

    override fun initCaption(activity: FragmentActivity) {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.initialize(activity)
    }

    override fun isAICON(): Boolean {
        return ConfHelper2.isAiCompanionEnabled()
    }

    override fun isEnableF2FOfflineTranscript(): Boolean {
        val bF2FOfflineOn = TrackingHelper.getInstance().isF2FOfflineTranscriptEnabled()
        LogHelper.log(TAG, "isEnableF2FOfflineTranscript: result = $bF2FOfflineOn")
        return bF2FOfflineOn
    }

    override fun isMultiLanguageTranscriptionEnabled(): Boolean {
        return LTTMultiInstHelper.isMultiLanguageTranscriptionEnabled()
    }

    /**
     * True only when isAICON() is false, CMR is paused and isAudioMuted holds. E.g. AICON false,
     * paused true and audio not connected give true, while AICON true always gives false.
     */
    override fun isPaused(): Boolean {
        val result = !isAICON() && isReccordingPaused() && isAudioMuted()
        LogHelper.log(TAG, "isPaused: = $result")
        return result
    }

    /**
     * No record manager counts as not paused.
     */
    override fun isReccordingPaused(): Boolean {
        return getRecordingMgr()?.isCMRPaused ?: false
    }

    /**
     * True when either normal recording or CMR is in progress; false without a record manager.
     */
    override fun isRecordingInProgress(): Boolean {
        val recordingMgr = getRecordingMgr()
        return recordingMgr != null && (recordingMgr.isRecordingInProgress || recordingMgr.isCMRInProgress)
    }

    override fun isSameUser(speakerId: String, otherId: String): Boolean {
        return isSameSpeaker(speakerId, otherId)
    }

    /**
     * When the message language equals 400, the audio language is looked up instead, e.g. language
     * 400 with audioLanguage 5 looks up 5. Returns true only when getWritingDirection returns 0.
     */
    override fun isTextDirectionLFT(message: ConfAppProtos.CCMessage): Boolean {
        var lang: Long = message.language
        if (lang == 400L) {
            lang = message.audioLanguage
        }
        return LTTMultiInstHelper.getWritingDirection(lang) == 0
    }

    /**
     * True when the LTT UI hides the smart name tag for this speaker; getName returns "Unknown" on
     * the same check.
     */
    override fun isUnknownSpeaker(speakerId: String): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().isHiddenSmartNameTagForUserNode(
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                ConfInstMgr.getInstance().computeConfInstType(),
                65535
            ),
            speakerId
        )
    }

    /**
     * Returns whether the LTT UI has a smart name tag for the speaker, with the id passed before
     * the instance info.
     */
    override fun isUnknownSpeakerAndShouldHideName(speakerId: String): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getLttUi().hasUuiSmartNameTag(
            speakerId,
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                ConfInstMgr.getInstance().computeConfInstType(),
                65535
            )
        )
    }

    /**
     * Does nothing outside voice recorder mode. Unless the leave reason is 47, the meeting number
     * is saved under LAST_F2F_SUMMARY_TIP_MEETINGNUM. Teardown then clears renders, cleans up the
     * default instance, stops the conference service and releases resources. Last, for each of
     * instance types 1 and 2, sessions are uninitialized before sinks.
     */
    override fun leaveComplete() {
        if (!ConfHelper2.isVoiceRecorderMode()) return
        val leaveReason = ConfInstMgr.getInstance().defaultConfInst.leaveReason
        if (leaveReason != 47) {
            PreferenceUtil.saveLongValue("LAST_F2F_SUMMARY_TIP_MEETINGNUM", MeetingHelper.getMeetingNumber())
        }
        CustomEventNotifier.getInstance().notifyCleanRenders()
        ConfInstMgr.getInstance().defaultConfInst.cleanupConf()
        VideoBoxApplication.getNonNullSelfInstance().stopConfService()
        ConfInstMgr.getInstance().releaseConfResource()
        ConfInstSinkFactory.getInstance().uninitSessions(1)
        ConfInstSinkFactory.getInstance().uninitSinks(1)
        ConfInstSinkFactory.getInstance().uninitSessions(2)
        ConfInstSinkFactory.getInstance().uninitSinks(2)
    }

    override fun leaveMeetingCausedByOtherMeeting() {
        ConfInstMgr.getInstance().defaultConfInst.notifyConfLeaveReason("20", true)
        ConfInstMgr.getInstance().defaultConfInst.leaveConference()
    }


    /**
     * A true call adds both listeners to the meeting event and LTT observables, and they stay
     * there until a false call removes the same two objects.
     */
    override fun listenToCallbacks(listen: Boolean) {
        if (listen) {
            MeetingSdkMgr.INSTANCE.container.meetingEventObservable.observe(uiListener)
            MeetingSdkMgr.INSTANCE.container.lttObservable.observe(lttListener)
        } else {
            MeetingSdkMgr.INSTANCE.container.meetingEventObservable.unobserve(uiListener)
            MeetingSdkMgr.INSTANCE.container.lttObservable.unobserve(lttListener)
        }
    }

    /**
     * Reads caption messages from the current instance over the half-open range startIndex until
     * endIndex, skipping null slots and messages whose errCode is 1. E.g. 0 until 4, with slot 2
     * null and slot 3 at errCode 1, returns messages 0 and 1. A startIndex of endIndex or more
     * returns an empty list.
     */
    override fun loadItems(startIndex: Int, endIndex: Int): List<ConfAppProtos.CCMessage> {
        val messages = ArrayList<ConfAppProtos.CCMessage>()
        for (i in startIndex until endIndex) {
            val message = ConfInstMgr.getInstance().currentConfInst.getCCMessageAt(i)
            message ?: continue
            if (message.errCode != 1) {
                messages.add(message)
            }
        }
        return messages
    }

    /**
     * Shows the notice bottom sheet when the companion notice is enabled. Otherwise the tip
     * dialog, tagged with its class name, is shown only if ZMDialogFragment.shouldShow allows it
     * for that tag.
     */
    override fun onAICClick(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        if (ConfHelper2.isAICompanionNoticeEnabled()) {
            ZmVoiceRecorderAICNoticeBottomSheet.show(fragmentManager)
        } else {
            val tag = ZmAiTipDialog::class.java.name
            if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
                ZmAiTipDialog.newInstance().show(fragmentManager, tag)
            }
        }
    }

    /**
     * Refreshes the notice only if a fragment tagged ZmAICompanionNoticeBottomSheet exists and is
     * a ZmVoiceRecorderAICNoticeBottomSheet; otherwise nothing happens.
     */
    override fun onAICNoticeChanged(activity: FragmentActivity) {
        (
                activity.supportFragmentManager.findFragmentByTag(
                    "ZmAICompanionNoticeBottomSheet"
                ) as? ZmVoiceRecorderAICNoticeBottomSheet
                )
            ?.refreshNotice()
    }

    /**
     * Sends audio command event (5, 0) to the status manager first, then unmutes through
     * muteAudio(false), which does nothing unless canUnmuteMyself() returns 0.
     */
    override fun onAudioReady() {
        AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.handleAudioCommand(AudioEventData(5, 0L))
        muteAudio(false)
    }

    /**
     * Leaves the conference only when processJoinError returns false. The Long code is narrowed
     * with toInt(), which keeps only its low 32 bits.
     */
    override fun onConfFail(errorCode: Long, flag: Boolean) {
        if (!MeetingJoinHelper.processJoinError(
                errorCode.toInt(),
                flag
            )
        ) {
            ConfInstMgr.getInstance().defaultConfInst.leaveConference()
        }
    }

    /**
     * Reads the "confintent" extra. For an incoming-call wrapper, ZmNewIncomingCallDialog is shown
     * unless the invitation's meeting number equals the current conference number and it has no
     * PBX call id. A missing invitation or an activity that is not a ZMActivity also shows
     * nothing.
     */
    override fun onNewIntent(activity: Activity, intent: Intent) {
        val confIntent = intent.getParcelableExtra<Parcelable>("confintent");
        if (confIntent is ZMNewIncomingCallConfIntentWrapper) {
            val itemInfo = confIntent.minvitationItem
            if (itemInfo != null) {
                val meetingNo = itemInfo.meetingNumber
                val context: IDefaultConfContext? = ConfInstMgr.getInstance().defaultConfContext
                // The match is done on strings, so confNumber is converted with toString() before
                // it is compared with meetingNumber.
                if (context != null && context.confNumber.toString() == meetingNo &&
                    TextUtils.isEmpty(itemInfo.pbxCallId)
                ) {
                } else if (activity is ZMActivity) {
                    ZmNewIncomingCallDialog.showDialog(activity, itemInfo)
                    return
                }
            }
        } else if (confIntent is ZMSwitchCallConfIntentWrapper) {
            // A switch-call wrapper copies its fields into the dialog arguments under fixed keys;
            // the dialog is built for any activity but shown only for a ZMActivity.
            val dialog = ZmVoiceRecorderSwitchCallDialog()
            val bundle = Bundle()
            bundle.putString("screenName", confIntent.getmScreenName())
            bundle.putString("urlAction", confIntent.getmUrlAction())
            bundle.putBoolean("isStart", confIntent.isStart)
            bundle.putParcelable("ARG_REMINDER_OPTION", confIntent.reminderOption)
            bundle.putBoolean("confidence", confIntent.isConfidence)
            dialog.setArguments(bundle)
            if (activity is ZMActivity) {
                dialog.show(
                    activity.supportFragmentManager,
                    ZmVoiceRecorderSwitchCallDialog::class.java.name
                )
            }
        }
    }

    /**
     * Codes 0 and 10 record the code itself as the leave reason, e.g. 10 becomes "10", and then
     * leave. Codes 58 and 59 mark the call declined before ending the conference. Code 6 sends
     * ACTION_SHOW_UPDATE by its ordinal, and any other code is ignored.
     */
    override fun onPTAskToLeave(code: Int) {
        val defaultConfInst = ConfInstMgr.getInstance().defaultConfInst
        when (code) {
            0, 10 -> {
                defaultConfInst.notifyConfLeaveReason(code.toString(), true)
                defaultConfInst.leaveConference()
            }

            58, 59 -> {
                LogHelper.e(TAG, "onCallDeclined")
                ConfInstMgr.getInstance().confStatus.setCallDeclined(true)
                defaultConfInst.endConference()
            }

            6 -> {
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal, null)
            }

            else -> {}
        }
    }

    /**
     * Outside voice recorder mode nothing happens. Otherwise the disclaimer is agreed with true.
     * When the context needs user confirmation, the prompt checks run in a fixed order; each one
     * that holds only logs its name and returns, so the first true check decides the log line.
     */
    override fun onRequestUserConfirm(agree: Boolean) {
        if (!ConfHelper2.isVoiceRecorderMode()) {
            return
        }
        ConfInstMgr.getInstance().defaultConfInst.agreeJoinMeetingDisclaimer(true)
        val context: IDefaultConfContext? = ConfInstMgr.getInstance().defaultConfContext
        if (context != null && context.needUserConfirmToJoinOrStartMeeting()) {
            if (context.needPromptJoinMeetingDisclaimer()) {
                LogHelper.log(TAG, "onRequestUserConfirm: needPromptJoinMeetingDisclaimer")
                return
            }
            if (context.needPromptOnZoomJoinDisclaimer()) {
                LogHelper.log(TAG, "onRequestUserConfirm: needPromptOnZoomJoinDisclaimer")
                return
            }
            if (ConfHelper2.needPromptInternalMMRModeGuestJoinDisclaimer() ||
                ConfHelper2.needPromptMeetingConnectorGuestJoinDisclaimer()
            ) {
                LogHelper.log(
                    TAG,
                    "onRequestUserConfirm: needPromptInternalMMRModeGuestJoinDisclaimer || needPromptMeetingConnectorGuestJoinDisclaimer"
                )
                return
            }
            if (context.needPromptJoinWebinarDisclaimer()) {
                LogHelper.log(TAG, "onRequestUserConfirm: needPromptJoinWebinarDisclaimer")
                return
            }
            if (context.needPromptLoginWhenJoin()) {
                LogHelper.log(TAG, "onRequestUserConfirm: needPromptLoginWhenJoin")
                return
            }
        }
    }

    override fun onUserConfirmStartArchive(activity: FragmentActivity, archiveId: String, archiveName: String) {
        ZmUserConfirmStartAchiveDialog.show(activity.supportFragmentManager, archiveId, archiveName)
    }

    /**
     * In voice recorder mode this agrees to the disclaimer with true; the agree value appears only
     * in the log.
     */
    override fun onUserConfirmTosPrivacy(agree: Boolean) {
        if (!ConfHelper2.isVoiceRecorderMode()) {
            return
        }
        LogHelper.log(TAG, "onUserConfirmTosPrivacy() called with: agree = $agree")
        ConfInstMgr.getInstance().defaultConfInst.agreeJoinMeetingDisclaimer(true)
    }

    /**
     * Disables summary and mutes before pausing recording, and pauses recording only when asked.
     * resume runs in the reverse order, unmuting and resuming recording before turning summary
     * back on.
     */
    override fun pause(recording: Boolean) {
        LogHelper.log(TAG, "pause: isAICON = ${isAICON()}")
        ConfHelper2.enableSummary(false)
        muteAudio(true)
        if (recording) {
            pauseRecording()
        }
    }

    /**
     * A no-op when there is no record manager or canControlCMR() is false. resumeRecording and
     * stopRecording use the same guard, while startRecording checks canStartCMR().
     */
    override fun pauseRecording() {
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.pauseCMR()
    }

    override fun resume(recording: Boolean) {
        LogHelper.log(TAG, "resume: isAICON = ${isAICON()}")
        muteAudio(false)
        if (recording) {
            resumeRecording()
        }
        ConfHelper2.enableSummary(true)
    }

    override fun resumeRecording() {
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.resumeCMR()
    }

    override fun setConfDefaultTaskId(taskId: Int) {
        ConfUIStatusMgr.getInstance().setActiveStatus(taskId)
    }

    override fun setMeetingTopic(topic: String) {
        val confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.setMeetingTopic(confInstInfo, topic)
    }

    override fun showContactsUI(activity: Activity, showInput: Boolean, title: String, contactType: Int) {
        InviteActivity.showSelectAndInputContactUI(activity, showInput, title, contactType)
    }

    /**
     * Nothing happens without a default conference context. A logged-in user with login true gets
     * IMActivity opened and PiP mode turned off; every other case moves the activity's task to the
     * back.
     */
    override fun showPip(activity: Activity, login: Boolean) {
        val context: IDefaultConfContext? = ConfInstMgr.getInstance().defaultConfContext
        context ?: return

        if (context.isLoginUser && login) {
            IMActivity.show(activity, true)
            PipHelper.setPipMode(false)
        } else {
            AppVersionUtil.moveTaskToBack(activity, true)
        }
    }

    override fun startRecording() {
        getRecordingMgr()?.takeIf { it.canStartCMR() }?.startCMR()
    }

    override fun stopRecording() {
        getRecordingMgr()?.takeIf { it.canControlCMR() }?.stopRecord(true)
    }

    /**
     * No record manager gives false.
     */
    override fun theMeetingisBeingRecording(): Boolean {
        return getRecordingMgr()?.theMeetingisBeingRecording() ?: false
    }

    /**
     * Unlike muteAudio(false), it neither turns audio on in the status manager nor selects the
     * default microphone. When canUnmuteMyself() returns 0, it only starts audio and plays the
     * unmute tone, and the startAudio result is only logged.
     */
    override fun unMuteMyself() {
        val audioObj = ZmAudioMultiInstHelper.getInstance().currentAudioObj ?: return
        if (audioObj.canUnmuteMyself() == 0) {
            val result = audioObj.startAudio()
            LogHelper.log(TAG, "unMuteMyself: success = $result")
            AudioStatusMgrFactory.getInstance().currentAudioStatusMgr.playMuteChangeTone(false)
        }
    }

    override fun uninitCaption(activity: FragmentActivity) {
        ServiceBridge.getInstance().getService(ICaptionsService::class.java)?.uninitialize(activity)
    }

    override fun updateSpeakingLanguage(languageId: Int) {
        LTTMultiInstHelper.setMeetingSpeakingLanguage(languageId)
    }
}
