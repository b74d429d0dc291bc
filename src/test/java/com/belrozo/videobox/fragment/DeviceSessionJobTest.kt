package com.belrozo.videobox.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The signed-in devices page lists this device; signing it out there signs the account out and empties the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceSessionJobTest {

    @Test
    fun signingThisDeviceOutSignsTheAccountOut() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleActivity.show(opener, DeviceSessionFragment::class.java.name, Bundle(), 0)
        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.supportFragmentManager.fragments.filterIsInstance<DeviceSessionFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.deviceList)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)

        ((list.getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ZmPTApp.getInstance().getLoginApp().isWebSignedOn())
        assertEquals(0, list.adapter!!.itemCount)
    }
}
