package com.belrozo.videobox

import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.core.helper.AppStateChecker
import us.zoom.zimmsg.module.MessengerModule

/**
 * The modules ask the main service through the service bridge and get its answers: the app is ready for
 * its screens once the engine's board is up; the AI companion shows for a signed-in user whose account has it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainServiceJobTest {

    @Test
    fun modulesGetTheMainServiceAnswers() {
        ZmMainBoardMgr.getMainboard().initialize()
        assertTrue(AppStateChecker.isReady())

        MessengerModule.getInstance().zoomMessenger!!.setAICompanionEnabled(true)
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        assertTrue(PtManager.getInstance().isEnabled)
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
        assertFalse(PtManager.getInstance().isEnabled)
    }
}
