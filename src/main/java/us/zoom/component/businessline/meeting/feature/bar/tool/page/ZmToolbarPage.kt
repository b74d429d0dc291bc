/*
 * Displays the meeting's floating toolbar from the controller's state flow and responds to
 * one-shot events that arrive on the controller's event channel. The current ToolbarItemState
 * supplies the toolbar's item groups, overflow item and width mode. Events either open the
 * settings screen, request microphone or camera permission through the attached activity, or ask
 * the host to close the page. Permission results come back through onRequestPermissionsResult and
 * are passed to the controller, one call per granted permission, with the original request code.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.page

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.UiEvent
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FloatingToolbar
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils

class ZmToolbarPage constructor(
    private val controller: ZmToolbarPageController,
    private val host: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) :
    ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmToolbarPage"
    }

    /**
     * Returns null when the host has no attached activity or that activity is not a
     * ZmBaseActivity, and every activity-dependent event is then dropped without effect.
     */
    private fun getBaseActivity(): ZmBaseActivity? {
        return host.attachedActivity as? ZmBaseActivity
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Matches each permission to the grant result at the same index. If the grant array is
        // shorter, getOrNull returns null, which counts as not granted. Camera and audio are
        // checked separately, so a single result that grants both calls both controller callbacks.
        for (i in permissions.indices) {
            if (Manifest.permission.CAMERA == permissions[i]) {
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) {
                    controller.onCamPermGranted(requestCode)
                }
            }
            if (Manifest.permission.RECORD_AUDIO == permissions[i]) {
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) {
                    controller.onMicPermGranted(requestCode)
                }
            }
        }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // collectAsState recomposes the page each time a new ToolbarItemState is emitted.
        val uiState = controller.toolbarStateFlow.collectAsState()
        val toolbarState = uiState.value
        // For example, fullWidth true gives 0dp of bottom padding and false gives 10dp.
        val horizontalPadding = if (toolbarState.fullWidth) 0 else 10
        FloatingToolbar(
            modifier = Modifier.padding(bottom = horizontalPadding.dp),
            fullWidth = toolbarState.fullWidth,
            itemsStart = toolbarState.startItems,
            itemsMiddle = toolbarState.middleItems,
            itemsEnd = toolbarState.endItems,
            itemMore = toolbarState.moreItem,
            onMiddleInvisibleRangeChanged = controller::onInvisibleRangeChanged,
        )
        // The key is the constant true, so the collector starts once when MainPage enters
        // composition. State-driven recompositions never restart it, and it is cancelled only when
        // MainPage leaves composition.
        LaunchedEffect(true) {
            controller.eventChannel.collect { uiEvent ->
                when (uiEvent) {
                    is UiEvent.OpenSettings -> {
                        getBaseActivity()?.let {
                            MeetingManager.instance.diContainer
                                .dependencyContainer.veMgr
                                .showInActivity(it)
                        }
                    }

                    is UiEvent.ShowError -> {
                        // The ShowError message id is passed to the microphone permission request.
                        getBaseActivity()?.let {
                            MeetingPermUtils.INSTANCE
                                .requestMicPermission(uiEvent.messageId, it, false)
                        }
                    }

                    is UiEvent.ShowTip -> {
                        getBaseActivity()?.let {
                            // The ShowTip message id is passed to the camera permission request.
                            MeetingPermUtils.INSTANCE
                                .requestCameraPermission(uiEvent.messageId, it, false)
                        }
                    }

                    is UiEvent.RequestClose -> {
                        // This is the only event that needs no activity, so it goes directly to
                        // the host.
                        host.requestClosePage(ClosePageParam(true))
                    }
                }
            }
        }
    }
}
