package us.zoom.zimmsg.draft.sentmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesAdapter
import us.zoom.zimmsg.viewmodel.SentMessagesViewModel
import us.zoom.zmsg.util.collectApiRequest

/**
 * The drafts section's page of recently sent messages, newest first, as the engine's search lists
 * them (SentMessagesViewModel): pulled down, the list loads again from the newest; once the page
 * is shown, a refresh is posted for when it is laid out.
 */
class MMRecentSentMessagesFragment : ZMFragment() {
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: MMRecentSentMessagesAdapter? = null
    private var viewModel: SentMessagesViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val sentAdapter = MMRecentSentMessagesAdapter(context)
        sentAdapter.setLoadMoreListener { viewModel?.loadMore(this) }
        list.adapter = sentAdapter
        adapter = sentAdapter
        val refreshLayout = SwipeRefreshLayout(context)
        refreshLayout.addView(list)
        refreshLayout.setOnRefreshListener { handleRefresh(this) }
        swipeRefreshLayout = refreshLayout
        return refreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SentMessagesViewModel::class.java]
        viewModel = vm
        vm.requestFlow.collectApiRequest(viewLifecycleOwner) { request ->
            request.onLoading { _ -> swipeRefreshLayout?.isRefreshing = true }
            request.onError { _, message, throwable -> LogHelper.error(TAG, throwable, message) }
            request.onSuccess { pair, _ ->
                if (pair != null) {
                    adapter?.addMessages(pair.first, pair.second)
                }
            }
            request.onFinish { swipeRefreshLayout?.isRefreshing = false }
            request.onCancel { swipeRefreshLayout?.isRefreshing = false }
        }
        vm.noMoreMessageLiveData.observe(viewLifecycleOwner) { noMore -> adapter?.setLoadMoreEnabled(!noMore) }
        view.post { refreshOnDelay(this) }
    }

    override fun onDestroyView() {
        swipeRefreshLayout = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        const val TAG: String = "MMRecentSentMessagesFragment"

        /** The posted first load: the newest page, once the page has its view. */
        @JvmStatic
        fun refreshOnDelay(fragment: MMRecentSentMessagesFragment) {
            if (fragment.view != null) {
                fragment.viewModel?.refresh(fragment)
            }
        }

        /** The list was pulled down: it is cleared and loads again from the newest message. */
        @JvmStatic
        fun handleRefresh(fragment: MMRecentSentMessagesFragment) {
            fragment.adapter?.clearItems()
            fragment.viewModel?.refresh(fragment)
        }
    }
}
