/*
 * Builds the main screen's navigation bar and routes its tab events. configure() creates a
 * ZmNavigationSupervisor, registers the tabs, each with an id, a title and a configurer, and then
 * hooks selection, reselection and unselection into the ZmNavigationViewModel. That view model is
 * scoped to the activity and is also the target of the login, logout, state save and restore, and
 * back calls. On selection the code sends telemetry, clears badges and calls page hooks; on
 * unselection it records the tab's location, which the next selection reports as its origin.
 * Listeners that configure() registers are kept in fields so release() can remove them, so
 * release() belongs after configure().
 */
package com.belrozo.videobox

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.common.user.PTUserProfile
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment
import com.belrozo.videobox.navigation.ZmNavigationConfig
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.survivability.SurvivabilityMgr
import com.belrozo.videobox.utils.meeting.MeetingTabHelper

import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.android.navigation.ActivityStarter
import us.zoom.android.navigation.NavigationLogger2
import us.zoom.android.navigation.SharedPreferencesProvider
import us.zoom.android.navigation.NavigationSelectionListener
import us.zoom.android.navigation.TabIdentifier
import us.zoom.android.navigation.ZmNavigationSupervisor
import us.zoom.android.navigation.ZmNavigationUserData
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.business.tab.BusinessTabItem
import us.zoom.business.tab.TabReselectEvent
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.AicUIContext
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.module.api.cci.IZCCIService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.module.api.zoomnotes.IPtZoomNotesService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.module.api.zra.IZRAService
import us.zoom.prism.coachmark.ZMPrismCoachMark
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.track.TrackablePage
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

class ZmNavigationBarConfigure(private val activity: IMActivity) {
    /**
     * When the companion's configuration changes, the page in front redraws its companion entry.
     * Held in a field so that release() can unregister the same instance that configure()
     * registered.
     */
    private val aicConfigCallback = AicConfigCallback { getViewModel().getCurrentPage()?.notifyResumed() }
    /**
     * Location code of the tab most recently unselected. onUnselected writes it and onTabSelected
     * passes it as the origin. It starts at 0 and keeps its old value when the unselected fragment
     * is not a BusinessTabItem.
     */
    private var lastSelectedLocation = 0
    /**
     * Set only when configureSurvivability finds a calendar service. Otherwise it stays null and
     * release() skips the removal.
     */
    private var survivabilityListener: SurvivabilityMgr.DisasterModeListener? = null
    /**
     * The lookup through ViewModelProvider is made on first use. Because the provider is keyed on
     * the activity, code using the same activity as owner shares this instance.
     */
    private val _viewModel: ZmNavigationViewModel by lazy {
        ViewModelProvider(getActivity())[ZmNavigationViewModel::class.java]
    }

    /**
     * Sends the navigation library's logging to LogHelper. Verbose and info messages both go out
     * at info level.
     */
    object LogDelegate : NavigationLogger2 {
        override fun logError(message: String, tag: String, throwable: Throwable?) {
            LogHelper.error(tag, throwable, message)
        }

        override fun logVerbose(message: String, tag: String) {
            LogHelper.info(tag, message)
        }

        override fun logInfo(message: String, tag: String) {
            LogHelper.info(tag, message)
        }
    }

