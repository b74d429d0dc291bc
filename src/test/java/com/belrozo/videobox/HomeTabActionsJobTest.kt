package com.belrozo.videobox

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.zoom.android.navigation.DragLinearLayout
import us.zoom.android.navigation.ZmNavigationInternalViewModel
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.component.sdk.commonsdk.CommonSdkManager
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.plist.view.PListActivity
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.videomeetings.R
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment
import us.zoom.zphone.zpbx.ui.tap

/**
 * What the home screen's tabs do, from the client's start (its launcher entry, signed in): the Meetings tab
 * joins a meeting by its number, More → Clips opens the clips page, More → Upgrade the plans page, More → Edit
 * reorders the bar. Signed out, the welcome screen's join asks for a name on the join page and joins under it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabActionsJobTest {

    @After
    fun signOut() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(false)
        shadowOf(Looper.getMainLooper()).idle()
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    /** The launcher entry for a user the sign-in has signed on: the home screen it opens. */
    private fun launch(): IMActivity {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()!!.setUserName("Asha Student")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        return Robolectric.buildActivity(IMActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /** Taps the bar's item, or the More item and then the sheet's entry that reads label. */
    private fun IMActivity.tapTab(label: String, inMore: Boolean) {
        val items = findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems
        (if (inMore) items.last() else items.first { it.text.toString() == label }).viewReference!!.get()!!.performClick()
        if (inMore) screen().findViewById<View>(R.id.moreSheetContainer)!!.tap(label)
        screen()
    }

    /** The activities started since the last look, by class name. */
    private fun started() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .map { it.component?.className }.toList()

    @Test
    fun theMeetingsTabJoinsByNumberAndTheMeetingScreenOpens() {
        // The client's own start: no host app has set the SDK up.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val home = launch()
        started()
        home.tapTab("Meetings", inMore = false)
        home.findViewById<EditText>(R.id.meetingNumberInput)!!.setText("812 3456 7890")
        home.screen().tap("Join")
        home.screen()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == ZmConfActivity::class.java.name }
        assertEquals("81234567890", ZoomMeetingSDKMeetingHelper.getInstance().meetingNumber)
        // The participants page lists them from the SDK's in-meeting service, which the client's sign-in authorizes.
        assertFalse(Robolectric.buildActivity(PListActivity::class.java).setup().get().isFinishing)
        // Leave Meeting, then the menu's Leave meeting: the meeting screen closes.
        val meeting = Robolectric.buildActivity(ZmConfActivity::class.java, intent).setup().get()
        meeting.screen().tap("Leave Meeting")
        meeting.screen()
        ShadowDialog.getLatestDialog().window!!.decorView.tap("Leave meeting")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(meeting.isFinishing)
    }

    @Test
    fun signedOutTheWelcomeScreensJoinTakesANameAndJoinsUnderIt() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        welcome.findViewById<EditText>(R.id.meetingNumberInput)!!.setText("81234567890")
        welcome.screen().tap("Join")
        // The join page: an empty name is asked for and joins nothing.
        val page = ShadowDialog.getLatestDialog().window!!.decorView
        page.tap("Join")
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast())
        assertFalse(ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting())
        page.findViewById<EditText>(R.id.edtScreenName)!!.setText("Dana Wu")
        page.tap("Join")
        shadowOf(Looper.getMainLooper()).idle()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == ZmConfActivity::class.java.name }
        assertFalse(Robolectric.buildActivity(ZmConfActivity::class.java, intent).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(PListActivity::class.java).setup().get().screen().texts().contains("Dana Wu"))
    }

    @Test
    fun moreClipsOpensTheClipsPage() {
        // A new process: no meeting's join has set the meeting components up.
        CommonSdkManager.appContext = null
        val home = launch()
        home.tapTab("Clips", inMore = true)
        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("clips")
        assertTrue(page.toString(), page is ZClipsViewerEntryFragment && page.requireView().isShown)
    }

    @Test
    fun moreUpgradeOpensThePlansPage() {
        val home = launch()
        started()
        home.tapTab("Upgrade", inMore = true)
        assertTrue(SubscriptionActivity::class.java.name in started())
    }

    @Test
    fun moreEditListsTheTabsByLabelAndAMovedTabTakesItsPlaceInTheBar() {
        val home = launch()
        home.tapTab("Edit", inMore = true)
        val page = ShadowDialog.getLatestDialog().window!!.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Team chat", "Phone", "Meetings", "Docs", "Clips")))
        // Events, a More tab, is dragged from the grid to the bar's end, then Done.
        val grid = page.find(RecyclerView::class.java)!!
        val events = (0 until grid.childCount).map { grid.getChildAt(it) }.single { "Events" in it.texts() }
        events.performLongClick()
        val bar = page.find(DragLinearLayout::class.java)!!
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP)) {
            bar.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(bar.width - 1f).setY(1f).setLocalState(events.tag).build())
        }
        page.tap("Done")
        home.screen()
        val tabs = home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.map { it.text.toString() }
        assertEquals(listOf("Team chat", "Phone", "Meetings", "Fax", "Events", "More"), tabs)
        // The bar's tab count outlives the activity (one JVM for all tests).
        ZmNavigationInternalViewModel.obtain().selectedIndex = -1
    }
}
