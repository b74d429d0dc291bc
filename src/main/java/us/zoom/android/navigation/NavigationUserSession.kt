/*
 * Tracks whether a user is logged in to the navigation UI and keeps that user's settings in
 * SharedPreferences named after their id, with the last id kept in an anonymous store so it
 * survives restarts. loggedPrefs opens at construction from the cached id and backs the session
 * getters, while userPrefs is set only by add and backs the user getters and most setters. add and
 * clear move the shared navigation lifecycle to created and destroyed and attach or detach the
 * shared scope observer. Actions passed to runOnLogin wait in a set until login, then are posted
 * to the main thread.
 */
package us.zoom.android.navigation

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

class NavigationUserSession(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val navigationContext: ZmNavigationContext,
) : PageLifecycle {

    companion object {
        private const val PREFS_NAME_NAVIGATION_BAR = "navigation_bar"

        private const val KEY_ITEM_ENABLED = "item_enabled"
        private const val KEY_ITEM_PRIORITY = "item_priority"
        private const val KEY_SORT_GROUP_ENABLED = "sort_group_enabled"
        private const val KEY_ITEM_CUSTOM_SEGMENT_PRIORITY = "item_custom_segment_priority"
        private const val KEY_USER_NAME = "user.name"
        private const val KEY_USER_AVATAR = "user.avatar"

        private const val PREFS_NAME_NAVIGATION_BAR_ANONYMOUS = "navigation_bar_anonymous"
        private const val KEY_JID = "jid"
        private const val KEY_CHECKED_UNIQUE_ID = "checked_unique_id"
        private const val KEY_HOME_TAB_COUNT = "home_tab_count"

        private const val KEY_HAS_LOGGED = "has_logged"
    }

    fun interface LoginSuccessListener {

        fun onLoginSuccess()
    }

    /**
     * Set by add, clear, setLogged and restoreLoginState; add's early return also needs userJid,
     * so a restored flag alone does not skip it.
     */
    private var loggedIn: Boolean = false


    private val anonymousPrefs = sharedPreferencesProvider.getSharedPreferences(PREFS_NAME_NAVIGATION_BAR_ANONYMOUS)
    private var cachedJid = /* user id */ anonymousPrefs.getString(KEY_JID, null)
    /**
     * Opened from the cached id at construction, so session reads work before add is called.
     */
    private var loggedPrefs = cachedJid?.let {
        sharedPreferencesProvider.getSharedPreferences("${PREFS_NAME_NAVIGATION_BAR}_$it")
    }

    private var userJid: String? = null
    private var userPrefs: SharedPreferences? = null

    private val pendingLoginActions = mutableSetOf<LoginSuccessListener>()

    override fun add(userData: ZmNavigationUserData) {
        NavigationLogger.logInfo("onUserLoggedIn: ${userData.userName}(${userData.userId})")
        // Both the login flag and a user id must be present for the call to be treated as a
        // repeat.
        if (loggedIn && userJid != null) {
            NavigationLogger.logVerbose("user has logged in")
            return
        }

        loggedIn = true
        anonymousPrefs.edit {
            putString(KEY_JID, userData.userId)
        }
        cachedJid = userData.userId
        loggedPrefs = sharedPreferencesProvider.getSharedPreferences("${PREFS_NAME_NAVIGATION_BAR}_${userData.userId}")
        val prefs = sharedPreferencesProvider.getSharedPreferences(
                "${PREFS_NAME_NAVIGATION_BAR}_${userData.userId}"
            )
        // The lifecycle moves to CREATED before the shared scope observer is added, so the new
        // observer is brought up to that state on registration.
        lifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleOwner.lifecycle.addObserver(ZmNavigationInternalViewModel.sharedScope)
        userPrefs = prefs
        userJid = userData.userId
        prefs.edit {
            putString(KEY_USER_NAME, userData.userName)
            putString(KEY_USER_AVATAR, userData.userAvatarPicturePath)
        }
        // Null or empty paths skip the avatar load.
        userData.userAvatarPicturePath?.takeIf { it.isNotEmpty() }?.let {
            navigationContext.topBarController.getTopBarState().loadAvatar(it)
        }

        // loggedIn is already true here, so runOnLogin posts each queued action instead of adding
        // it back to the set being iterated.
        pendingLoginActions.forEach { action ->
            runOnLogin(navigationContext.activity, action)
        }
        pendingLoginActions.clear()
    }

    override fun clear() {
        NavigationLogger.logInfo("onUserLoggedOut")
        if (!loggedIn) {
            NavigationLogger.logVerbose("user has logged out")
            return
        }
        loggedIn = false
        cachedJid = null
        loggedPrefs = null
        anonymousPrefs.edit {
            putString(KEY_JID, null)
        }
        // ON_DESTROY is sent only from CREATED; the observer is removed afterwards so it still
        // receives the destroy event.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
            lifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        lifecycleOwner.lifecycle.removeObserver(ZmNavigationInternalViewModel.sharedScope)
        userJid = null
        userPrefs = null
    }

    /**
     * Resolved through the view model on every access rather than stored.
     */
    private val lifecycleOwner: NavigationLifecycleOwner
        get() = ZmNavigationInternalViewModel.obtain().tabState

    fun isLogged(): Boolean {
        return loggedIn
    }

    private fun itemEnabledKey(key: String): String {
        return "${KEY_ITEM_ENABLED}_${key}"
    }

    fun setItemEnabled(key: String, enabled: Boolean) {
        userPrefs?.edit {
            putBoolean(itemEnabledKey(key), enabled)
        }
    }

    fun hasItemEnabledPref(key: String): Boolean {
        return userPrefs?.contains(itemEnabledKey(key)) == true
    }

    /**
     * Reads go to loggedPrefs while setItemEnabled writes to userPrefs; after add both name the
     * same file, but before add the setter has no effect while this can still read the cached
     * user's value.
     */
    fun isItemEnabledInSession(key: String): Boolean {
        return loggedPrefs?.getBoolean(itemEnabledKey(key), false) == true
    }

    fun isItemEnabledInUser(key: String): Boolean {
        return userPrefs?.getBoolean(itemEnabledKey(key), false) == true
    }

    private fun itemPriorityKey(key: String): String {
        return "${KEY_ITEM_PRIORITY}_${key}"
    }

    private fun sortGroupEnabledKey(key: String): String {
        return "${KEY_SORT_GROUP_ENABLED}_${key}"
    }

    fun setSortGroupEnabled(key: String, enabled: Boolean) {
        userPrefs?.edit { putBoolean(sortGroupEnabledKey(key), enabled) }
    }

    fun isSortGroupEnabled(key: String): Boolean {
        return loggedPrefs?.getBoolean(sortGroupEnabledKey(key), false) == true
    }

    private fun itemCustomSegmentPriorityKey(key: String): String {
        return "${KEY_ITEM_CUSTOM_SEGMENT_PRIORITY}_${key}"
    }

    fun getCustomSegmentPriority(key: String): Int {
        return loggedPrefs?.getInt(itemCustomSegmentPriorityKey(key), 0) ?: 0
    }

    /**
     * Writes to userPrefs when set, otherwise to the cached user's loggedPrefs, and does nothing
     * if neither exists.
     */
    fun setCustomSegmentPriority(key: String, priority: Int) {
        ((userPrefs ?: loggedPrefs))?.edit {
            putInt(itemCustomSegmentPriorityKey(key), priority)
        }
    }

    /**
     * Sets the number of tabs on the home page.
     */
    fun setHomeTabCount(count: Int) {
        ((userPrefs ?: loggedPrefs))?.edit {
            putInt(KEY_HOME_TAB_COUNT, count)
        }
    }

    internal fun getJid(): String? {
        return userJid
    }

    internal val jidOrDefault: String?
        get() {
            // Prefers the id set by add and falls back to the id cached in the anonymous prefs.
            return getJid() ?: cachedJid
        }

    fun getUserName(): String? {
        return userPrefs?.getString(KEY_USER_NAME, null)
    }

    private fun readUserName(): String? {
        return loggedPrefs?.getString(KEY_USER_NAME, null)
    }

    fun getUserAvatar(): String? {
        return userPrefs?.getString(KEY_USER_AVATAR, null)
    }

    private fun readUserAvatar(): String? {
        return loggedPrefs?.getString(KEY_USER_AVATAR, null)
    }

    internal fun setLogged(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    internal fun getAccountJid(): String? {
        return navigationContext.dependencies.userProfile.getUserId()
    }

    internal fun getAccountUserName(): String {
        return navigationContext.dependencies.userProfile.userName
    }

    fun getCheckedUniqueId(): String? {
        return loggedPrefs?.getString(KEY_CHECKED_UNIQUE_ID, null)
    }

    internal fun setCheckedUniqueId(id: String) {
        userPrefs?.edit {
            putString(KEY_CHECKED_UNIQUE_ID, id)
        }
    }

    internal fun getHomeTabCount(): Int {
        // -1 when no session prefs are open or no count has been stored.
        return loggedPrefs?.getInt(KEY_HOME_TAB_COUNT, -1) ?: -1
    }

    fun saveLoginState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_LOGGED, loggedIn)
    }

    fun restoreLoginState(state: Bundle) {
        // Keeps the current flag when the bundle lacks the key, and a restored true flushes queued
        // actions as add does.
        loggedIn = state.getBoolean(KEY_HAS_LOGGED, loggedIn)
        if (loggedIn) {
            pendingLoginActions.forEach { action ->
                runOnLogin(navigationContext.activity, action)
            }
            pendingLoginActions.clear()
        }
    }

    fun runOnLogin(lifecycleOwner: LifecycleOwner, loginSuccess: LoginSuccessListener) {
        if (isLogged()) {
            navigationContext.postOnMainThread(lifecycleOwner) { loginSuccess.onLoginSuccess() }
        } else {
            // A listener is queued at most once since the queue is a set; it runs on the next add
            // or restoring of a logged-in state.
            pendingLoginActions += loginSuccess
        }
    }
}
