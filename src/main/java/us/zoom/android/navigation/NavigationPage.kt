/*
 * Represents one navigation page: its config item, shared page data, display options and the
 * parent fragment that hosts it once attached. Builder reads defaults from resources and, at
 * build, reuses the NavigationPageData the view model holds under the config name or creates a new
 * one. UI calls forward to the parent fragment and return null, false or nothing until
 * setParentFragment supplies one; open and onDeselect go to the context's dispatcher and
 * supervisor instead. TabPage members not overridden here come from pageData, and tab state starts
 * as the config state and then changes only through setState.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

class NavigationPage(
    private val pageConfig: ZmNavigationItem,
    private val pageData: NavigationPageData,
    private val preloaded: Boolean = false,
    private val navBarHeight: Int,
    @ColorInt private val backgroundColor: Int,
    private val cacheStrategy: PageCacheStrategy,
    private val visible: Boolean,
    private val pinned: Boolean,
    private val pageInfo: FragmentManagerProvider,
    private val expandable: Boolean,
) : TabStateHolder, TabPage by pageData {

    private var fragment: ZmNavigationParentFragment? = null
    private var pageState = pageConfig.state
    /**
     * Taken from the monotonic elapsed-realtime clock at construction, so it orders pages by
     * creation and is unaffected by wall-clock changes.
     */
    private val createdAtNanos = SystemClock.elapsedRealtimeNanos()

    internal class Builder(private val pageConfig: ZmNavigationItem) {

        private var preloaded: Boolean = false
        private var pinned: Boolean = false
        private var expandable: Boolean = false
        // Resolved from the activity when the Builder is created, so setBackgroundColor only
        // replaces an already-read resource color.
        private var backgroundColor: Int = pageConfig.navigationContext.activity.getColor(R.color.background_bg_neutral)
        // Stays 0 unless setNavBarHeight is called, which reads the bar height dimension in
        // pixels.
        private var navBarHeight: Int = 0
        private var cacheStrategy: PageCacheStrategy = PageCacheStrategy.LRU_CACHE
        private var visible: Boolean = true

        fun withoutVisibility(): Builder {
            visible = false
            return this
        }

        fun asStartPage(): Builder {
            expandable = true
            return this
        }

        fun asPinned(): Builder {
            pinned = true
            return this
        }

        fun setCacheStrategy(cacheStrategy: PageCacheStrategy): Builder {
            this.cacheStrategy = cacheStrategy
            return this
        }

        fun setBackgroundColor(@ColorInt color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun setNavBarHeight(): Builder {
            navBarHeight = getAppContext().resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
            return this
        }

        @MainThread
        fun buildWithEmptyInfo(): TabPage {
            // Forces pinned before building with NullFragmentSource, whether or not asPinned was
            // called.
            pinned = true
            return build(NullFragmentSource)
        }

        @MainThread
        fun build(pageInfo: FragmentManagerProvider): TabPage {
            // When the view model has data under this name it is reused, so pages built for the
            // same name share one NavigationPageData; otherwise a fresh one is made.
            val pageData = pageConfig.navigationContext.viewModel
                .findListener(pageConfig.name) ?: NavigationPageData(pageConfig.name)
            return NavigationPage(
                pageConfig,
                pageData,
                preloaded,
                navBarHeight,
                backgroundColor,
                cacheStrategy,
                visible,
                pinned,
                pageInfo,
                expandable,
            )
        }
    }

    fun getParentFragment(): ZmNavigationParentFragment? {
        return fragment
    }

    internal fun setParentFragment(fragment: ZmNavigationParentFragment?) {
        this.fragment = fragment
    }

    fun getPageConfig(): ZmNavigationItem {
        return pageConfig
    }

    internal fun getPageData(): NavigationPageData {
        return pageData
    }

    internal fun isPreloaded(): Boolean {
        return preloaded
    }

    internal fun getNavBarHeight(): Int {
        return navBarHeight
    }

    internal fun getBackgroundColor(): Int {
        return backgroundColor
    }

    internal fun isVisible(): Boolean {
        return visible
    }

    internal fun isPinned(): Boolean {
        return pinned
    }

    internal fun getPageInfo(): FragmentManagerProvider {
        return pageInfo
    }

    internal fun isExpandable(): Boolean {
        return expandable
    }

    fun getCacheStrategy(): PageCacheStrategy {
        return cacheStrategy
    }

    override fun getState(): TabIdentifier {
        return pageState
    }

    override fun setState(pageState: TabIdentifier) {
        this.pageState = pageState
    }

    @MainThread
    override fun open() {
        pageConfig.navigationContext.dispatcher.openPage(pageConfig.uniqueId)
    }

    @MainThread
    override fun setIcon(drawable: Drawable) {
        fragment?.setFloatingActionButtonIcon(drawable)
    }

    @MainThread
    override fun onSelect() {
        fragment?.refreshFloatingActionButton()
    }

    @MainThread
    override fun onDeselect() {
        // Deselecting closes this page through the supervisor rather than only updating its
        // fragment.
        pageConfig.navigationContext.supervisor.closePage(this)
    }

    @MainThread
    override fun onRefresh() {
        fragment?.notifyChangeContentFragment()
    }

    @MainThread
    fun notifyResumed() {
        fragment?.updateAic()
    }

    @MainThread
    fun notifyPaused() {
        fragment?.updateMoreMenu()
    }

    @MainThread
    fun notifyStopped() {
        fragment?.refreshSearchBar()
    }

    /**
     * Returns the current child of the parent fragment, overriding pageData's getFragment, and
     * null when no parent fragment is set.
     */
    @MainThread
    override fun getFragment(): Fragment? {
        return fragment?.getCurrentChildFragment()
    }

    internal fun getCreatedAtNanos(): Long {
        return createdAtNanos
    }

    override fun toString(): String {
        return "ZmNavigationPage(${pageConfig.uniqueId}) ${pageConfig.state.toDisplayString()}"
    }

    @MainThread
    fun isFragmentReady(): Boolean {
        // Returns whatever the parent fragment's dispatchBackPressed reports, and false when none
        // is attached.
        return fragment?.dispatchBackPressed() ?: false
    }
}
