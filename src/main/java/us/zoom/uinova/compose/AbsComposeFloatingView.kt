/*
 * Shows Compose content in a draggable overlay window that sits outside any activity and is
 * managed through WindowManager. initialize() builds a gesture detector and an inner
 * AbstractComposeView that carries its own lifecycle, saved-state, view-model and Recomposer
 * owners. show() or showAt() adds the view to the window and moves the lifecycle to RESUMED. Drag
 * gestures clamp the position to the screen and update the window layout, and dismiss() disposes
 * the composition and removes the window. The private State field enforces the call order:
 * initialize, then show and dismiss any number of times, then release once.
 */
package us.zoom.uinova.compose

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.pelteza.app.R
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmOsUtils

/**
 * Subclasses supply composableContent, and callers must call initialize() or setDragOffset()
 * before show() does anything.
 */
abstract class AbsComposeFloatingView(context: Context) : FrameLayout(context) {
    companion object {
        private const val TAG = "AbsComposeFloatingView"
        /**
         * Replaces the parent's size in onMeasure, so wrap-content children are bounded by this
         * many pixels rather than by the size the window passes in.
         */
        private const val MAX_MEASURE_SIZE = 5000
        private const val DEFAULT_X_DP = 20f
        private const val DEFAULT_Y_DP = 80f
    }

    /**
     * Moves from UnInitialized to Initialized, then between Initialized and Showed, and finally to
     * Released, from which no method leads back.
     */
    private enum class State {
        UnInitialized,
        Initialized,
        Showed,
        Released
    }

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * One instance holds the window position for the whole life of the view, and showAt, moveTo
     * and the drag listener all read or write it.
     */
    private val layoutParams = WindowManager.LayoutParams()
    private var gestureDetector: ZmGestureDetector? = null
    /**
     * Held in dp and converted to pixels when each drag begins, so a new value takes effect on the
     * next drag.
     */
    private var dragOffset = 0f
    private var state = State.UnInitialized

    /**
     * The window starts 20dp right of and 80dp below the top-start corner and is not focusable, so
     * it does not take key input focus.
     */
    init {
        layoutParams.x = UiUtils.dpToPx(DEFAULT_X_DP)
        layoutParams.y = UiUtils.dpToPx(DEFAULT_Y_DP)
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        if (ZmOsUtils.isAtLeastO()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST
        }
    }

    abstract val composableContent: @Composable () -> Unit

    /**
     * Records the window position and screen size when a drag begins; each later callback adds the
     * drag's x and y to that start position.
     */
    private inner class GestureDragListener : ZmGestureDetector.SimpleGestureListener() {
        var startX = 0
        var startY = 0
        var screenWidth = 0
        var screenHeight = 0
        /**
         * Shadows the outer dp field and holds the same offset converted to pixels.
         */
        var dragOffset = 0

        override fun onDragBegan(x: Float, y: Float) {
            startX = layoutParams.x
            startY = layoutParams.y
            dragOffset = UiUtils.dpToPx(this@AbsComposeFloatingView.dragOffset)
            val realDisplayMetrics = UiUtils.getRealDisplayMetrics(context)
            screenWidth = realDisplayMetrics?.widthPixels ?: 0
            screenHeight = realDisplayMetrics?.heightPixels ?: 0
        }

        /**
         * Example: with screenWidth 1080, width 300, startX 900 and x = 50, newX is 950 and 950 +
         * 300 >= 1080, so x becomes 780. With screenHeight 2400, height 200, dragOffset 100,
         * startY 2000 and y = 150, newY is 2150 and 2350 >= 2300, so y becomes 2100.
         */
        override fun onDragging(x: Float, y: Float, xOffset: Float, yOffset: Float) {
            val newX = startX + x
            val newY = startY + y
            val newX2: Int
            if (newX + width >= screenWidth) {
                newX2 = screenWidth - width
            } else if (newX <= 0f) {
                newX2 = 0
            } else {
                // In the unclamped case the bounds checks use the float position, while the value
                // applied is rounded.
                newX2 = startX + x.roundToInt()
            }
            // keep the view above the bottom area reserved by dragOffset
            val newY2 = if (newY + height >= screenHeight - dragOffset) {
                (screenHeight - height - dragOffset)
            } else if (newY <= 0f) {
                0
            } else {
                startY + y.roundToInt()
            }
            moveTo(newX2, newY2)
        }

        /**
         * Taps are passed to the overridable onClickAt with the detector's coordinates.
         */
        override fun onClick(x: Float, y: Float) {
            this@AbsComposeFloatingView.onClickAt(x, y)
        }
    }

