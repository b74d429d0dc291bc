/*
 * Keeps the top-bar avatar state (avatar id, drawable, presence) in a delegate and mirrors each of
 * its setters to the top bar controller of the navigation context. Builder collects optional
 * callbacks and wraps a fresh SimpleTopBarAvatarState. A picture load goes from loadAvatar to the
 * AvatarProvider, whose callback calls setAvatarDrawable, which stores the drawable and then
 * pushes it to the controller. Name and reset calls go straight to the controller.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.presencestatus.PresenceStatus

class NavigationAvatarItem private constructor(
    private val navigationContext: ZmNavigationContext,
    private val delegate: TopBarAvatarState,
    val listener: NavigationActionListener?,
    val actionHandler: ActionHandler?,
    private val avatarProvider: AvatarProvider?,
) : TopBarAvatarState by delegate {

    /**
     * Callbacks for opening a session by its string and the profile by an avatar URL; the item
     * holds whatever was set, possibly null.
     */
    interface NavigationActionListener {
        fun openAic(session: String)
        fun openProfile(avatarURL: String)
    }

    /**
     * Takes a page key plus an initializer block typed on NavigationPage.
     */
    interface ActionHandler {
        fun handle(pageKey: String, initializer: (NavigationPage) -> Unit)
    }

    /** Loads the user's picture from its path and hands it over once loaded. */
    fun interface AvatarProvider {
        fun loadAvatar(path: String, onLoaded: (Drawable) -> Unit)
    }

    class Builder {

        private var actionListener: NavigationActionListener? = null
        private var actionHandler: ActionHandler? = null
        private var avatarProvider: AvatarProvider? = null

        fun setListener(listener: NavigationActionListener): Builder {
            this.actionListener = listener
            return this
        }

        fun setAvatarProvider(avatarProvider: AvatarProvider): Builder {
            this.avatarProvider = avatarProvider
            return this
        }

        fun setActionHandler(actionHandler: ActionHandler): Builder {
            this.actionHandler = actionHandler
            return this
        }

        /**
         * Starts with avatar -1, no drawable and default presence. The return type is TopBarAvatarState,
         * so listener and actionHandler are reachable only through this class.
         */
        fun build(context: ZmNavigationContext): TopBarAvatarState {
            return NavigationAvatarItem(
                navigationContext = context,
                delegate = SimpleTopBarAvatarState(-1, null, PresenceStatus.DEFAULT),
                listener = actionListener,
                actionHandler = actionHandler,
                avatarProvider = avatarProvider,
            )
        }
    }

    /** Shows the user's picture at path in the top bar, once the avatar provider has loaded it. */
    fun loadAvatar(path: String) {
        avatarProvider?.loadAvatar(path) { setAvatarDrawable(it) }
    }

    override fun setAvatarDrawable(drawable: Drawable?) {
        delegate.setAvatarDrawable(drawable)
        // Reads back from the delegate rather than forwarding the argument, so the controller
        // shows exactly the drawable the state holds.
        navigationContext.topBarController.setAvatarDrawable(getAvatarDrawable())
    }

    override fun getAvatarDrawable(): Drawable? {
        return delegate.getAvatarDrawable()
    }

    /**
     * The count comes from the controller's avatar size, not from the delegate.
     */
    override fun getBadgeCount(): Int {
        return navigationContext.topBarController.getAvatarSize()
    }

    override fun getAvatar(): Int {
        return delegate.getAvatar()
    }

    override fun getPresence(): PresenceStatus? {
        return delegate.getPresence()
    }

    override fun setAvatar(avatar: Int) {
        delegate.setAvatar(avatar)
        // The int avatar goes to the controller's setAvatarDrawable after the delegate stores it.
        navigationContext.topBarController.setAvatarDrawable(avatar)
    }

    override fun setPresence(presence: PresenceStatus) {
        delegate.setPresence(presence)
        navigationContext.topBarController.setPresenceStatus(presence)
    }

    /**
     * Acts only on the controller; the avatar, drawable and presence kept in the delegate are left
     * as they were.
     */
    override fun reset() {
        navigationContext.topBarController.reset()
    }

    override fun setAvatarName(
        displayName: String?,
        accountId: String?,
    ) {
        navigationContext.topBarController.setAvatarName(displayName, accountId)
    }
}
