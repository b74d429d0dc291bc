/*
 * Hosts one QuickSearchListView backed by a PBXMessageGroupDirectoryAdapter, built by initView
 * from every constructor. Callers push contacts and search text through setContacts, which also
 * switches quick search. While scrolling, the adapter's loaded jids go to ZoomMessenger for a
 * vCard refresh when the list settles or shows its top, and the jids are cleared after each idle
 * refresh. A clickable load-more footer is inflated lazily and removes itself when clicked.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import java.util.Objects
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class PBXMessageGroupDirectoryListView : LinearLayout {

    companion object {
        private const val TAG = "PBXMessageGroupDirectoryListView"
    }

    private lateinit var mListView: QuickSearchListView
    private lateinit var mAdapter: PBXMessageGroupDirectoryAdapter
    val adapter: PBXMessageGroupDirectoryAdapter
        get() = mAdapter
    private var loadMoreView: View? = null
    private var emptyView: View? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        mListView = QuickSearchListView(context)
        addView(mListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // requireNonNull throws when the view was built with a null context.
        mAdapter = PBXMessageGroupDirectoryAdapter(Objects.requireNonNull(context))
        mListView.setmOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // After the refresh the jid set is cleared, so the next idle refresh sends only
                // jids collected since.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshVCards()
                    mAdapter.clearLoadedJids()
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Reaching the top of a non-empty list also refreshes, but keeps the collected
                // jids.
                if (firstVisibleItem == 0 && visibleItemCount > 0) {
                    refreshVCards()
                }
            }
        })
        mListView.setAdapter(mAdapter)
    }

    private fun refreshVCards() {
        val zoomMessenger: ZoomMessenger? = MessengerModule.getInstance().zoomMessenger
        // No refresh happens while the messenger is unavailable.
        if (zoomMessenger != null) {
            zoomMessenger.refreshBuddyVCards(mAdapter.loadedJids)
        }
    }

    fun setContacts(
        contacts: List<PBXMessageContact>,
        searchText: String?
    ) {
        mAdapter.updateData(contacts, searchText)
        // Quick search is on only while the search text is empty or null.
        mListView.setQuickSearchEnabled(StringUtils.isEmptyOrNull(searchText))
    }

    fun removeLoadMoreView() {
        // Does nothing when the footer was never inflated.
        val loadView = loadMoreView ?: return
        mListView.removeFooterView(loadView)
    }

    fun addLoadMoreView() {
        // Skip when the list already has a footer
        if (mListView.listView != null && mListView.listView.footerViewsCount > 0) {
            return
        }
        // Inflated once and reused across later add and remove calls.
        if (loadMoreView == null) {
            loadMoreView = View.inflate(context, R.layout.zm_search_view_more, null)
        }
        loadMoreView!!.setOnClickListener { removeLoadMoreView() }
        loadMoreView!!.setBackgroundResource(R.drawable.zm_list_selector_background)
        mListView.addFooterView(loadMoreView!!)
    }

    fun notifyDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    fun resetSearch() {
        mListView.resetSearch()
    }

    fun hasItems(): Boolean {
        // Counts adapter rows, whereas getItem and getDataItemCount go through the list view.
        return mAdapter.count > 0
    }

    fun getItem(position: Int): Any? {
        return mListView.getItemAtPosition(position)
    }

    fun getDataItemCount(): Int {
        return mListView.getDataItemCount()
    }

    fun setEmptyView(view: View) {
        emptyView = view
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        mListView.setOnItemClickListener(listener)
    }
}
