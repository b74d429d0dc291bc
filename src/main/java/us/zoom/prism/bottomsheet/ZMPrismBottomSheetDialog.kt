/*
 * A Material bottom sheet dialog that places caller content inside an inflated sheet layout
 * holding a drag handle, a top bar and a content frame. Window insets are stored and feed
 * updateMaxHeight, which sets the behavior's max height, and then refreshContentHeight, which sets
 * the container height and padding; setTopMargin and setSheetHeight rerun the same pair. Layout
 * listeners added on attach capture the sheet background for tinting and, in this dialog's
 * edge-to-edge mode, keep the peek height equal to the container height. State changes and dismiss
 * are announced to accessibility services with strings from a replaceable provider.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import us.zoom.prism.extension.ViewUtils
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.utils.StatusBarUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismBottomSheetLayoutBinding

/**
 * A Bottom Sheet Dialog that follows ZMPrism Design Language.
 *
 * It is composed with a [ZMPrismBottomSheetDragHandleView], a
 * [ZMPrismDefaultTopBar] and inner content view.
 *
 * - The drag handle could be hidden using [setDragHandleVisibility].
 * - Edge to edge mode is enabled on creation, which also disables the drag handle.
 * - [setSheetHeight] controls the sheet container's height.
 */
public open class ZMPrismBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0,
) : BottomSheetDialog(context, resolveThemeAttrOf(context, themeResId)) {

    public companion object {
        /**
         * FULL_HEIGHT and MATCH_PARENT have the same value, so setSheetHeight(MATCH_PARENT) also
         * takes the full-height branch in refreshContentHeight.
         */
        public const val FULL_HEIGHT: Int = ViewGroup.LayoutParams.MATCH_PARENT
        public const val MATCH_PARENT: Int = ViewGroup.LayoutParams.MATCH_PARENT
        public const val WRAP_CONTENT: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        private val DEFAULT_THEME_ATTR = R.attr.ZMPrismBottomSheetDialogTheme
        private val DEFAULT_THEME_STYLE = R.style.ZMPrismBottomSheetDialog_Modal_EdgeToEdge

        // Without an explicit theme, the theme attribute is used, else the default style.
        private fun resolveThemeAttrOf(context: Context, themeResId: Int): Int {
            // Called while building the superclass constructor arguments, before this instance
            // exists, so it reads only the companion's constants.
            if (themeResId == 0) {
                val value = TypedValue()
                // With resolveRefs true, resourceId holds the style the attribute points to; if
                // the theme lacks the attribute, the default style is returned instead.
                if (context.theme.resolveAttribute(DEFAULT_THEME_ATTR, value, true)) {
                    return value.resourceId
                }
                return DEFAULT_THEME_STYLE
            }
            return themeResId
        }
    }

    /**
     * Taken from the inflated binding and assigned once in the init block.
     */
    private val sheetContainer: ZMPrismLinearLayout
    private val dragHandle: ZMPrismBottomSheetDragHandleView
    private val contentContainer: ZMPrismFrameLayout
    private val topBar: ZMPrismDefaultTopBar

    /**
     * This dialog's own flag, separate from the base class's edgeToEdgeEnabled; it gates the peek
     * height updates from the layout listener.
     */
    private var edgeToEdge = false

    /**
     * Holds the last setDragHandleVisible argument; calling setDragHandleVisibility directly
     * leaves it unchanged.
     */
    private var dragHandleVisible = true

    /**
     * The last visibility given to the drag handle, applied in init and returned by getVisibility.
     */
    private var visibility = View.VISIBLE

    /**
     * Height applied to the sheet container; [FULL_HEIGHT] uses the behavior's max height.
     */
    private var sheetHeight = WRAP_CONTENT

    /**
     * Read on each announcement, so a provider swapped in through setTextProvider applies from the
     * next state change.
     */
    private var textProvider: BottomSheetAccessibilityStrings =
        ResourceAccessibilityStrings(context)

    /**
     * Pixels kept free above the sheet; updateMaxHeight subtracts this from the decor height.
     */
    private var topMargin: Int = context.resources.getDimensionPixelSize(R.dimen.zm_prism_bottom_sheet_default_top_margin)

    /**
     * Null when the service is unavailable, and announceStateChange then returns early.
     */
    private val accessibilityManager: AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    /**
     * Optional listener for window insets.
     */
    public fun interface InsetsListener {
        public fun onInsetsChanged(insets: WindowInsetsCompat)
    }

    /**
     * Notified only after the dialog has applied the new insets to its own heights.
     */
    private var insetsListener: InsetsListener? = null

    // ---- Constructor ----
    init {
        // The layout is inflated without a parent; replaceContent later returns sheetContainer for
        // the base setContentView to attach.
        ZmPrismBottomSheetLayoutBinding.inflate(layoutInflater).let {
            sheetContainer = it.root
            dragHandle = it.dragHandleView
            contentContainer = it.contentContainer
            topBar = it.topBar
        }

        dragHandle.visibility = visibility
        // This only registers the listener; heights are computed once insets arrive.
        setupWindowInsets()
        behavior.addBottomSheetCallback(createBottomSheetCallback())
        if (edgeToEdgeEnabled) {
            // Transparent navigation bar for edge to edge.
            window?.let { window ->
                window.navigationBarColor = Color.TRANSPARENT
                StatusBarUtils.applyStatusBarStyle(context, window)
            }
        }

        // edgeToEdge is still false here, so this call always takes the change branch: it posts a
        // peek height update and disables the drag handle.
        setEdgeToEdge(true)

        // This goes through the override below, which turns null or empty text into the same
        // single space.
        setTitle(" ")
    }

    private fun createBottomSheetCallback(): BottomSheetCallback {
        return object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The hidden state (5) is announced from dismiss().
                if (newState != 5) {
                    announceStateChange(newState)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        }
    }

    private fun announceStateChange(newState: Int) {
        if (isShowing.not() || accessibilityManager?.isEnabled != true) {
            return
        }

        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)

        // Sheet states: 3 expanded, 4 collapsed, 5 hidden, 6 half expanded.
        val message = when (newState) {
            4 -> textProvider.collapsedDescription
            5 -> textProvider.hiddenDescription
            3 -> textProvider.expandedDescription
            6 -> textProvider.halfExpandedDescription
            else -> return
        }

        // This is reached only for states 3, 4, 5 and 6, because any other value returns inside
        // the when.
        event.text.add(message)
        accessibilityManager?.sendAccessibilityEvent(event)
    }

    private fun setupWindowInsets() {
        // Does nothing when the dialog has no window.
        window?.decorView?.let {
            // The insets are stored first because both recompute methods read the field. Max
            // height is updated before container height because applyFullHeight uses
            // behavior.maxHeight, and the external listener is told last.
            ViewUtils.setOnApplyInsets(it) { _, insets, _ ->
                this.insets = insets
                updateMaxHeight()
                refreshContentHeight()
                insetsListener?.onInsetsChanged(insets)
            }
        }
    }

    // Picks up the sheet background once laid out and applies the pending tint.
    private val globalLayoutListener = object : OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Once a drawable is held, the listener removes itself. Until the sheet view is found,
            // it stays registered and retries on each layout.
            if (backgroundDrawable != null) {
                this@ZMPrismBottomSheetDialog.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            } else {
                findViewById<View?>(com.pelteza.app.R.id.design_bottom_sheet)?.let {
                    // The drawable is stored so setTintList can tint it later, and any tint set
                    // before this point is applied here.
                    backgroundDrawable = it.background
                    tintList?.let { tint ->
                        backgroundDrawable?.setTintList(tint)
                    }
                    this@ZMPrismBottomSheetDialog.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }

    /**
     * Runs on every layout of the container, so the peek height follows the container height while
     * edgeToEdge is true.
     */
    private val peekHeightLayoutListener = OnGlobalLayoutListener {
        requestPeekHeightUpdateIfEdgeToEdge()
    }

    public fun getTopMargin(): Int = topMargin

    public fun setTopMargin(margin: Int) {
        // An unchanged margin skips the recompute.
        if (topMargin != margin) {
            topMargin = margin
            updateMaxHeight()
            refreshContentHeight()
        }
    }

    /**
     * Null until the first insets pass; while null, no system bar height is subtracted and no
     * full-height padding is added.
     */
    private var insets: WindowInsetsCompat? = null

    private fun updateMaxHeight() {
        // Returns early when there is no window or the decor height is still zero, leaving the
        // previous maxHeight in place.
        val screenHeight = (window?.decorView?.height ?: return)

        if (screenHeight <= 0) {
            return
        }

        // For example, a 2000 px decor with a 100 px top margin gives 1900.
        val maxAllowed = screenHeight - topMargin

        // Subtract the system bar insets.
        val systemBars = insets?.let {
            it.getInsets(519)
        }

        // System bars are subtracted only when the base class's edge-to-edge is off: with insets
        // of 80 top and 40 bottom, 1900 becomes 1780. In edge-to-edge mode it stays 1900.
        val finalHeight =
            if (!edgeToEdgeEnabled && systemBars != null) {
                maxAllowed - (systemBars.top + systemBars.bottom)
            } else {
                maxAllowed
            }

        behavior.maxHeight = finalHeight
    }

    /**
     * setEdgeToEdge posts this to the container, so it runs after the current message rather than
     * during construction.
     */
    private fun requestPeekHeightUpdate(){
        behavior.peekHeight = sheetContainer.height
    }

    private fun applyFullHeight(){
        val screenHeight = window?.decorView?.height ?: return
        val containerLayoutParams = sheetContainer.layoutParams ?: return
        val systemBars = insets?.let { it.getInsets(519) }

        if (edgeToEdgeEnabled) {
            // bottomUnsafeArea is how far the top inset reaches past the space left above the
            // sheet. With a 2000 px decor, maxHeight 1900 and a top inset of 120, it is 120 - 100
            // = 20, so the padding is bottom inset 40 + 20 = 60. A top margin at least as large as
            // the top inset gives 0.
            systemBars?.let { insets ->
                val bottomUnsafeArea = (insets.top - (screenHeight - behavior.maxHeight)).coerceAtLeast(0)
                val pad = insets.bottom + bottomUnsafeArea
                sheetContainer.setPadding(0, 0, 0, pad)
            }
        } else {
            // Without edge-to-edge no padding is added, since updateMaxHeight already took the
            // bars out of maxHeight when insets were known.
            sheetContainer.setPadding(0, 0, 0, 0)
        }

        // The container takes exactly the behavior's max height, and reassigning layoutParams
        // requests a new layout.
        containerLayoutParams.height = behavior.maxHeight
        sheetContainer.layoutParams = containerLayoutParams
    }

    private fun requestPeekHeightUpdateIfEdgeToEdge(){
        if(edgeToEdge.not()){
            return
        }
        behavior.peekHeight = sheetContainer.height
    }

    private fun refreshContentHeight() {
        // Returns while the container has no layout params yet; the setContentView overrides call
        // this again after handing the container to the base class.
        val containerLayoutParams = sheetContainer.layoutParams ?: return
        if (sheetHeight == FULL_HEIGHT) {
            applyFullHeight()
        } else {
            // Any other value, such as WRAP_CONTENT or a pixel height, is applied directly, and
            // padding left over from full height is cleared.
            containerLayoutParams.height = sheetHeight
            sheetContainer.layoutParams = containerLayoutParams
            sheetContainer.setPadding(0, 0, 0, 0)
        }
    }

    // ---- Lifecycle ----

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both listeners are added on each attach and removed on detach, so a dialog shown again
        // registers them again; the background listener also removes itself after capturing.
        this.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        sheetContainer.viewTreeObserver.addOnGlobalLayoutListener(peekHeightLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        sheetContainer.viewTreeObserver.removeOnGlobalLayoutListener(peekHeightLayoutListener)
    }

    override fun setContentView(view: View) {
        // The base class receives sheetContainer, not the caller's view, which replaceContent has
        // already put into the content frame.
        super.setContentView(replaceContent(0, view, null))
        refreshContentHeight()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(if (title.isNullOrEmpty()) " " else title)
    }

    public fun getEdgeToEdge(): Boolean = edgeToEdge

    override fun setContentView(@LayoutRes layoutResId: Int) {
        super.setContentView(replaceContent(layoutResId, null, null))
        refreshContentHeight()
    }

    /**
     * Background of the bottom sheet, captured on the first layout.
     */
    private var backgroundDrawable: Drawable? = null
    /**
     * Kept so that a tint set before the background is captured can be applied by the layout
     * listener.
     */
    private var tintList: ColorStateList? = null

    public fun setTintColor(@ColorInt tintColor: Int) {
        setTintList(ColorStateList.valueOf(tintColor))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(replaceContent(0, view, params))
        refreshContentHeight()
    }

    /**
     * A disabled handle drops its expand, collapse and click accessibility actions.
     */
    public fun setDragHandleEnabled(enabled: Boolean) {
        dragHandle.isEnabled = enabled
    }

    public fun getSheetHeight(): Int {
        return sheetHeight
    }

    public fun setSheetHeight(sheetHeight: Int) {
        // Applied at once if the container has layout params; otherwise it waits for the next
        // setContentView or insets pass.
        this.sheetHeight = sheetHeight
        refreshContentHeight()
    }

    public fun getDragHandleVisible(): Boolean {
        return dragHandleVisible
    }

    public fun setDragHandleVisible(visible: Boolean) {
        dragHandleVisible = visible
        // Hiding uses INVISIBLE, so the handle keeps its space in the layout.
        setDragHandleVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    public fun getVisibility(): Int {
        return visibility
    }

    public fun setDragHandleVisibility(visibility: Int) {
        this.visibility = visibility
        dragHandle.visibility = visibility
    }

    public fun getTextProvider(): BottomSheetAccessibilityStrings {
        return textProvider
    }

    public fun setTextProvider(textProvider: BottomSheetAccessibilityStrings) {
        this.textProvider = textProvider
    }

    public fun setInsetsListener(listener: InsetsListener?) {
        this.insetsListener = listener
    }

    public fun getInsetsListener(): InsetsListener? {
        return insetsListener
    }

    /**
     * Obtain the built-in top bar instance.
     */
    public fun getTopBar(): ZMPrismDefaultTopBar {
        return topBar
    }

    /**
     * Enabling edge to edge mode updates the peek height to the sheet container's height
     * and disables the drag handle.
     */
    public fun setEdgeToEdge(enabled: Boolean) {
        // Repeating the same value does nothing. Turning the flag off leaves the drag handle
        // disabled and stops later peek updates from the layout listener.
        if (edgeToEdge != enabled) {
            edgeToEdge = enabled
            // Posted in both directions, so the container height is read after the current message
            // finishes.
            sheetContainer.post { requestPeekHeightUpdate() }

            if(edgeToEdge) {
                setDragHandleEnabled(false)
            }
        }
    }

    override fun dismiss() {
        // Announces hidden before the base dismiss, while isShowing is still true; the callback
        // skips state 5, so this is not announced twice.
        announceStateChange(5)
        super.dismiss()
    }

    /**
     * Replace the content view into the layout structure.
     *
     * Takes [layoutResId] when [view] is null (consistent with [android.app.Dialog.setContentView]),
     * then attaches the resolved view as a child of the internal content container with [params].
     */
    private fun replaceContent(
        @LayoutRes layoutResId: Int,
        view: View?,
        params: ViewGroup.LayoutParams?
    ): View {
        // Earlier content is removed first, so each setContentView replaces the content instead of
        // adding to it.
        contentContainer.removeAllViews()

        val resolvedView = when {
            view != null -> view
            // Inflated against the content frame to get matching layout params, but not attached;
            // addView below attaches it.
            layoutResId != 0 -> layoutInflater.inflate(layoutResId, contentContainer, false)
            else -> null
        }

        // With neither a view nor a layout id, the frame stays empty and the bare sheet container
        // is still returned.
        resolvedView?.let {
            if (params != null) {
                contentContainer.addView(it, params)
            } else {
                contentContainer.addView(it)
            }
        }

        return sheetContainer
    }

    /**
     * Sets the background tint for the bottom sheet dialog.
     *
     * @param tint The color state list to apply to the bottom sheet dialog's background.
     */
    public fun setTintList(tint: ColorStateList?) {
        // Stored even before the drawable is captured, so the layout listener can apply it later;
        // passing null clears the tint on a captured drawable.
        tintList = tint
        backgroundDrawable?.setTintList(tint)
    }
}