    /**
     * Every transition is logged with both the old and the new state.
     */
    private fun setState(newState: State) {
        LogHelper.debug(TAG, "setState called, $state -> $newState")
        state = newState
    }

    /**
     * 点击view事件
     */
    open fun onClickAt(x: Float, y: Float) {

    }

    /**
     * Does nothing unless the view is shown, because updateViewLayout needs the view to be
     * attached to the window manager.
     */
    private fun moveTo(x: Int, y: Int) {
        if (state != State.Showed) {
            return
        }
        LogHelper.debug(TAG, "moveTo called, x=$x, y=$y")
        layoutParams.x = x
        layoutParams.y = y
        windowManager.updateViewLayout(this, layoutParams)
    }

    /**
     * show a view.
     */
    fun show() {
        LogHelper.debug(TAG, "show called, state=$state")
        if (state == State.Initialized) {
            LogHelper.debug(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this, layoutParams)
            internalView?.start()
            setState(State.Showed)
        }
    }

    /**
     * show a view at (x,y)
     */
    fun showAt(x: Int, y: Int) {
        LogHelper.debug(TAG, "show called, state=$state")
        layoutParams.x = x
        layoutParams.y = y
        if (state == State.Initialized) {
            LogHelper.debug(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this, layoutParams)
            internalView?.start()
            setState(State.Showed)
        }
    }

    fun dismiss() {
        LogHelper.debug(TAG, "dismiss called, state=$state")
        // The composition is disposed and its lifecycle stopped before the window is removed
        // synchronously. State goes back to Initialized so the view can be shown again.
        if (state == State.Showed) {
            internalView?.dispose()
            windowManager.removeViewImmediate(this)
            setState(State.Initialized)
        }
    }

    val isShowing: Boolean
        get() = state == State.Showed

