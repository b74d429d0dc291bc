/*
 * Relays docs-sharing notifications from ConfZoomDocsSink to the UI as one-shot events. It
 * registers with the sink in init and unregisters in onCleared. startShare picks the start or
 * alternate-start stream based on whether a share URL is already held, then emits true on both
 * sharing streams. The stop paths emit a URL and then false. Each stream is exposed both as a
 * SharedFlow and as LiveData.
 */
package us.zoom.docs.viewmodel.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink
import us.zoom.libtools.utils.StringUtils

class ZoomDocsShareViewModel : ViewModel(), DocsShareNotify {

    private val TAG = "ZoomDocsShareViewModel"

    /**
     * A null or empty value sends the next startShare to startUrlFlow. Any other value sends it to
     * altStartUrlFlow.
     */
    var shareUrl: String? = null
        private set

    /**
     * With no replay or buffer, an emit with no collector is dropped, and emit suspends until
     * every current collector takes the value.
     */
    private val startUrlFlow = MutableSharedFlow<String>()
    private val startUrlEvents_ = startUrlFlow.asSharedFlow()

    val startUrlEvents get() = startUrlEvents_
    /**
     * asLiveData collects the flow only while the LiveData has active observers, so events sent
     * while it is inactive are lost to it.
     */
    val startUrlLiveData = startUrlFlow.asLiveData()


    private val altStartUrlFlow = MutableSharedFlow<String>()
    private val altStartUrlEvents_ = altStartUrlFlow.asSharedFlow()

    val altStartUrlEvents get() = altStartUrlEvents_
    val altStartUrlLiveData = altStartUrlFlow.asLiveData()


    private val stopUrlFlow = MutableSharedFlow<String?>()
    private val stopUrlEvents_ = stopUrlFlow.asSharedFlow()

    val stopUrlEvents get() = stopUrlEvents_
    val stopUrlLiveData = stopUrlFlow.asLiveData()


    private val visibilityFlow = MutableSharedFlow<Boolean>()
    private val visibilityEvents_ = visibilityFlow.asSharedFlow()

    val visibilityEvents get() = visibilityEvents_
    val visibilityLiveData = visibilityFlow.asLiveData()


    private val sharingFlow = MutableSharedFlow<Boolean>()
    private val sharingEvents_ = sharingFlow.asSharedFlow()

    val sharingEvents get() = sharingEvents_
    val sharingLiveData = sharingFlow.asLiveData()


    private val sharingStateFlow = MutableSharedFlow<Boolean>()
    private val sharingStateEvents_ = sharingStateFlow.asSharedFlow()

    val sharingStateEvents get() = sharingStateEvents_
    val sharingStateLiveData = sharingStateFlow.asLiveData()

    init {
        ConfZoomDocsSink.Instance.get().bindNotify(this)
    }


    override fun startShare(url: String) {
        // For example, startShare("a") with shareUrl null goes to startUrlFlow, and a later
        // startShare("b") goes to altStartUrlFlow.
        if (StringUtils.isEmptyOrNull(shareUrl)) {
            viewModelScope.launch {
                startUrlFlow.emit(url)
                sharingStateFlow.emit(true)
                sharingFlow.emit(true)
            }
        } else {
            viewModelScope.launch {
                altStartUrlFlow.emit(url)
                sharingStateFlow.emit(true)
                sharingFlow.emit(true)
            }
        }
        // Set synchronously, so a second call made before the launched coroutine runs already
        // takes the alternate branch.
        shareUrl = url
    }

    /**
     * Emits the given url rather than shareUrl, and leaves shareUrl unchanged.
     */
    override fun stopShareWithUrl(url: String) {
        viewModelScope.launch {
            stopUrlFlow.emit(url)
            sharingStateFlow.emit(false)
            sharingFlow.emit(false)
        }
    }

    override fun setShareUrl(url: String) {
        shareUrl = url
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with bindNotify in init.
        ConfZoomDocsSink.Instance.get().unbindNotify(this)
    }

    fun onDocsStatusChanged(visible: Boolean) {
        viewModelScope.launch {
            visibilityFlow.emit(visible)
        }
    }

    override fun stopShare() {
        viewModelScope.launch {
            // shareUrl may be null here, which is why stopUrlFlow carries String?. It is not
            // cleared afterwards.
            stopUrlFlow.emit(shareUrl)
            sharingStateFlow.emit(false)
            sharingFlow.emit(false)
        }
    }
}
