/*
 * Keeps a list of conference status listeners and sends each conference lifecycle event to all of
 * them. It also sets up one callback per conference instance type. Creating the handler links it
 * to the default callback. initConfCallbacks then chooses a callback by type, initializes it at
 * most once for that type, and links it back to this handler. Each public dispatch method logs its
 * arguments, copies the listener list while holding its lock, and calls the listeners in the order
 * they were added. The two status-change dispatches also merge the listeners' Boolean answers into
 * one result.
 */
package us.zoom.biz_wrraper

import android.util.SparseArray
import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.conference.jni.ZmConfGRCallback
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmPBOCallback
import us.zoom.biz_interface_protocol.ConfStatusListener
import us.zoom.core.helper.LogHelper

class ConfLifecycleHandler {

    companion object {
        const val TAG : String = "ZmConfLifecycleHandler"
    }

    /**
     * Listeners are kept in the order they were added, and duplicates are allowed. A listener
     * added twice is notified twice, and one removeListener call removes only its first
     * occurrence. All access locks on this list.
     */
    private val listeners = ArrayList<ConfStatusListener>()
    /**
     * Holds the callbacks that are already initialized, keyed by conference instance type. An
     * entry means that type is set up, so later init calls for it do nothing.
     */
    private val callbacks = SparseArray<ZmConfCallback>()

    init {
        // The default callback is wired to this handler at construction, whether or not
        // initConfCallbacks is ever called.
        ZmConfDefaultCallback.getInstance().setmConfLifecycleHandler(this)
    }

    // Picks the native callback that serves the given conference instance type.
    private fun selectCallback(confInstType: Int): ZmConfCallback = when (confInstType) {
        2 -> {
            ZmConfBoMasterCallback.getInstance()
        }
        8 -> {
            ZmPBOCallback.getInstance()
        }
        4 -> {
            ZmConfGRCallback.getInstance()
        }
        5 -> {
            ZmConfNewBoMasterCallback.getInstance()
        }
        else -> {
            // Any type not matched above, such as 0 or 1, uses the default callback. The cache is
            // keyed by type, not by callback, so each new unmatched type runs the default
            // callback's initialize again.
            ZmConfDefaultCallback.getInstance()
        }
    }

    private fun ensureCallbackInitialized(confInstType: Int) {
        LogHelper.d(TAG, "initConfCallbacks() called with: confInstType = $confInstType")
        if (callbacks[confInstType] == null) {
            selectCallback(confInstType).apply {
                initialize()
                // Inside apply, `this` is the callback, so the qualified label is needed to pass
                // this handler.
                setmConfLifecycleHandler(this@ConfLifecycleHandler)
            }.let {
                // The entry is stored only after initialize returns. If initialize throws, nothing
                // is cached, and the next call for that type tries again.
                callbacks.put(confInstType, it)
            }
        }
    }

    private fun uninitConfCallbacks(confInstType: Int) {
        LogHelper.d(TAG, "uninitConfCallbacks() called with: confInstType = $confInstType")
    }

    fun initConfCallbacks(confInstType: Int) {
        ensureCallbackInitialized(confInstType)
    }


    fun addListener(listener: ConfStatusListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ConfStatusListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Copying under the lock lets a listener add or remove itself during a dispatch without
     * changing the loop in progress. It also means no listener runs while the lock is held.
     */
    private fun snapshotListeners(): Array<ConfStatusListener> {
        synchronized(listeners) {
            return listeners.toTypedArray()
        }
    }

    fun dispatchOnConfStatusChanged(confInstType: Int, state: Int) : Boolean {
        LogHelper.d(TAG, "dispatchOnConfStatusChanged() called with: confInstType = $confInstType, state = $state")
        var retvel = false
        for (listener in snapshotListeners()) {
            // The listener call is on the left of ||, so it still runs after retvel is already
            // true. The result is true if any listener returns true, so false, true, false gives
            // true. With no listeners the result is false.
            if(listener.onConfStatusChanged(confInstType, state) || retvel) {
                retvel = true
            }
        }
        return retvel
    }

    fun dispatchOnConfStatusChanged2(confInstType: Int, state: Int, reason: Long) : Boolean {
        LogHelper.d(TAG, "dispatchOnConfStatusChanged2() called with: confInstType = $confInstType, state = $state, reason = $reason")
        var retvel = false
        for (listener in snapshotListeners()) {
            // Answers are merged the same way as in dispatchOnConfStatusChanged, and reason is
            // passed to every listener unchanged.
            if(listener.onConfStatusChanged2(confInstType, state, reason) || retvel) {
                retvel = true
            }
        }
        return retvel
    }

    fun dispatchConfUserInfoUpdate(confInstType: Int, userId: Long, cmd: Int)  {
        LogHelper.d(TAG, "dispatchConfUserInfoUpdate() called with: confInstType = $confInstType, userId = $userId, cmd = $cmd")
        for(listener in snapshotListeners()) {
            listener.onConfUserInfoUpdate(confInstType, userId, cmd)
        }
    }

    fun dispatchConfBeginJoin(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfBeginJoin() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfBeginJoin(confInstType)
        }
    }

    fun dispatchConfEndJoin(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfEndJoin() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfEndJoin(confInstType)
        }
    }

    fun dispatchConfCreated(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfCreated() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfCreated(confInstType)
        }
    }

    fun dispatchConfDestroying(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfDestroying() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfDestroying(confInstType)
        }
    }

    fun dispatchConfBeginLeave(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfBeginLeave() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfBeginLeave(confInstType)
        }
    }

    fun dispatchConfEndLeave(confInstType: Int)  {
        LogHelper.d(TAG, "dispatchConfEndLeave() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfEndLeave(confInstType)
        }
    }

    /**
     * A null userIds is passed to listeners as is. The log prints the array reference, not the
     * user IDs.
     */
    fun dispatchConfUserJoin(confInstType: Int, userIds: LongArray?)  {
        LogHelper.d(TAG, "dispatchConfUserJoin() called with: confInstType = $confInstType, userIds = $userIds")
        for(listener in snapshotListeners()) {
            listener.onConfUserJoin(confInstType, userIds)
        }
    }

    fun dispatchConfUserLeave(confInstType: Int, userIds: LongArray?) {
        LogHelper.d(TAG, "dispatchConfUserLeave() called with: confInstType = $confInstType, userIds = $userIds")
        for(listener in snapshotListeners()) {
            listener.onConfUserLeave(confInstType, userIds)
        }
    }

    /**
     * show can be null, and listeners receive it unchanged.
     */
    fun dispatchShowSpeakerVolumeReminder(confInstType: Int, show: Boolean?) {
        LogHelper.d(TAG, "dispatchShowSpeakerVolumeReminder() called with: confInstType = $confInstType, show = $show")
        for(listener in snapshotListeners()) {
            listener.onShowSpeakerVolumeReminder(confInstType, show)
        }
    }

    fun dispatchConfTosPrivacyNotification(confInstType: Int, title: String?, describe: String?) {
        LogHelper.d(TAG, "dispatchConfTosPrivacyNotification() called with: confInstType = $confInstType, title = $title, describe = $describe")
        for(listener in snapshotListeners()) {
            listener.onConfTosPrivacyNotification(confInstType, title, describe)
        }
    }

    fun dispatchConfAutoStartVideoNotification(confInstType: Int) {
        LogHelper.d(TAG, "dispatchConfAutoStartVideoNotification() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            listener.onConfAutoStartVideoNotification(confInstType)
        }
    }

}
