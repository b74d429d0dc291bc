package com.belrozo.videobox.conference.ui.fragment.createbo

import android.os.Looper
import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In a meeting joined from the app, the create-breakout-rooms entry opens the components' page in
 * its dialog on the meeting screen.
 */
@RunWith(RobolectricTestRunner::class)
class CreateBoJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    @Test
    fun createBoOpensThePageOnTheMeetingScreen() {
        val screen = joining.join().screen
        ConfBoHelper.startCreateBo()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ZmCreateBoFragment>().firstOrNull()
        assertNotNull(dialog)
        assertNotNull(dialog!!.view?.findViewById(us.zoom.videomeetings.R.id.create_bo_dialog_layer_for_compose))
    }
}
