package com.belrozo.videobox

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.common.user.PTSettingHelper
import com.belrozo.videobox.fragment.SettingGeneralFragment
import com.belrozo.videobox.fragment.profile.MainProfileFragment
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment
import com.belrozo.videobox.fragment.whiteboard.WhiteboardUrlHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.popup
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.time.Duration
import us.zoom.android.navigation.IndicatorView
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.android.navigation.TabOrderer
import us.zoom.android.navigation.ZmNavigationInternalViewModel
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment

/**
 * The home screen: its bar shows a tab for each feature the account has on (workspaces, turned off, stays off
 * the bar), and a tap on a tab opens its page; a page's avatar leads to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        ZmPTApp.getInstance().getCommonApp().setEnableWorkspaceTab(true)
        ZmPTApp.getInstance().getCommonApp().setEnableMailFeature(false)
        PTSettingHelper.setBlurSnapshotEnabled(false)
        MessengerModule.getInstance().zoomMessenger?.zoomPresenceHandler?.setPresence(3)
    }

    @Test
    fun theBarShowsTheTabsAndATapOpensItsPage() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        messenger.getSessionById("ann@local")!!
            .addMessage(ZoomMessage("m1", "ann@local", "Lunch today?", System.currentTimeMillis()), false)
        ZmPTApp.getInstance().getCommonApp().setEnableWorkspaceTab(false)
        val home = openHome()

        val tabs = home.screen().texts()
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Team chat", "Phone", "Meetings")))
        // The bar stands along the bottom of the screen, each of its items laid out with a size and its label in one line.
        home.laidOut()
        val bar = home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!
        assertTrue(IntArray(2).also { bar.getLocationInWindow(it) }[1] > 1920 / 2)
        for (item in bar.navigationItems) {
            val view = item.viewReference!!.get()!!
            val label = view.find(TextView::class.java)!!
            assertTrue("${item.text}", view.isShown && view.width > 0 && view.height >= label.height && label.lineCount == 1)
        }
        // Workspaces is configured, but the account has its tab turned off: the tab stays off the bar.
        assertFalse((home.navigation().getItemByUniqueId("workspaces") as ZmNavigationItem).shouldShow())
        assertFalse(tabs.contains("Workspaces"))

        home.screen().tap("Team chat")
        assertTrue(home.page("teamchat") is IMTeamChatFragment)
        assertTrue(home.screen().texts().contains("Lunch today?"))

        home.screen().tap("Phone")
        assertTrue(home.page("phone") is PhonePBXTabFragment)
        assertTrue(home.page("phone")!!.isResumed)
    }

    /**
     * The reorder sheet's Done hands on the new order (reorderTo): the bar shows its tabs in that order and the
     * open page stays open.
     */
    @Test
    fun reorderedTabsTakeTheirPlacesOnTheBar() {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = home.navigation()
        // Phone moved ahead of Team chat, numbered from 255 down as the sheet numbers its list.
        val order = navigation.getItems().map { TabOrderer.toTabItem(it as ZmNavigationItem) }
            .sortedByDescending { it.sortPriority }.sortedBy { it.name != "phone" }
        order.forEachIndexed { index, item -> item.sortPriority = 255 - index }
        ZmNavigationInternalViewModel.obtain().reorderTo(navigation.withNavigationContext { it.tabsController.getMaxTabCount() }!!, order)
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = navigation.withNavigationContext { it.binding.navigationTabs }!!.texts()
        assertTrue(tabs.toString(), tabs.indexOf("Phone") in 0 until tabs.indexOf("Team chat"))
        assertTrue(home.page("teamchat")!!.isResumed)
        // The tab of the page still shown reads as the current one.
        assertEquals("teamchat", (navigation.getCurrentTab() as NavigationTab?)?.pageConfig?.uniqueId)
    }

    /** The page's avatar opens the profile; its Settings opens the settings page, where a setting changed is kept. */
    @Test
    fun theAvatarOpensSettingsWhereAChangedSettingIsKept() {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idle()
        val avatar = home.supportFragmentManager.fragments.filterIsInstance<ZmNavigationParentFragment>()
            .single { it.isResumed }.avatarView!!
        assertTrue(avatar.isShown)
        avatar.performClick()
        val profile = home.next()
        assertTrue(profile.supportFragmentManager.fragments.any { it is MainProfileFragment })
        profile.findViewById<View>(R.id.settingsLayout)!!.performClick()
        val settings = profile.next()
        assertTrue(settings.supportFragmentManager.fragments.any { it is ZmSettingsV2Fragment })

        settings.findViewById<View>(R.id.generalLayout)!!.performClick()
        val general = settings.next()
        assertTrue(general.supportFragmentManager.fragments.any { it is SettingGeneralFragment })
        general.findViewById<View>(R.id.optionBlurSnapshot)!!.performClick()
        general.finish()
        settings.findViewById<View>(R.id.generalLayout)!!.performClick()
        assertTrue(settings.next().findViewById<CheckedTextView>(R.id.chkBlurSnapshot)!!.isChecked)
    }

    /** The profile's availability row opens its menu of statuses; the one tapped is the profile's status. */
    @Test
    fun anAvailabilityPickedInTheProfilesMenuIsTheProfilesStatus() {
        val profile = openHome().openProfile()
        profile.findViewById<View>(R.id.presenceLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = profile.popup()!!
        assertTrue(menu.texts().containsAll(listOf("Available", "Away", "Do not disturb")))
        menu.tap("Away")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Away", profile.findViewById<TextView>(R.id.presenceText)!!.text.toString())
    }

    /**
     * A tap on each other tab the account has on (on the bar, or in the More sheet) opens its page: meetings, fax,
     * contacts, apps, clips, events (for a phone), workspaces, whiteboards (on a device with a WebView; the boards load), docs, notes,
     * the revenue accelerator and mail (turned on).
     */
    @Test
    fun aTapOnEachOtherTabOpensItsPage() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        ZmPTApp.getInstance().getCommonApp().setEnableMailFeature(true)
        val home = openHome()
        val pages = mapOf(
            "meetings" to "IMMyMeetingsFragment",
            "Fax" to "PBXFaxHistoryFragment",
            "contacts" to "IMContactFragment",
            "apps" to "ZappLauncherFragment",
            "clips" to "ZClipsViewerEntryFragment",
            "events" to "ZMEventsEntryFragment",
            "workspaces" to "ZmSpacesFragment",
            "whiteboard" to "ZMPtWbFragment",
            "docs" to "ZoomDocsPtFragment",
            "notes" to "ZoomNotesPtFragment",
            "zra" to "ZoomRevenueAcceleratorFragment",
            "mail" to "ZmMailMainFragment",
        )
        val navigation = home.navigation()
        for ((id, page) in pages) {
            val item = navigation.getItemByUniqueId(id) as ZmNavigationItem
            assertTrue(id, item.shouldShow())
            home.tapTab(home.getString(item.getName()))
            assertEquals(id, page, home.page(id)?.javaClass?.simpleName)
            assertTrue(id, home.page(id)!!.requireView().isShown)
            if (id == "events") assertEquals("phone", home.page(id)!!.requireArguments().getString("device"))
            if (id == "whiteboard") {
                val boards = home.page(id)!!.requireView().find(WebView::class.java)!!
                assertEquals(WhiteboardUrlHelper.getRootUrl(), shadowOf(boards).lastLoadedUrl)
            }
        }
        // The last tab shown is kept for the next home screen: back to the first tab, as the other cases open it.
        home.tapTab("Team chat")
    }

    /**
     * The More sheet's page dots, with more pages than dots: moving on past the last shown dot slides the row, and the
     * new page's dot grows to the full size.
     */
    @Test
    fun theMoreSheetsDotOfTheNewPageGrowsAsTheRowSlides() {
        val home = openHome()
        val bar = home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!
        home.laidOut()
        bar.navigationItems.last().viewReference!!.get()!!.performClick()
        home.laidOut()
        val dots = home.findViewById<IndicatorView>(R.id.moreSheetIndicator)!!
        dots.setCount(3, 6)
        dots.index = 1
        dots.index = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val radius = IndicatorView::class.java.getDeclaredField("smallToBigRadius").apply { isAccessible = true }
        assertEquals(10f, radius.getFloat(dots))
    }

    /** Back with the More sheet up closes the sheet, and the home screen stays. */
    @Test
    fun backClosesTheMoreSheet() {
        val home = openHome()
        home.laidOut()
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.last().viewReference!!.get()!!.performClick()
        home.laidOut()
        home.onBackPressed()
        home.laidOut()
        assertFalse(home.navigation().withNavigationContext { it.tabsController.isMoreSheetVisible() }!!)
        assertFalse(home.isFinishing)
    }

    /** The availability given to the home screen's top bar shows on the open page's avatar. */
    @Test
    fun theTopBarsAvailabilityShowsOnThePagesAvatar() {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idle()
        home.navigation().getTopBar()!!.setPresence(PresenceStatus.Away())
        val page = home.supportFragmentManager.fragments.filterIsInstance<ZmNavigationParentFragment>().single { it.isResumed }
        assertTrue(page.presenceStatus2.toString(), page.presenceStatus2 is PresenceStatus.Away)
    }

    /** Taps the tab's item on the bar, or else the More item and then the tab's item in the sheet. */
    private fun IMActivity.tapTab(label: String) {
        val bar = findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!
        laidOut()
        val item = bar.navigationItems.firstOrNull { it.text.toString() == label }
        if (item != null) {
            item.viewReference!!.get()!!.performClick()
        } else {
            bar.navigationItems.last().viewReference!!.get()!!.performClick()
            laidOut()
            findViewById<View>(R.id.moreSheetContainer)!!.tap(label)
        }
        laidOut()
        laidOut()
    }

    private fun android.app.Activity.laidOut() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }

    private fun IMActivity.navigation() = ViewModelProvider(this)[ZmNavigationViewModel::class.java]

    /** The page the bar shows for the tab. */
    private fun IMActivity.page(tab: String): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return navigation().getContentFragment(tab)
    }

    private fun View.tap(text: String) {
        val label = find(TextView::class.java) { it.text.toString() == text && it.isShown }!!
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
