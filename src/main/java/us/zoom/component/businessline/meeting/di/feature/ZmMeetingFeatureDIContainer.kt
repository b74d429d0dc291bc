/*
 * Builds the DI sub-containers for individual meeting screens and bars on first read: speaker and
 * gallery scenes, share viewer, top bar, tool bar, chat and create-BO. Each sub-container gets the
 * same context, SDK API, event-handler API and coroutine scope, and only share viewer and top bar
 * also get the scene manager. Once built, a sub-container is reused for the life of this object.
 */
package us.zoom.component.businessline.meeting.di.feature

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.di.feature.bar.tool.ZmToolbarDIContainer
import us.zoom.component.businessline.meeting.di.feature.bar.top.ZmTopbarDIContainer
import us.zoom.component.businessline.meeting.di.feature.chat.ZmChatDIContainer
import us.zoom.component.businessline.meeting.di.feature.multiinst.createbo.ZmCreateBODIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.gallery.ZmGalleryDIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.shareviewer.ZmShareViewerDIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.speaker.ZmSpeakerDIContainer
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Parameter order (meetingApi before sceneMgr) differs from ZmDependencyDIContainer; the two types
 * differ, so a swapped call fails to compile rather than mixing them up.
 */
class ZmMeetingFeatureDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val sceneMgr: SceneManager,
    private val scope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmMeetingFeatureDIContainer"
    }

    val speakerContainer: ZmSpeakerDIContainer by lazy {
        ZmSpeakerDIContainer(context, sdkApi, meetingApi, scope)
    }

    val galleryContainer: ZmGalleryDIContainer by lazy {
        ZmGalleryDIContainer(context, sdkApi, meetingApi, scope)
    }

    /**
     * Share viewer takes sceneMgr before meetingApi, while the top bar container below takes it
     * after; each call follows its own constructor's order.
     */
    val shareViewerContainer: ZmShareViewerDIContainer by lazy {
        ZmShareViewerDIContainer(context, sdkApi, sceneMgr, meetingApi, scope)
    }

    val topbarContainer: ZmTopbarDIContainer by lazy {
        ZmTopbarDIContainer(context, sdkApi, meetingApi, sceneMgr, scope)
    }

    val toolbarContainer: ZmToolbarDIContainer by lazy {
        ZmToolbarDIContainer(context, sdkApi, meetingApi, scope)
    }

    val chatContainer: ZmChatDIContainer by lazy {
        ZmChatDIContainer(context, sdkApi, meetingApi, scope)
    }

    val createBOContainer: ZmCreateBODIContainer by lazy {
        ZmCreateBODIContainer(context, sdkApi, meetingApi, scope)
    }

}
