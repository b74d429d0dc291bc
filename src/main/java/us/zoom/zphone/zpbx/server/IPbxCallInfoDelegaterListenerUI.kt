/*
 * Reports which call is in the foreground. GetForegroundCallItemId asks CmmSIPCallManager for the
 * current call id and, when that is empty, takes the id of its current call object instead. A
 * single lazily created instance is shared, and its native handle is created and released as in
 * IPBXParkServiceListenerUI.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPbxCallInfoDelegaterListenerUI : ISIPBaseListenerUI() {
    companion object {
        @JvmStatic
        val instance: IPbxCallInfoDelegaterListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPbxCallInfoDelegaterListenerUI()
        }

        const val TAG = "IPbxCallInfoDelegaterListenerUI"
    }

    fun GetForegroundCallItemId(): String {
        var id: String? = null
        try {
            id = CmmSIPCallManager.getInstance().getCurrentCallId()
            if (!StringUtils.isEmptyOrNull(id)) {
                LogHelper.info(TAG, "[GetForegroundCallItemId]"+ id)
                return id!!
            }

            // No foreground id set: fall back to the current call's id
            var call = CmmSIPCallManager.getInstance().getCurrentCall()
            id = call?.getCallId()

            LogHelper.info(TAG, "[GetForegroundCallItemId]2:"+ id)
        } catch (e: Throwable) {
            // Any failure goes to the default uncaught exception handler, and whatever id was
            // found so far is still returned through safeString.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
        return StringUtils.safeString(id);
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

}
