/*
 * Implements CallOutApi by exposing an audio/video preview data source for the call-out join flow.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callout

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

internal class ZmCallOutApiImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdk: MeetingSdkApi,
) : CallOutApi {

    companion object {
        val TAG = "ZmCallOutApiImpl"
    }

    /**
     * Built on the first read of avPreviewDataSource and reused after that. Kotlin's default lazy
     * is synchronized, so concurrent first reads still create only one instance.
     */
    private val avPreviewDataSourceLazy = lazy {
        CallOutAvPreviewApi()
    }

    override val avPreviewDataSource: AVPreviewCallback
        get() = avPreviewDataSourceLazy.value
}
