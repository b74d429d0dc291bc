/*
 * Reports which meeting scene is on screen and which one is saved as the default. currentScene
 * reads the tablet root page's scene flow, while savedScene reads an enum ordinal from
 * preferences. switchScene optionally stores a scene's ordinal and then turns the scene into a
 * feature display event launched on the given scope. applySavedScene links the two paths by
 * replaying the stored scene without storing it again.
 */
package us.zoom.component.businessline.meeting.business.scenemgr

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRootPage
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.libtools.storage.PreferenceUtil

class SceneManager(
    context: Context,
    scope: CoroutineScope,
    sdkApi: MeetingSdkApi,
    businessApi: MeetingEventHandlerApi,
) {

    private val context: Context
    private val scope: CoroutineScope
    private val sdkApi: MeetingSdkApi
    private val businessApi: MeetingEventHandlerApi

    init {
        this.context = context
        this.scope = scope
        this.sdkApi = sdkApi
        this.businessApi = businessApi
    }

    fun currentScene(): IZmMeetingScene {
        val manager = MeetingManager.instance
        // Outside tablet UI mode no route is read, and None is returned.
        if (manager.uiMode == ZmMeetingUIMode.TABLET) {
            // Reads the flow's current value once rather than collecting it, so the result is a
            // snapshot; any route other than the three listed maps to None.
            val key = manager.diContainer.layoutContainer.tabletRootPageController.sceneFlow.value
            return when (key) {
                ZmTabletRootPage.speakerRoute -> IZmMeetingScene.Speaker
                ZmTabletRootPage.galleryRoute -> IZmMeetingScene.Gallery
                ZmTabletRootPage.shareViewerRoute -> IZmMeetingScene.ShareViewer
                else -> IZmMeetingScene.None
            }
        }
        return IZmMeetingScene.None
    }

    fun savedScene(): IZmMeetingScene {
        // Saved values are enum ordinals, so reordering IZmMeetingScene entries changes what a
        // stored number means; the -1 default for a missing key and any out-of-range ordinal both
        // give null.
        val res = IZmMeetingScene.entries.getOrNull(
            PreferenceUtil.readIntValue(
                DEFAULT_SCENE_KEY,
                -1
            )
        )

        // Null falls back to Speaker; for example, with nothing stored, this returns Speaker
        // rather than None.
        return res ?: IZmMeetingScene.Speaker
    }

    fun applySavedScene() {
        // save is false, so replaying the stored scene does not rewrite the same preference.
        switchScene(savedScene(), false)
    }

    fun switchScene(scene: IZmMeetingScene, save: Boolean = false) {
        // The ordinal is stored before the event is built, so even None is saved and later
        // returned by savedScene.
        if (save) {
            PreferenceUtil.saveIntValue(
                DEFAULT_SCENE_KEY, scene.ordinal
            )
        }

        // Each scene maps to a different event class, all carrying Action.SHOW; None yields null,
        // so no event is launched for it.
        val action = when (scene) {
            IZmMeetingScene.None -> null
            IZmMeetingScene.Speaker -> ZmFeatureDisplayEvent.UpdateAction(ZmFeatureDisplayEvent.Action.SHOW)
            IZmMeetingScene.Gallery -> ZmFeatureDisplayEvent.HideAction(ZmFeatureDisplayEvent.Action.SHOW)
            IZmMeetingScene.ShareViewer -> ZmFeatureDisplayEvent.ResetAction(ZmFeatureDisplayEvent.Action.SHOW)
        }
        action?.let {
            businessApi.launchFeatureDisplay(
                scope,
                it
            )
        }
    }

    companion object {
        private const val TAG = "ZmMeetingSceneMgr"

        /**
         * key: default scene
         */
        private const val DEFAULT_SCENE_KEY = "ZmMeetingSceneMgr.key.default.scene"
    }
}
