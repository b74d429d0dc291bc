/*
 * Forwards conference toolbar-visibility changes to an info-label toolbar listener. Only the
 * ON_TOOLBAR_VISIBILITY conference live-data type gets an observer; the three other observer hooks
 * register nothing. When no holder is passed, the constructor defaults the live-data store to a
 * new ConfLiveDataHolder, which is handed to the base delegate and also kept here.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate

import android.util.SparseArray
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate.BaseConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener.InfoLabelToolbarListener
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import androidx.lifecycle.Observer
import java.util.HashMap

public class ShareInfoLabelPanelConfCommandDelegate public constructor(listener: InfoLabelToolbarListener, liveDataStore: ConfLiveDataHolder = ConfLiveDataHolder()) : BaseConfCommandDelegate(liveDataStore)  {

	private val listener: InfoLabelToolbarListener
	private val liveDataStore: ConfLiveDataHolder
	public override fun initConfObserver(observerMap: HashMap<ZmConfLiveDataType, Observer<*>?>) {
		// Each Boolean emitted for ON_TOOLBAR_VISIBILITY goes unchanged to
		// listener.onToolbarVisibilityChanged, so true means the toolbar is shown.
		initConfObserverSafe(observerMap, ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY) { isVisible: Boolean ->
			listener.onToolbarVisibilityChanged(isVisible)
		}
	}

	/**
	 * No UI command, sparse or sparse-command observers are added; the maps are left as passed in.
	 */
	public override fun initCmdObservers(observerMap: HashMap<ZmConfUICmdType, Observer<*>?>) {
	}

	public override fun initSparseObservers(observerMap: SparseArray<Observer<*>?>) {
	}

	public override fun initSparseCmdObservers(observerMap: SparseArray<Observer<*>?>) {
	}

	init {
		this.listener = listener
		this.liveDataStore = liveDataStore
	}
}
