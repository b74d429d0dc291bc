package us.zoom.cci

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.cci.CciHelper
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.belrozo.videobox.ptapp.PTRingMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import com.google.firebase.messaging.RemoteMessage
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.cci.ui.ZmCCIMainFragment
import us.zoom.module.api.cci.IZCCIService
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The account has the contact center: its tab opens the contact center page, which shows the calls that ring; a call's
 * push rings with a notification whose tap opens that page, and the call's cancel push takes it down.
 */
@RunWith(RobolectricTestRunner::class)
class ContactCenterJobTest {
    private val service = ServiceBridge.getInstance().getService(IZCCIService::class.java) as ZmCCIServiceImpl
    private val pages = ArrayList<ActivityController<out Activity>>()

    @Before
    fun freshCCIState() {
        CciHelper.clearCachedCciEnabled()
    }

    @After
    fun cciOff() {
        ZmPTApp.getInstance().getCommonApp().setEnableCCI(false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        CciHelper.clearCachedCciEnabled()
        PTRingMgr.getInstance().stopRing()
        service.invalidateCCISession()
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theContactCenterTabOpensItsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getCommonApp().setEnableCCI(true)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().also { pages.add(it) }.get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().also { pages.add(it) }.get()
        home.screen()
        val title = home.getString(R.string.zm_tab_content_cci_829687)
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.single { it.text == title }
            .viewReference!!.get()!!.performClick()
        home.screen()

        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("cci")
        assertTrue(page is ZmCCIMainFragment)
        assertEquals(1, shownWithText(page!!.requireView(), home.getString(R.string.zm_cci_empty_shellcci)).size)
    }

    @Test
    fun aCallsPushRingsOnTheContactCenterPageUntilItIsCancelled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmMainBoardMgr.getMainboard().initialize()
        ZmPTApp.getInstance().getCommonApp().setEnableCCI(true)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val push = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        val task = "\"task\":{\"reservation_id\":\"r-1\",\"attributes\":\"{\\\"queueName\\\":\\\"Sales\\\",\\\"customerName\\\":\\\"Ann Lee\\\"}\"}"
        push.onMessageReceived(RemoteMessage.Builder("sdk")
            .addData("ccibody", "{\"action\":\"incoming_call\",\"e123\":\"+15550100\",$task}").build())
        shadowOf(Looper.getMainLooper()).idle()

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val ringing = notifications.allNotifications.single()
        assertEquals("Ann Lee (Sales)", ringing.extras.getCharSequence("android.text").toString())
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(ringing.contentIntent).savedIntent)
            .setup().also { pages.add(it) }.get()
        home.screen()
        home.screen()
        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("cci")
        assertTrue(page is ZmCCIMainFragment)
        assertEquals(1, shownWithText(page!!.requireView(), "Incoming call from Ann Lee (Sales)").size)

        push.onMessageReceived(RemoteMessage.Builder("sdk")
            .addData("ccibody", "{\"action\":\"cancel_call\",\"e123\":\"+15550100\",$task}").build())
        home.screen()
        assertEquals(0, notifications.allNotifications.size)
        assertEquals(1, shownWithText(page.requireView(), home.getString(R.string.zm_cci_empty_shellcci)).size)
    }

    @Test
    fun aMissedCallsPushShowsANoticeThatOpensTheContactCenterTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sdk").addData("ccibody", "{\"action\":\"miss_call\"}").build())

        val notice = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(context.getString(R.string.zm_notification_cci_miss_call_865776), notice.extras.getCharSequence("android.text").toString())
        assertEquals(IMActivity.ACTION_SHOW_CCI, shadowOf(notice.contentIntent).savedIntent.action)
        assertEquals(0L, service.unreadCount)
    }

    @Test
    fun aCallPushedTwiceRingsOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmMainBoardMgr.getMainboard().initialize()
        val push = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        repeat(2) {
            push.onMessageReceived(RemoteMessage.Builder("sdk").addData("ccibody",
                "{\"action\":\"incoming_call\",\"e123\":\"+15550100\",\"task\":{\"reservation_id\":\"r-2\",\"attributes\":\"{}\"}}").build())
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1L, service.unreadCount)
        assertEquals("+15550100", service.incomingCalls.single().from)
    }

    @Test
    fun aCallPushWithoutAReservationLeavesNoRingingNotice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmMainBoardMgr.getMainboard().initialize()
        Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sdk").addData("ccibody",
                "{\"action\":\"incoming_call\",\"e123\":\"+15550100\",\"task\":{\"attributes\":\"{}\"}}").build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertTrue(service.incomingCalls.isEmpty())
    }

    private fun Activity.screen() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }
}