    /**
     * Order matters here. The onboarding check runs first, the supervisor is attached to
     * ZmNavigationConfig before any item is configured, the tabs are registered in the order of
     * the calls below, and the More item and the upgrade action come after all tabs. The tab
     * listener and the AI companion callback are registered at the end.
     */
    fun configure() {
        showOnBoardIfNeeded()
        // Every item id reaches navigateToSettings, but only "settings" opens anything; other ids
        // do nothing here.
        val itemClickHandler = ActivityStarter { uniqueId: String -> navigateToSettings(uniqueId) }
        val preferencesProvider = SharedPreferencesProvider { name -> obtainSharedPreferences(name) }
        val toastCallbacks = NavigationToastHandler(this)
        val userProvider = NavigationUserProvider()
        val viewHelper = NavigationViewHelper(this)
        val supervisor = ZmNavigationSupervisor(
            activity,
            NavigationSupervisorFactory(preferencesProvider, userProvider, viewHelper, itemClickHandler, toastCallbacks, this),
        )
        // The home tab arrangement (ZmNavigationBarState) is read from this screen's navigation.
        ZmNavigationConfig.getInstance().attachNavigation(supervisor.context)
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // For a web sign-on the profile is pushed to the view model straight away, and
        // refreshProfileSection also runs the onboarding check a second time.
        if (signService != null && signService.getLoginApp().isWebSignedOn()) {
            refreshProfileSection()
        }
        val ids = TabIdentifier.Companion
        // Identifiers come from the shared TabIdentifier companion, so its counters are reset
        // before any identifier is drawn in this call.
        ids.resetCounters()
        configureSurvivability(supervisor, ids.nextIdentifier().decrementLevel())
        configureMeetings(supervisor)
        configureCci(supervisor)
        // The four frontline tabs each get frontLine.decrementLevel(), evaluated in the call order
        // below (today, shifts, team chat, phone). Moving these calls can change which identifier
        // each tab receives.
        val frontLine = ids.nextExtendedIdentifier()
        // Kept as a lambda so the frontline flag is read whenever the supervisor evaluates it, not
        // once at configure time.
        val frontLineEnabled = { ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled() }
        configureFlwToday(supervisor, frontLine.decrementLevel(), frontLineEnabled)
        configureFlwShifts(supervisor, frontLine.decrementLevel(), frontLineEnabled)
        configureTeamChat(supervisor, frontLine.decrementLevel(), frontLineEnabled)
        configurePhone(supervisor, frontLine.decrementLevel(), frontLineEnabled)
        configureFax(supervisor)
        configureDocs(supervisor)
        configureCalendar(supervisor)
        configureTasks(supervisor)
        configureMail(supervisor)
        configureWhiteBoard(supervisor)
        configureClips(supervisor)
        configureNotes(supervisor)
        configureContacts(supervisor)
        configureEvents(supervisor)
        configureApps(supervisor)
        configureWorkspace(supervisor)
        configureZra(supervisor)
        configureClinicalNotes(supervisor)
        supervisor.addMoreItem(R.string.zm_title_settings_more_318150, R.drawable.zm_prism_navigation_more_icon)
        // Adds an action with the subscription layout. Its predicate calls
        // BillingHelper.shouldShowUpgrade() each time it is evaluated, and a click opens the
        // subscription plan screen.
        supervisor.setItemAction(
            R.layout.zm_my_profile_v2_subscription_view,
            { BillingHelper.shouldShowUpgrade() },
            { _: View -> openSubscriptionPlan(activity) },
        )
        // Deferred until the view model is ready, because the coach mark needs the More tab's
        // badge view as its anchor. If either is null, nothing is shown and no count is saved.
        getViewModel().runWhenReady {
            if (BillingHelper.shouldShowUpgrade()) {
                TelemetryHelper.getInstance().sendClientNoticeInteractV2(322, 70, 151, 167, 52, 1, activity.getString(R.string.zm_subscription_setting_upgrade_501873))
            }
            // coachMarkShown starts true once the stored count exceeds 1. Trace: count 0 gives
            // shown and saved 1; in the next process count 1 gives shown and saved 2; after that
            // count 2 gives not shown. Within one process it shows at most once.
            if (!coachMarkShown) {
                val moreTab = getViewModel().getMoreTab()
                if (moreTab != null) {
                    val anchor = moreTab.getBadgeView()
                    if (anchor != null) {
                        // The flag is set before show(), so any later ready callback in this
                        // process skips the coach mark. The saved count is based on the value read
                        // at start, not read again.
                        coachMarkShown = true
                        PreferenceUtil.saveIntValue(COACH_MARK_SHOWING_COUNT_KEY, initialCoachMarkCount + 1)
                        ZMPrismCoachMark.create(activity, 0)
                            .setTitle(activity.getString(R.string.zm_navigation_bar_more_sheet_coachmark_title_901219))
                            .setMessage(activity.getString(R.string.zm_navigation_bar_more_sheet_coachmark_message_901219))
                            .setDismissContentDescription(activity.getString(R.string.zm_mm_btn_dismiss_content_description_57731))
                            .setDismissAction { }
                            .show(anchor)
                    }
                }
            }
        }
        // One listener handles the whole tab lifecycle: selection drives tracking and page hooks,
        // reselection is broadcast, and unselection records where the user left.
        getViewModel().registerOnTabSelectedListener(object : NavigationSelectionListener {
            override fun onSelected(uniqueId: String) {
                LogHelper.debug(TAG, "onSelected:uniqueId:%s", uniqueId)
                // onTabSelected reports lastSelectedLocation as the origin; onUnselected sets that
                // value from the tab being left.
                onTabSelected(uniqueId)
                onTabSwitched(uniqueId)
                val helper = MeetingTabHelper
                helper.onTabSelected(getActivity(), uniqueId)
                helper.afterTabSelected(getActivity(), uniqueId)
                // Visiting "tasks" resets its badge to 0; no other tab's badge is touched.
                clearTasksBadge(uniqueId)
                SoftInputUtils.hideSoftInput(getActivity())
                val fragment = getViewModel().getContentFragment(uniqueId)
                // Only content fragments that implement TrackablePage get the page-selected hook;
                // other fragments, or a null fragment, are skipped.
                if (fragment is TrackablePage) {
                    fragment.onPageSelected()
                }
                ZmPTApp.getInstance().getCommonApp().trackingSwitchTabInteract(2)
            }

            override fun onReSelect(uniqueId: String) {
                LogHelper.debug(TAG, "onReSelect:uniqueId:%s", uniqueId)
                // Reselection is not handled here beyond posting a TabReselectEvent with the id;
                // subscribers to the event bus decide what to do.
                EventBus.getInstance().post(TabReselectEvent(uniqueId))
            }

            override fun onUnselected(uniqueId: String) {
                LogHelper.debug(TAG, "onUnSelect:uniqueId:%s", uniqueId)
                val fragment = getViewModel().getContentFragment(uniqueId)
                // Only a BusinessTabItem supplies a location code; for any other fragment the
                // previous location is kept.
                if (fragment is BusinessTabItem) {
                    lastSelectedLocation = fragment.onZMTabGetPAAPNavigateLocate()
                }
                LogHelper.debug(TAG, "mLastSelectedLoc:%d", lastSelectedLocation)
            }

        })
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        // Registered only when the service exists. release() looks the service up again and
        // unregisters the same callback instance.
        if (aicService != null) {
            aicService.registerAicConfigCallback(aicConfigCallback)
        }
        val tabObserver = NavigationTabObserver()
        getViewModel().runOnSupervisor {
            tabObserver.observe(this)
        }
    }

