/*
 * Shows reminders in three tabs, All, Upcoming and Past, each an IMRemindersFragment told its
 * filter through the "reminder_filter_type" argument. showAsActivity packs a notification session
 * id, an optional server time and a sub top bar flag into a Bundle and opens this fragment through
 * SimpleActivity. The tab ids built in getTabList are the filter enum's ordinals, and
 * createTabFragment and onSelectTab match on those same ordinals, so the three methods must stay
 * in step. Only the All tab receives the notification arguments, and selecting a tab also logs a
 * tracking event.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import unnamed.MultiTabState
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.dataflow.SharedSpacesDataFlow
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterOptionViewModel
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.list.TabData
import us.zoom.zmsg.livedata.RemindersLivedata
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

class IMReminderContainerFragment : AbsMultiTabFragment<MultiTabState, SharedSpacesDataFlow>() {


    companion object {
        @JvmStatic
        fun showAsActivity(
            activity: ZMActivity,
            notificationSessionId: String? = null,
            notificationServerTime: Long? = null,
        ) {
            // These arguments become this fragment's own arguments, and createTabFragment passes
            // them on to the All tab.
            val args = Bundle().also {
                it.putString("notification_session_id", notificationSessionId)
                // The server time is stored only when it is non-null, so a missing time leaves the
                // key absent instead of storing a placeholder number.
                notificationServerTime?.let { time ->
                    it.putLong("notification_server_time", time)
                }
                it.putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(activity, IMReminderContainerFragment::class.java.name,
                args, 0, false, 1)
        }
    }


    override fun createTabFragment(data: TabData): Fragment? {
        return when (data.id) {
            // Each branch matches the TabData id built in getTabList; an unknown id yields no
            // fragment.
            RemindersLivedata.Companion.ReminderFilterType.All.ordinal -> {
                val listFragment = IMRemindersFragment()
                // The "All" tab inherits the container's arguments, minus the sub top bar flag
                val newBundle = Bundle().also { nb ->
                    arguments?.let {
                        // When the container has no arguments, the All tab gets only its filter
                        // type.
                        nb.putAll(it)
                        nb.remove("show_sub_topbar")
                    }
                    nb.putSerializable("reminder_filter_type", RemindersLivedata.Companion.ReminderFilterType.All)
                }
                listFragment.apply {
                    arguments = newBundle
                }
            }
            RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal -> {
                IMRemindersFragment().apply {
                    // The Upcoming and Past tabs get only the filter type, so the notification
                    // session id and server time never reach them.
                    arguments = bundleOf(
                        "reminder_filter_type" to
                            RemindersLivedata.Companion.ReminderFilterType.Upcoming)
                }
            }
            RemindersLivedata.Companion.ReminderFilterType.Past.ordinal -> {
                IMRemindersFragment().apply {
                    arguments = bundleOf("reminder_filter_type" to
                        RemindersLivedata.Companion.ReminderFilterType.Past)
                }
            }
            else -> null
        }
    }

    override fun getFilterViewModel(): FilterOptionViewModel<SharedSpacesDataFlow>? = null

    override fun getTabKey(): String = MMCLTabItemDef.REMINDERS.tabKey()

    override fun getTabList(): List<TabData> {
        // The order here sets the tab positions that onSelectTab compares against enum ordinals;
        // the third tab, which filters Past, is labelled overdue.
        return listOf(
            TabData(
                RemindersLivedata.Companion.ReminderFilterType.All.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_all_285622,
                "page_all",
            ),
            TabData(
                RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622,
                "page_upcoming",
            ),
            TabData(
                RemindersLivedata.Companion.ReminderFilterType.Past.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_overdue_285622,
                "page_overdue",
            )
        )
    }

    override fun getTopBarConfig(): ListMenuState {
        return ListMenuState().apply {
            titleResId = R.string.zm_mm_lbl_group_reminders_285622
        }
    }

    override fun onSelectTab(position: Int) {
        super.onSelectTab(position)
        // The position is compared with ordinals, so it names the right tab only while getTabList
        // keeps the tabs in the enum's ordinal order; any other position logs nothing.
        if (position == RemindersLivedata.Companion.ReminderFilterType.All.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(178)
        } else if (position == RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(179)
        } else if (position == RemindersLivedata.Companion.ReminderFilterType.Past.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(180)
        }
    }
}
