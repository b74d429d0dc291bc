/*
 * Gives callers one shared instance of each of several meeting feature managers, built from the
 * context, SDK API, scene manager, event-handler API and coroutine scope passed to the
 * constructor. No manager is created along with the container; each lazy block runs on the first
 * read of its property, and every later read returns that same object.
 */
package us.zoom.component.businessline.meeting.di.dependency

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.joinflow.ZmJoinFlowDependencyMgr
import us.zoom.component.businessline.meeting.feature.plist.ZmPListDependencyManager
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.ZmShareCommonMgr
import us.zoom.component.businessline.meeting.feature.scene.shareout.manager.ZmShareOutMgr
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ZmShareViewerMgr
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoEffectsDependencyMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Constructor arguments are only stored and handed on, so every manager built by one container
 * receives the same scope and API objects.
 */
class ZmDependencyDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneMgr: SceneManager,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmDependencyDIContainer"
    }

    /**
     * Default lazy mode synchronizes the first read, so concurrent callers still get a single
     * instance.
     */
    val plistMgr: ZmPListDependencyManager by lazy {
        ZmPListDependencyManager(context, scope, meetingApi, sdkApi)
    }

    val joinflowMgr: ZmJoinFlowDependencyMgr by lazy {
        ZmJoinFlowDependencyMgr(context, scope, meetingApi, sdkApi)
    }

    val veMgr: VideoEffectsDependencyMgr by lazy {
        VideoEffectsDependencyMgr(context, scope, meetingApi, sdkApi)
    }

    val shareCommonMgr: ZmShareCommonMgr by lazy {
        ZmShareCommonMgr(context, scope)
    }

    val shareOutMgr: ZmShareOutMgr by lazy {
        ZmShareOutMgr(context, meetingApi, scope)
    }

    /**
     * Only manager here that is given the scene manager.
     */
    val shareViewerMgr: ZmShareViewerMgr by lazy {
        ZmShareViewerMgr(context, sceneMgr, meetingApi, scope)
    }
}
