/*
 * Hosts the waiting-room step of the join flow inside a conference container, drawing a Compose
 * page from ZmJoinFlowHelperOld into the layout's compose_view. bindViews does its work once: it
 * stores the parent as rootView, sizes the content area on tablets, creates the page and sets its
 * content. Later, refresh and onViewTypeChanged ask the helper to update the waiting-room page,
 * and forwardPermissionsResult passes permission results straight to it. onRelease, also reached
 * when the page asks to close, releases the waiting-room flow before the base class releases the
 * container.
 */
package com.belrozo.videobox.newjoinflow.waitingview.newui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import com.belrozo.videobox.conference.ui.container.ConfContainerBase
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

class ZmNewJoinFlowJbhOrWrContainerOld:
    ConfContainerBase(),
    ComposePageHost {

    private val logTag = TAG
    private var contentView: View? = null
    /**
     * Null until bindViews runs, so forwardPermissionsResult does nothing before then.
     */
    private var composePage: ZmAbsComposePage? = null
    companion object {
        private const val TAG = "ZmNewJoinFlowJbhOrWrContainerOld"
    }

    /**
     * Tablets only: turns newJoinFlowViewCompose into a W x W square constrained to all four
     * parent edges, so it is centered; W = 800 from the 0.70 factor gives an 800 x 800 box. It
     * logs and returns if rootView or the activity is missing, and phones keep the layout's own
     * size.
     */
    private fun refreshContentView() {
        if (ZmDeviceUtils.isTabletNew()) {
            val activity = getActivity()
            if (rootView == null || activity == null) {
                LogHelper.e(logTag, "reFreshContentView [mParent == null || activity == null]");
                return
            }
            val constraintLayout = rootView!!.findViewById<ConstraintLayout>(R.id.newJoinFlowViewCompose)
            if (constraintLayout != null) {
                val width: Int = UiUtils.getScaledSmallestWidthPx(activity,0.70f)
                val lp = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.width = width
                lp.height = width
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                constraintLayout.layoutParams = lp
                constraintLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun bindViews(parent: ViewGroup) {
        AppVersionUtil.trace("$logTag init");
        // Once initialized, a further call returns at once, so the page is not created twice.
        if (initialized) {
            return;
        }
        super.bindViews(parent)
        // Set before refreshContentView, which looks up the content area in rootView.
        rootView = parent;
        refreshContentView()
        composePage = ZmJoinFlowHelperOld.INSTANCE.createDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM, this)
        // The layout must contain compose_view as a ComposeView, or the cast throws.
        val composeView = parent.findViewById<View>(R.id.compose_view) as ComposeView
        composeView.setContent {
            composeContent()
        }
    }

    override fun getAttachedActivity(): FragmentActivity? {
        return getActivity();
    }

    override fun getContainerName(): String {
        return logTag;
    }

    override fun onRelease() {
        ZmJoinFlowHelperOld.INSTANCE.release(JOIN_FLOW_TYPE.WAITING_ROOM)
        super.onRelease()
    }

    override fun refresh() {
        LogHelper.e(logTag,"updateUI is  called")
        // The page is updated through the helper rather than recomposed here.
        ZmJoinFlowHelperOld.INSTANCE.updateDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM)
    }

    /**
     * Returns rootView's visibility once initialized, and GONE before that or when rootView is
     * null.
     */
    fun getContentVisibility(): Int {
        if(initialized){
            rootView?.let {
                return it.getVisibility();
            }
        }
        return View.GONE;
    }

    override fun requestClosePage(data: Any?) {
        onRelease()
    }

    @Composable
    fun composeContent(){
        ZMPrismTheme(
            prismThemeStyle = PrismThemeStyle.Light
        ) {
            Box(Modifier, contentAlignment = Alignment.Center) {
                composePage?.MainPage();
            }
        }
    }

    /**
     * The orientation flag is not read; every call does a full refresh.
     */
    fun onViewTypeChanged(isLandscape: Boolean) {
        LogHelper.e(logTag,"updateViewType updateUI")
        refresh()
    }

    fun forwardPermissionsResult(requestCode: Int,permissions: Array<String>, grantResults: IntArray){
        composePage?.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
