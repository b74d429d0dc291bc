/*
 * Turns meeting SDK callbacks into on-screen tips. After start registers the handler, the
 * callbacks switch on numeric event codes and route each code to a private show method. Each show
 * method reads user, audio, video and conference state from helper singletons, picks a localized
 * string, and wraps it in a TipEvent. It then hands that event to tipsApi.launchLifecycleEvent on
 * the supplied scope. Two fields carry state between callbacks. meetingActive is switched by
 * conference status events 0 and 8 and is read by the host/co-host tip and the virtual-background
 * tip. lastName is captured on status event 13 and compared when user event 49 arrives.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.component.businessline.meeting.utils.MeetingStatusUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.share.base.ShareBase
import us.zoom.videomeetings.R

/**
 * Implements the BizHandler lifecycle and the MeetingEventSink and ShareSink callbacks. context
 * resolves every tip string. scope and tipsApi are passed together on every launchLifecycleEvent
 * call. sdkApi is used only for registering and unregistering this handler.
 */
class MeetingTipsBizHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sdkApi: MeetingSdkApi,
    private val tipsApi: MeetingEventHandlerApi,
) : BizHandler, MeetingEventSink, ShareSink {

    /**
     * Holds the meeting screen name captured by the two-argument OnConfStatusChanged on event 13.
     * That capture happens only when the local user is not host and confInstType is 1.
     * showNameChangedTip compares the current name against it and resets it to "" after it shows a
     * tip.
     */
    private var lastName: String = ""

    /**
     * Only the meeting sinks are observed. start and stop must stay paired so the handler
     * is not left observing after teardown.
     */
    override fun start() {
        sdkApi.container.meetingEventObservable.observe(this)
    }

    override fun stop() {
        sdkApi.container.meetingEventObservable.unobserve(this)
    }

    /**
     * Only snapshot event codes 12 and 14 produce a tip; every other code is ignored. All
     * arguments are forwarded unchanged. The helpers themselves read only confInstInfo and userId,
     * and showFeccDeclineTip also reads action.
     */
    override fun onMeetingSnapshotUpdated(
        confInstInfo: ConfInstInfo,
        eventCode: Int,
        eventTime: Long,
        userId: Long,
        value2: Long,
        value3: Long,
        action: Int,
        value4: Long
    ) {
        when (eventCode) {
            12 -> showFeccDeclineTip(
                confInstInfo,
                eventCode,
                eventTime,
                userId,
                value2,
                value3,
                action,
                value4
            )

            14 -> showFeccGiveUpTip(
                confInstInfo,
                eventCode,
                eventTime,
                userId,
                value2,
                value3,
                action,
                value4
            )
        }
    }

    private fun showFeccGiveUpTip(
        confInstInfo: ConfInstInfo,
        eventCode: Int,
        eventTime: Long,
        userId: Long,
        value2: Long,
        value3: Long,
        action: Int,
        value4: Long
    ) {
        // The user may not be found in the meeting. In that case userName stays null, and it is
        // still passed as the format argument of the give-up string.
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val userName = user?.let {
            MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
        }
        val text = context.getString(R.string.zm_fecc_msg_giveup_245134, userName)
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_FECC_GIVE_UP,
                    text
                )
            )
        )
    }

    private fun showFeccDeclineTip(
        confInstInfo: ConfInstInfo,
        eventCode: Int,
        eventTime: Long,
        userId: Long,
        value2: Long,
        value3: Long,
        action: Int,
        value4: Long
    ) {
        // The controller id is looked up from the video session for the given user. Each id is
        // then resolved to a user on its own, so either name can be null while the other is
        // present.
        val controllerId =
            MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.getFeccControllerId(confInstInfo, userId)
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val controller = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, controllerId)
        val userName = user?.let {
            MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
        }
        val controllerName = controller?.let {
            MeetingAvatarHelper.INSTANCE.getUserDisplayName(controller)
        }
        // The action picks the wording. Action 3 returns without a tip. Action 4 formats the
        // take-over string with the controller name first and the user name second, e.g.
        // controller "A" and user "B" fill it as (A, B). Action 5 uses the stop string, and any
        // other value uses the decline string. Every message that is shown uses the
        // TIP_FECC_DECLINE id.
        val msg = when (action) {
            3 -> return
            4 -> {
                context.getString(R.string.zm_fecc_msg_others_take_over_245134, controllerName, userName)
            }

            5 -> {
                context.getString(R.string.zm_fecc_msg_stop_245134, userName)
            }

            else -> {
                context.getString(R.string.zm_fecc_msg_decline_245134, userName)
            }
        }
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_FECC_DECLINE,
                    msg
                )
            )
        )
    }

    override fun onMeetingSpanChanged(
        confInstInfo: ConfInstInfo,
        oldSpanID: Long,
        newSpanID: Long,
        isOldSpanMyself: Boolean
    ) {
        // Span changes always go to the merge/separate tip. That method decides on its own whether
        // anything is shown.
        showAudioMergeOrSeparateTip(confInstInfo, oldSpanID, newSpanID, isOldSpanMyself)
    }

    private fun showAudioMergeOrSeparateTip(
        confInstInfo: ConfInstInfo,
        oldSpanID: Long,
        newSpanID: Long,
        isOldSpanMyself: Boolean,
    ) {
        // Both span ids become user-info objects with a fixed 0L as the last argument. The
        // old-span user supplies the recording, co-host and name checks. The new-span user is used
        // only for the roster check.
        val oldSpanUser = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
            confInstInfo.confInstType,
            confInstInfo.roomID,
            oldSpanID,
            0L
        )
        val newSpanUser = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
            confInstInfo.confInstType,
            confInstInfo.roomID,
            newSpanID,
            0L
        )
        val isOldSpanUserRecording = MeetingAvatarHelper.INSTANCE.isUserRecording(oldSpanUser)
        val isOldSpanUserCoHost = MeetingAvatarHelper.INSTANCE.isUserCoHost(oldSpanUser)
        val oldSpanUserName = MeetingAvatarHelper.INSTANCE.getUserDisplayName(oldSpanUser)
        // The new-span user must be in the roster. isOldSpanMyself then selects merged or
        // separated wording, and the recording check wins over the co-host check. Example: new
        // user in roster, old span is myself, old user not recording but co-host gives
        // TIP_AUDIO_MERGED_BY_COHOST with the old user's name. Every other combination gives
        // TIP_EMPTY with "".
        val pair = if (MeetingAvatarHelper.INSTANCE.isUserInRoster(newSpanUser)) {
            if (isOldSpanMyself) {
                if (isOldSpanUserRecording) {
                    MeetingTipsID.TIP_AUDIO_MERGED_BY_HOST to context.getString(R.string.zm_msg_audio_merged_by_host_116180)
                } else if (isOldSpanUserCoHost) {
                    MeetingTipsID.TIP_AUDIO_MERGED_BY_COHOST to context.getString(R.string.zm_msg_audio_merged_by_cohost_116180, oldSpanUserName)
                } else {
                    MeetingTipsID.TIP_EMPTY to ""
                }
            } else {
                if (isOldSpanUserRecording) {
                    MeetingTipsID.TIP_AUDIO_SEPARATED_BY_HOST to context.getString(R.string.zm_msg_audio_separate_by_host_116180)
                } else if (isOldSpanUserCoHost) {
                    MeetingTipsID.TIP_AUDIO_SEPARATED_BY_COHOST to context.getString(R.string.zm_msg_audio_separate_by_cohost_116180, oldSpanUserName)
                } else {
                    MeetingTipsID.TIP_EMPTY to ""
                }
            }
        } else {
            MeetingTipsID.TIP_EMPTY to ""
        }
        val tipType = pair.first
        val textMsg = pair.second
        // An empty message means no tip, so a pair holding TIP_EMPTY is never launched.
        if (textMsg.isNotEmpty()) {
            tipsApi.launchLifecycleEvent(
                scope, TipEvent.LayoutTipEvent(
                    MeetingTip.MeetingBasicTip(
                        tipType,
                        textMsg
                    )
                )
            )
        }
    }

    /**
     * Shows the same fixed tip on every call. userId is not read.
     */
    override fun onDimShareVideo(confInstInfo: ConfInstInfo, userId: Long) {
        val textMsg = context.getString(R.string.zm_msg_dim_share_video_435474)
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_DIM_SHARE_VIDEO,
                    textMsg
                )
            )
        )
    }

    /**
     * Dispatches user status codes 27, 25, 53, 62, 61 and 49 to their tip methods; other codes
     * produce nothing. The MeetingEventSink default runs first, before any tip is built.
     */
    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        super<MeetingEventSink>.OnUserStatusChanged(confInstInfo, evt, userId, data, isHost)
        when (evt) {
            27 -> showVideoMutedTip(confInstInfo, evt, userId, data, isHost)
            25 -> showAudioChangedTip(confInstInfo, evt, userId, data, isHost)
            53 -> showHostCohostTip(confInstInfo, evt, userId, data, isHost)
            62 -> showAudioStatusChangedTip(
                confInstInfo,
                evt,
                userId,
                data,
                isHost
            )

            61 -> showMuteStatusForYouTip(
                confInstInfo,
                evt,
                userId,
                data,
                isHost
            )

            49 -> showNameChangedTip(confInstInfo, evt, userId, data, isHost)
        }
    }

    /**
     * Tells the local user that they were muted or unmuted. The wording follows the current local
     * audio state from AudioUtils, not the event data. The role name comes from the user who
     * triggered the event, and the pronoun is "you". It differs from showAudioStatusChangedTip
     * only in that pronoun resource.
     */
    private fun showMuteStatusForYouTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        val tipsId = MeetingTipsID.TIP_AUDIO_STATUS_CHANGED
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        // A user who is not found counts as not co-host, so the host role name is used.
        val isUserCoHost = user?.let {
            MeetingAvatarHelper.INSTANCE.isUserCoHost(user)
        } ?: false
        val text = if (AudioUtils.INSTANCE.isAudioUnmuted()) {
            // When ConfTypeUtils.INSTANCE.isWebinarMode() is true the webinar wording is used,
            // otherwise the meeting wording.
            if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
                context.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_you_816866)
                )
            } else {
                context.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_you_816866)
                )
            }
        } else {
            if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
                context.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_you_816866)
                )
            } else {
                context.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_you_816866)
                )
            }
        }
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    tipsId,
                    text
                )
            )
        )
    }

    /**
     * Same four-way choice as showMuteStatusForYouTip, using the local audio state and webinar
     * mode. The only difference is the "everyone" pronoun. Both send the TIP_AUDIO_STATUS_CHANGED
     * id, so they share one tip slot.
     */
    private fun showAudioStatusChangedTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        val tipsId = MeetingTipsID.TIP_AUDIO_STATUS_CHANGED
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val isUserCoHost = user?.let {
            MeetingAvatarHelper.INSTANCE.isUserCoHost(user)
        } ?: false
        val text = if (AudioUtils.INSTANCE.isAudioUnmuted()) {
            if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
                context.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866)
                )
            } else {
                context.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_unmute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866)
                )
            }
        } else {
            if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
                context.getString(
                    R.string.zm_in_webinar_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866)
                )
            } else {
                context.getString(
                    R.string.zm_in_meeting_moderated_unmute_host_cohost_mute_you_hint_816866,
                    getHostCohostRoleName(isUserCoHost),
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_everyone_816866)
                )
            }
        }
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    tipsId,
                    text
                )
            )
        )
    }

    /**
     * True yields the co-host role name and false the host role name. Callers pass their
     * isUserCoHost value, which is false when the user id is not found in the meeting.
     */
    private fun getHostCohostRoleName(isUserCoHost: Boolean): String {
        val hostRoleName = context.getString(R.string.zm_allow_host_unmute_host_name_169817)
        val cohostRoleName =
            context.getString(R.string.zm_meeting_moderated_unmute_role_cohost_816866)
        return if (isUserCoHost) cohostRoleName else hostRoleName
    }

    /**
     * Builds a serialized UserFilterFlags proto. If the builder cannot be created, the exception
     * is logged and null is returned, so callers must handle a null array.
     */
    private fun buildUserFilterFlags(isExcludeMe: Boolean, isExcludeInterpreter: Boolean): ByteArray? {
        val userFilterFlags = try {
            ConfAppProtos.UserFilterFlags.newBuilder()
        } catch (e: Exception) {
            LogHelper.error(TAG, "getUserCountExcludeByte() Exception e = ${e.message}")
            null
        } ?: return null
        // The new-breakout and breakout exclusions both follow isInstType5. For instance type 5
        // both are false; for any other type both are true.
        if (ConfTypeUtils.INSTANCE.isInstType5()) {
            userFilterFlags.setBExcludeNewBO(false)
        } else {
            userFilterFlags.setBExcludeNewBO(true)
        }
        userFilterFlags.setBExcludeAttendee(true)
        userFilterFlags.setBExcludeAttendeeSpeaker(true)
        userFilterFlags.setBExcludeMultiStreamVideo(true)
        userFilterFlags.setBExcludeBO(!ConfTypeUtils.INSTANCE.isInstType5())
        // isExcludeMe sets the on-hold exclusion and isExcludeInterpreter sets the GR exclusion.
        // The attendee, attendee-speaker and multi-stream-video exclusions are always on, and the
        // virtual-assistant exclusion is always off.
        userFilterFlags.setBExcludeOnHold(isExcludeMe)
        userFilterFlags.setBExcludeGR(isExcludeInterpreter)
        userFilterFlags.setBExcludeVirtualAssistant(false)
        return userFilterFlags.build().toByteArray()
    }

    /**
     * Starts false. Status event 8 sets it true when the local user is not host and confInstType
     * is 1; status event 0 clears it for confInstType 1. It gates showHostCohostTip and
     * showVideoStoppedNoVbTip.
     */
    private var meetingActive = false

    private fun showHostCohostTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        // Nothing is shown until meetingActive is set. Nothing is shown either while the active
        // conference is only receiving a share.
        if (meetingActive && !ShareBase.INSTANCE.di.shareStatusController.isPureReceivingASShareInActiveConfInst()) {
            val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
            val isUserCoHost = user?.let {
                MeetingAvatarHelper.INSTANCE.isUserCoHost(user)
            } ?: false
            val isSelfVideoOn = MeetingAvatarHelper.INSTANCE.isSelfVideoOn()
            // With self video on, the tip is skipped when the local user is host only. When isHost
            // is true, the "you are co-host" string is used. Otherwise, a co-host user gets the
            // named co-host string, and anyone else gets no text, hence no tip.
            if (isSelfVideoOn) {
                if (MeetingAvatarHelper.INSTANCE.isSelfHostOnly()) return
                val text = if (isHost) {
                    context.getString(R.string.zm_msg_meeting_you_are_cohost)
                } else {
                    if (isUserCoHost) {
                        val displayName = user?.let {
                            MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
                        }
                        context.getString(R.string.zm_msg_meeting_xxx_are_cohost, displayName)
                    } else {
                        null
                    }
                }
                if (text != null) tipsApi.launchLifecycleEvent(
                    scope, TipEvent.LayoutTipEvent(
                        MeetingTip.MeetingBasicTip(
                            MeetingTipsID.TIP_YOU_ARE_HOST_COHOST,
                            text
                        )
                    )
                )
            } else {
                // With self video off, the only case handled is a non-host event about a co-host
                // user. The tip is also held back while the local user's hand is raised.
                if (!isHost && isUserCoHost) {
                    val displayName = user?.let {
                        MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
                    }
                    if (!StringUtils.isEmptyOrNull(displayName.toString())) {
                        if (!MeetingAvatarHelper.INSTANCE.isSelfHandRaised()) {
                            tipsApi.launchLifecycleEvent(
                                scope, TipEvent.LayoutTipEvent(
                                    MeetingTip.MeetingBasicTip(
                                        MeetingTipsID.TIP_YOU_ARE_HOST_COHOST,
                                        context.getString(
                                            R.string.zm_msg_meeting_xxx_are_cohost,
                                            displayName
                                        )
                                    )
                                )
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Compares the display name of the user in the event with lastName. A tip is shown only when
     * they differ and isHost is true. The tip text uses the local user's own display name, not the
     * event user's name.
     */
    private fun showNameChangedTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        val user1 = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val str1 = user1?.let {
            MeetingAvatarHelper.INSTANCE.getUserDisplayName(user1)
        }
        val result = StringUtils.isSameString(lastName, str1)
        if (!result) {
            if (isHost) {
                val user = MeetingAvatarHelper.INSTANCE.getSelfUser()
                val str = user?.let {
                    MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
                }
                tipsApi.launchLifecycleEvent(
                    scope, TipEvent.LayoutTipEvent(
                        MeetingTip.MeetingBasicTip(
                            MeetingTipsID.TIP_NAME_CHANGED,
                            context.getString(R.string.zm_tip_title_name_is_changed_338890, str)
                        )
                    )
                )
                // Clearing lastName means the next event 49 compares against "" until status event
                // 13 captures a name again.
                lastName = ""
            }
        }
    }

    private fun showAudioChangedTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        // Each guard exits with no tip. The checks are, in order: isHost must be true, the meeting
        // must not be phone-audio-only, and the local user must have an audio status.
        if (!isHost) return
        if (isPhoneAudioOnly(confInstInfo)) return
        val selfUser = MeetingAvatarHelper.INSTANCE.getSelfUser()
        val status = AudioUtils.INSTANCE.getAudioStatus(selfUser) ?: return
        // The event must belong to the current conference instance, and the local audio type must
        // be 1L. Events from any other instance are ignored.
        if (MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
                .curConfInstInfo == confInstInfo && status.audiotype == 1L
        ) {
            val meetingInfoProtos =
                MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.getMeetingInfoProto(confInstInfo) ?: return
            // The pstn-join flag in the meeting info proto chooses between the two "audio changed
            // to phone" strings. A missing proto returns without a tip.
            val result = meetingInfoProtos.pstnJoinWithZoomClientOnly
            val text = if (result) {
                context.getString(R.string.zm_msg_audio_changed_to_zoom_phone_424277)
            } else {
                context.getString(R.string.zm_msg_audio_changed_to_phone)
            }
            tipsApi.launchLifecycleEvent(
                scope, TipEvent.LayoutTipEvent(
                    MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_AUDIO_TYPE_CHANGED,
                        text
                    )
                )
            )
        }
    }

    private fun showVideoMutedTip(
        confInstInfo: ConfInstInfo,
        evt: Int,
        userId: Long,
        data: Int,
        isHost: Boolean
    ) {
        // Nothing is shown while my video is on.
        if (VideoUtils.INSTANCE.isMyVideoOn()) return
        // The host wording is the default. It is replaced only when the event user is found and is
        // a co-host.
        var text = context.getString(R.string.zm_msg_video_muted_by_host)
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val isUserCoHost = user?.let {
            MeetingAvatarHelper.INSTANCE.isUserCoHost(user)
        } ?: false
        if (isUserCoHost) {
            text = context.getString(R.string.zm_msg_video_muted_by_cohost)
        }
        tipsApi.launchLifecycleEvent(
            scope, TipEvent.LayoutTipEvent(
                MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_VIDEO_MUTE_BY_HOST_COHOST,
                    text
                )
            )
        )
    }

    /**
     * Returns true only when the meeting is PSTN-only and the audio type is 1, and either the
     * feature status is neither 13 nor 15 or the state value is below 2. Example: PSTN-only, type
     * 1, status 13, state 3 gives false. Status 14 gives true whatever the state value.
     */
    private fun isPhoneAudioOnly(confInstInfo: ConfInstInfo): Boolean {
        val isMeetingReady = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.getConfStatus(confInstInfo, true)
        val status = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingFeatureAccessor.getConfStatus(confInstInfo)
        val compareStatusRet = (status == 13 || status == 15)
        val phoneAudioOnly =
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.isPstnOnly(confInstInfo)
        val audioType =
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.getAudioType(confInstInfo)
        return phoneAudioOnly && (audioType == 1) && (!compareStatusRet || isMeetingReady < 2)
    }

    /**
     * Codes 0 and 8 only update meetingActive. The listed tip codes go to their methods, and for
     * 56 and 296 userId carries an error code or status rather than a user. Other codes are
     * ignored.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        super<MeetingEventSink>.OnConfStatusChanged(confInstInfo, evt, userId)
        when (evt) {
            0 -> {
                if (confInstInfo.confInstType == 1) meetingActive = false
            }

            8 -> {
                // A host local user never sets meetingActive, so the tips gated on it stay off for
                // that user.
                if (!ConfTypeUtils.isLocalUserHost() && confInstInfo.confInstType == 1) {
                    meetingActive = true
                }
            }

            21 -> showLeadershipModeTip(confInstInfo, evt, userId)
            22 -> showVideoLeadershipOnTip(confInstInfo, evt, userId)
            296 -> showRtmpStatusTip(confInstInfo, evt, userId)
            216 -> showFocusModeStartedTip(confInstInfo, evt, userId)
            215 -> showAssistantLeftTip(confInstInfo, evt, userId)
            190 -> showRemoteAdminLeftTip(confInstInfo, evt, userId)
            231 -> showFocusModeEndingTip(confInstInfo, evt, userId)
            56 -> showLiveStreamFailedTip(confInstInfo, evt, userId)
        }
    }

    /**
     * Code 13 captures the screen name into lastName for a non-host in instance type 1, and code
     * 15 runs the meeting state tips. Both happen after the MeetingEventSink default.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, evt: Int) {
        super<MeetingEventSink>.OnConfStatusChanged(confInstInfo, evt)
        when (evt) {
            13 -> {
                if (!ConfTypeUtils.isLocalUserHost() && confInstInfo.confInstType == 1) {
                    // A null screen name is stored as "". The next name comparison then runs
                    // against the empty string.
                    lastName = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.getMeetingScreenName(confInstInfo) ?: ""
                }
            }

            15 -> showMeetingStateTips(confInstInfo, evt)
        }
    }

    override fun onCameraControlGroupChanged(
        confInstInfo: ConfInstInfo,
        isMyGroup: Boolean,
        isAdded: Boolean,
        userId: Long,
        isRemoved: Boolean,
        result: Int
    ) {
        // Nothing is shown outside instance type 1, when FECC is disabled, or while the event user
        // is currently controlling.
        if (!ConfTypeUtils.INSTANCE.isInstType1()) return
        if (!MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.isFeccEnabled(confInstInfo) ||
            MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.isFeccUserControlling(confInstInfo, userId)
        ) return
        val user = MeetingAvatarHelper.INSTANCE.getUserInMeetingById(confInstInfo, userId)
        val userName = user?.let {
            MeetingAvatarHelper.INSTANCE.getUserDisplayName(user)
        }
        var text = ""
        // For my group, an add picks its wording by result: 0 added, 1 cannot add, any other value
        // error. A removal uses the removed string, and neither flag gives TIP_EMPTY. For another
        // group, an add gives TIP_EMPTY and anything else gives the revoked tip. Example:
        // isMyGroup false with isAdded false gives the revoked tip whatever isRemoved is.
        val tipsId = if (isMyGroup) {
            if (isAdded) {
                text = when (result) {
                    0 -> context.getString(R.string.zm_hint_added_to_your_camera_control_group_465893, userName)
                    1 -> context.getString(R.string.zm_hint_cannot_add_someone_to_your_camera_control_group_465893, userName)
                    else -> context.getString(R.string.zm_hint_error_add_to_your_camera_control_group_465893, userName)
                }
                MeetingTipsID.TIP_FECC_CAMERA_CONTROLLED_GROUP_ADDED
            } else if (isRemoved) {
                text = context.getString(R.string.zm_hint_removed_from_your_camera_control_group_465893, userName)
                MeetingTipsID.TIP_FECC_CAMERA_CONTROLLED_GROUP_REMOVED
            } else {
                MeetingTipsID.TIP_EMPTY
            }
        } else if (isAdded) {
            MeetingTipsID.TIP_EMPTY
        } else {
            text = context.getString(R.string.zm_hint_someone_has_revoked_you_camera_control_privileges_465893, userName)
            MeetingTipsID.TIP_FECC_CONTROLLER_CAMERA_REMOVED
        }
        // The TIP_EMPTY branches leave text as "", so they launch nothing.
        if (!StringUtils.isEmptyOrNull(text)) {
            tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                tipsId,
                text
            )))
        }
    }

    override fun onDeviceStatusChanged(confInstInfo: ConfInstInfo, type: Int, status: Int) {
        // Only device type 1 with status 10 shows the echo-detected tip; all other pairs are
        // ignored.
        if (type == 1 && status == 10) {
            tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                MeetingTipsID.TIP_MIC_ECHO_DETECTED,
                context.getString(R.string.zm_msg_voip_disconnected_for_echo_detected)
            )))
        }
    }

    override fun onProctoringModeStatusChanged(confInstInfo: ConfInstInfo, data: ByteArray) {
        // Skipped for instance type 6. Otherwise the bytes are parsed as a
        // CmmProctoringModeContext, and its enabled flag picks the started or stopped text.
        if (!ConfTypeUtils.INSTANCE.isInstType6()) {
            val enabled = ConfAppProtos.CmmProctoringModeContext.parseFrom(data).enabled
            val text = if (enabled) {
                context.getString(R.string.zm_proctoring_mode_tips_started_660138)
            } else {
                context.getString(R.string.zm_proctoring_mode_tips_stoped_660138)
            }
            tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                MeetingTipsID.TIP_PROCTORING_MODE_STATUS,
                text
            )))
        }
    }

    private fun showLiveStreamFailedTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        // The error code arrives in the userId slot and is narrowed with toInt, keeping only the
        // low 32 bits of the Long.
        val errorCode = userId.toInt()
        val errorMsg =
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.getLiveStreamErrorMessage(confInstInfo, errorCode)
        val text = if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
            context.getString(R.string.zm_alert_live_streaming_failed, errorMsg)
        } else {
            context.getString(R.string.zm_alert_live_streaming_meeting_failed_336019, errorMsg)
        }
        tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
            MeetingTipsID.TIP_LIVE_STREAM_START_FAIL,
            text
        )))
    }

    private fun showRtmpStatusTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        val statusId = userId.toInt()
        // The status also arrives in userId. Status 7 selects a stop string and 6 a start string,
        // each with a host/co-host or a non-host wording. Any other status yields "", which
        // suppresses the tip.
        val text = when (statusId) {
            7 -> {
                val stringId = if (MeetingAvatarHelper.INSTANCE.isSelfHostOrCoHost()) {
                    R.string.zm_rtmp_status_changed_tips_stop_664246
                } else {
                    R.string.zm_rtmp_status_changed_tips_stop_host_664246
                }
                context.getString(stringId)
            }

            6 -> {
                val stringId = if (MeetingAvatarHelper.INSTANCE.isSelfHostOrCoHost()) {
                    R.string.zm_rtmp_status_changed_tips_start_664246
                } else {
                    R.string.zm_rtmp_status_changed_tips_start_host_664246
                }
                context.getString(stringId)
            }

            else -> {
                ""
            }
        }
        if (!StringUtils.isEmptyOrNull(text)) {
            tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                MeetingTipsID.TIP_RSGW_SOURCE_STATUS,
                text
            )))
        }
    }

    private fun showFocusModeStartedTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        // Shown only when the local user is not host by ConfTypeUtils, can mute their own video,
        // and is host or co-host by MeetingAvatarHelper.
        if (ConfTypeUtils.isLocalUserHost() || !VideoUtils.INSTANCE.canMuteMyVideo(confInstInfo) || !MeetingAvatarHelper.INSTANCE.isSelfHostOrCoHost()) return
        tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
            MeetingTipsID.TIP_FOCUS_MODE_FOR_HOST_COHOST,
            context.getString(R.string.zm_tip_focus_mode_host_cohost_start_success_271449)
        )))
    }

    private fun showLeadershipModeTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        // Skipped for a host local user or for instance type 4, checked both through ConfTypeUtils
        // and through confInstType. canUnmuteMyVideo then chooses the started or the stopped tip.
        if (!(ConfTypeUtils.isLocalUserHost() || ConfTypeUtils.INSTANCE.isInstType4() || confInstInfo.confInstType == 4)) {
            if (VideoUtils.INSTANCE.canUnmuteMyVideo(confInstInfo)) {
                // safeString keeps a null name from a missing self user out of the format
                // argument.
                val str = MeetingAvatarHelper.INSTANCE.getSelfUserInMeeting(confInstInfo)?.let {
                    MeetingAvatarHelper.INSTANCE.getUserDisplayName(it)
                }
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(
                    MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_MUTED_FOR_LEADERSHIP_MODE_STARTED,
                        context.getString(R.string.zm_msg_muted_for_leadership_mode_started, StringUtils.safeString(str))
                    )
                ))
            } else {
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_UNMUTED_FOR_LEADERSHIP_MODE_STOPPED,
                    context.getString(R.string.zm_msg_unmuted_for_leadership_mode_stopped)
                )))
            }
        }
    }

    private fun showVideoLeadershipOnTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        // Uses the same host and type-4 guards as showLeadershipModeTip, and it also needs a self
        // user.
        if (ConfTypeUtils.isLocalUserHost() || ConfTypeUtils.INSTANCE.isInstType4() || confInstInfo.confInstType == 4) return
        val user = MeetingAvatarHelper.INSTANCE.getSelfUser() ?: return
        if (VideoUtils.INSTANCE.isVideoMutedFor(confInstInfo, user.userID)) {
            // Only when the local video is muted. If local audio is also muted and video is not
            // running, a TextTipEvent carrying the tip id's string form is sent instead of a
            // layout tip with text.
            if (!AudioUtils.INSTANCE.isAudioUnmuted() && !VideoUtils.INSTANCE.isVideoRunning(confInstInfo)) {
                tipsApi.launchLifecycleEvent(scope, TipEvent.TextTipEvent(MeetingTipsID.TIP_VIDEO_LEADERSHIP_MODE_ON.toString()))
            } else {
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_VIDEO_LEADERSHIP_MODE_ON, context.getString(R.string.zm_msg_unmuted_for_leadership_on_744062))))
            }
        }
    }

    private fun showRemoteAdminLeftTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        if (!ConfTypeUtils.INSTANCE.isRoomLocked() && !ConfTypeUtils.INSTANCE.isInstType4()) {
            val user = MeetingAvatarHelper.INSTANCE.getSelfUser()
            // A missing self user counts as audio inactive (true), so the tip can still show.
            val result = (user?.let { !MeetingAvatarHelper.INSTANCE.isUserAudioActive(user) } ?: true)
            // Besides inactive audio, the tip needs the meeting state to be not locked. The
            // room-lock and type-4 checks above already passed.
            if (result && !MeetingStatusUtils.INSTANCE.isMeetingStateLocked(confInstInfo)) {
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(
                    MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_REMOTE_ADMIN_LEFT,
                        context.getString(R.string.zm_msg_meeting_remote_admin_leave_113385)
                    )
                ))
            }
        }
    }

    private fun showFocusModeEndingTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        // Shown only when the local user is not host by ConfTypeUtils but is host or co-host by
        // MeetingAvatarHelper. It shares TIP_FOCUS_MODE_FOR_HOST_COHOST with the focus-started
        // tip.
        if (ConfTypeUtils.isLocalUserHost() || !MeetingAvatarHelper.INSTANCE.isSelfHostOrCoHost()) return
        tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
            MeetingTipsID.TIP_FOCUS_MODE_FOR_HOST_COHOST,
            context.getString(R.string.zm_tip_focus_mode_is_ending_293661)
        )))
    }

    private fun showAssistantLeftTip(confInstInfo: ConfInstInfo, evt: Int, userId: Long) {
        if (!ConfTypeUtils.INSTANCE.isRoomLocked() && !ConfTypeUtils.INSTANCE.isInstType4()) {
            val isLocalUserAudioInactive =
                MeetingAvatarHelper.INSTANCE.getSelfUser()?.let { !MeetingAvatarHelper.INSTANCE.isUserAudioActive(it) } ?: true
            // Mirrors showRemoteAdminLeftTip, including the null self user counting as inactive.
            // The difference is that the meeting state must be not active rather than not locked.
            if (isLocalUserAudioInactive && !MeetingStatusUtils.INSTANCE.isMeetingStateActive(confInstInfo)) {
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_ASSISTANT_LEFT,
                    context.getString(R.string.zm_remote_assistant_leave_304234)
                )))
            }
        }
    }

    private fun showMeetingStateTips(confInstInfo: ConfInstInfo, evt: Int) {
        // These guards cover both sub-tips. The moderated-unmute check runs before the
        // video-stopped check.
        if (isPhoneAudioOnly(confInstInfo)) return
        if (ConfTypeUtils.isLocalUserHost() || ConfTypeUtils.INSTANCE.isPrivateMeeting()) return
        checkModeratedUnmuteTip(confInstInfo, evt)
        showVideoStoppedNoVbTip(confInstInfo, evt)
    }

    private fun checkModeratedUnmuteTip(confInstInfo: ConfInstInfo, evt: Int) {
        // Only confInstInfo is forwarded; the event code is not used further.
        showModeratedCanUnmuteTip(confInstInfo)
    }

    private fun showModeratedCanUnmuteTip(confInstInfo: ConfInstInfo) {
        // Requires instance type 1 and an audio type of none.
        if (!ConfTypeUtils.INSTANCE.isInstType1()) return
        if (!AudioUtils.isAudioTypeNone()) return
        // 0x800000000000L is the flag of this tip: checked before showing, set once shown
        if (!MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.isModeratedUnmuteOn(confInstInfo) ||
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.isTipShown(confInstInfo, 0x800000000000L) ||
            MeetingAvatarHelper.INSTANCE.getSelfUser()?.let { MeetingAvatarHelper.INSTANCE.isUserAudioActive(it) } != true
        ) {
            return
        }
        LogHelper.log(TAG, "[checkShowModeratedCanUnmuteTip], confInstInfo = $confInstInfo")
        val isSelfHost = MeetingAvatarHelper.INSTANCE.isMeetingHostOrCoHost(confInstInfo)
        val user = MeetingAvatarHelper.INSTANCE.getSelfUser()

        // Passes when the local user is not recording or there is no self user. Being host or
        // co-host also passes.
        val result = (user?.let { !MeetingAvatarHelper.INSTANCE.isUserRecording(user) } ?: true)
        if (result || isSelfHost) {
            // Skipped while live streaming is active. The webinar or meeting pronoun fills the
            // same request-permission hint.
            if (!ConfTypeUtils.INSTANCE.isLiveStreamingActive()) {
                val text = if (ConfTypeUtils.INSTANCE.isWebinarMode()) {
                    context.getString(
                        R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                        context.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866)
                    )
                } else {
                    context.getString(
                        R.string.zm_meeting_moderated_unmute_request_permission_enabled_hint_816866,
                        context.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866)
                    )
                }
                if (!StringUtils.isEmptyOrNull(text)) {
                    tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                        MeetingTipsID.TIP_MODERATED_CAN_UNMUTE_DIRECTLY,
                        text
                    )))
                    MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.setTipShown(confInstInfo, 0x800000000000L, true)
                }
            }
        }
    }

    private fun showVideoStoppedNoVbTip(confInstInfo: ConfInstInfo, evt: Int) {
        // Repeats the host and private-meeting checks from showMeetingStateTips and adds the
        // meetingActive gate. A tip needs forced virtual background to be on and my video to be
        // stopped without one.
        if (!meetingActive || ConfTypeUtils.isLocalUserHost() || ConfTypeUtils.INSTANCE.isPrivateMeeting()) return
        if (MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.isForceEnableVB(confInstInfo)) {
            if (MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor.isMyVideoStoppedWithoutVb(confInstInfo)) {
                tipsApi.launchLifecycleEvent(scope, TipEvent.LayoutTipEvent(MeetingTip.MeetingBasicTip(
                    MeetingTipsID.TIP_HOST_FORCE_VB,
                    context.getString(R.string.zm_tip_video_stopped_because_of_no_vb_257657)
                )))
            }
        }
    }

    companion object {
        /**
         * Log tag used by the error log in buildUserFilterFlags and the moderated-unmute log.
         */
        private const val TAG = "ZmMeetingTipsBizHandler"
    }
}
