/*
 * Relays share notifications from producers to collectors through three coroutine shared flows.
 * handleShareStatus feeds getShareStartNotice, handleShareData feeds getShareStopNotice, and
 * handleShareEvent emits true into getShareErrorNotice. Without replay or buffer, the first two
 * flows drop values emitted while no one collects, and otherwise suspend the emitter until every
 * collector has taken the value.
 */
package us.zoom.feature.shareout.notification

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert

internal class SharePresenterNotifier : ShareNotifications,
        ShareNotificationHandler {

    companion object {
        private const val TAG = "SharePresenterNotifiaction"
    }

    private val dataFlow = MutableSharedFlow<SharePresenterAlert>()
    private val resultFlow = MutableSharedFlow<ExternalExecution>()
    /**
     * replay = 1 lets a collector that subscribes after handleShareEvent still receive true; only
     * true is ever emitted here.
     */
    private val boolFlow = MutableSharedFlow<Boolean>(
            replay = 1
    )

    private val dataStream: SharedFlow<SharePresenterAlert> = dataFlow.asSharedFlow()
    private val resultStream: SharedFlow<ExternalExecution> = resultFlow.asSharedFlow()
    private val boolStream: SharedFlow<Boolean> = boolFlow.asSharedFlow()

    override suspend fun handleShareEvent() {
        boolFlow.emit(true)
    }

    override fun getShareStartNotice() = dataStream

    override fun getShareStopNotice() = resultStream

    override fun getShareErrorNotice() = boolStream

    override suspend fun handleShareStatus(data: SharePresenterAlert) {
        dataFlow.emit(data)
    }

    override suspend fun handleShareData(data: ExternalExecution) {
        resultFlow.emit(data)
    }
}
