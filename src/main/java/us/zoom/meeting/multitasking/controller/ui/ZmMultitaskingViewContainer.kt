/*
 * Hosts a multitasking panel inside a bottom sheet and keeps the sheet's container, content area,
 * loading hint and accessibility text sized and worded for its current state. A client panel is
 * attached through setIMultitaskingBottomSheet, which gives it a callback for reading and driving
 * the sheet and mounts the top bar it supplies. Sheet events drive the layout: onStateChanged
 * resizes to the settled state, onSlide keeps the meeting area's size in step while dragging in
 * portrait, and handleConfigurationChange flags a one-time meeting UI update for the next settled
 * state. The shared MultitaskingMgr supplies screen and collapsed heights and receives container
 * size updates, and destroy must run before the view is dropped so the client panel and its top
 * bar let go of this container.
 */
package us.zoom.meeting.multitasking.controller.ui

import androidx.core.view.accessibility.AccessibilityViewCommand
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.multitasking.controller.ContainerStateListener
import us.zoom.meeting.multitasking.controller.MultitaskingMgr
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheet
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetCallback
import us.zoom.uicommon.interfaces.IMultitaskingTopBarListener
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmBottomSheetContainerBinding

class ZmMultitaskingViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsMultitaskingBottomSheet(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmMultitaskingViewContainer"

        /**
         * The peek height is this fraction of the screen height, set in portrait only; a 2000 px
         * screen gives a 1300 px peek.
         */
        private const val PEEK_HEIGHT_RATIO = 0.65F

        private const val LOADING_HEIGHT_RATIO = 0.5F

        private const val FOCUS_DELAY_MS = 500L

        /**
         * Soft-input heights below this many pixels count as the keyboard being closed.
         */
        private const val SOFT_INPUT_THRESHOLD = 100
    }

    private val binding: ZmBottomSheetContainerBinding = ZmBottomSheetContainerBinding.inflate(
        LayoutInflater.from(context)
    )

    private lateinit var rootView: RelativeLayout
    private lateinit var pullBarContainer: LinearLayoutCompat
    private lateinit var titleContainer: FrameLayout
    private lateinit var contentContainer: RelativeLayout
    private lateinit var containerRoot: FrameLayout
    private lateinit var cohostTipContainer: FrameLayout
    private lateinit var gotItButton: ZMPrismButton
    private lateinit var loadingText: AppCompatTextView

    /**
     * Top of the sheet in half-screen state. It stays 0 until a portrait measurement, and keeps
     * its last portrait value while in landscape.
     */
    private var peekHeight: Int = 0

    private var multitaskingBottomSheet: IMultitaskingBottomSheet? = null
    private var bottomSheetCallback: IMultitaskingBottomSheetCallback? = null

    private var topBarView: IMultitaskingBottomSheetTopBar? = null
    private var topBarListener: IMultitaskingTopBarListener? = null

    private var containerStateListener: ContainerStateListener? = null

    private var topBarTitle: String? = null

    private var fullscreenActionId: Int = 0

    private var hideActionId: Int = 0

    /**
     * Set on every state change and cleared by the first onSlide after it, so each drag resizes
     * the container to half-screen height once.
     */
    private var pendingHalfScreen: Boolean = true

    /**
     * Views are bound first because the init steps below read loadingText and pullBarContainer,
     * and the callbacks must exist before a client sheet can be attached.
     */
    init {
        binding.also {
            rootView = it.root
            addView(rootView)
            pullBarContainer = it.pullBarContainer
            titleContainer = it.multitaskingTitleContainer
            contentContainer = it.bottomSheetContentContainer
            containerRoot = it.containerRoot
            cohostTipContainer = it.newCohostTip as FrameLayout
            gotItButton = ViewCompat.requireViewById(cohostTipContainer, R.id.btn_got_it)
            gotItButton.setOnClickListener {
                setCohostTipVisible(false)
            }
            loadingText = it.fragmentLoadingText
        }
        initSheetLayout()
        initBottomSheetCallback()
        initTopBarCallback()
        initAccessibilityActions()
    }

    /**
     * Marks the change so the next settled state runs handleMeetingUI, then rebuilds
     * skip-collapsed and peek height for the new orientation and resets the container to full
     * screen height, which also re-arms the loading hint.
     */
    fun handleConfigurationChange(config: Configuration) {
        isConfigurationChanged = true
        setLoadingHintVisibility(false)
        updateSkipCollapsed()
        updatePeekHeight()
        resetHeightToScreen()
    }

    /**
     * Lays out the loading text at half the screen height and shows it at most once per arming of
     * needShowLoadingHint; resetHeightToScreen and destroy re-arm it.
     */
    private fun updateLoadingLayout() {
        val params = loadingText.layoutParams
        params.height = (getScreenHeight() * LOADING_HEIGHT_RATIO).toInt()
        loadingText.layoutParams = params
        if (needShowLoadingHint) {
            setLoadingHintVisibility(true)
            needShowLoadingHint = false
        }
    }

    /**
     * Runs only on the first settled state after a configuration change. Half screen reports the
     * meeting area above the sheet, hidden reports it and clears the mounted panel, and full
     * screen changes nothing here.
     */
    private fun handleMeetingUI(bottomSheet: View, state: ZmMultitaskingContainerStateEnum) {
        LogHelper.d(TAG, "handleMeetingUI() called, state = $state")
        if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            adjustLayoutSize(bottomSheet, 0F)
        } else if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            adjustLayoutSize(bottomSheet, -1F)
            resetBottomSheetViews()
        }
    }

    fun onSoftInputHeightChanged(height: Int) {
        changeContentContainerSizeWhenSoftInput(height)
    }

    /**
     * The content area shrinks by the keyboard height. In half screen the collapsed height is
     * added back: content 1140, keyboard 800, collapsed 200 gives 540, versus 340 in full screen.
     */
    private fun changeContentContainerSizeWhenSoftInput(height: Int) {
        LogHelper.d("TAG", "changeContentContainerSizeWhenSoftInput() called, height = $height")
        val collapsedHeight: Int = MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
        val params: ViewGroup.LayoutParams = contentContainer.getLayoutParams()
        if (height < SOFT_INPUT_THRESHOLD) {
            params.height = getContentContainerHeight()
        } else if (isHalfScreen()) {
            params.height = getContentContainerHeight() - height + collapsedHeight
        } else {
            params.height = getContentContainerHeight() - height
        }
        contentContainer.setLayoutParams(params)
    }

    private fun setContainerSize(state: ZmMultitaskingContainerStateEnum) {
        changeContainerSize(state)
    }

    /**
     * Sets this container's own layout height: full screen uses the screen height and half screen
     * subtracts the collapsed height. Other states would give 0, so callers pass only full or half
     * screen.
     */
    private fun changeContainerSize(state: ZmMultitaskingContainerStateEnum) {
        LogHelper.d(TAG, "changeContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        val newHeight = calculateTargetHeight(state)
        val params = layoutParams
        params.height = newHeight
        layoutParams = params
    }

    /**
     * Maps container states onto BottomSheetBehavior states. NONE has no counterpart and yields a
     * failure that the sheet callback logs and reports as false.
     */
    private fun toSheetState(state: ZmMultitaskingContainerStateEnum): Result<Int> {
        return when (state) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> {
                Result.success(BottomSheetBehavior.STATE_EXPANDED)
            }

            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                Result.success(BottomSheetBehavior.STATE_COLLAPSED)
            }

            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                Result.success(BottomSheetBehavior.STATE_HIDDEN)
            }

            ZmMultitaskingContainerStateEnum.NONE -> {
                Result.failure(IllegalArgumentException("state: $state"))
            }
        }
    }

    private fun adjustLayoutSize(bottomSheet: View, ratio: Float) {
        val newSize: Size = calculateLayoutSize(bottomSheet, ratio)
        LogHelper.d(TAG, "adjustLayoutSize() called, calculateLayoutSize = $newSize")
        MultitaskingMgr.getInstance().updateContainerSize(newSize)
    }

    /**
     * The reported height is the part of the screen above the sheet top, with the collapsed height
     * added to the top in half screen: screen 2000, peek 1300 and collapsed 200 give 2000 - 1500 =
     * 500.
     */
    private fun calculateLayoutSize(bottomSheet: View, ratio: Float): Size {
        LogHelper.d(TAG, "calculateLayoutSize() called, ratio = $ratio")
        val collapsedHeight: Int = MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
        val width = getWidth()
        val bottomSheetTop = getBottomSheetTop() + if (isHalfScreen()) collapsedHeight else 0
        val height = getScreenHeight() - bottomSheetTop
        return Size(width, height)
    }

    /**
     * Full screen uses this container's measured height, half screen the peek height, and any
     * other state 0.
     */
    private fun getBottomSheetTop(): Int {
        return when {
            isFullScreen() -> getHeight()
            isHalfScreen() -> peekHeight
            else -> 0
        }
    }

    /**
     * Height left for content below the pull bar and, when visible, the title bar: top 1300, pull
     * bar 40 and title 120 give 1140.
     */
    private fun getContentContainerHeight(): Int {
        val height = pullBarContainer.getHeight()
        val topBarHeight = if (titleContainer.visibility == View.VISIBLE) {
            titleContainer.getHeight()
        } else {
            0
        }
        return getBottomSheetTop() - height - topBarHeight
    }

    /**
     * In portrait full screen the collapsed height is added back. Otherwise it is taken off while
     * the loading hint is still armed, so the content stays clear of the hint area.
     */
    private fun changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) {
        LogHelper.d(TAG, "changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        var newHeight = getContentContainerHeight()
        val collapsedHeight: Int = MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
        if (UiUtils.isPortrait(context) && state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            newHeight += collapsedHeight
        } else if (needShowLoadingHint) {
            newHeight -= collapsedHeight
        }
        val params = contentContainer.layoutParams
        params.height = newHeight
        contentContainer.layoutParams = params
    }


    private fun calculateTargetHeight(state: ZmMultitaskingContainerStateEnum): Int {
        val screenHeight: Int = getScreenHeight()
        val collapsedHeight: Int = MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
        var newHeight = 0
        if (state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            newHeight = screenHeight
        } else if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            newHeight = screenHeight - collapsedHeight
        }
        return newHeight
    }

    /**
     * Portrait uses the manager's recorded portrait height; landscape reads the device's screen
     * height in pixels.
     */
    private fun getScreenHeight(): Int {
        return if (UiUtils.isPortrait(context)) {
            MultitaskingMgr.getInstance().getScreenHeightInPortrait()
        } else {
            UiUtils.getScreenHeightPixels(context)
        }
    }

    /**
     * The root view's top is returned as the height, which is the space above the sheet's content
     * once it is laid out.
     */
    fun calculateHalfScreenLayoutSize(): Size {
        LogHelper.d(TAG, "calculateHalfScreenLayoutSize() called")
        val width = getWidth()
        val bottomSheetTop = rootView.getTop()
        return Size(width, bottomSheetTop)
    }

    /**
     * An extra height, scaled by the collapsed height, that is added to the sheet top while it is
     * dragged down. With screen 2000, collapsed 200 and peek 1300, halfScreenHeight is 1800 and
     * peekOffset 500. A top of 1300 gives (1800 - 1300 - 500) * 200 / 1500 = 0. A top of 0 gives
     * 1300 * 200 / 1500 = 173 after integer division.
     */
    private fun calculateLayoutIncrementalHeight(): Int {
        LogHelper.d(TAG, "calculateLayoutIncrementalHeight() called")
        val screenHeight = getScreenHeight()
        val collapsedHeight: Int = MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
        val halfScreenHeight = screenHeight - collapsedHeight
        val peekOffset = halfScreenHeight - peekHeight
        return (halfScreenHeight - getBottomSheetTop() - peekOffset) * collapsedHeight /
                (screenHeight - peekOffset)
    }

    private fun setLoadingHintVisibility(visible: Boolean) {
        loadingText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private var isConfigurationChanged: Boolean = false
    /**
     * Armed on creation, on hide and on destroy. updateLoadingLayout consumes it, and while armed
     * the content area is sized one collapsed height shorter.
     */
    private var needShowLoadingHint: Boolean = true

    /**
     * The container is resized before the sheet moves, so the sheet settles inside a container
     * that already has the half-screen height.
     */
    override fun showHalfScreen() {
        setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
        super.showHalfScreen()
    }

    /**
     * The top bar listener is still set when resetBottomSheetViews runs, so it can be detached
     * before the field is nulled. Re-arming the loading hint lets a later session show it again.
     */
    override fun destroy() {
        super.destroy()
        resetBottomSheetViews()
        bottomSheetCallback = null
        topBarListener = null
        containerStateListener = null
        needShowLoadingHint = true
    }

    /**
     * The container is resized to screen height before the sheet expands into it.
     */
    override fun showFullScreen() {
        setContainerSize(ZmMultitaskingContainerStateEnum.FULL_SCREEN)
        super.showFullScreen()
    }

    fun isShowing(): Boolean {
        return !isHidden()
    }

    /**
     * Drops the mounted top bar view, hides the title and co-host tip, and unbinds the client
     * sheet and top bar. It runs when a new sheet is attached, when the sheet hides after a
     * configuration change, and on destroy.
     */
    private fun resetBottomSheetViews() {
        titleContainer.removeAllViews()
        titleContainer.visibility = View.GONE
        cohostTipContainer.visibility = View.GONE
        releaseCallbacks()
    }

    /**
     * The callback and top bar listener are detached, and the top bar released, before the
     * references are dropped, so the old sheet no longer reaches this container. destroy calls
     * this before nulling topBarListener, so the real listener is the one removed.
     */
    private fun releaseCallbacks() {
        multitaskingBottomSheet?.run {
            setCallback(null)
            multitaskingBottomSheet = null
        }
        topBarView?.run {
            removeTopBarListener(topBarListener)
            detachTopBar()
            topBarView = null
        }
    }

    /**
     * Used when the sheet hides and after a configuration change, so the next show starts from a
     * full screen height container with the loading hint armed again.
     */
    private fun resetHeightToScreen() {
        val params = layoutParams
        params.height = getScreenHeight()
        layoutParams = params
        needShowLoadingHint = true
    }

    /**
     * Slide offset from the previous onSlide, used to tell whether the sheet is moving down; it
     * starts at -1, the hidden end.
     */
    private var lastRatio = -1F

    /**
     * BottomSheetBehavior reports offsets from -1 (hidden) to 0 (collapsed) and above 0 toward
     * expanded. Only the band between hidden and collapsed updates the meeting area size.
     */
    private fun adjustDynamicLayoutSize(bottomSheet: View, ratio: Float) {
        if (ratio > 0F) {
            return
        }
        val newSize: Size = calculateDynamicLayoutSize(bottomSheet, ratio)
        LogHelper.d(TAG, "adjustDynamicLayoutSize() called, calculateLayoutSize = $newSize")
        MultitaskingMgr.getInstance().updateContainerSize(newSize)
    }

    private fun calculateDynamicLayoutSize(bottomSheet: View, ratio: Float): Size {
        LogHelper.d(TAG, "calculateDynamicLayoutSize() called, ratio = $ratio")
        val width = getWidth()
        var newHeight = getHeight()
        if (ratio > 0) {
            return Size(width, newHeight)
        }
        val bottomSheetTop: Int = bottomSheet.top
        val diffHeight = calculateLayoutIncrementalHeight()
        // The offset falls while the sheet moves down. The incremental height is then added to the
        // reported top, and on the way up the raw top is used.
        if (lastRatio > ratio) {
            newHeight = bottomSheetTop + diffHeight
        } else {
            newHeight = bottomSheetTop
        }
        lastRatio = ratio
        return Size(width, newHeight)
    }

    /**
     * Order matters here. Container and content sizes are fixed before accessibility text and
     * meeting UI read them.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        pendingHalfScreen = true
        val state = getStateFromSheetState(newState)
        if (state == ZmMultitaskingContainerStateEnum.FULL_SCREEN || state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            changeContainerSize(state)
            changeContentContainerSize(state)
        } else if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            resetHeightToScreen()
        }
        if (state != ZmMultitaskingContainerStateEnum.NONE) {
            setAccessibility(newState)
            if (isConfigurationChanged) {
                handleMeetingUI(bottomSheet, state)
                isConfigurationChanged = false
            }
        }
        notifyStateChanged(state)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Before the first slide frame, the container is set to half-screen height and the loading
        // text is laid out, once per state change.
        if (pendingHalfScreen) {
            setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
            updateLoadingLayout()
            pendingHalfScreen = false
        }
        // Dynamic resizing runs only in portrait, and the offset is clamped to the -1..1 range the
        // size logic expects.
        if (UiUtils.isPortrait(context)) {
            adjustDynamicLayoutSize(bottomSheet, clampRatio(slideOffset))
        }
    }

    private fun clampRatio(value: Float): Float {
        if (value < -1F) {
            return -1F
        }
        if (value > 1F) {
            return 1F
        }
        return value
    }

    private fun detachTopBar() {
        topBarView?.run {
            release()
        }
    }

    /**
     * Also called by the got-it button with false, which hides the tip.
     */
    fun setCohostTipVisible(visible: Boolean) {
        cohostTipContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This callback is handed to each attached sheet, so the panel can read the sheet state and
     * content height, request a state change, report loading, or ask to hide.
     */
    private fun initBottomSheetCallback() {
        bottomSheetCallback = object : IMultitaskingBottomSheetCallback {
            override fun getBottomSheetState(): ZmMultitaskingContainerStateEnum {
                return getMultitaskingContainerState()
            }

            // The current content container layout height is returned for any requested state.
            override fun getBottomSheetHeight(state: ZmMultitaskingContainerStateEnum): Int {
                return contentContainer.layoutParams.height
            }

            // Returns true only when the state maps to a BottomSheetBehavior state and the request
            // has been passed on. NONE is logged and gives false.
            override fun setBottomSheetState(state: ZmMultitaskingContainerStateEnum): Boolean {
                val result = toSheetState(state).onSuccess {
                    this@ZmMultitaskingViewContainer.setBottomSheetState(it)
                }
                if (result.isSuccess) {
                    return true
                }
                result.onFailure {
                    LogHelper.d(TAG, "Failed to convert state: ${it.message}")
                }
                return false
            }

            // Content is sized as for half screen, which takes off the collapsed height while the
            // hint is armed, and the loading text is hidden because the panel has its own content.
            override fun notifyStateLoading() {
                changeContentContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
                setLoadingHintVisibility(false)
            }

            override fun notifyStateHidden() {
                hideBottomSheet()
            }

            override fun getCollapsedHeight(): Int {
                return MultitaskingMgr.getInstance().getSheetHeightWithBottomOffset()
            }
        }
    }

    /**
     * Same mapping as getStateFromSheetState, but it reads the sheet's current state; every other
     * BottomSheetBehavior state becomes NONE.
     */
    fun getMultitaskingContainerState(): ZmMultitaskingContainerStateEnum {
        getBottomSheetState().run {
            LogHelper.d(TAG, "getMultitaskingContainerState() called, bottomSheetState = $this")
            return when (this) {
                BottomSheetBehavior.STATE_EXPANDED -> ZmMultitaskingContainerStateEnum.FULL_SCREEN
                BottomSheetBehavior.STATE_COLLAPSED -> ZmMultitaskingContainerStateEnum.HALF_SCREEN
                BottomSheetBehavior.STATE_HIDDEN -> ZmMultitaskingContainerStateEnum.HIDDEN
                else -> ZmMultitaskingContainerStateEnum.NONE
            }
        }
    }

    private fun initTopBarCallback() {
        topBarListener = IMultitaskingTopBarListener { action ->
            // action 0 from the top bar hides the sheet
            if (action == 0) {
                hideBottomSheet()
            }
        }
    }

    /**
     * Only one listener is held, and a later call replaces it; destroy clears it.
     */
    fun setIContainerState(containerStateListener: ContainerStateListener) {
        this.containerStateListener = containerStateListener
    }

    /**
     * The previous sheet is released before the new one is stored, so only one sheet holds this
     * container's callback. A null sheet is logged and leaves the container with no top bar.
     */
    fun setIMultitaskingBottomSheet(
        sheet: IMultitaskingBottomSheet?
    ) {
        resetBottomSheetViews()
        this.multitaskingBottomSheet = sheet
        sheet?.run {
            setCallback(bottomSheetCallback)
        } ?: LogHelper.e(
            TAG, "setIMultitaskingBottomSheet() called, mIMultitaskingBottomSheetContentContainer is null"
        )
        // The title is read after the top bar is built, and the collapsed-state accessibility text
        // is set with it, so a newly attached panel is announced as half screen.
        initBottomSheetTopBar()
        topBarTitle = topBarView?.topBarTitle
        setAccessibility(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * The top bar is mounted only if it is a View. When its title matches one particular string
     * resource, the title area stays hidden and the bar gets no listener or initialize call.
     * Otherwise the title area is shown, the hide listener attached and the bar initialized. With
     * no top bar the title area is hidden.
     */
    private fun initBottomSheetTopBar() {
        context?.run {
            topBarView = multitaskingBottomSheet?.onGetTopbarView(this)
        } ?: LogHelper.e(TAG, "initBottomSheetTopBar() called, context is null")
        titleContainer.removeAllViews()
        val topBar = topBarView
        if (topBar is View) {
            titleContainer.addView(topBar)
        } else {
            LogHelper.d(TAG, "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is not View")
        }
        topBarView?.run {
            if (StringUtils.isSameString(
                    this.topBarTitle, context.resources.getString(R.string.zm_ai_companion_576027)
                )
            ) {
                titleContainer.visibility = View.GONE
                LogHelper.d(
                    TAG,
                    "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is AicPlusMultiTaskFragment"
                )
                return
            }
            titleContainer.visibility = View.VISIBLE
            addTopBarListener(topBarListener)
            initialize()
            return
        }
        titleContainer.visibility = View.GONE
        LogHelper.d(TAG, "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is null")
    }

    /**
     * Runs from init, before any client sheet is attached, so the sheet starts with the
     * orientation's peek height and skip-collapsed setting and with the loading text hidden.
     */
    private fun initSheetLayout() {
        updatePeekHeight()
        updateSkipCollapsed()
        setLoadingHintVisibility(false)
    }

    /**
     * Does nothing unless an accessibility service is enabled. Expanded and collapsed states set
     * the root description, take focus and relabel the pull bar's two actions toward the other two
     * states; hidden clears the description and announces the hidden state.
     */
    private fun setAccessibility(newState: Int) {
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            return
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            rootView.contentDescription =
                "${context.getString(R.string.zm_ax_multitasking_container_expanded_fullscreen_state_553564)}, ${
                    context.getString(
                        R.string.zm_ax_multitasking_container_multitasking_mode_553564, topBarTitle
                    )
                }"
            requestSheetFocus()
            // The fullscreenActionId slot is reused. While expanded, it holds the make-half-screen
            // action instead.
            setAccessibilityAction(pullBarContainer, fullscreenActionId,
                context.getString(R.string.zm_ax_multitasking_container_make_halfscreen_553564, topBarTitle
                ), BottomSheetBehavior.STATE_COLLAPSED
            )
            setAccessibilityAction(pullBarContainer, hideActionId, context.getString(
                R.string.zm_ax_multitasking_container_hide_553564, topBarTitle
            ), BottomSheetBehavior.STATE_HIDDEN)
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            rootView.contentDescription =
                "${context.getString(R.string.zm_ax_multitasking_container_expanded_halfscreen_state_553564)}, ${
                    context.getString(
                        R.string.zm_ax_multitasking_container_multitasking_mode_553564, topBarTitle
                    )
                }"
            requestSheetFocus()
            setAccessibilityAction(pullBarContainer, fullscreenActionId,
                context.getString(R.string.zm_ax_multitasking_container_make_fullscreen_553564, topBarTitle
                ), BottomSheetBehavior.STATE_EXPANDED
            )
            setAccessibilityAction(pullBarContainer, hideActionId, context.getString(
                R.string.zm_ax_multitasking_container_hide_553564, topBarTitle
            ), BottomSheetBehavior.STATE_HIDDEN)
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN){
            rootView.contentDescription = ""
            AccessibilityUtils.announceInterruptRes(
                rootView, R.string.zm_ax_multitasking_container_hidden_state_504642
            )
        }
    }

    /**
     * Touch-mode focusability is set first, so requestFocus works while the user is in touch mode.
     * The focused event then goes out after FOCUS_DELAY_MS.
     */
    private fun requestSheetFocus() {
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            return
        }
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        AccessibilityUtils.sendFocusedEventDelayed(rootView, FOCUS_DELAY_MS)
    }

    /**
     * Registers the two pull bar actions once, with a placeholder label. The ids returned are kept
     * so setAccessibility can relabel and retarget the same two actions rather than adding more.
     */
    private fun initAccessibilityActions() {
        val participants = context.getString(R.string.zm_lbl_participants)
        fullscreenActionId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(
                R.string.zm_ax_multitasking_container_make_fullscreen_553564,
                participants
            ),
            createAccessibilityAction(BottomSheetBehavior.STATE_EXPANDED)
        )
        hideActionId = ViewCompat.addAccessibilityAction(pullBarContainer,
            context.getString(
                R.string.zm_ax_multitasking_container_hide_553564,
                participants
            ),
            createAccessibilityAction(BottomSheetBehavior.STATE_HIDDEN)
        )
    }

    /**
     * Runs only in portrait. In landscape the behavior keeps its last peek height.
     */
    private fun updatePeekHeight() {
        if (UiUtils.isPortrait(context)) {
            peekHeight = (getScreenHeight() * PEEK_HEIGHT_RATIO).toInt()
            setPeekHeight(peekHeight)
        }
    }

    /**
     * Landscape turns on skip-collapsed, so the sheet does not stop at the half-screen position
     * when it is hidden from full screen.
     */
    private fun updateSkipCollapsed() {
        if (UiUtils.isPortrait(context)) {
            setSkipCollapsed(false)
        } else {
            setSkipCollapsed(true)
        }
    }

    private fun getStateFromSheetState(newState: Int): ZmMultitaskingContainerStateEnum {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> return ZmMultitaskingContainerStateEnum.FULL_SCREEN
            BottomSheetBehavior.STATE_COLLAPSED -> return ZmMultitaskingContainerStateEnum.HALF_SCREEN
            BottomSheetBehavior.STATE_HIDDEN -> return ZmMultitaskingContainerStateEnum.HIDDEN
            else -> return ZmMultitaskingContainerStateEnum.NONE
        }
    }

    /**
     * The attached sheet hears first and the external listener second. NONE is passed on as well.
     */
    private fun notifyStateChanged(state: ZmMultitaskingContainerStateEnum) {
        multitaskingBottomSheet?.notifyContainerStateChanged(state)
        containerStateListener?.notifyContainerStateChanged(state)
    }

    /**
     * Replacing the action by its id keeps one action per slot and updates its label and target
     * state.
     */
    private fun setAccessibilityAction(
        view: View, actionId: Int, label: String, newState: Int
    ) {
        ViewCompat.replaceAccessibilityAction(
            view, AccessibilityActionCompat(actionId, null), label, createAccessibilityAction(newState)
        )
    }

    /**
     * The command always reports the action as handled, whatever state it requests.
     */
    private fun createAccessibilityAction(newState: Int): AccessibilityViewCommand {
        return AccessibilityViewCommand { _, _ ->
            setBottomSheetState(newState)
            true
        }
    }

    override fun getBottomSheetRootViewGroup(): ViewGroup {
        return rootView
    }
}
