/*
 * Entry point for the participant list feature: it builds a header source for actions and a body
 * source for data, both from the same context, scope and SDK handles. Each is created lazily on
 * first request and reused after that.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.features.plist.api.PListActions
import us.zoom.component.features.plist.api.PListApiService
import us.zoom.component.features.plist.api.PListDataProvider
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmPListAPI(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdkApi: MeetingSdkApi,
) : PListApiService {

    /**
     * Default lazy is synchronized, so concurrent first calls still share one instance.
     */
    private val headerDataSource by lazy {
        ZmPListHeaderDataSource(context, scope, meetingApi, meetingSdkApi)
    }

    private val bodyDataSource by lazy {
        ZmPListBodyDataSource(context, scope, meetingApi, meetingSdkApi)
    }

    override fun getActions(): PListActions {
        return headerDataSource
    }

    override fun getDataProvider(): PListDataProvider {
        return bodyDataSource
    }

    companion object {
        private const val TAG = "ZmPListAPI"
    }
}
