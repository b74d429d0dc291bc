/*
 * Handles conference commands for the active-user video view on top of the inherited single-user
 * render handling. The view and its attached activity are fetched from the proxy at every access,
 * so each handler quietly does nothing once the view is gone. Toolbar and fold changes first push
 * the scene's label-extension flag to the rendering unit and then re-lay out the view. The
 * toolbar-or-raise-hand-tip change only re-lays out, and a settings change refreshes the video
 * background.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.activeuser.listener

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.SingleUserConfCommandListenerImpl
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel
import com.belrozo.videobox.utils.meeting.BacksplashUtils

import unnamed.ListUtils

import us.zoom.common.render.ZmRenderOperationType
import us.zoom.common.render.RenderItem
import us.zoom.core.helper.LogHelper

/**
 * The proxy is kept here as well as handed to the superclass, because the accessors below read the
 * activity and view from it.
 */
class ActiveUserConfCommandListenerImpl(
    private val proxy: RenderViewProxy<ZmActiveUserVideoView>
) : SingleUserConfCommandListenerImpl<ZmActiveUserVideoView>(proxy, TAG), ActiveUserConfCommandListener {

    /**
     * Passes the scene's label extension flag on to the current rendering unit.
     */
    private fun refreshLabelExtension() {
        // With no attached activity or no ConfSceneViewModel the flag falls back to false, so the
        // extension is sent as hidden rather than skipped.
        val sceneViewModel = ConfViewModelProvider.getInstance()
            .getViewModel(activity, ConfSceneViewModel::class.java.name) as ConfSceneViewModel?
        val isShowExtension = sceneViewModel?.shouldShowLabelExtension() ?: false
        val items = listOf(
            RenderItem(ZmRenderOperationType.SET_SHOW_LABEL_EXTENSION, isShowExtension)
        )
        // Skipped without error when there is no view or the view has no rendering unit yet.
        renderView?.renderingUnit?.doRenderOperations(items)
    }

    private val activity: FragmentActivity?
        get() = proxy.attachedActivity

    private val renderView: ZmActiveUserVideoView?
        get() = proxy.view

    override fun onToolbarVisibilityChanged() {
        LogHelper.info(TAG, "[onToolbarVisibilityChanged]")
        refreshLabelExtension()
        // Layout is refreshed only after the flag has been sent to the rendering unit.
        renderView?.refreshLayout()
    }

    override fun onToolbarOrRiseHandTipVisibilityChanged() {
        LogHelper.info(TAG, "[onToolbarOrRiseHandTipVisibilityChanged]")
        renderView?.refreshLayout()
    }

    override fun onFoldStatusChanged() {
        LogHelper.info(TAG, "[onFoldStatusChanged]")
        refreshLabelExtension()
        renderView?.refreshLayout()
    }
    override fun onSettingStatusChanged() {
        LogHelper.info(TAG, "[onSettingStatusChanged]")
        BacksplashUtils.refreshVideoBackground(0, true)
    }

    companion object {
        /**
         * Also passed to the superclass constructor, so the inherited handlers log under this tag
         * too.
         */
        private const val TAG = "ActiveUserViewConfCommandListenerImpl"
    }
}
