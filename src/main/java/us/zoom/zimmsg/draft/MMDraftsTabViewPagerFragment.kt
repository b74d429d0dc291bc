package us.zoom.zimmsg.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.google.android.material.tabs.TabLayout
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI

/**
 * The drafts page opened from the chat lists: a tab of the user's drafts and a tab of the messages
 * scheduled for later, both as the engine keeps them. A tap opens the draft's chat. On a tablet it
 * shows over the host page, else in its own activity.
 */
class MMDraftsTabViewPagerFragment : ZMDialogFragment(), DraftMessageMgrUI.DraftMessageMgrUIListener {

    companion object {
        private const val ARG_SCHEDULE_TAB = "open_schedule_tab"

        /** The engine's draft type of a message scheduled for later (0 is a chat's draft, 1 a reply's). */
        private const val DRAFT_TYPE_SCHEDULED = 2

        @JvmStatic
        fun show(activity: FragmentActivity?, fm: FragmentManager?, openScheduleTab: Boolean) {
            if (activity == null) {
                return
            }
            val args = Bundle()
            args.putBoolean(ARG_SCHEDULE_TAB, openScheduleTab)
            if (ZmDeviceUtils.isTabletNew() && fm != null) {
                MMDraftsTabViewPagerFragment().apply { arguments = args }
                    .show(fm, MMDraftsTabViewPagerFragment::class.java.name)
            } else {
                SimpleActivity.show(activity, MMDraftsTabViewPagerFragment::class.java.name, args, 0)
            }
        }

        /** Reloads the page's lists (a refresh that was put off until the page could take it). */
        @JvmStatic
        fun runPendingRefresh(fragment: MMDraftsTabViewPagerFragment) {
            fragment.loadDrafts()
        }
    }

    private var tabs: TabLayout? = null
    private var draftsAdapter: ArrayAdapter<String>? = null
    private var loadRequestId: String? = null
    private var drafts: List<ZMsgProtos.DraftItemInfo> = emptyList()
    private val shown = ArrayList<ZMsgProtos.DraftItemInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.zm_scheduled_message_tab_drafts_479453))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.zm_scheduled_message_tab_scheduled_479453),
            arguments?.getBoolean(ARG_SCHEDULE_TAB) == true)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabs = tabLayout
        val list = ListView(context)
        draftsAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = draftsAdapter
        list.setOnItemClickListener { _, _, position, _ ->
            shown.getOrNull(position)?.let {
                ChatNavigationHelper.openChatSession(this, MessengerProvider.getZoomMessenger(), it.sessionId)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onResume() {
        super.onResume()
        DraftMessageMgrUI.getInstance().addListener(this)
        loadDrafts()
    }

    override fun onPause() {
        DraftMessageMgrUI.getInstance().removeListener(this)
        super.onPause()
    }

    fun loadDrafts() {
        val draftMgr = MessengerProvider.getZoomMessenger()?.getDraftMessageMgr() ?: return
        loadRequestId = draftMgr.getSessionMessageDrafts(null)
    }

    override fun onGetSessionMessageDrafts(requestId: String?, sessionId: String?, drafts: ZMsgProtos.DraftItemInfoList?) {
        if (requestId == null || requestId != loadRequestId) {
            return
        }
        this.drafts = drafts?.draftItemList ?: emptyList()
        showTab()
    }

    private fun showTab() {
        val adapter = draftsAdapter ?: return
        val scheduledTab = tabs?.selectedTabPosition == 1
        shown.clear()
        shown.addAll(drafts.filter { (it.draftType == DRAFT_TYPE_SCHEDULED) == scheduledTab })
        adapter.clear()
        adapter.addAll(shown.map { it.draft })
    }
}
