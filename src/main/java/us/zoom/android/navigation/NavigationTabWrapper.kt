/*
 * Presents a ZmNavigationItem's page through NavigationPageView by pairing it with a
 * NavigationTabItem that stores the title, icon, avatar id and presence. Each of those setters
 * first writes the item and then forwards the value to the parent fragment of the host page, while
 * reads come back from the item. The remaining calls only forward to the fragment or host, often
 * under other names, such as setVisible driving the more-menu red dot and setBadgeText filling the
 * search text. Fragment calls are skipped when getParentFragment returns null, but item updates
 * still happen.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

class NavigationTabWrapper(
    private val presenter: ZmNavigationItem,
    private val item: NavigationTabItem
) :
    NavigationPageView {
    /**
     * Resolved once at construction by casting the presenter's page content. Content that is not a
     * NavigationPage makes the constructor throw ClassCastException.
     */
    private val host = presenter.getPageContent() as NavigationPage

    override fun setTitle(title: String) {
        // Writing the item first keeps getTitle current even when no parent fragment is attached.
        item.setTitle(title)
        host.getParentFragment()?.setTitle(title)
    }

    override fun setVisible(visible: Boolean) {
        host.getParentFragment()?.setMoreMenuRedDotVisible(visible)
    }

    override fun getIcon(): Drawable? {
        return item.getIcon()
    }

    override fun onFocus() {
        host.getParentFragment()?.activeSearch()
    }

    /**
     * The lifecycle names do not line up with the host calls: onDismiss stops the host page,
     * onStop pauses it and clear resumes it.
     */
    override fun onDismiss() {
        host.notifyStopped()
    }

    override fun getAvatarView(): ZMPrismAvatarView? {
        // Comes from the parent fragment, not the item, so the item's own avatarView (null when
        // made by the Builder) is never returned here.
        return host.getParentFragment()?.avatarView
    }

    override fun getChipTabLayout(): ZMPrismChipTabLayout? {
        return host.getParentFragment()?.chipTabLayout
    }

    override fun getAvatar(): Int {
        return item.getAvatar()
    }

    override fun getPresence(): PresenceStatus {
        return item.getPresence()
    }

    override fun getTitle(): String {
        return item.getTitle()
    }

    override fun onRefresh() {
        host.getParentFragment()?.showChipLayout()
    }

    override fun hide() {
        host.getParentFragment()?.hideTopBar()
    }

    override fun onPause() {
        host.getParentFragment()?.hideChipLayout()
    }

    override fun onStop() {
        host.notifyPaused()
    }

    fun getPresenter(): ZmNavigationItem {
        return presenter
    }

    fun getItem(): NavigationTabItem {
        return item
    }

    fun isItemVisible(): Boolean {
        return item.isVisible()
    }

    override fun show() {
        host.getParentFragment()?.showTopBar()
    }

    override fun reset() {
        host.getParentFragment()?.cancelSearch()
    }

    override fun setIcon(drawable: Drawable?) {
        item.setIcon(drawable)
        host.getParentFragment()?.setAvatarProfilePicture(drawable)
    }

    override fun setAvatar(avatar: Int) {
        item.setAvatar(avatar)
        host.getParentFragment()?.setAvatarProfilePictureRes(avatar)
    }

    override fun setPresence(presence: PresenceStatus) {
        item.setPresence(presence)
        host.getParentFragment()?.presenceStatus2 = presence
    }

    override fun setEnabled(enabled: Boolean) {
        host.getParentFragment()?.setIconMenuRedDotVisible(enabled)
    }

    override fun clear() {
        host.notifyResumed()
    }

    override fun setBadgeText(sequence: CharSequence) {
        host.getParentFragment()?.setSearchText(sequence)
    }

    override fun setTitleAndSubtitle(first: String?, second: String?) {
        host.getParentFragment()?.setAvatarImage(first, second)
    }

    override fun attachView(view: View) {
        host.getParentFragment()?.addBannerView(view)
    }

    /**
     * Collects construction values with defaults of avatar -1, an empty title, default presence,
     * visible and not selectable. The fluent methods return the builder for chaining, while the
     * plain setters return nothing.
     */
    class Builder(private val presenter: ZmNavigationItem) {
        private var selectable = false
        private var avatar = -1
        private var title = ""
        private var presence: PresenceStatus = PresenceStatus.Default
        private var visible = true

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Each call makes a new wrapper and item from the current fields, with no icon, avatar
         * view or chip layout, so the builder can be reused.
         */
        fun build(): NavigationPageView {
            return NavigationTabWrapper(
                presenter, NavigationTabItem(
                    avatar,
                    null,
                    null,
                    title,
                    presence,
                    selectable,
                    visible
                )
            )
        }

        fun hidden(): Builder {
            visible = false
            return this
        }

        fun getAvatar(): Int {
            return this.avatar
        }

        fun getPresence(): PresenceStatus {
            return this.presence
        }

        fun isVisible(): Boolean {
            return this.visible
        }

        fun getTitle(): String {
            return this.title
        }

        fun setAvatar(avatar: Int) {
            this.avatar = avatar
        }

        fun setPresence(presence: PresenceStatus) {
            this.presence = presence
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setVisible(visible: Boolean) {
            this.visible = visible
        }

        fun avatar(avatar: Int): Builder {
            this.avatar = avatar
            return this
        }

        fun presence(presence: PresenceStatus): Builder {
            this.presence = presence
            return this
        }

        fun selectable(): Builder {
            selectable = true
            return this
        }
    }

    companion object {

        @JvmStatic
        fun getDefaultItem(): NavigationTabItem {
            return DEFAULT_ITEM
        }

        /**
         * Uses the same defaults as the Builder. It is one shared instance with live setters, so
         * changes made through it are seen by every caller of getDefaultItem.
         */
        private val DEFAULT_ITEM = NavigationTabItem(
            -1,
            null,
            null,
            "",
            PresenceStatus.Default,
            false,
            true
        )
    }
}
