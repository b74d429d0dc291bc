package us.zoom.zapp.external

import us.zoom.core.helper.LogHelper
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.switchscene.notification.SceneSwitchedListener
import us.zoom.zapp.ZappRegistry
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/** The meeting's screen switched scenes: the app shown in the meeting hears its running context changed. */
class ZappSceneSwitchedListener : SceneSwitchedListener {

    companion object {
        private const val TAG = "ZappSceneSwitchedListener"
    }

    override fun onSceneChanged(principleScene: PrincipleScene, insideScene: InsideScene) {
        val appId = ZappExternalViewModel.getInstance(ZappAppInst.CONF_INST).currentZappContext?.appId ?: return
        LogHelper.info(TAG, "onSceneChanged: $principleScene, app: $appId")
        ZappRegistry.forInst(ZappAppInst.CONF_INST).commonZappService()?.triggerJsEventOnRunningContextChange(appId)
    }
}
