/*
 * Receives conference events as a PresentViewerListener and passes them on to the render units
 * held by MeetingRenderUnitsCombine. Some events go to a single combine-level callback. Others
 * walk getUserVideoRenderUnits, cast each unit to the type the call needs and skip units that
 * don't match. User list events with more than DEFAULT_SIZE ids make units refresh as a whole
 * instead of for each user. Audio handling turns a unit's user id into a node id through
 * ConfInstMgr and matches users with confStatus.isSameUser.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.listener

import us.zoom.common.meeting.render.units.UserStreamRenderUnit
import com.belrozo.videobox.conference.jni.confinst.IConfInst
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent
import com.belrozo.videobox.conference.model.data.UserEvent
import com.belrozo.videobox.conference.model.data.UserListEvent
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine
import us.zoom.common.meeting.render.units.MeetingRenderUnit
import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.core.helper.LogHelper

class UserVideoUnitConfCommandListenerImpl(private val combine: MeetingRenderUnitsCombine, private val callback: () -> Unit): PresentViewerListener {
    companion object {
        // above this many users, units are refreshed as a whole instead of per user
        private const val DEFAULT_SIZE: Int = 100
        const val TAG: String = "UserVideoUnitConfCommandListenerImpl"
    }
    /**
     * Looks up userId in each BaseMeetingRenderUnit's own conf instance and uses that user's node
     * id when one is found. Units whose node id is 0 are skipped. Each match calls
     * combine.onAudioStatusChanged, so several matching units trigger several combine refreshes.
     */
    private fun updateUserAudioStatus(confInstType: Int, userId: Long) {
        val confStatus = ConfInstMgr.getInstance().getConfStatusOf(confInstType)
        // Without a conf status for the event's instance no user comparison is possible, so the
        // whole update is dropped.
        if (confStatus == null) {
            LogHelper.error(TAG, "[updateUserAudioStatus] confStatus is null")
            return
        }
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? BaseMeetingRenderUnit? ?: continue
            var nodeId = userId
            val cmmUser =
                ConfInstMgr.getInstance().getConfInst(unit.getConfInstType())
                    .getUserById(userId)
            if (cmmUser !== null) {
                nodeId = cmmUser.nodeId.toLong()
            }
            if (nodeId == 0L) {
                continue
            }
            if (confStatus.isSameUser(
                    confInstType,
                    userId,
                    unit.getConfInstType(),
                    nodeId
                )
            ) {
                combine.onAudioStatusChanged()
            }
        }
    }
    /**
     * For each UserStreamRenderUnit, tells that unit its audio status changed when any user id in
     * the event resolves to the same user as the unit.
     */
    private fun handleAudioStatus(event: UserListEvent) {
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? UserStreamRenderUnit ?: continue
            val confInst: IConfInst = ConfInstMgr.getInstance().getConfInst(event.getConfInstType())
            val userIds: List<Long> = event.getUserIds()
            //!!!:优化频繁更新的情况，避免频繁刷的情况
            if (userIds.size > DEFAULT_SIZE) {
                // Only the first UserStreamRenderUnit is examined on this path, and the loop
                // always ends here. For example, an event with 150 ids gives at most one
                // combine-wide refresh and no calls on single units.
                if (confInst.getUserById(unit.getUserId()) != null) {
                    combine.onAudioStatusChanged()
                }
                break
            }
            val confStatus = ConfInstMgr.getInstance().getConfStatusOf(event.getConfInstType())
            if (confStatus == null) {
                LogHelper.error(TAG, "[onAudioStatus] confStatus is null")
                // A missing conf status only skips this unit, unlike updateUserAudioStatus, which
                // stops entirely.
                continue
            }
            // The node id comes from the unit's user looked up in the unit's conf instance, not
            // the event's, and falls back to the raw user id if no user is found.
            var nodeId = unit.getUserId()
            val cmmUser =
                ConfInstMgr.getInstance().getConfInst(unit.getConfInstType())
                    .getUserById(unit.getUserId())
            if (cmmUser !== null) {
                nodeId = cmmUser.nodeId.toLong()
            }
            // Each event id is compared against the unit, so a unit matched by several ids gets
            // onAudioStatusChanged more than once.
            for (currentUserId in userIds) {
                if (nodeId == 0L) {
                    continue
                }
                if (confStatus.isSameUser(
                        event.getConfInstType(),
                        currentUserId,
                        unit.getConfInstType(),
                        nodeId
                    )
                ) {
                    unit.onAudioStatusChanged()
                }
            }
        }
    }
    private fun notifyAttentionWhitelistChanged() {
        combine.onAttentionWhitelistChanged()
    }
    override fun onAudioStatusChanged(event: UserListEvent) {
        LogHelper.debug(TAG, "[onAudioStatusChanged]")
        handleAudioStatus(event)
    }
    override fun onNetworkRestrictionModeChanged() {
        LogHelper.debug(TAG, "[onNetworkRestrictionModeChanged]")
        combine.onNetworkStatusChanged()
    }
    override fun onPictureReady(event: UserListEvent) {
        LogHelper.debug(TAG, "[onPictureReady]")
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? MeetingRenderUnit? ?: continue
            // The event holds the full id list, so the threshold decides between refreshing per
            // event and refreshing everything. With 100 ids each unit receives the event, and with
            // 101 it gets the call without arguments.
            if( event.getUserIds().size > DEFAULT_SIZE) {
                unit.onPictureReady()
            } else {
                unit.onPictureReady(event)
            }
        }
    }
    /**
     * Closing the present viewer is forwarded as an avatar permission change.
     */
    override fun onPresentViewerClosed() {
        LogHelper.debug(TAG, "[onActiveSceneAvatarUpdated]")
        combine.onAvatarPermissionChanged()
    }
    override fun onActiveVideoChanged() {
        LogHelper.debug(TAG, "[onActiveVideoChanged]")
        combine.onActiveVideoChanged()
    }

    override fun onVideoFocusModeWhitelistChanged() {
        LogHelper.debug(TAG,"[onVideoFocusModeWhitelistChanged]")
        notifyAttentionWhitelistChanged()
    }

    override fun onVideoFocusModeChanged() {
        LogHelper.debug(TAG,"[onVideoFocusModeChanged]")
        combine.onAttentionWhitelistChanged()
    }

    override fun onVideoStatusChanged(event: UserListEvent) {
        LogHelper.debug(TAG, "[onVideoStatusChanged]")
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? MeetingRenderUnit? ?: continue
            // Same threshold as in onPictureReady: above DEFAULT_SIZE ids each unit refreshes its
            // video status without looking at the event.
            if( event.getUserIds().size > DEFAULT_SIZE) {
                unit.onVideoStatusChanged()
            } else {
                unit.onVideoStatusChanged(event)
            }
        }
    }
    override fun onWatermarkStatusChanged() {
        LogHelper.debug(TAG, "[onWatermarkStatusChanged]")
        combine.onWatermarkStatusChanged()
    }
    /**
     * An added smart name tag is handled as a name change of the event's user.
     */
    override fun onSmartNameTagAdded(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onUserPronounsStatusChanged]")
        combine.onNameChanged(userEvent)
    }

    /**
     * Removing a user from a smart name tag is forwarded as a skin tone change.
     */
    override fun onSmartNameTagUserRemoved(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onSkinToneUpdated]")
        combine.onSkintoneChanged(userEvent)
    }

    override fun onRenderChanged(event: ZmRenderChangeEvent) {
        LogHelper.debug(TAG, "[onRenderEvent] event:$event")
        combine.onRenderEventChanged(event)
    }
    /**
     * Layout changes are handled as a spotlight status change.
     */
    override fun onLayoutChanged() {
        LogHelper.debug(TAG, "[onGroupLayoutUpdated]")
        combine.onSpotlightStatusChanged()
    }

    override fun onUserStatusChanged(event: UserListEvent) {
        LogHelper.debug(TAG, "[onVideoQualityChanged]")
        // User status changes become a network status refresh, which is limited to the event's
        // users only when the event has no more than DEFAULT_SIZE ids.
        if(event.getUserIds().size > DEFAULT_SIZE) {
            combine.onNetworkStatusChanged()
        } else {
            combine.onNetworkStatusChanged(event)
        }
    }

    /**
     * Resolves the local user in the current conf instance and runs the audio update for that
     * user's node id. If no local user exists, nothing happens.
     */
    override fun onPresentViewerShown() {
        LogHelper.debug(TAG, "[onAudioTypeChanged]")
        val confInst: IConfInst = ConfInstMgr.getInstance().getCurrentConfInst()
        val cmmUser = confInst.getMyself()
        if (cmmUser != null) {
            updateUserAudioStatus(confInst.getConfInstType(), cmmUser.nodeId.toLong())
        }
    }

    override fun onSmartNameTagModeChanged(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onSmartNameTagModeChanged]")
        combine.onSmartNameTagModeChanged(userEvent)
    }

    override fun onSmartNameTagRemoved(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onUserNameTagChanged]")
        combine.onNameTagChanged(userEvent)
    }

    override fun onSmartNameTagUserChanged(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onSmartNameTagUserChanged]")
        combine.onSmartNameTagUserChanged(userEvent)
    }

    /**
     * The flag chooses which camera switch callback every MeetingRenderUnit gets: true calls
     * onBeforeSwitchCamera and false calls onAfterSwitchCamera.
     */
    override fun onSharingStateChanged(switching: Boolean) {
        LogHelper.debug(TAG, "[onCameraSwitched]")
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? MeetingRenderUnit? ?: continue
            if(switching) {
                unit.onBeforeSwitchCamera()
            } else {
                unit.onAfterSwitchCamera()
            }
        }
    }

    /**
     * User changes are forwarded as name changes, just as onSmartNameTagAdded does.
     */
    override fun onUserChanged(userEvent: UserEvent) {
        LogHelper.debug(TAG, "[onUserNameChanged]")
        combine.onNameChanged(userEvent)
    }

    override fun onPresentViewerHidden() {
        LogHelper.debug(TAG, "[onVideoAspectRatioChanged]")
        // Every ZmBaseRenderUnit gets the render mode currently returned by
        // VideoRenderUnitHelper.getRenderMode, read again for each unit.
        for (it in combine.getUserVideoRenderUnits()) {
            val unit = it as? ZmBaseRenderUnit? ?: continue
            unit.apply {
                unit.setAspectMode(VideoRenderUnitHelper.getRenderMode())
            }
        }
    }
}