    /**
     * The stored recent id falls back to "unknown" and a null user name becomes "". With no
     * current profile the view model is not updated, but the onboarding check still runs.
     */
    fun refreshProfileSection() {
        val recentId = PreferenceUtil.readStringValue("recent_zoom_jid", null) ?: "unknown"
        val profile: PTUserProfile? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
        if (profile != null) {
            getViewModel().onUserLoggedIn(ZmNavigationUserData(recentId, profile.getUserName() ?: "", profile.getAvatar()))
        }
        showOnBoardIfNeeded()
    }

    /**
     * Returns whatever the view model's onBackPressed returns; the view model decides the back
     * behaviour.
     */
    fun isNavigationVisible(): Boolean {
        return getViewModel().onBackPressed()
    }

    fun getActivity(): IMActivity {
        return activity
    }

    fun getViewModel(): ZmNavigationViewModel {
        return _viewModel
    }

    /**
     * Returns navigation to its root by telling the view model the user logged out.
     */
    fun popToRoot() {
        getViewModel().onUserLoggedOut()
    }

    /**
     * Restores what saveNavigationState stored; both go through the same activity-scoped view
     * model.
     */
    fun restoreNavigationState(bundle: Bundle) {
        getViewModel().onRestoreInstanceState(bundle)
    }

    fun saveNavigationState(bundle: Bundle) {
        getViewModel().onSaveInstanceState(bundle)
    }

    /**
     * Removes both listeners that configure() may have added. Each step does nothing when its
     * listener or service is absent.
     */
    fun release() {
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.unregisterAicConfigCallback(aicConfigCallback)
        survivabilityListener?.let { SurvivabilityMgr.removeListener(it) }
    }

