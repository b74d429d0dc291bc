/*
 * Hosts the external-contacts screen as a multi-tab fragment whose tabs are chosen by
 * ExternalRequestsFragmentViewModel. getTabList turns each tab type the view model offers into a
 * TabData keyed by that type's ordinal. createTabFragment maps the same ordinal back to a child
 * fragment, so the two must stay in step when tab types change. A search-bar click on the contacts
 * tab is forwarded through an activity-scoped ExternalChatViewModel rather than handled here.
 * Whenever the fragment resumes or a tab is selected, pending contact requests are marked read if
 * the requests tab is the current one.
 */
package us.zoom.zimmsg.teamchat.external

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmMultiModeFragmentBinding
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel
import us.zoom.zmsg.dataflow.SearchBarHandler
import us.zoom.zmsg.dataflow.ZMFilterItem
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterOptionViewModel
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.list.TabData
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.sessionaction.SessionActionEvent

class IMExternalFragment : AbsMultiTabFragment<String, ZMFilterItem>(), ExternalTabListener,
    SearchBarHandler {

    companion object {
        /**
         * Argument key for the boolean that tells the contacts tab whether this fragment shows its
         * own top bar.
         */
        const val EXTRA_SHOW_TITLE_BAR = "extra_show_title_bar"
    }

    /**
     * Scoped to this fragment and created through NewInstanceFactory, which needs a no-argument
     * constructor.
     */
    private val mViewModel: ExternalRequestsFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ExternalRequestsFragmentViewModel::class.java]
    }

    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]
    }

    /**
     * Scoped to the activity, so other fragments in the same activity see the events posted here.
     */
    private val sharedViewModel: ExternalChatViewModel by lazy {
        ViewModelProvider(requireActivity())[ExternalChatViewModel::class.java]
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.EXTERNAL.tabKey()
    }

    fun getTabLayout(): View? {
        val binding: LayoutZmMultiModeFragmentBinding? = binding
        return binding?.tabLayout
    }

    /**
     * Tab order follows buildTabs. Tab types other than the three handled below add nothing, and
     * with no context yet the list comes back empty.
     */
    override fun getTabList(): List<TabData> {
        return mutableListOf<TabData>().apply {
            context?.let { context ->
                mViewModel.buildTabs(context).forEach { tabItem ->
                    when (tabItem.tabType) {
                        ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS -> {
                            add(
                                TabData(
                                    ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal,
                                    R.string.zm_im_external_tab_contacts_902560,
                                    "page_contacts"
                                )
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST -> {
                            add(
                                TabData(
                                    ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal,
                                    R.string.zm_im_external_tab_requests_902560,
                                    "page_contacts_requests"
                                )
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES -> {
                            add(
                                TabData(
                                    ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal,
                                    R.string.zm_im_external_tab_invites_902560,
                                    "page_chat_invites"
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun getFilterViewModel(): FilterOptionViewModel<ZMFilterItem>? {
        return null
    }

    fun getTopBarView(): ZMPrismDefaultTopBar? {
        return getTopBar()
    }

    override fun getTopBarConfig(): ListMenuState {
        val topBarState = ListMenuState()
        topBarState.titleResId = R.string.zm_mm_opt_external_860337
        return topBarState
    }

    override fun createTabFragment(tab: TabData): Fragment? {
        // tab.id holds the TabType ordinal set in getTabList, and an id matching none of the three
        // branches creates no fragment.
        return when (tab.id) {
            ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal -> {
                ContactRequestsFragment().apply {
                    // The requests tab receives this fragment's own arguments bundle, unchanged.
                    arguments = this@IMExternalFragment.arguments
                }
            }

            ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal -> {
                ChannelRequestsFragment()
            }

            ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal -> {
                IMExternalContactsFragment().apply {
                    // The flag is put into this fragment's own arguments bundle, which is then
                    // handed to the child as well. When there are no arguments, nothing is put and
                    // the child gets null.
                    arguments = this@IMExternalFragment.arguments.apply {
                        this?.putBoolean(
                            EXTRA_SHOW_TITLE_BAR, this@IMExternalFragment.shouldShowTopBar()
                        )
                    }
                }
            }

            else -> null
        }
    }

    override fun onClickSearchBar(): Boolean {
        val currentTab = currentTab()
        // For example, with the contacts tab selected, the click posts SessionActionEvent(true)
        // and returns true. With the requests or invites tab selected, it returns false and posts
        // nothing.
        return if (currentTab?.id == ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal) {
            sharedViewModel.getState().value = SessionActionEvent(true)
            true
        } else {
            false
        }
    }

    /**
     * Acts only when the requests tab is current, a messenger and its external buddy group exist,
     * and the group reports unread requests. In every other case it does nothing.
     */
    private fun setAllContactRequestReaded() {
        val currentTab = currentTab()
        if (currentTab != null && currentTab.id == ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal) {
            val messenger: ZoomMessenger? = MessengerProvider.getZoomMessenger()
            if (messenger != null) {
                val group = messenger.zoomMessengerExternalBuddyGroup
                if (group != null) {
                    if (group.isContactRequestUnread) {
                        val messenger: ZoomMessenger? = MessengerProvider.getZoomMessenger()
                        if (messenger != null) {
                            val group = messenger.zoomMessengerExternalBuddyGroup
                            group?.setAllContactRequestReaded()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to the screen while the requests tab is already showing.
        setAllContactRequestReaded()
    }

    override fun onSelectTab(position: Int) {
        super.onSelectTab(position)
        // Runs after the base class handles the selection, so currentTab() inside the call
        // reflects the newly chosen tab.
        setAllContactRequestReaded()
    }
}
