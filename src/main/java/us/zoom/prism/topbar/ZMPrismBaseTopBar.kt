package us.zoom.prism.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.utils.StatusBarUtils
import us.zoom.videomeetings.R

/**
 * The base class of all the top bar surfaces.
 *
 * ## Immersive Status Bar
 * While attached and visible, the top bar sets the status bar color of the current window to
 * [getImmersiveStatusBarColor], and restores the previous color once it is detached or hidden.
 *
 * ### Notice
 * This class only sets the immersive status bar color to the current window.
 * Use [ContextUtils.getWindow] for the [Context] to get the instance of the current window.
 *
 * ### It supports theme attributes:
 * - [R.styleable.ZMPrismBaseTopBar_prismImmersiveStatusBar]: whether applies immersive status bar.
 * @see [immersiveStatusBar]
 */
abstract class ZMPrismBaseTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes), AppBarLayout.OnOffsetChangedListener {

    companion object {
        const val MODE_NONE = 0x00
        const val MODE_ONE = 0x01
        const val MODE_TWO = 0x02
    }

    private var attachedAppBarLayout: AppBarLayout? = null
    /**
     * When this is non-null, the immersive color is applied and this holds the color to restore.
     * When it is null, nothing is applied.
     */
    private var savedStatusBarColor: Int? = null

    /**
     * Accessing the current status of immersive status bar styling.
     */
    var immersiveStatusBar: Boolean = true
        set(value) {
            field = value

            if (value) {
                applyImmersiveStatusBar()
            } else {
                restoreStatusBarColor()
            }
        }

    init {

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismBaseTopBar, defStyleAttr, defStyleRes
        )

        // The setter runs here, before the view is attached. Apply and restore both do nothing
        // yet, and the color is set in onAttachedToWindow.
        immersiveStatusBar = ta.getBoolean(R.styleable.ZMPrismBaseTopBar_prismImmersiveStatusBar, true)

        ta.recycle()
    }

    private fun applyImmersiveStatusBar() {
        // The null check stops a second call from saving the immersive color as the color to
        // restore.
        if (immersiveStatusBar && isAttachedToWindow && visibility == View.VISIBLE && savedStatusBarColor == null) {
            // A null color from the subclass means the status bar is left alone and nothing is
            // saved.
            val currentImmersiveColor = getImmersiveStatusBarColor() ?: return

            // Save current window status bar color
            savedStatusBarColor = ContextUtils.getWindow(context)?.statusBarColor

            StatusBarUtils.setStatusBarColor(context, currentImmersiveColor)
        }
    }

    private fun restoreStatusBarColor() {
        savedStatusBarColor?.apply {
            StatusBarUtils.setStatusBarColor(context, this)
        }
        // Cleared so the next apply saves the window's color as it is then.
        savedStatusBarColor = null
    }

    private fun detachFromAppBar() {
        // Cancel listener when detaching
        attachedAppBarLayout?.apply {
            removeOnOffsetChangedListener(this@ZMPrismBaseTopBar)
        }
        attachedAppBarLayout = null
    }

    private fun syncScrollFlagsWithParent() {
        val parent = parent
        val layoutParams = layoutParams
        if (parent is AppBarLayout && layoutParams is AppBarLayout.LayoutParams) {
            // The subclass's scroll flags are copied onto the params before this view registers
            // for offset changes.
            layoutParams.scrollFlags = scrollFlags
            attachToAppBarLayout(parent)
        }
    }

    /**
     * Updates the scroll flags. Only needed when the [scrollFlags] is changed but attached to [AppBarLayout].
     */
    fun updateScrollFlags() {
        val params = layoutParams
        if (params is AppBarLayout.LayoutParams) {
            params.scrollFlags = scrollFlags
            // Setting the params again makes the view lay out again with the new flags.
            setLayoutParams(params)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        syncScrollFlagsWithParent()

        applyImmersiveStatusBar()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromAppBar()

        restoreStatusBarColor()
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // changedView may be an ancestor. The apply path still checks this view's own visibility.
        if (visibility == View.VISIBLE) {
            applyImmersiveStatusBar()
        } else {
            restoreStatusBarColor()
        }
    }

    /**
     * Get the color to set as the status bar color.
     * This is used to provide the method for inherited classes to bind the status bar color to the one defined for top bar surface.
     */
    @ColorInt
    abstract fun getImmersiveStatusBarColor(): Int?

    @CallSuper
    open fun attachToAppBarLayout(abl: AppBarLayout) {
        attachedAppBarLayout = abl
        // AppBarLayout keeps each listener once, so attaching again does not register it twice.
        abl.addOnOffsetChangedListener(this)
    }

    abstract val scrollFlags: Int

    override abstract fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
}
