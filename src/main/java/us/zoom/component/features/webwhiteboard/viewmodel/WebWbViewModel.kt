package us.zoom.component.features.webwhiteboard.viewmodel

import android.util.Pair
import us.zoom.component.features.webwhiteboard.data.WbEvent
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.data.JsResponse
import androidx.lifecycle.MutableLiveData
import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel

/**
 * Holds the web whiteboard state; each post method wraps its arguments and pushes them to one
 * observable, so only the last value set is kept.
 */
class WebWbViewModel : ZmBaseViewModel() {

    // whether conf session is ready
    private var confSessionReady = false

    // whether need to try sharing the pt whiteboard
    private var needTrySharePtWb = false

    // status data
    val statusData: MutableLiveData<Pair<Int, String?>> = MutableLiveData()

    // result data
    val resultData: MutableLiveData<Pair<Int, JsResponse?>> = MutableLiveData()

    // event data
    val eventData: MutableLiveData<WbEvent> = MutableLiveData()

    // bytes data
    val bytesData: MutableLiveData<Pair<String?, ByteArray?>> = MutableLiveData()

    // set to true when the pt whiteboard should be shared
    val shareReadyData: MutableLiveData<Boolean> = MutableLiveData()

    // whether whiteboard is enabled
    val enabledData: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        private const val logTag = "WebWbViewModel"
    }

    override fun getTag(): String {
        return logTag
    }

    fun postStatus(what: Int, msg: String?) {
        statusData.setValue(Pair(what, msg))
    }

    fun postResult(callbackId: Int, result: JsResponse?) {
        resultData.setValue(Pair(callbackId, result))
    }

    fun postEvent(type: Int, what: String?, arg1: Long) {
        eventData.setValue(WbEvent(type, what, arg1))
    }

    fun postBytes(fileName: String?, buffer: ByteArray?) {
        // A null file name or buffer is passed through unchanged inside the pair.
        bytesData.setValue(android.util.Pair(fileName, buffer))
    }

    /**
     * Does not trigger checkTrySharePtWhiteboard.
     */
    fun setConfSessionReady(ready: Boolean) {
        confSessionReady = ready
        LogHelper.e(logTag, "setConfSessionReady " + ready)
    }

    /**
     * Signals shareReadyData and clears the need flag once the conf session is ready
     * and the pt whiteboard still needs to be shared.
     */
    fun checkTrySharePtWhiteboard() {
        LogHelper.e(logTag, "checkTrySharePTWhiteboard isConfSessionReady:" + confSessionReady + " isNeedTrySharePtWb:" + needTrySharePtWb)
        // The signal needs both flags, and the setters never run this check themselves, so callers
        // must call it after setting either flag.
        if (confSessionReady && needTrySharePtWb) {
            shareReadyData.setValue(true)
            // Clearing the flag means a second check signals nothing until the flag is set to true
            // again.
            setNeedTrySharePtWb(false)
        }
    }

    fun isConfSessionReady(): Boolean {
        return confSessionReady
    }

    fun isNeedTrySharePtWb(): Boolean {
        return needTrySharePtWb
    }

    fun setNeedTrySharePtWb(needTrySharePtWb: Boolean) {
        this.needTrySharePtWb = needTrySharePtWb
        LogHelper.e(logTag, "setNeedTrySharePtWb $needTrySharePtWb")
    }

    fun setEnabled(enable: Boolean) {
        enabledData.setValue(enable)
    }
}
