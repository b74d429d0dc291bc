package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the navigation's pages in the container's view pager, one ZmNavigationParentFragment per
 * page, in the order the pages are added, and keeps which page is open. Opened pages go into the
 * context's page cache; a page the cache drops is closed and leaves the pager until it is opened
 * again.
 */
class NavigationPagerController(private val context: ZmNavigationContext) {

    private val pages = ArrayList<NavigationPage>()
    /** How often each page has been added: a page taken out and put back is a new pager item. */
    private val additions = HashMap<String, Int>()
    private var currentPage: NavigationPage? = null

    private val viewPager: ViewPager2
        get() = context.binding.viewPager

    private val adapter = object : FragmentStateAdapter(context.activity) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment =
            ZmNavigationParentFragment.newInstance(pages[position].getPageConfig().uniqueId)

        override fun getItemId(position: Int): Long = itemIdOf(pages[position])

        override fun containsItem(itemId: Long): Boolean = pages.any { itemIdOf(it) == itemId }
    }

    private fun itemIdOf(page: NavigationPage): Long =
        (page.getPageConfig().uniqueId.hashCode().toLong() shl 32) + (additions[page.getPageConfig().uniqueId] ?: 0)

    /** Binds the pager; pages change through the tabs only, not by swiping. */
    fun setUp() {
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter
    }

    fun getItems(): Set<NavigationPage> = LinkedHashSet(pages)

    fun findPage(uniqueId: String): NavigationPage? = pages.firstOrNull { it.getPageConfig().uniqueId == uniqueId }

    /** The open page, or null before any page is opened. */
    fun getValue(): NavigationPage? = currentPage

    /** The content fragments of the pages whose fragment is made. */
    fun getFragments(): List<Fragment> = pages.mapNotNull { it.getFragment() }

    fun addPage(page: NavigationPage) {
        if (pages.contains(page)) {
            return
        }
        pages.add(page)
        additions.merge(page.getPageConfig().uniqueId, 1, Int::plus)
        adapter.notifyItemInserted(pages.size - 1)
    }

    /** Takes the page out of the pager and the cache. */
    fun removePage(page: NavigationPage) {
        context.actionHandler.evictPage(page)
        detachPage(page)
    }

    /** Takes the page out of the pager; it stays in the cache. */
    fun detachPage(page: NavigationPage) {
        val index = pages.indexOf(page)
        if (index < 0) {
            return
        }
        pages.removeAt(index)
        adapter.notifyItemRemoved(index)
        if (currentPage === page) {
            currentPage = null
        }
    }

    /**
     * A page the cache dropped is taken from the supervisor's item and added again. An unknown id
     * is logged and ignored. A relative open (a page put back by a tab rebuild) also checks the
     * page's tab again.
     */
    fun openPage(uniqueId: String, relative: Boolean = false) {
        val page = findPage(uniqueId)
            ?: (context.supervisor.getItem(uniqueId)?.getPageContent() as NavigationPage?)?.also { addPage(it) }
        if (page == null) {
            NavigationLogger.logError("openPage: $uniqueId is not found")
            return
        }
        currentPage = page
        context.actionHandler.cachePage(page)
        viewPager.setCurrentItem(pages.indexOf(page), false)
        page.onSelect()
        if (relative) {
            (page.getPageConfig().getTab() as NavigationTab?)?.let { context.tabsController.onRelativePageSelected(it) }
        }
    }
}
