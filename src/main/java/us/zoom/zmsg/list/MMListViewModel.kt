/*
 * Runs a paged list backed by a ListSource. switchDataSource must be called with a lifecycle
 * owner: it observes the source's liveData, routes result snapshots into listManager and hooks,
 * and asks for a load once the owner is resumed. loadData then asks the current source to refresh.
 * Loading state comes two ways: loadingFlow follows the request's start and complete callbacks,
 * while loadingLiveData changes only through setLoading. Subclasses supply listManager and logTag
 * and may override the data hooks.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow as EventFlow
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.StateFlow as MediaPlayerState
import kotlinx.coroutines.flow.MutableSharedFlow as MutableEventFlow
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow as MutableStateFlowBacking
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.dataflow.DataFlowItem
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.util.runWhenResumed
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.viewmodel.MMApiRequest
import us.zoom.zmsg.viewmodel.MMApiResponseKt

abstract class MMListViewModel<K, V : DataFlowItem<K>> : ViewModel(), IZMViewModel {

    private var dataSource: ListSource<K, V>? = null

    /**
     * Starts true so observers see loading before the first response arrives.
     */
    private val mutableLoadingFlow: MutableStateFlowBacking<Boolean> = MutableStateFlowBacking(true)
    val loadingFlow: MediaPlayerState<Boolean> = mutableLoadingFlow

    /**
     * Values emitted here reach IZMViewModel observers through reactionFlow.
     */
    val mutableEventFlow: MutableEventFlow<DataflowAction?> = MutableEventFlow()

    // IZMViewModel
    override val reactionFlow: EventFlow<DataflowAction?> = mutableEventFlow

    private val mutableLoadingLiveData = MutableLiveData<Boolean>(true)
    val loadingLiveData: LiveData<Boolean> = mutableLoadingLiveData

    abstract val logTag: String

    open fun onDataEmpty() {
        LogHelper.print(logTag, "data request return empty")
    }

    open fun onDataSuccess(list: List<V>, loadMore: Boolean) {
        LogHelper.print(logTag, "data request return success, count: ${list.size}, load more: $loadMore")
        // The second argument is the negation of loadMore, so a first page (loadMore false) passes
        // true.
        listManager.addItems(list, !loadMore)
    }

    open fun onDataFailed(errorCode: Int?, message: String?, throwable: Throwable?) {
        LogHelper.print(
            logTag,
            "data request return failed${buildErrorDetails(errorCode, message, throwable)}"
        )
    }

    open fun onDataProgress(progress: Float) {
        LogHelper.print(logTag, "data request progress $progress")
    }

    open fun onLoadStarted() {
    }

    open fun onLoadFinished() {
    }

    fun setLoading(isLoading: Boolean) {
        mutableLoadingLiveData.postValue(isLoading)
    }

    abstract val listManager: ItemStore<K, V>

    /**
     * Only notifies when items exist; an empty list triggers nothing.
     */
    fun refreshIfNeeded() {
        if (listManager.hasItems()) {
            listManager.notifyListChanged()
        }
    }

    /**
     * The base version only empties listManager and starts no request.
     */
    open fun reloadData() {
        listManager.clear()
    }

    open fun loadData(loadMore: Boolean = false) {
        // Does nothing while no source is set; the first argument tells the source whether the
        // list is empty right now.
        dataSource?.refresh(listManager.isEmpty(), loadMore)
    }

    fun getDataSource() : ListSource<K, V>? {
        return dataSource
    }

    fun setDataSource(source: ListSource<K, V>?) {
        dataSource = source
    }

    @DataScopeGuard
    open fun switchDataSource(lifecycleOwner: LifecycleOwner, source: ListSource<K, V>) {
        dataSource = source
        // Callbacks are tied to lifecycleOwner through the observed liveData; a source with no
        // liveData gets no callbacks.
        source.liveData?.let { liveData -> MMApiResponseKt.observeState<ListSource<K, V>.Snapshot>(liveData, lifecycleOwner) { (it as MMApiRequest<*>).apply {
            setOnSuccess { result -> result as ListSource<K, V>.Snapshot
                // The snapshot's isFinal arrives in onDataSuccess as its loadMore argument.
                onDataSuccess(result.items, result.isFinal)
            }
            setOnEmpty {
                onDataEmpty()
            }
            setOnFailed { code, message, throwable ->
                onDataFailed(code as Int?, message as String?, throwable as Throwable?)
            }
            setOnStart {
                // emit is a suspend function, so it is launched on viewModelScope; onLoadStarted
                // runs without waiting for it.
                viewModelScope.launch {
                    mutableLoadingFlow.emit(true)
                }
                onLoadStarted()
            }
            setOnProgress {
                onDataProgress(it as Float)
            }
            setOnComplete {
                viewModelScope.launch {
                    mutableLoadingFlow.emit(false)
                }
                onLoadFinished()
            }
        } } }
        // Reload data after switching the data source.
        lifecycleOwner.runWhenResumed {
            LogHelper.print(logTag, "switch data source, reload data")
            loadData()
        }
    }
}
