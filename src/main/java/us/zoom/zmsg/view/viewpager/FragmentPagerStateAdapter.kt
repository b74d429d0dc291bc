package us.zoom.zmsg.view.viewpager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * A ViewPager2 adapter whose pages are fragments, children of [host], kept by page id: a page's
 * fragment is made once ([createFragment]) and its view moves into whichever frame shows the page.
 * Subclasses give the page ids ([getItemId]) and say which ids still stand ([containsPageId]).
 */
abstract class FragmentPagerStateAdapter(private val host: Fragment) : RecyclerView.Adapter<PagerFragmentViewHolder>() {

    private val fragmentCache = LinkedHashMap<Long, Fragment>()

    /** The shown page's position, -1 for none; subclasses keep it in step as pages come and go. */
    private var selectedPosition = -1

    init {
        setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsPageId(pageId: Long): Boolean = pageId in 0 until itemCount

    open fun isPageSelected(position: Int): Boolean = false

    /** Whether the page's frame may be reused for another page. */
    open fun isItemRecyclable(id: Long, holder: PagerFragmentViewHolder?): Boolean = true

    open fun findPositionById(pageId: Long): Int = (0 until itemCount).firstOrNull { getItemId(it) == pageId } ?: -1

    open fun getPageTitle(position: Int): String = ""

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /** The pages' fragments by page id. */
    fun getFragmentCache(): MutableMap<Long, Fragment> = fragmentCache

    /** Removes the fragments that the cache no longer holds (pages gone, or dropped from the cache). */
    fun cleanupFragments() {
        fragmentCache.keys.filter { !containsPageId(it) }.forEach { fragmentCache.remove(it) }
        val fragmentManager = host.childFragmentManager
        val gone = fragmentManager.fragments.filter { it.tag?.startsWith(TAG_PREFIX) == true && it !in fragmentCache.values }
        if (gone.isEmpty() || fragmentManager.isStateSaved) {
            return
        }
        fragmentManager.beginTransaction().apply { gone.forEach { remove(it) } }.commitNow()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerFragmentViewHolder {
        val container = FrameLayout(parent.context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return PagerFragmentViewHolder(container)
    }

    override fun onBindViewHolder(holder: PagerFragmentViewHolder, position: Int) {
        holder.setIsRecyclable(isItemRecyclable(getItemId(position), holder))
        if (holder.container.isAttachedToWindow) {
            placeFragment(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: PagerFragmentViewHolder) {
        placeFragment(holder)
    }

    override fun onViewRecycled(holder: PagerFragmentViewHolder) {
        holder.container.removeAllViews()
    }

    /** Shows the page's fragment in the holder's frame, adding the fragment the first time. */
    private fun placeFragment(holder: PagerFragmentViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION || host.isStateSaved || host.view == null) {
            return
        }
        val fragment = fragmentCache.getOrPut(holder.itemId) { createFragment(position) }
        if (!fragment.isAdded) {
            holder.container.removeAllViews()
            host.childFragmentManager.beginTransaction()
                .add(holder.container.id, fragment, TAG_PREFIX + holder.itemId)
                .commitNow()
            return
        }
        val view = fragment.view ?: return
        if (view.parent !== holder.container) {
            (view.parent as? ViewGroup)?.removeView(view)
            holder.container.removeAllViews()
            holder.container.addView(view)
        }
    }

    companion object {
        private const val TAG_PREFIX = "f"
    }
}
