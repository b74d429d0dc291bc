/*
 * Builds the starred tab of the chat list by giving IMCommChatListFragment a starred filter, a
 * CLStarredDataSource built on that filter, a StarredViewModel, an empty state with a
 * start-new-chat button, and a call receiver that refreshes the list. While the fragment is
 * started, it is registered on the EventBus, so draft events can open the drafts pager and star
 * events reach the view model. Once the view exists, it also observes deep links and share-link
 * previews, and it shows a welcome dialog for each preview that arrives.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.google.common.eventbus.Subscribe
import us.zoom.libtools.eventbus.EventBus
import us.zoom.videomeetings.R
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment
import us.zoom.zmsg.deeplink.observeDeepLinks
import us.zoom.zmsg.dataflow.nativecall.NativeCallHost
import us.zoom.zmsg.eventbus.StarredSessionEvent
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.util.collectLiveData
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * Chat list tab showing starred sessions.
 */
class CLStarredFragment : IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLStarredFragment"

        /**
         * Unlike the meeting-chat tab, this sets show_sub_topbar to true in the arguments before
         * launching the fragment as an activity.
         */
        @JvmStatic
        fun showAsActivity(activity: Fragment) {
            val args = Bundle()
            args.putBoolean("show_sub_topbar", true)
            SimpleActivity.show(
                activity, CLStarredFragment::class.java.name, args, 0, false, 1
            )
        }

    }

    private val filterModule: Lazy<StarredModule> = lazy {
        ViewModelProvider(this)[StarredModule::class.java]
    }

    override fun getFilterViewModel(): StarredModule = filterModule.value

    override fun getLogTag(): String =
        "CLStarredFragment"

    override fun getTabDef(): MMCLTabItemDef =
        MMCLTabItemDef.STARRED

    private val dataFilter: ChatListConfig = StarredSessionFilter()

    override fun getDataFilter(): ChatListConfig = dataFilter

    override fun getShowHideMenu(): Boolean =
        false

    private val dataSource: Lazy<ListSource<String, ChatListItem>> = lazy { CLStarredDataSource(dataFilter) }

    override fun getDataSource(): ListSource<String, ChatListItem> = dataSource.value

    /**
     * The button lambda reads teamChatViewModel only when it is invoked, not when this config is
     * built.
     */
    override fun getEmptyConfigNoFilter(): MMListEmptyConfig =
        MMListEmptyConfig(
            R.drawable.ic_im_chat_list_empty_all,
            R.string.zm_im_tab_empty_tips_all_902560,
            0,
            R.string.zm_btn_channel_start_new_chat_323431,
            { teamChatViewModel.startNewChat() },
        )

    override fun createSubUICallReceivers(): List<NativeCallHost> =
        listOf(
            CLStarredCallReceiver(dataStore).also {
                collectLiveData(it.liveData) {
                    dataSource.value.refresh(false, false)
                }
            }
        )

    /**
     * Returns a StarredViewModel, the type that onStarEvent below casts listViewModel to.
     */
    override fun createSubViewModel(chatListConfig: ChatListConfig): IMChatListViewModel {
        return StarredViewModel(chatListConfig)
    }

    @Subscribe
    fun onMessageEvent(event: ZMDraftEvent) {
        // Only OPEN_SCHEDULE_TAB is handled; every other draft event type is ignored.
        if (event.eventType === ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB) {
            MMDraftsTabViewPagerFragment.show(
                activity,
                getFragmentManagerByType(1),
                true
            )
        }
    }

    @Subscribe
    fun onStarEvent(event: StarredSessionEvent) {
        // The cast throws ClassCastException if listViewModel holds any other type.
        val viewModel = (listViewModel as StarredViewModel)
        viewModel.handleStarEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregister in onStop, so both @Subscribe handlers are
        // registered only between onStart and onStop.
        EventBus.getInstance().addSubscriberMethods(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, neither deep-link observation nor the share-link preview
        // observer is set up.
        val activity = this.activity ?: return

        // dismiss() is passed as the trailing callback. Observation is tied to viewLifecycleOwner
        // rather than to the fragment itself.
        observeDeepLinks(
            activity,
            deepLinkViewModel,
            viewLifecycleOwner,
            childFragmentManager,
            this,
            null,
            MessengerModule.getInstance(),
        ) { dismiss() }

        // Preview Share Link deeplink
        deepLinkViewModel
            .getShareLinkPreview()
            .observe(viewLifecycleOwner) { pair ->
                val reqId = pair.first.reqId
                val shareLink = pair.first.shareLink
                // The !! throws NullPointerException if a preview pair arrives without group info.
                val previewGroupInfo = pair.second!!

                // The dialog is shown on the captured activity's supportFragmentManager rather
                // than childFragmentManager, under a fixed tag, once per emitted preview.
                IMWelcomeToZoomShareLinkFragment.newInstance(
                    reqId,
                    shareLink,
                    previewGroupInfo
                ).show(activity.supportFragmentManager, "IMWelcomeToZoomShareLinkFragment")
            }
    }

}