    /**
     * Runs once per instance. composableContent is read here only, so later changes to it do not
     * reach the view.
     */
    fun initialize() {
        if (state != State.UnInitialized) {
            return
        }
        gestureDetector = ZmGestureDetector(context).apply {
            setOnGestureListener(GestureDragListener())
        }
        // Long press is turned off, so the detector reports only drags and clicks.
        gestureDetector?.setLongPressEnabled(false)
        val internalView = MyInternalView(context, composableContent)
        this.internalView = internalView
        internalView.initialize()
        // Clears any existing children so the Compose host is the only child.
        removeAllViews()
        addView(internalView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setState(State.Initialized)
    }

    // Measure against a large fixed size while keeping the parent's measure modes
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Because the parent's mode is kept, an EXACTLY spec from the parent makes this view
        // measure at MAX_MEASURE_SIZE.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MAX_MEASURE_SIZE,
                MeasureSpec.getMode(widthMeasureSpec)
            ),
            MeasureSpec.makeMeasureSpec(
                MAX_MEASURE_SIZE,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        )
    }

    /**
     * Uses the detector's result when both the event and the detector exist. It falls back to
     * FrameLayout when the detector is null, which happens before initialize and after release.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handled = event?.let {
            gestureDetector?.onTouchEvent(it)
        }
        return handled ?: super.onTouchEvent(event)
    }

    /**
     * Initializes first, so calling this alone also leaves the view ready for show().
     */
    fun setDragOffset(dragOffset: Float) {
        initialize()
        this.dragOffset = dragOffset
    }

    /**
     * Does nothing if the view was never initialized or is already released. A shown view is
     * dismissed first. If an exception is thrown it is logged, and the state may stay short of
     * Released.
     */
    fun release() {
        if (state == State.UnInitialized || state == State.Released) {
            return
        }
        try {
            if (state == State.Showed) {
                dismiss()
            }
            internalView?.release()
            gestureDetector = null
            removeAllViews()
            setState(State.Released)
        } catch (e: Exception) {
            LogHelper.error(TAG, "release called, exception catched, e=$e")
        }
    }

    /**
     * Null until initialize() runs; the lifecycle calls in show, dismiss and release all go
     * through it.
     */
    private var internalView: MyInternalView? = null

    /**
     * Hosts the content outside an activity, so it sets its own lifecycle, view-model, saved-state
     * and composition-context owners as view tree tags for Compose to find.
     */
    private class MyInternalView(
        context: Context,
        val content: @Composable () -> Unit
    ) : AbstractComposeView(context) {

        private val viewModelStoreOwner = ViewModelStoreHolder()
        private val lifecycleOwner = LifecycleSavedStateOwner()
        private val coroutineContext: CoroutineContext
        private val coroutineScope: CoroutineScope
        private val compositionContext: Recomposer

        @Composable
        override fun Content() {
            content()
        }

        /**
         * Uses the main-thread dispatcher when built on the main looper; otherwise it uses the
         * dispatcher of the current thread, and the Recomposer runs on it.
         */
        init {
            coroutineContext = if (Looper.myLooper() == Looper.getMainLooper()) {
                AndroidUiDispatcher.Main
            } else {
                AndroidUiDispatcher.CurrentThread
            }
            coroutineScope = CoroutineScope(coroutineContext)
            compositionContext = Recomposer(coroutineContext)
        }

        private fun startLifecycle() {
            lifecycleOwner.handleEvent(Lifecycle.Event.ON_CREATE)
            lifecycleOwner.handleEvent(Lifecycle.Event.ON_START)
            lifecycleOwner.handleEvent(Lifecycle.Event.ON_RESUME)
        }

        private fun stopLifecycle() {
            lifecycleOwner.handleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleOwner.handleEvent(Lifecycle.Event.ON_STOP)
        }

        /**
         * Disposing before the lifecycle stops leaves the lifecycle at CREATED, so a later start()
         * can resume it.
         */
        fun dispose() {
            disposeComposition()
            stopLifecycle()
        }

        /**
         * Restores saved state with null before start() raises the lifecycle, and the tags are set
         * before the view is attached so composition can find them.
         */
        fun initialize() {
            lifecycleOwner.performRestore(null)
            setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
            setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
            setTag(R.id.view_tree_saved_state_registry_owner, lifecycleOwner)
            setTag(R.id.androidx_compose_ui_view_composition_context, compositionContext)
            // The recompose loop runs until release() closes the Recomposer and cancels the scope.
            coroutineScope.launch {
                compositionContext.runRecomposeAndApplyChanges()
            }
        }

        /**
         * ON_DESTROY is sent only if the lifecycle has reached CREATED, which is true only if the
         * view was shown at least once. View models are cleared first, and the Recomposer is
         * closed before its scope is cancelled.
         */
        fun release() {
            try {
                viewModelStoreOwner.clear()
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleOwner.handleEvent(Lifecycle.Event.ON_DESTROY)
                }
                compositionContext.close()
                coroutineScope.cancel()
                setTag(R.id.view_tree_saved_state_registry_owner, null)
                setTag(R.id.view_tree_view_model_store_owner, null)
                setTag(R.id.view_tree_lifecycle_owner, null)
            } catch (e: Exception) {
                LogHelper.error(TAG, "release called, exception catched, e=$e")
            }
        }

        fun start() {
            startLifecycle()
        }
    }


    /**
     * A single object serves as both the lifecycle owner and the saved-state registry owner, and
     * the registry controller is bound to its lifecycle.
     */
    private class LifecycleSavedStateOwner : SavedStateRegistryOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)
        private val savedStateController = SavedStateRegistryController.create(this)

        fun markState(state: Lifecycle.State) {
            lifecycleRegistry.currentState = state
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry
            get() = savedStateController.savedStateRegistry

        fun performSave(bundle: Bundle) {
            savedStateController.performSave(bundle)
        }

        fun performRestore(bundle: Bundle?) {
            savedStateController.performRestore(bundle)
        }

        /**
         * The registry moves to the state implied by the event, so ON_RESUME from INITIALIZED ends
         * at RESUMED.
         */
        fun handleEvent(event: Lifecycle.Event) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }
    }

    /**
     * Each instance owns one ViewModelStore, and clear() empties it on release.
     */
    private class ViewModelStoreHolder : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()

        fun clear() {
            viewModelStore.clear()
        }
    }
}
