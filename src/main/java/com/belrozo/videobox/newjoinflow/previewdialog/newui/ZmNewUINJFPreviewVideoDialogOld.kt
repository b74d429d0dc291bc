/*
 * Shows the video-preview step of the join flow as a dialog whose content is a Compose page
 * supplied by ZmJoinFlowHelperOld. Callers go through showPreview, which first dismisses any
 * dialog already under the same tag and locks phones to portrait. onCreateView asks the helper for
 * the page and renders it in the light theme, and onStart then sizes the window on tablets.
 * Permission results reach the page through dispatchPermissionsResult, which finds the dialog by
 * tag and queues the forwarding as an event task. The page closes the dialog through
 * requestClosePage, and the video-preview flow is released whenever the view is destroyed.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.joinflow.ZmJoinFlowHelperOld
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmNewUINJFPreviewVideoDialogOld :
    ZMDialogFragment(),
    ComposePageHost{

    companion object {
        /**
         * Tag the dialog is shown under and later looked up by, in dismissExisting and
         * dispatchPermissionsResult.
         */
        private const val TAG: String = "ZmNewUINJFPreviewVideoDialogOld"

        @JvmStatic
        fun showPreview(activity: ZMActivity): ZmNewUINJFPreviewVideoDialogOld {
            val fm = activity.supportFragmentManager
            // Removing the previous instance first means a later lookup by tag finds only the
            // dialog shown here.
            dismissExisting(fm)
            // Only phones are locked; tablets keep their current orientation.
            if (!ZmDeviceUtils.isTabletNew(activity)) {
                // On exactly API 26 sensor portrait is requested, which allows either portrait
                // direction; every other version gets fixed portrait.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            val dialog = ZmNewUINJFPreviewVideoDialogOld()
            dialog.show(fm, ZmNewUINJFPreviewVideoDialogOld.TAG)
            return dialog
        }

        /**
         * Dismisses the dialog registered under TAG, if any; does nothing when none is found.
         */
        fun dismissExisting(fm: FragmentManager) {
            val previous =
                fm.findFragmentByTag(ZmNewUINJFPreviewVideoDialogOld.TAG) as ZmNewUINJFPreviewVideoDialogOld?
            previous?.dismiss()
        }

        @JvmStatic
        fun dispatchPermissionsResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // When no dialog is registered under TAG the results are dropped.
            val fragment =
                activity.supportFragmentManager.findFragmentByTag(ZmNewUINJFPreviewVideoDialogOld.TAG) as ZmNewUINJFPreviewVideoDialogOld?
            fragment?.handlePermissionsResult(requestCode,permissions, grantResults)
        }
    }

    /**
     * Set in onCreateView and read by composeContent and the permission forwarding; stays null if
     * the view was created without a context.
     */
    private var composePage: ZmAbsComposePage? = null

    private fun releaseJoinFlow() {
        ZmJoinFlowHelperOld.INSTANCE.release(JOIN_FLOW_TYPE.VIDEO_PREVIEW)
    }

    /**
     * Tablets only: with width W from getScaledSmallestWidthPx and factor 0.90, height is W * 0.90
     * truncated, so W = 1000 gives a 1000 x 900 window, centered with full dim behind. Phones keep
     * the size from the dialog style.
     */
    private fun setDialogSize() {
        context?.let { context ->
            if (ZmDeviceUtils.isTabletNew(context)) {
                dialog?.window?.let {
                    val width: Int = UiUtils.getScaledSmallestWidthPx(context,0.90f)
                    val wlp: WindowManager.LayoutParams = it.attributes
                    wlp.dimAmount = 1.0f
                    wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    wlp.height = (width * 0.90).toInt()
                    wlp.width = width
                    wlp.gravity = Gravity.CENTER
                    it.attributes = wlp
                }
            }
        }
    }

    @Composable
    fun composeContent(){
        // If composePage is null, the centered box stays empty.
        ZMPrismTheme(
            prismThemeStyle = PrismThemeStyle.Light
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                composePage?.MainPage();
            }
        }
    }

    override fun getAttachedActivity(): FragmentActivity? {
        return activity;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // Back presses and touches outside do not dismiss; closing goes through requestClosePage
        // or dismissExisting.
        isCancelable = false;
        val context = context;
        if (context != null) {
            // Created before setContent so that composeContent finds the page on first
            // composition.
            composePage =
                ZmJoinFlowHelperOld.INSTANCE.createDisplayPage(JOIN_FLOW_TYPE.VIDEO_PREVIEW, this)
            val composeView = ComposeView(context)
            composeView.setContent {
                composeContent()
            }
            return composeView;
        }
        return null;
    }

    override fun onDestroyView() {
        // Releases the video-preview flow in the helper whenever the view goes away, including
        // after a dismiss.
        releaseJoinFlow()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists, so the tablet size is applied
        // each time the dialog starts.
        setDialogSize()
    }

    /**
     * Called by the page to close itself: it dismisses the dialog, then releases the video-preview
     * flow.
     */
    override fun requestClosePage(data: Any?) {
        dismiss()
        releaseJoinFlow()
    }

    private fun handlePermissionsResult(requestCode: Int,permissions: Array<String>, grantResults: IntArray){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Posted as a unique task under a fixed name; the page gets the results only if the event
        // data handed to the task is a dialog of this class that is still added.
        eventTaskManager?.postUniqueAsync(
            "ZmNewUINJFPreviewVideoDialogOld",
            object : EventTask("ZmNewUINJFPreviewVideoDialogOld") {
                override fun run(eventData: EventData) {
                    val canProceed = (eventData is ZmNewUINJFPreviewVideoDialogOld
                            && eventData.isAdded)
                    if (canProceed) {
                        this@ZmNewUINJFPreviewVideoDialogOld.composePage?.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            })
    }

}
