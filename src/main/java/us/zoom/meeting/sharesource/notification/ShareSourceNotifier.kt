/*
 * Fans out share-source events to observers. show() records the latest ShareContentSizeInfo and
 * emits it on a flow that is also exposed as LiveData. dismissAll() and refresh() each emit true
 * on their own replay-one flow, returned by getPrimaryAction() and getSecondaryAction()
 * respectively. getCurrent() reads the last shown value without collecting anything.
 */
package us.zoom.meeting.sharesource.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo

class ShareSourceNotifier : ShareNotificationSource, ShareNotificationController {
    companion object {
        private const val TAG = "ShareSourceNotification"
    }

    /**
     * A replay of one means a collector that subscribes after dismissAll() still receives the last
     * true value at once.
     */
    val startFlow = MutableSharedFlow<Boolean>(replay = 1)
    val stopFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * There is no replay or buffer, so emit suspends until every current subscriber takes the
     * value, and a value emitted with no subscribers is lost; show() therefore also keeps it in
     * currentSource.
     */
    val sourceFlow = MutableSharedFlow<ShareContentSizeInfo?>()

    private val startState = startFlow.asSharedFlow()
    private val stopState = stopFlow.asSharedFlow()
    private val sourceState = sourceFlow.asSharedFlow()
    private val sourceLiveData = sourceFlow.asLiveData()

    @Volatile
    private var currentSource: ShareContentSizeInfo? = null

    override fun getPrimaryAction(): SharedFlow<Boolean> =
        startState

    override fun getSecondaryAction(): SharedFlow<Boolean> =
        stopState

    override fun getTertiaryAction(): SharedFlow<ShareContentSizeInfo?> =
        sourceState

    override fun getCountData(): LiveData<ShareContentSizeInfo?> =
        sourceLiveData

    override fun getCurrent(): ShareContentSizeInfo? =
        currentSource

    override suspend fun show(data: ShareContentSizeInfo?) {
        // The value is stored before emitting, so getCurrent() already returns it while emit is
        // suspended waiting for subscribers.
        currentSource = data
        sourceFlow.emit(data)
    }

    override suspend fun refresh() {
        stopFlow.emit(true)
    }

    override suspend fun dismissAll() {
        startFlow.emit(true)
    }
}
