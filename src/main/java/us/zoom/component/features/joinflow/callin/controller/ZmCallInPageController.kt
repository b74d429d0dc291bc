package us.zoom.component.features.joinflow.callin.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.features.joinflow.callin.business.CallInSinkDispatcher

class ZmCallInPageController(
    private val callInApi: CallInApi?,
    private val avPreviewApi: AVPreviewApi?,
    private val sinkDispatcher: CallInSinkDispatcher,
    override val context: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmCallInPageController"
    }

    /**
     * Built on first access rather than at construction. It takes the preview API from
     * JoinFlowManager's api, not from the avPreviewApi constructor parameter, and runs in
     * activeScope.
     */
    val avPreviewBizHandler: ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "CallIn",
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            callInApi?.avPreviewDataSource,
            context,
            activeScope
        )
    }

}
