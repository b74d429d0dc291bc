/*
 * Turns conference render events into calls on the rendering unit of one single-user subscribing
 * view. The view and unit are looked up through the proxy on every access, so each handler does
 * nothing when the view is absent. Narrower unit kinds are reached by safe casts, which leave
 * other units untouched. Events carrying more than 100 user IDs take a bulk path with no per-user
 * matching, while smaller lists are checked against the user the unit or view shows. The class is
 * open and takes a log tag, so subclasses can add handlers and log under their own name.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener

import us.zoom.common.meeting.render.units.UserStreamRenderUnit
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent
import com.belrozo.videobox.conference.model.data.UserEvent
import com.belrozo.videobox.conference.model.data.UserListEvent
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ResettableRenderView
import com.belrozo.videobox.utils.meeting.BacksplashUtils
import us.zoom.common.meeting.render.units.VideoMeetingRenderUnit

import us.zoom.common.meeting.render.units.MeetingRenderUnit
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView
import us.zoom.core.helper.LogHelper

/**
 * The default tag applies only when a subclass or caller passes none.
 */
open class SingleUserConfCommandListenerImpl<T : ZmSingleUserSubscribingView>(
    private val proxy: RenderViewProxy<T>,
    private val tag: String = "SingleUserConfCommandListenerImpl"
) : VideoRenderListener {

    /**
     * Null when there is no view, or when the rendering unit does not implement
     * MeetingRenderUnit.
     */
    private val renderUnit: MeetingRenderUnit?
        get() {
            val renderingUnit = proxy.view?.renderingUnit
            return renderingUnit as? MeetingRenderUnit
        }

    private val renderView: T?
        get() {
            return proxy.view
        }

    /**
     * Looks up the status for confInstType, returning after an error log if there is none, then
     * compares the given user with the user the unit renders. The rendered user's nodeId is used
     * when the unit's conference instance knows that user, otherwise the unit's userId. For
     * example, with no user found and userId 42, isSameUser compares (confInstType, userId) with
     * (unit.confInstType, 42).
     */
    private fun updateUserAudioStatus(confInstType: Int, userId: Long) {
        val confContext = ConfInstMgr.getInstance().getConfStatusOf(confInstType)
            ?: return LogHelper.error(
                tag,
                "[updateUserAudioStatus] confStatus is null"
            )
        // Audio updates reach only UserStreamRenderUnit instances; other unit types ignore them.
        val zmUserVideoRenderUnit = renderUnit as? UserStreamRenderUnit
        if (zmUserVideoRenderUnit != null) {
            val curUser = ConfInstMgr.getInstance()
                .getConfInst(zmUserVideoRenderUnit.confInstType).getUserById(zmUserVideoRenderUnit.userId)

            val nodeId = curUser?.nodeId ?: zmUserVideoRenderUnit.userId
            // A zero node ID is never matched, so no audio update is sent for it.
            if (nodeId != 0L) {
                if (confContext.isSameUser(
                        confInstType,
                        userId,
                        zmUserVideoRenderUnit.confInstType,
                        nodeId
                    )
                ) {
                    renderUnit?.onAudioStatusChanged()
                }
            }
        }
    }

    /**
     * Above 100 IDs the list is not scanned: the unit is notified once if its userId exists in the
     * event's conference instance. Otherwise each ID is compared with the rendered user, and the
     * unit is notified once per match, so an ID listed twice notifies twice.
     */
    private fun handleAudioStatus(event: UserListEvent) {
        val zmUserVideoRenderUnit = renderUnit as? UserStreamRenderUnit
        if (zmUserVideoRenderUnit != null) {
            val confInst = ConfInstMgr.getInstance().getConfInst(event.getConfInstType())
            if (event.getUserIds().size > 100) {
                // This check uses the event's conference instance, while the small-list path
                // resolves the rendered user in the unit's own instance.
                if (confInst.getUserById(zmUserVideoRenderUnit.userId) != null) {
                    renderUnit?.onAudioStatusChanged()
                }
            } else {
                val confContext = ConfInstMgr.getInstance().getConfStatusOf(event.getConfInstType())
                if (confContext != null) {
                    val curUser = ConfInstMgr.getInstance()
                        .getConfInst(zmUserVideoRenderUnit.confInstType).getUserById(zmUserVideoRenderUnit.userId)
                    val nodeId = curUser?.nodeId ?: zmUserVideoRenderUnit.userId
                    for (userId in event.getUserIds()) {
                        if (nodeId != 0L) {
                            if (confContext.isSameUser(
                                    event.getConfInstType(),
                                    userId,
                                    zmUserVideoRenderUnit.confInstType,
                                    nodeId
                                )
                            ) {
                                zmUserVideoRenderUnit.onAudioStatusChanged()
                            }
                        }
                    }
                }
                // Only the small-list path needs the conference status, so only it logs its
                // absence.
                if (confContext == null) {
                    LogHelper.error(
                        tag,
                        "[onAudioStatus] confStatus is null"
                    )
                }
            }
        }
    }

    /**
     * Acts only on views that implement ResettableRenderView. With more than 100 IDs the view is
     * reset unconditionally, so a list of 150 IDs resets without any check. Otherwise it resets
     * only when ConfHelper2.containsUser returns true for the view's conference type, its userId
     * and the event.
     */
    private fun handleVideoDataSize(event: UserListEvent) {
        renderView?.let { view ->
            (view as? ResettableRenderView)?.let { viewModelProxyHandler ->
                if (event.getUserIds().size > 100) {
                    viewModelProxyHandler.reset()
                } else {
                    if (ConfHelper2.containsUser(view.confInstType, view.userId, event)) {
                        viewModelProxyHandler.reset()
                    }
                }
            }
        }
    }

    /**
     * Shared by the stop-incoming-video and focus-mode whitelist handlers.
     */
    private fun notifyAttentionWhitelistChanged() {
        renderUnit?.onAttentionWhitelistChanged()
    }

    /**
     * Only a UserStreamRenderUnit gets the aspect mode, which is read from VideoRenderUnitHelper
     * at call time.
     */
    override fun onRenderPaused() {
        LogHelper.debug(tag, "[onVideoAspectRatioChanged]")
        (renderUnit as? UserStreamRenderUnit)?.setAspectMode(
            VideoRenderUnitHelper.getRenderMode()
        )
    }

    override fun onAvatarPermissionChanged() {
        LogHelper.debug(tag, "[onActiveSceneAvatarUpdated]")
        renderUnit?.onAvatarPermissionChanged()
    }

    override fun onPinStatusChanged() {
        LogHelper.debug(tag, "[onVideoPinStatusChanged]")
        renderUnit?.onPinStatusChanged()
    }

    override fun onStopIncomingVideo() {
        LogHelper.debug(tag, "[onStopIncomingVideo]")
        notifyAttentionWhitelistChanged()
    }

    override fun onActiveVideoChanged() {
        LogHelper.debug(tag, "[onActiveVideoChanged]")
        renderUnit?.onActiveVideoChanged()
    }

    override fun onAudioStatusChanged(event: UserListEvent) {
        LogHelper.debug(tag, "[onAudioStatusChanged]")
        handleAudioStatus(event)
    }

    override fun onNetworkRestrictionModeChanged() {
        LogHelper.debug(tag, "[onNetworkRestrictionModeChanged]")
        renderUnit?.onNetworkStatusChanged()
    }

    /**
     * With up to 100 IDs the event is handed to the unit; beyond that the unit gets the
     * argument-less call instead.
     */
    override fun onPictureReady(event: UserListEvent) {
        LogHelper.debug(tag, "[onPictureReady]")
        (renderUnit as? VideoMeetingRenderUnit)?.let { videoUnit ->
            if (event.getUserIds().size > 100) {
                videoUnit.onPictureReady()
            } else {
                videoUnit.onPictureReady(event)
            }
        }
    }

    override fun onSmartNameTagModeChanged(event: UserEvent) {
        LogHelper.debug(tag, "[onSmartNameTagModeChanged]")
        renderUnit?.onSmartNameTagModeChanged(event)
    }

    override fun onSmartNameTagUserChanged(event: UserEvent) {
        LogHelper.debug(tag, "[onSmartNameTagUserChanged]")
        renderUnit?.onSmartNameTagUserChanged(event)
    }

    override fun onVideoFocusModeWhitelistChanged() {
        LogHelper.debug(tag, "[onVideoFocusModeWhitelistChanged]")
        notifyAttentionWhitelistChanged()
    }

    override fun onVideoStatusChanged(event: UserListEvent) {
        LogHelper.debug(tag, "[onVideoStatusChanged]")
        (renderUnit as? VideoMeetingRenderUnit)?.let { videoUnit ->
            if (event.getUserIds().size > 100) {
                videoUnit.onVideoStatusChanged()
            } else {
                videoUnit.onVideoStatusChanged(event)
            }
        }
        // Runs after the video-status update, and also when the rendering unit is not a VideoMeetingRenderUnit.
        handleVideoDataSize(event)
    }

    override fun onWatermarkStatusChanged() {
        LogHelper.debug(tag, "[onWatermarkStatusChanged]")
        renderUnit?.onWatermarkStatusChanged()
    }

    /**
     * A false flag does nothing; true applies the current backsplash path to the view.
     */
    override fun onRenderAudioChanged(downloaded: Boolean) {
        LogHelper.info(tag, "[onBacksplashDownloaded]")
        renderView?.takeIf { downloaded }?.setBacksplash(BacksplashUtils.getBacksplashPath())
    }

    override fun onUserRenderDetached(event: UserEvent) {
        LogHelper.debug(tag, "[onUserNameTagChanged]")
        renderUnit?.onNameTagChanged(event)
    }

    /**
     * Same reset rule as the tail of onVideoStatusChanged.
     */
    override fun onVideoRenderDetached(event: UserListEvent) {
        LogHelper.debug(tag, "[onVideoDataSizeChanged]")
        handleVideoDataSize(event)
    }

    override fun onUserRenderRemoved(event: UserEvent) {
        LogHelper.debug(tag, "[onSkinToneUpdated]")
        renderUnit?.onSkintoneChanged(event)
    }

    /**
     * Reaches the same unit method as notifyAttentionWhitelistChanged, but calls it directly.
     */
    override fun onRenderDestroyed() {
        LogHelper.debug(tag, "[onVideoFocusModeChanged]")
        renderUnit?.onAttentionWhitelistChanged()
    }

    /**
     * Uses the local user of the default conference instance; with no local user nothing is
     * refreshed.
     */
    override fun onRenderStarted() {
        LogHelper.debug(tag, "[onAudioTypeChanged]")
        val confContext = ConfInstMgr.getInstance().getDefaultConfInst()
        val myself = confContext.myself
        if (myself != null) {
            // The local node ID is passed as the user ID, so the unit's audio state is refreshed
            // only when isSameUser matches the local user with the rendered one.
            updateUserAudioStatus(confContext.confInstType, myself.nodeId)
        }
    }

    override fun onRenderChanged(event: ZmRenderChangeEvent) {
        LogHelper.debug(tag, "[onRenderEvent] event:$event")
        renderUnit?.onRenderEventChanged(event)
    }

    /**
     * The same 100-ID cut-off chooses between the bulk and the per-event network status calls.
     */
    override fun onVideoRenderAttached(event: UserListEvent) {
        LogHelper.debug(tag, "[onVideoQualityChanged]")
        renderUnit?.let { unit ->
            if (event.getUserIds().size > 100) {
                unit.onNetworkStatusChanged()
            } else {
                unit.onNetworkStatusChanged(event)
            }
        }
    }

    override fun onUserRenderAttached(event: UserEvent) {
        LogHelper.debug(tag, "[onUserNameChanged]")
        renderUnit?.onNameChanged(event)
    }

    /**
     * true maps to the before-switch call and false to the after-switch call, and non-video units
     * ignore both.
     */
    override fun onRenderVisibilityChanged(beforeSwitch: Boolean) {
        LogHelper.debug(tag, "[onCameraSwitched]")
        (renderUnit as? VideoMeetingRenderUnit)?.let { videoUnit ->
            if (beforeSwitch) {
                videoUnit.onBeforeSwitchCamera()
            } else {
                videoUnit.onAfterSwitchCamera()
            }
        }
    }

    override fun onRenderReset() {
        LogHelper.debug(tag, "[onGroupLayoutUpdated]")
        renderUnit?.onSpotlightStatusChanged()
    }

    /**
     * Shares onNameChanged with onUserRenderAttached, so the unit cannot tell the two events
     * apart.
     */
    override fun onUserRenderUpdated(event: UserEvent) {
        LogHelper.debug(tag, "[onUserPronounsStatusChanged]")
        renderUnit?.onNameChanged(event)
    }
}
