/*
 * Passes a fax-data-loaded callback on to Kotlin listeners. One shared instance from getInstance
 * owns a native handle, which nativeInit creates and nativeUninit releases. When
 * OnAllFaxDataLoaded is invoked, it marks PBXFaxManager busy and then notifies every registered
 * listener that implements OnAllFaxDataLoadedListener. Any Throwable raised while doing this goes
 * to the thread's default uncaught-exception handler instead of reaching the caller.
 */
package us.zoom.zphone.zpbx.efax

import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXFaxDataStorageSinkUI : ISIPBaseListenerUI() {
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(handle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the handle only when initialized() reports true, then stores 0 so the old handle is
     * not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler())
            setMNativeHandler(0)
        }
    }

    private fun OnAllFaxDataLoadedImpl() {
        LogHelper.e(TAG, "OnAllFaxDataLoadedImpl begin")
        PBXFaxManager.INSTANCE.markBusy()
        // Listeners of other types in the shared list are skipped.
        for (listener in getMListenerList().getAll()) {
            if (listener is OnAllFaxDataLoadedListener) {
                listener.onAllFaxDataLoaded()
            }
        }
        LogHelper.e(TAG, "OnAllFaxDataLoadedImpl end")
    }

    /**
     * Every Throwable is caught here. If no default handler is set, the safe call means the error
     * is dropped silently.
     */
    fun OnAllFaxDataLoaded() {
        try {
            OnAllFaxDataLoadedImpl()
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                e
            )
        }
    }

    interface OnAllFaxDataLoadedListener : ListenerArrayProvider {
        fun onAllFaxDataLoaded()
    }

    companion object {
        private const val TAG: String = "IPBXFaxDataStorageSinkUI"

        @Volatile
        private var instance: IPBXFaxDataStorageSinkUI? = null

        /**
         * Creates the instance lazily under the companion lock, so concurrent first calls receive
         * the same object.
         */
        fun getInstance(): IPBXFaxDataStorageSinkUI {
            synchronized(this) {
                var ui = instance
                if (ui == null) {
                    ui = IPBXFaxDataStorageSinkUI()
                    instance = ui
                }
                return ui
            }
        }
    }
}
