/*
 * Receives web-view bridge actions from native code as serialized UnifyWebViewActionProto bytes,
 * together with a JavaScript call id. OnActionReceived catches any Throwable, hands it to the
 * default uncaught exception handler and returns false. The inner step parses the bytes, passes
 * the action to PhoneAppBridgeManager and then notifies each registered ActionHandlerListener,
 * returning the manager's result.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PTAppProtos

import java.io.IOException

import org.json.JSONException

import us.zoom.core.helper.LogHelper

class PhoneServiceIActionHandlerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "PhoneServiceIActionHandlerUI"

        @JvmStatic
        val instance: PhoneServiceIActionHandlerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PhoneServiceIActionHandlerUI() }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
    interface ActionHandlerListener {
        // The default body is empty, so implementers override it only if they need the action.
        fun onActionReceived(action: PTAppProtos.UnifyWebViewActionProto?, jsCallId: String) {}
    }

    fun OnActionReceived(data: ByteArray?, jsCallId: String): Boolean {
        return try {
            OnActionReceivedImpl(data, jsCallId)
        } catch (e: Throwable) {
            // With no default handler set, the error is dropped and false is returned directly.
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler() ?: return false
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            false
        }
    }

    @Throws(JSONException::class)
    fun OnActionReceivedImpl(data: ByteArray?, jsCallId: String): Boolean {
        LogHelper.info(TAG, "OnActionReceivedImpl begin, jsCallId:$jsCallId")

        var action: PTAppProtos.UnifyWebViewActionProto? = null
        // Null data is not an error here: action stays null and is still passed to the manager and
        // to listeners.
        if (data != null) {
            try {
                action = PTAppProtos.UnifyWebViewActionProto.parseFrom(data)
            } catch (e: IOException) {
                LogHelper.error(TAG, e, "OnActionReceivedImpl parse data failed!")
                return false
            }
        }

        val result = PhoneAppBridgeManager.INSTANCE.handleBridgeAction(action, jsCallId)
        // Listeners run after the manager, whatever result it returned.
        mListenerList.getAll().forEach {
            (it as ActionHandlerListener).onActionReceived(action, jsCallId)
        }
        LogHelper.info(TAG,
            "OnActionReceivedImpl end, jsCallId:$jsCallId"
                    + ", result:" + result)
        return result
    }

}
