package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.EventFlow
import unnamed.EventFlowFactory
import androidx.lifecycle.LifecycleOwner
import unnamed.MediaPlayerState
import unnamed.MutableEventFlow
import androidx.lifecycle.MutableLiveData
import unnamed.MutableStateFlowBacking
import unnamed.StateFlowFactory
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.dataflow.DataFlowItem
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.util.runWhenResumed
import us.zoom.zmsg.viewmodel.observeState

/**
 * Base for list screens: a ListSource delivers results into listManager, and loading state is
 * exposed both as a flow and as LiveData.
 */
abstract class MMListViewModel<K, V : DataFlowItem<K>> : ViewModel(), IZMViewModel {

    private var dataSource: ListSource<K, V>? = null

    /**
     * Starts true so the list reads as loading before the first source reports.
     */
    private val mutableLoadingFlow: MutableStateFlowBacking<Boolean> = StateFlowFactory.create(true)
    val loadingFlow: MediaPlayerState<Boolean> = mutableLoadingFlow

    val mutableEventFlow: MutableEventFlow<Any> = EventFlowFactory.create()

    // IZMViewModel
    override val reactionFlow: EventFlow<Any> = mutableEventFlow

    private val mutableLoadingLiveData = MutableLiveData<Boolean>(true)
    val loadingLiveData: LiveData<Boolean> = mutableLoadingLiveData

    abstract val logTag: String

    open fun onDataEmpty() {
        LogHelper.print(logTag, "data request return empty")
    }

    open fun onDataSuccess(list: List<V>, loadMore: Boolean) {
        LogHelper.print(logTag, "data request return success, count: ${list.size}, load more: $loadMore")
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

    /**
     * Uses postValue, so it can be called off the main thread; this updates loadingLiveData only,
     * never loadingFlow.
     */
    fun setLoading(isLoading: Boolean) {
        mutableLoadingLiveData.postValue(isLoading)
    }

    abstract val listManager: ItemStore<K, V>

    /**
     * Re-notifies only when the store already has items; an empty store is left alone.
     */
    fun refreshIfNeeded() {
        if (listManager.hasItems()) {
            listManager.notifyListChanged()
        }
    }

    /**
     * Only clears the store; fetching again takes a separate loadData call.
     */
    open fun reloadData() {
        listManager.clear()
    }

    open fun loadData(loadMore: Boolean = false) {
        // Does nothing while no source is set; the source is told whether the store is currently
        // empty.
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
        // With a null liveData no callbacks are wired, but the reload below still runs.
        source.liveData?.observeState(lifecycleOwner) {
            onSuccess {
                // The result's isFinal arrives in onDataSuccess as loadMore.
                onDataSuccess(it.items, it.isFinal)
            }
            onEmpty {
                onDataEmpty()
            }
            onFailed { code, message, throwable ->
                onDataFailed(code, message, throwable)
            }
            onStart {
                // emit suspends, so it is launched in viewModelScope rather than called directly
                // here.
                viewModelScope.launch {
                    mutableLoadingFlow.emit(true)
                }
                onLoadStarted()
            }
            onProgress {
                onDataProgress(it)
            }
            onComplete {
                viewModelScope.launch {
                    mutableLoadingFlow.emit(false)
                }
                onLoadFinished()
            }
        }
        // Reload data after switching the data source.
        lifecycleOwner.runWhenResumed {
            LogHelper.print(logTag, "switch data source, reload data")
            loadData()
        }
    }
}
