/*
 * Receives annotation state callbacks, logs each one and relays it to a single
 * AnnotationEventListener. Enable, support, start-up, shut-down, view-close and toolbar events
 * pass straight through with their arguments. User and presenter changes lead to a state refresh
 * only when ConfHelper.isMyself accepts the event's user, while reset, view open and view hidden
 * always refresh. Every refresh ends in the same argument-less onAnnotationStateUpdate call.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener

import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.conference.model.data.AnnotationStartInfo
import com.belrozo.videobox.conference.model.data.UserEvent

import us.zoom.core.helper.LogHelper

class AnnotationConfCommandListenerImpl(private val listener: AnnotationEventListener) :
    AnnotationStateListener {

    /**
     * Sends no state of its own; the listener only learns that annotation state should be updated.
     */
    private fun refreshAnnotationVisibility() {
        LogHelper.info(TAG, "[refreshAnnotationVisibility]")
        listener.onAnnotationStateUpdate()
    }

    override fun onAnnotationUserChanged(info: UserEvent) {
        LogHelper.info(TAG, "[onCohostAssigned] info:$info")
        // Events about other participants are logged but otherwise dropped.
        if (ConfHelper.isMyself(info)) {
            refreshAnnotationVisibility()
        }
    }

    override fun onAnnotationPresenterChanged(info: UserEvent) {
        LogHelper.info(TAG, "[onCohostRevoked] info:$info")
        if (ConfHelper.isMyself(info)) {
            refreshAnnotationVisibility()
        }
    }

    /**
     * Unlike the user and presenter events, a reset refreshes without checking whose event it is.
     */
    override fun onAnnotationReset() {
        LogHelper.info(TAG, "[onHostChanged]")
        refreshAnnotationVisibility()
    }

    override fun onAnnotationEnableStatusChanged(enable: Boolean) {
        LogHelper.info(TAG, "[onAnnotationEnableStatusChanged] enbale:$enable")
        listener.onAnnotationEnableStatusChanged(enable)
    }

    override fun onAnnotationShutDown() {
        LogHelper.info(TAG, "[onAnnotationShutDown]")
        listener.onAnnotationShutDown()
    }

    override fun onAnnotationStartUp(event: AnnotationStartInfo) {
        LogHelper.info(TAG, "[onAnnotationStartUp] event:$event")
        listener.onAnnotationStartUp(event)
    }

    override fun onAnnotationSupportChanged(support: Boolean) {
        LogHelper.info(TAG, "[onAnnotationSupportChanged] supportRemoteContorl:$support")
        listener.onAnnotationSupportChanged(support)
    }

    override fun onAnnotationViewClose() {
        LogHelper.info(TAG, "[onAnnotationViewClose]")
        listener.onAnnotationViewClose()
    }

    override fun onToolbarVisibilityChanged(visible: Boolean) {
        LogHelper.info(TAG, "[onToolbarVisibilityChanged] visible:$visible")
        listener.onToolbarVisibilityChanged(visible)
    }

    /**
     * Open and hidden both end in the same refresh, so the listener is not told which of the two
     * happened.
     */
    override fun onAnnotationViewOpen() {
        LogHelper.info(TAG, "[onShareFocusModeChanged]")
        refreshAnnotationVisibility()
    }

    override fun onAnnotationViewHidden() {
        LogHelper.info(TAG, "[onShareFocusModeWhitelistChanged]")
        refreshAnnotationVisibility()
    }

    companion object {
        private const val TAG = "AnnotationConfCommandListenerImpl"
    }
}
