/*
 * Holds the call-out page's dependencies and builds an audio/video preview handler for the page
 * when it is first needed. The handler combines the join flow manager's preview API, the call-out
 * data source and the controller's active scope into one object.
 */
package us.zoom.component.features.joinflow.callout.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.features.joinflow.callout.business.CallOutSinkDispatcher

class ZmCallOutPageController(
    private val calloutApi: CallOutApi?,
    private val avPreviewApi: AVPreviewApi?,
    private val sinkDispatcher: CallOutSinkDispatcher,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmCallOutPageController"
    }

    /**
     * Built once, on first read, so the join flow manager and activeScope are read at that moment
     * rather than at construction. If calloutApi is null, the handler gets a null data source.
     */
    val avPreviewBizHandler: ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "CallOut",
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            calloutApi?.avPreviewDataSource,
            context,
            activeScope
        )
    }
}