    /**
     * tabLogId stays 0 for a fragment that is not a BusinessTabItem. Example: leaving a tab with
     * location 3 for a BusinessTabItem that returns 1 calls trackingPTInteract(3, 1), then
     * sendClientInteract with 444 as the first argument. Codes without a branch (0, 6, 8, 13, 17
     * or above 21) send only trackingPTInteract.
     */
    private fun onTabSelected(id: String) {
        val fragment = getViewModel().getContentFragment(id)
        var tabLogId = 0
        if (fragment is BusinessTabItem) {
            tabLogId = fragment.onZMTabGetPAAPNavigateLocate()
        }
        ZmPTApp.getInstance().getCommonApp().trackingPTInteract(lastSelectedLocation, tabLogId)
        when (tabLogId) {
            1 -> TelemetryHelper.getInstance().sendClientInteract(444, 125, 98, 133, 2)
            2 -> TelemetryHelper.getInstance().sendClientInteract(440, 125, 98, 133, 2)
            3 -> TelemetryHelper.getInstance().sendClientInteract(460, 125, 98, 133, 2)
            4 -> TelemetryHelper.getInstance().sendClientInteract(475, 125, 98, 133, 2)
            5 -> TelemetryHelper.getInstance().sendClientInteract(455, 125, 98, 133, 2)
            7 -> TelemetryHelper.getInstance().sendClientInteract(461, 125, 98, 133, 2)
            9 -> TelemetryHelper.getInstance().sendClientInteract(466, 125, 98, 133, 2)
            10 -> TelemetryHelper.getInstance().sendClientInteract(465, 125, 98, 133, 2)
            11 -> TelemetryHelper.getInstance().sendClientInteract(474, 125, 98, 133, 2)
            12 -> TelemetryHelper.getInstance().sendClientInteract(468, 125, 98, 133, 2)
            14 -> TelemetryHelper.getInstance().sendClientInteract(464, 125, 98, 133, 2)
            15 -> TelemetryHelper.getInstance().sendClientInteract(459, 125, 98, 133, 2)
            16 -> TelemetryHelper.getInstance().sendClientInteract(472, 125, 98, 133, 2)
            18 -> TelemetryHelper.getInstance().sendClientInteract(463, 125, 98, 133, 2)
            19 -> TelemetryHelper.getInstance().sendClientInteract(467, 125, 98, 133, 2)
            20 -> TelemetryHelper.getInstance().sendClientInteract(470, 125, 98, 133, 2)
            21 -> TelemetryHelper.getInstance().sendClientInteract(501, 125, 98, 133, 2)
        }
    }

    private fun clearTasksBadge(id: String) {
        // The match is exact and case-sensitive against the id registered in configureTasks.
        if (id == "tasks") {
            getViewModel().getItemByUniqueId(id)?.getTab()?.setBadgeCount(0)
        }
    }

    private fun onTabSwitched(id: String) {
        if (id == "meetings") {
            ZoomLogEventTracking.eventTrackSwitchTabToMeeting()
        }
    }

    private fun navigateToSettings(id: String) {
        if (id == "settings") {
            ZmSettingsV2Fragment.show(activity)
        }
    }

    private fun obtainSharedPreferences(name: String): SharedPreferences {
        // Preferences from PreferenceUtil are used when it has them; otherwise the activity's
        // private preferences (mode 0) under the same name are used.
        return PreferenceUtil.prefs(name) ?: activity.getSharedPreferences(name, 0)
    }

    /**
     * Works only while a session is active. For a new user the guide is marked as shown without
     * being displayed. Otherwise it is displayed once and marked, so the second call from
     * refreshProfileSection does not show it again.
     */
    private fun showOnBoardIfNeeded() {
        if (getViewModel().isSessionActive()) {
            if (PreferenceUtil.readBooleanValue(ONBOARD_NEW_USER_KEY, false)) {
                PreferenceUtil.saveBooleanValue(ONBOARD_HAS_SHOWED_KEY, true)
                return
            }
            if (!PreferenceUtil.readBooleanValue(ONBOARD_HAS_SHOWED_KEY, false)) {
                ZmNavigationOnBoardFragment.show(activity)
                PreferenceUtil.saveBooleanValue(ONBOARD_HAS_SHOWED_KEY, true)
            }
        }
    }

    private fun resetAvatarState() {
        getViewModel().getTopBar()?.reset()
    }

    /**
     * The interaction is sent before navigating. The flags are the ones named in the comment
     * below, and the SubscriptionActivity extra is passed as false.
     */
    private fun openSubscriptionPlan(activity: IMActivity) {
        TelemetryHelper.getInstance().sendClientNoticeInteractV2(321, 70, 151, 167, 22, 1, activity.getString(R.string.zm_subscription_setting_upgrade_501873))
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT
        PathReplaceRegistry.build("/zsignin/activity/subscriptionplan").withFlags(268566528)
            .withBoolean(SubscriptionActivity.getExtraKey(), false).navigate(activity)
    }

