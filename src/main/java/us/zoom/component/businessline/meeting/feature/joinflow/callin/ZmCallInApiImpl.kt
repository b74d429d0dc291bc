/*
 * Implements CallInApi by exposing an audio/video preview data source for the call-in join flow.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmCallInApiImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdk: MeetingSdkApi,
) : CallInApi {

    companion object {

        val TAG = "ZmCallInApiImpl"

    }

    /**
     * Built on the first read of avPreviewDataSource and reused after that. Kotlin's default lazy
     * is synchronized, so concurrent first reads still create only one instance.
     */
    private val avPreviewDataSourceLazy = lazy {
        CallInAvPreviewApi()
    }

    override val avPreviewDataSource: AVPreviewCallback
        get() = avPreviewDataSourceLazy.value
}
