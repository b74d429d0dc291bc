/*
 * Holds the mutable data behind one navigation page. Avatar resource id, icon drawable, title and
 * presence change through setters, while selectability, visibility, avatar view and chip layout
 * are fixed at construction. NavigationTabWrapper updates one of these before forwarding the same
 * change to the page's parent fragment, so the getters here report the last value set even when no
 * fragment is attached.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

class NavigationTabItem(
    private var avatar: Int,
    private var icon: Drawable?,
    private val avatarView: ZMPrismAvatarView?,
    private var title: String,
    private var presence: PresenceStatus,
    private val selectable: Boolean,
    private val visible: Boolean,
    private val chipLayout: ZMPrismChipTabLayout? = null
) : NavigationPageView {

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun getIcon(): Drawable? {
        return icon
    }

    override fun getAvatarView(): ZMPrismAvatarView? {
        return avatarView
    }

    override fun getChipTabLayout(): ZMPrismChipTabLayout? {
        return chipLayout
    }

    override fun getAvatar(): Int {
        return avatar
    }

    override fun getPresence(): PresenceStatus {
        return presence
    }

    override fun getTitle(): String {
        return title
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    override fun setIcon(drawable: Drawable?) {
        icon = drawable
    }

    override fun setAvatar(avatar: Int) {
        this.avatar = avatar
    }

    override fun setPresence(presence: PresenceStatus) {
        this.presence = presence
    }
}