    /**
     * The UI context is registered only when the service exists, but showAic runs either way. The
     * context name is worked out from tabId each time getContextName is called.
     */
    private fun showAicPage(activity: IMActivity, tabId: String) {
        val service = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        if (service != null) {
            service.registerAicUIContext(object : AicUIContext() {
                override fun getContextName(): String {
                    return getAicScene(tabId)
                }
            })
        }
        PtManager.getInstance().showAic(activity)
    }

    // Maps a navigation tab id to the scene name reported to the AI companion.
    private fun getAicScene(uniqueId: String): String {
        // Several ids map to a different name: "teamchat" gives "chat" and "home" gives
        // "meetings". Ids not listed, such as "tasks", "cci" or "Fax", give "default", and
        // matching is case-sensitive.
        return when (uniqueId) {
            "teamchat" -> "chat"
            "events" -> "events"
            "meetings" -> "meetings"
            "contacts" -> "contacts"
            "calendar" -> "calendar"
            "apps" -> "apps"
            "docs" -> "docs"
            "home" -> "meetings"
            "mail" -> "mail"
            "workspaces" -> "workspaces"
            "clips" -> "clips"
            "notes" -> "notes"
            "phone" -> "phone"
            "whiteboard" -> "whiteboard"
            else -> "default"
        }
    }

    private fun configureSettings(supervisor: ZmNavigationSupervisor) {
        supervisor.configureItem("settings", R.string.zm_zoom_settings_318150, SettingsItemConfigurer)
    }

    /**
     * Without a calendar service it returns before adding the listener, so no tab is added and
     * release() has nothing to remove. A change of disaster mode in either direction refreshes the
     * survivability item if it exists.
     */
    private fun configureSurvivability(supervisor: ZmNavigationSupervisor, topBarType: TabIdentifier) {
        val calendarService = ServiceBridge.getInstance().getService(IZCalendarService::class.java) ?: return
        val listener = object : SurvivabilityMgr.DisasterModeListener {
            override fun onDisasterModeChanged(disaster: Boolean) {
                getViewModel().getItemByUniqueId("survivability")?.refresh()
            }
        }
        SurvivabilityMgr.addListener(listener)
        survivabilityListener = listener
        supervisor.configureItem("survivability", R.string.zm_tab_content_survivability_753659, topBarType,
            SurvivabilityTabConfigurer(calendarService)
        )
    }

    private fun configureMeetings(supervisor: ZmNavigationSupervisor) {
        supervisor.configureItem("meetings", R.string.zm_tab_meeting, ConfigureMeetingsItem())
    }

    private fun configureTeamChat(supervisor: ZmNavigationSupervisor, topBarType: TabIdentifier, enabledPredicate: () -> Boolean) {
        supervisor.configureItem("teamchat", R.string.zm_tab_content_team_chat_419860, topBarType, enabledPredicate, TeamChatTabConfigurer)
    }

    private fun configurePhone(supervisor: ZmNavigationSupervisor, topBarType: TabIdentifier, enabledPredicate: () -> Boolean) {
        supervisor.configureItem("phone", R.string.zm_tab_sip_14480, topBarType, enabledPredicate, ConfigurePhoneItem())
        // Besides the phone tab, a sign-in filter is added to the supervisor.
        supervisor.addFilter(NavigationSignInProvider())
    }

    private fun configureFlwToday(supervisor: ZmNavigationSupervisor, topBarType: TabIdentifier, enabledPredicate: () -> Boolean) {
        supervisor.configureItem("flwtoday", R.string.zm_my_status_today_468926, topBarType, enabledPredicate, ConfigureTodayItem())
    }

    private fun configureFlwShifts(supervisor: ZmNavigationSupervisor, topBarType: TabIdentifier, enabledPredicate: () -> Boolean) {
        supervisor.configureItem("flwshifts", R.string.zm_tab_shifts_782825, topBarType, enabledPredicate, ConfigureShiftItem())
    }

    private fun configureFax(supervisor: ZmNavigationSupervisor) {
        // Ids are matched as written, so code that looks up this tab must use "Fax" with this
        // exact case, just as "CLINICAL_NOTES" does below.
        supervisor.configureItem("Fax", R.string.zm_pbx_tab_title_fax_644913, ConfigureFaxItem())
    }

