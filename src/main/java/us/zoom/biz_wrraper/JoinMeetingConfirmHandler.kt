/*
 * Collects CommonListener instances and passes join-confirmation events to them. Each event maps
 * to a generic listener method: confirmation request to onCommonStarted, password request to
 * onCommonStopped, password result to onCommonStateChanged, and privacy notice to onCommonMessage.
 * Creating the handler registers it with the default callback, and each dispatch calls a copy of
 * the list in the order listeners were added.
 */
package us.zoom.biz_wrraper

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import us.zoom.biz_interface_protocol.common.CommonListener
import us.zoom.core.helper.LogHelper

class JoinMeetingConfirmHandler {
    companion object {
        const val TAG : String = "ZmJoinMeetingConfirmHandler"
    }

    private val listeners = ArrayList<CommonListener>()

    init {
        ZmConfDefaultCallback.getInstance().setmMeetingConfirmHandler(this)
    }

    fun addListener(listener: CommonListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: CommonListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * A copy is returned so listeners can register or unregister during a dispatch without
     * changing the loop, and none runs while the lock is held.
     */
    private fun snapshotListeners(): ArrayList<CommonListener> {
        synchronized(listeners) {
            return ArrayList(listeners)
        }
    }


    fun dispatchNeedAddtionalUserConfirmWhenJoinMeeting(confInstType: Int): Boolean {
        var retVel = false
        LogHelper.d(TAG, "dispatchNeedAddtionalUserConfirmWhenJoinMeeting() called with: confInstType = $confInstType")
        for(listener in snapshotListeners()) {
            // checkCommonFeature is evaluated before retVel, so every listener is asked. Any true
            // answer makes the result true, and with no listeners it is false.
            if(listener.checkCommonFeature(confInstType) || retVel) {
                retVel = true
            }
        }
        return retVel
    }

    fun dispatchOnUserConfirmTosPrivacy(confInstType: Int, title: String?, describe: String?) {
        LogHelper.d(TAG, "dispatchOnUserConfirmTosPrivacy() called with: confInstType = $confInstType, title = $title, describe = $describe")
        for (listener in snapshotListeners()) {
            listener.onCommonMessage(confInstType, title, describe)
        }
    }

    fun dispatchOnRequestUserConfirm(confInstType: Int) {
        LogHelper.d(TAG, "dispatchOnRequestUserConfirm() called with: confInstType = $confInstType")
        for (listener in snapshotListeners()) {
            listener.onCommonStarted(confInstType)
        }
    }

    fun dispatchOnRequestPassword(confInstType: Int) {
        LogHelper.d(TAG, "dispatchOnRequestPassword() called with: confInstType = $confInstType")
        for (listener in snapshotListeners()) {
            listener.onCommonStopped(confInstType)
        }
    }

    fun dispatchOnVerifyPasswordResult(confInstType: Int, sucess: Boolean) {
        LogHelper.d(TAG, "dispatchOnVerifyPasswordResult() called with: confInstType = $confInstType, sucess = $sucess")
        for (listener in snapshotListeners()) {
            listener.onCommonStateChanged(confInstType, sucess)
        }
    }
}
