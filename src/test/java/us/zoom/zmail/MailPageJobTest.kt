package us.zoom.zmail

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.LauncherActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.mail.MailNotifier
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.zmail.IZMailService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmail.ui.ZmMailMainFragment

/** The account has mail on: a new mail's notification opens that mail on the mail page, which holds the mails that taps opened. */
@RunWith(RobolectricTestRunner::class)
class MailPageJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val service = ZmMailServiceImpl()
    private var shared: IZMailService? = null
    private val pages = ArrayList<ActivityController<out Activity>>()

    @Before
    fun ownMailService() {
        shared = ServiceBridge.getInstance().getService(IZMailService::class.java)
        ServiceBridge.getInstance().registerService(IZMailService::class.java, service)
    }

    @After
    fun mailOff() {
        ZmPTApp.getInstance().getCommonApp().setEnableMailFeature(false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        shared?.let { ServiceBridge.getInstance().registerService(IZMailService::class.java, it) }
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aNewMailsTapOpensItOnTheMailTab() {
        val tap = signInAndNotify("m-7", "t-7")
        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, tap).setup().also { pages.add(it) }.get()
        var next = shadowOf(integration).nextStartedActivity
        if (next.component!!.className == LauncherActivity::class.java.name) {
            next = shadowOf(Robolectric.buildActivity(LauncherActivity::class.java, next).setup().also { pages.add(it) }.get())
                .nextStartedActivity
        }
        val home = Robolectric.buildActivity(IMActivity::class.java, next).setup().also { pages.add(it) }.get()
        home.screen()
        home.screen()

        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("mail")
        assertTrue(page is ZmMailMainFragment)
        assertEquals(1, shownWithText(page!!.requireView(), "Opened mail m-7").size)
        assertEquals(0L, service.unreadCount)
    }

    @Test
    fun aNewMailsTapOpensTheMailOnTheShownMailPage() {
        ZmMainBoardMgr.getMainboard().initialize()
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().also { pages.add(it) }.get()
        SimpleActivity.show(opener, service.mailMainFragmentClass, null, 0)
        val mailPage = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().also { pages.add(it) }.get()
        val tap = signInAndNotify("m-8", "t-8")

        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, tap).setup().also { pages.add(it) }.get()
        assertNull(shadowOf(integration).nextStartedActivity)
        val shown = mailPage.screen()
        assertEquals(1, shownWithText(shown, "Opened mail m-8").size)
        assertEquals(1, shownWithText(shown, mailPage.getString(R.string.zm_mail_row_shellmail, "m-8", "t-8")).size)
        assertEquals(0L, service.unreadCount)
    }

    /** Signs in with mail on and posts a new mail's notification; gives its tap. */
    private fun signInAndNotify(mailId: String, threadId: String): Intent {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmPTApp.getInstance().getCommonApp().setEnableMailFeature(true)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        MailNotifier.showNotificationFromMap(context, mapOf("mail_title" to "Ann", "mail_sub_title" to "Agenda",
            "mail_type" to "zmail", "mailId" to mailId, "mail_thread_id" to threadId))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        return shadowOf(posted.contentIntent).savedIntent
    }
}
