package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.libtools.utils.ErrorReporter

/**
 * A present-mode view's observers of the meeting: each delegate fills the maps of what it observes (the
 * conference live data, the UI commands, the conference commands and the user commands by number), to be
 * added to [liveDataStore] for the view's owner.
 */
abstract class BaseConfCommandDelegate(private val liveDataStore: ConfLiveDataHolder) {

    abstract fun initConfObserver(observerMap: HashMap<ZmConfLiveDataType, Observer<*>?>)

    abstract fun initCmdObservers(observerMap: HashMap<ZmConfUICmdType, Observer<*>?>)

    abstract fun initSparseObservers(observerMap: SparseArray<Observer<*>?>)

    abstract fun initSparseCmdObservers(observerMap: SparseArray<Observer<*>?>)

    /** Observes [type] with [block]; a null value is reported and not handed on. */
    protected fun <T> initConfObserverSafe(
        observerMap: HashMap<ZmConfLiveDataType, Observer<*>?>,
        type: ZmConfLiveDataType,
        block: (T) -> Unit
    ) {
        observerMap[type] = Observer<Any?> { value ->
            if (value == null) {
                ErrorReporter.reportNullPointer(type.name)
            } else {
                @Suppress("UNCHECKED_CAST")
                block(value as T)
            }
        }
    }
}
