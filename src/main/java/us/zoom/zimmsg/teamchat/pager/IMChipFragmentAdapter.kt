/*
 * Keeps an ordered list of fragment pages for a pager and copies every add, remove and clear into
 * the chat body's tab bar subpage list. Public add and remove calls edit the list, shift the
 * selected index so the same page stays selected, and then report the change through a lazily
 * built ForwardingObserver. That relay tells the external observer and then this adapter. Count,
 * IDs, titles and fragment creation all read the same list, and IDs come from each page's data
 * value.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

import us.zoom.core.helper.LogHelper
import us.zoom.zimmsg.teamchat.TeamChatBodyCompose
import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter
import us.zoom.zmsg.view.viewpager.PagerFragmentViewHolder

/**
 * The adapter for chip fragments. Page changes are reported both to the attached data observer
 * and to this adapter itself.
 */
class IMChipFragmentAdapter(private val fragment: Fragment, private val chatBody: TeamChatBodyCompose) :
    FragmentPagerStateAdapter(fragment) {

    /**
     * Positions used by the pager are indexes into this list.
     */
    private val pages: MutableList<FragmentSubpage> = mutableListOf()

    /**
     * Built on the first successful add or remove.
     */
    private val dataObserverLazy: Lazy<AdapterDataObserver> = lazy { ForwardingObserver(this) }

    /**
     * Set only through setDataObserver, which ignores null, so once set it can be replaced but
     * never cleared.
     */
    private var externalObserver: AdapterDataObserver? = null

    val dataObserver: AdapterDataObserver?
        get() = externalObserver

    private fun insertPage(page: FragmentSubpage, position: Int): Boolean {
        if (pages.contains(page)) {
            LogHelper.e(
                TAG, "[addItemPage] itemPage[" + page.getTagName() + " has been added."
            )
            return false
        }
        // -1 appends; any other value goes straight to add and must lie between 0 and the current
        // size.
        if (position == -1) pages.add(page) else pages.add(position, page)
        // The tab bar copy is always appended, whatever index the page took in pages.
        chatBody.tabBarState.getSubpages().add(page.getPageDataValue())

        // If a position inserted before the selected page, then we shall move the active index right ward,
        // so that we maintain the active fragment as the same.
        if (position != -1 && position <= getSelectedPosition()) {
            // Example: with page 2 selected, inserting at 1 or 2 moves the selection to 3.
            // Appending with -1 never shifts it.
            setSelectedPosition(getSelectedPosition() + 1)
        }
        return true
    }

    private fun detachPage(page: FragmentSubpage): Boolean {
        if (!pages.contains(page)) {
            return false
        }
        // Found before removal because the selection adjustment compares against the old index.
        val position = pages.indexOf(page)
        pages.removeAt(position)
        chatBody.tabBarState.getSubpages().remove(page.getPageDataValue())
        // Removing the selected page clears the selection to -1. Removing an earlier page shifts
        // it left: with 3 selected, removing 1 gives 2. Removing a later page leaves it unchanged.
        when {
            getSelectedPosition() == position -> {
                setSelectedPosition(-1)
            }

            position < getSelectedPosition() -> {
                setSelectedPosition(getSelectedPosition() - 1)
            }

            else -> {
                // do nothing
            }
        }
        return true
    }

    private fun detachPageAt(position: Int): Boolean {
        if (position < 0 || position >= pages.size) {
            return false
        }

        val page = pages.removeAt(position)
        chatBody.tabBarState.getSubpages().remove(page.getPageDataValue())
        when {
            getSelectedPosition() == position -> {
                setSelectedPosition(-1)
            }

            position < getSelectedPosition() -> {
                setSelectedPosition(getSelectedPosition() - 1)
            }

            else -> {
                // do nothing
            }
        }
        return true
    }

    private fun requireDataObserver(): AdapterDataObserver {
        return dataObserverLazy.value
    }

    fun setDataObserver(observer: AdapterDataObserver?) {
        if (observer == null) {
            return
        }
        externalObserver = observer
    }

    fun addPage(page: FragmentSubpage, position: Int): Boolean {
        val e = insertPage(page, position)
        if (e) {
            LogHelper.e(
                TAG, "[addItemPage] itemPage[" + page.getTagName() + "] index = " + position
            )
            // The index is read back from pages, so an append with -1 reports the real index,
            // which is the old size.
            requireDataObserver().onItemRangeInserted(pages.indexOf(page), 1)
        }

        return e
    }

    fun removePage(page: FragmentSubpage): Boolean {
        // Captured before detachPage, because afterwards the page is gone and indexOf would return
        // -1.
        val pos = pages.indexOf(page)
        val result = detachPage(page)
        if (result) {
            LogHelper.e(
                TAG, "[removeItemPage] itemPage[" + page.getTagName() + "] index = " + pos
            )
            requireDataObserver().onItemRangeRemoved(pos, 1)
        }
        return result
    }

    fun removePageAt(position: Int): Boolean {
        val result = detachPageAt(position)
        if (result) {
            LogHelper.e(
                TAG, "[removeItemPage] index = $position"
            )
            requireDataObserver().onItemRangeRemoved(position, 1)
        }
        return result
    }

    fun onPageSelected(position: Int) {
        LogHelper.d(
            TAG, "[selectPage] position[$position] selected in adapter."
        )
    }

    fun onPageUnselected(position: Int) {
        LogHelper.d(
            TAG, "[selectPage] position[$position] unselected in adapter."
        )
    }

    fun reset() {
        clearPages()
        getFragmentCache().clear()
        cleanupFragments()
    }

    fun clearPages() {
        pages.clear()
        chatBody.tabBarState.getSubpages().clear()
        // Notifies this adapter directly rather than through the relay, so the external observer
        // is not told of a clear.
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list under a read-only type, so later adds and removes show through
     * it.
     */
    fun getItemPages(): List<FragmentSubpage> = pages

    companion object {
        private const val TAG = "ChipFragmentAdapter"
    }

    override fun createFragment(position: Int): Fragment = pages[position].getPageDataValue().createFragment()

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long {
        // Positions outside 0 until itemCount give -1 instead of throwing.
        return if (position in 0..<itemCount) pages[position].getPageDataValue().pageId else -1L
    }

    override fun containsPageId(pageId: Long): Boolean {
        return pages.map { it.getPageDataValue().pageId }.contains(pageId)
    }

    override fun isPageSelected(position: Int): Boolean {
        // Selection comes from the pager controller, not from this adapter's selected position.
        // With no controller, no page counts as selected.
        val pagerController = chatBody.pagerController ?: return false
        return position == pagerController.getSelectedIndex()
    }

    override fun isItemRecyclable(id: Long, holder: PagerFragmentViewHolder?): Boolean {
        // For a known ID, the holder's recyclable flag is set to the page's isActive value, and
        // that value is returned. Unknown IDs fall back to the base class.
        val page = pages.firstOrNull { it.getPageDataValue().pageId == id }
        return page?.let {
            holder?.setIsRecyclable(it.isActive)
            it.isActive
        } ?: super.isItemRecyclable(id, holder)
    }

    override fun findPositionById(pageId: Long): Int {
        return pages.indexOfFirst { pageId == it.getPageDataValue().pageId }
    }

    override fun getPageTitle(position: Int): String =
        pages[position].getPageDataValue().name

    fun findPositionByName(name: String): Int {
        return pages.indexOfFirst { it.getTagName() == name }
    }
}
