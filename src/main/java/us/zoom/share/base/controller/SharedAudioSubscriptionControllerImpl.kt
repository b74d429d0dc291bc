/*
 * Tracks which (conf inst type, share source id) pairs this controller has asked to listen to, and
 * forwards each start or stop to updateShareSource with true or false. The map is kept in memory
 * only. A start is recorded before the native call, and the record stays even when getApi() is
 * null and native code is never reached. stopAllListenShareContent sends a stop for every recorded
 * pair and then clears the map. hasListenedShareContent answers from the map alone, not from
 * native state.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.common.ShareApiProvider

class SharedAudioSubscriptionControllerImpl(
    private val shareProvider: ShareApiProvider
) : ShareApiProvider by shareProvider, ShareEventListener {

    companion object {
        private const val TAG = "SharedAudioSubscriptionControllerImpl"
    }

    /**
     * Maps a share source id to the conf inst types listened on for it. Insertion order is kept,
     * so stopAllListenShareContent stops pairs in the order first recorded.
     */
    private val listenedShareContents: MutableMap<Long, MutableSet<Int>> = linkedMapOf()

    /**
     * A duplicate start leaves the set unchanged but still sends a native start again.
     */
    override fun startListenShareContent(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(
            TAG, "[startListenShareContent] confInstType:$confInstType, shareSourceId:$shareSourceId")
        if (listenedShareContents.containsKey(shareSourceId)) {
            listenedShareContents[shareSourceId]?.add(confInstType)
        } else {
            listenedShareContents[shareSourceId] = mutableSetOf(confInstType)
        }
        realStartListenShareContent(confInstType, shareSourceId)
    }

    override fun stopAllListenShareContent() {
        LogHelper.info(TAG, "[stopAllListenShareContent]")
        // Stops go through realStopListenShareContent directly instead of stopListenShareContent,
        // so the sets are not changed while they are being iterated. The map is cleared only once
        // every stop has been sent.
        listenedShareContents.forEach { (key, value) ->
            value.forEach {
                realStopListenShareContent(it, key)
            }
        }
        listenedShareContents.clear()
    }

    override fun stopListenShareContent(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(
            TAG, "[stopListenShareContent] confInstanceType:$confInstType,"
                    + " shareSourceId:$shareSourceId")
        // An emptied set stays under its id, so hasListenedShareContent then returns false without the "not
        // found" log. The native stop is sent even for a pair never recorded.
        listenedShareContents[shareSourceId]?.remove(confInstType)
        realStopListenShareContent(confInstType, shareSourceId)
    }

    /**
     * There are three outcomes: true for a recorded pair, false with an info log when the id is
     * known but the type is not, and false with a warning when the id was never recorded.
     */
    override fun hasListenedShareContent(confInstType: Int, shareSourceId: Long): Boolean {
        val result = listenedShareContents[shareSourceId]?.contains(confInstType)
        return if (result != null) {
            LogHelper.info(
                TAG, "[hasListenedShareContent] confInstType:$confInstType,"
                        + " shareSourceId:$shareSourceId, result:$result"
            )
            result
        } else {
            LogHelper.warn(TAG, "[hasListenedShareContent] not found")
            false
        }
    }

    private fun realStartListenShareContent(confInstType: Int, shareSourceId: Long) {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[realStartListenShareContent] api is null")
            return
        }
        LogHelper.info(
            TAG, "[realStartListenShareContent] confInstType:$confInstType,"
                    + " shareSourceId:$shareSourceId")
        // true starts listening for the pair. realStopListenShareContent sends the same call with
        // false.
        api.getNativeShareApi().updateShareSource(confInstType, shareSourceId, true)
    }

    private fun realStopListenShareContent(confInstType: Int, shareSourceId: Long) {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[realStopListenShareContent] api is null")
            return
        }
        LogHelper.info(TAG, "[realStopListenShareContent] confInstType:$confInstType,"
                + " shareSourceId:$shareSourceId")
        api.getNativeShareApi().updateShareSource(confInstType, shareSourceId, false)
    }
}
