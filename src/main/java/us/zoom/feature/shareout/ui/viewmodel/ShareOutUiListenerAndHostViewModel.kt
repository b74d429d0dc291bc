/*
 * Relays share-out UI events from one source to any number of registered views, and answers two
 * yes/no questions by asking a single bound host. Each event override passes its arguments through
 * dispatchToListeners, which calls the same method on every listener in the order they were
 * registered. The two queries return false whenever no host is bound. Because create scopes the
 * instance to an activity, every caller using the same activity gets the same listener list and
 * host. onCleared empties both when the activity's ViewModel store is cleared.
 */
package us.zoom.feature.shareout.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareFragmentView
import us.zoom.feature.shareout.ui.fragment.ShareOutHost
import us.zoom.feature.shareout.ui.view.ShareContentView

class ShareOutUiListenerAndHostViewModel : ViewModel(), ShareFragmentView, ShareOutHost {

    companion object {
        private const val TAG = "ShareOutUiListenerAndHostViewModel"

        // Returns the instance scoped to the given activity.
        fun create(
            activity: FragmentActivity,
        ): ShareOutUiListenerAndHostViewModel {
            return ViewModelProvider(
                activity,
            )[ShareOutUiListenerAndHostViewModel::class.java]
        }
    }

    /**
     * Only one host at a time: bindHost replaces it, and unbindHost or onCleared set it back to
     * null.
     */
    private var host: ShareOutHost? = null

    /**
     * An ArrayList keeps duplicates, so registering the same view twice means it receives every
     * event twice.
     */
    private val listeners = ArrayList<ShareFragmentView>()


    fun registerListener(
        listener: ShareFragmentView,
    ) {
        // The size is logged before the add, so "size before:2" means three listeners afterwards.
        LogHelper.info(TAG, "[registerListener] size before:${listeners.size}")
        listeners.add(listener)
    }

    fun unregisterListener(
        listener: ShareFragmentView,
    ) {
        // Removes only the first matching entry, and does nothing if the listener was never
        // registered.
        listeners.remove(listener)
        LogHelper.info(TAG, "[unregisterListener] size after:${listeners.size}")
    }


    override fun disableAnnotation() {
        dispatchToListeners { view: ShareFragmentView ->
            view.disableAnnotation()
        }
    }


    override fun shouldInterruptBlendShareContent(): Boolean {
        // With no host bound this answers false, so nothing is reported as needing interruption.
        return host?.shouldInterruptBlendShareContent() ?: false
    }

    fun unbindHost() {
        LogHelper.info(TAG, "[unbindHost]")
        host = null
    }

    override fun onCleared() {
        LogHelper.info(TAG, "[onCleared]")
        listeners.clear()
        host = null
    }


    fun bindHost(
        shareOutHost: ShareOutHost
    ) {
        LogHelper.info(TAG, "[bindHost]")
        // Any earlier host is overwritten without notice, so there is no need to unbind first.
        host = shareOutHost
    }

    override fun shouldInterruptGoBack(): Boolean {
        return host?.shouldInterruptGoBack() ?: false
    }


    override fun onContainerInitialized(
        container: FrameLayout,
        context: Context,
    ) {
        dispatchToListeners { view: ShareFragmentView ->
            view.onContainerInitialized(container, context)
        }
    }


    override fun onContentInitialized(
        info: ShareOutContentInfo,
        baseShareOutView: ShareContentView,
    ) {
        dispatchToListeners { fragment: ShareFragmentView ->
            fragment.onContentInitialized(info, baseShareOutView)
        }
    }


    override fun onNewCachedCreated(
        bitmap: Bitmap,
        canvas: Canvas,
    ) {
        dispatchToListeners { view: ShareFragmentView ->
            view.onNewCachedCreated(bitmap, canvas)
        }
    }


    override fun onDrawingBitmap(
        canvas: Canvas,
    ) {
        dispatchToListeners { view: ShareFragmentView ->
            view.onDrawingBitmap(canvas)
        }
    }


    override fun onCapturingFrameStateChanged(
        state: CapturingFrameState,
    ) {
        dispatchToListeners { view: ShareFragmentView ->
            view.onCapturingFrameStateChanged(state)
        }
    }

    override fun onFlashLightButtonNeedRefresh() {
        dispatchToListeners { view: ShareFragmentView ->
            view.onFlashLightButtonNeedRefresh()
        }
    }

    override fun onFlashLightButtonHeightChanged(height: Int) {
        dispatchToListeners { view: ShareFragmentView ->
            view.onFlashLightButtonHeightChanged(height)
        }
    }


    private fun dispatchToListeners(
        block: (
            view: ShareFragmentView,
        ) -> Unit
    ) {
        // Listeners are called one after another on the caller's thread, so a slow listener delays
        // every listener after it.
        listeners.forEach { listener: ShareFragmentView ->
            block(listener)
        }
    }
}
