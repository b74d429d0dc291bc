package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

/**
 * The top part of a page: title, icon, avatar and presence, with the chip tabs and search bar.
 * The plain state holder keeps the values only; the wrapper that has a page also shows them, and
 * answers the view calls (show, hide, search, red dots, ...).
 */
interface NavigationPageView {
    fun getTitle(): String

    fun setTitle(title: String)

    fun getIcon(): Drawable?

    fun setIcon(drawable: Drawable?)

    fun getAvatar(): Int

    fun setAvatar(avatar: Int)

    fun getPresence(): PresenceStatus

    fun setPresence(presence: PresenceStatus)

    fun getAvatarView(): ZMPrismAvatarView?

    fun getChipTabLayout(): ZMPrismChipTabLayout?

    fun setVisible(visible: Boolean) {}

    fun setEnabled(enabled: Boolean) {}

    fun setBadgeText(sequence: CharSequence) {}

    fun setTitleAndSubtitle(first: String?, second: String?) {}

    fun attachView(view: View) {}

    fun show() {}

    fun hide() {}

    fun onFocus() {}

    fun onDismiss() {}

    fun onRefresh() {}

    fun onPause() {}

    fun onStop() {}

    fun reset() {}

    fun clear() {}
}