    private fun configureDocs(supervisor: ZmNavigationSupervisor) {
        // Like most configurers below, this returns early and adds no tab when its service is not
        // available through ServiceBridge.
        val service = ServiceBridge.getInstance().getService(IPtZoomDocsService::class.java) ?: return
        supervisor.configureItem("docs", R.string.zm_docs_title_625304, ConfigureDocsItem(service))
    }

    private fun configureCalendar(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZCalendarService::class.java) ?: return
        supervisor.configureItem("calendar", R.string.zm_zoom_calendar_410051, CalendarTabConfig(service))
    }

    private fun configureTasks(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZoomTasksService::class.java) ?: return
        supervisor.configureItem("tasks", R.string.zm_tasks_title_874223, TasksTabConfigurer(service))
    }

    private fun configureMail(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZMailService::class.java) ?: return
        supervisor.configureItem("mail", R.string.zm_zoom_mail_410051, ConfigureMailItem(service))
    }

    private fun configureWhiteBoard(supervisor: ZmNavigationSupervisor) {
        supervisor.configureItem("whiteboard", R.string.zm_dashboard_title_new_296308, WhiteboardTabConfigurer)
    }

    private fun configureClips(supervisor: ZmNavigationSupervisor) {
        supervisor.configureItem("clips", R.string.zm_clips_453189, ClipsTabConfig)
    }

    private fun configureNotes(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IPtZoomNotesService::class.java) ?: return
        supervisor.configureItem("notes", R.string.zm_notes_title_522966, ConfigureNotesItem(service))
    }

    private fun configureContacts(supervisor: ZmNavigationSupervisor) {
        supervisor.configureItem("contacts", R.string.zm_tab_content_contact_52777, ContactsTabConfig)
    }

    private fun configureEvents(supervisor: ZmNavigationSupervisor) {
        // Events and workspaces both depend on IZmZappInternalPtService, so both tabs are present
        // or absent together.
        val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java) ?: return
        supervisor.configureItem("events", R.string.zm_ze_inpersion_title_486976, ConfigureEventsItem(service))
    }

    private fun configureApps(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZmPTZappService::class.java) ?: return
        supervisor.configureItem("apps", R.string.zm_zapps_title_341906, AppsTabConfig(service))
    }

    private fun configureWorkspace(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java) ?: return
        supervisor.configureItem("workspaces", R.string.zm_workspaces_title_682678, WorkspaceTabConfigurer(service))
    }

    private fun configureCci(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZCCIService::class.java) ?: return
        supervisor.configureItem("cci", R.string.zm_tab_content_cci_829687, CciTabConfig(service))
    }

    private fun configureZra(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZRAService::class.java) ?: return
        supervisor.configureItem("zra", R.string.zm_zra_tab_title_846362, ZraTabConfigurer(service))
    }

    private fun configureClinicalNotes(supervisor: ZmNavigationSupervisor) {
        val service = ServiceBridge.getInstance().getService(IZClinicalNoteService::class.java) ?: return
        supervisor.configureItem("CLINICAL_NOTES", R.string.zm_clinical_notes_tab_title_771655, ClinicalNotesTabConfig(service))
    }

    companion object {
        const val ONBOARD_NEW_USER_KEY = "onBoard.new.user"
        private const val TAG = "ZmNavigationBarConfigure"
        private const val COACH_MARK_SHOWING_COUNT_KEY = "coach_mark_showing_count"
        private const val ONBOARD_HAS_SHOWED_KEY = "onBoard.has.showed"
        /**
         * Read once, when the companion is first initialized. coachMarkShown is derived from it
         * and then shared by every instance in the process.
         */
        private val initialCoachMarkCount = PreferenceUtil.readIntValue(COACH_MARK_SHOWING_COUNT_KEY, 0)
        private var coachMarkShown = initialCoachMarkCount > 1

        /** Opens the AI companion over the activity for the tab (its scene). */
        @JvmStatic
        fun showAicPageFor(configure: ZmNavigationBarConfigure, activity: IMActivity, tabId: String) {
            // Gives Java callers static access to the private showAicPage of a given instance.
            configure.showAicPage(activity, tabId)
        }
    }
}
