/*
 * Provides the meeting's UI implementation objects, building each one only when its property is
 * first read and returning that same instance on every later read. Each getter reads its own
 * Kotlin lazy delegate, so the two objects are created independently of each other.
 */
package us.zoom.component.businessline.meeting.di.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.impl.meeting.MeetingUIImpl
import us.zoom.component.businessline.meeting.impl.universalui.ProcessEmojiUniversalUIImpl
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Implementation container for the businessline container. It holds the implementations
 * used by the meeting, each created on first access.
 */
class ZmImplementationDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val meetingBusinessApi: MeetingStateProvider,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    // Lazily created implementations.
    val meetingUi: MeetingUIImpl
        get() = meetingUiLazy.value
    /**
     * Kotlin's default lazy mode is synchronized, so threads reading meetingUi at the same time
     * for the first time still get one shared MeetingUIImpl.
     */
    private val meetingUiLazy = lazy { MeetingUIImpl() }

    val universalUi: ProcessEmojiUniversalUIImpl
        get() = universalUiLazy.value
    /**
     * Reading meetingUi never creates this object, and reading universalUi never creates
     * meetingUi.
     */
    private val universalUiLazy = lazy { ProcessEmojiUniversalUIImpl() }

    companion object {
        private const val TAG = "ZmImplementationDIContainer"
    }

}
