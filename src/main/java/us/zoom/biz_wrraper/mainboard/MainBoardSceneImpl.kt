/*
 * Adapts a Mainboard to the MainBoardProtocol interface. The Mainboard is supplied at
 * construction, kept in a private read-only property and handed back unchanged by getMainboard, so
 * code that only holds this protocol implementation can still reach it.
 */
package us.zoom.biz_wrraper.mainboard

import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.biz_interface_protocol.mainboard.MainBoardProtocol

class MainBoardSceneImpl(private val mainboard: Mainboard) : MainBoardProtocol {

    companion object {
        /**
         * Being a const in the companion object, this string can be read as MainBoardSceneImpl.TAG
         * without creating an instance.
         */
        const val TAG = "ZmMainBoardSceneImpl"
    }

    override fun handleRequest(
        id: String?,
        msg: String?,
        args: ByteArray?,
        orgs: Array<out String>?,
        requestFrom: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun initScene() {
        TODO("Not yet implemented")
    }

    override fun isReady(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getState(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Returns the exact Mainboard reference passed to the constructor. The property is a private
     * val, so repeated calls always yield the same object.
     */
    fun getMainboard() : Mainboard {
        return this.mainboard
    }

    override fun enableDefaultLog(enable: Boolean, level: Int) {
        TODO("Not yet implemented")
    }

    override fun getRunningABI(): String {
        TODO("Not yet implemented")
    }

    override fun isNeonSupported(): Boolean {
        TODO("Not yet implemented")
    }

    override fun notifyAppActive() {
        TODO("Not yet implemented")
    }

    override fun notifyAppInactive() {
        TODO("Not yet implemented")
    }

    override fun notifyUrlAction(url: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun termConfModule4SingleProcess(): Boolean {
        TODO("Not yet implemented")
    }

    override fun unInit4SingleProcess() {
        TODO("Not yet implemented")
    }

    override fun isFeatureEnabled(feature: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun applyConfig(config: String?) {
        TODO("Not yet implemented")
    }

    override fun onLayoutChanged(value: Int, extra: Int) {
        TODO("Not yet implemented")
    }

    override fun onEvent(event: Int, key: String?, value: String?) {
        TODO("Not yet implemented")
    }

    override fun isSupported(): Boolean {
        TODO("Not yet implemented")
    }

    override fun startService(
        data: ByteArray?,
        args: Array<out String>?,
        flag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean
    ): Boolean {
        TODO("Not yet implemented")
    }
}
