/*
 * Builds a bottom-anchored toast on top of PrismSnackbar, hosted in the decor view found from a
 * context. The companion factories create a ToastView, wrap it, then apply the message, the
 * duration and a per-activity offset taken from a static map keyed by the context's class.
 * Chainable setters fill in the title, icon, action, link and close button. The toast's bottom
 * margin is recomputed from window insets on API 30 and above, and from a global layout listener
 * below that. It uses bottomMargin while the keyboard is up and customOffset otherwise.
 */
package us.zoom.prism.toast

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import org.jetbrains.annotations.ApiStatus.Experimental
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.extension.ViewUtils
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.snackbar.PrismSnackbar
import us.zoom.prism.utils.KeyboardUtils
import us.zoom.prism.utils.ViewInsetsUtils
import us.zoom.videomeetings.R

/**
 * The same ToastView is passed as both the content and the ContentViewCallback, so it supplies the
 * layout and the show and hide animation hooks.
 */
class ZMPrismToast private constructor(
    context: Context,
    group: ViewGroup,
    content: ToastView,
    behavior: ContentViewCallback,
) :
    PrismSnackbar(
        context,
        group,
        content,
        behavior,
    ) {

    private val binding = content

    /**
     * The resource margin in pixels, used when -1 is passed to either offset setter.
     */
    private var defaultBottomMargin: Int
    /**
     * Navigation bar dimension plus the default margin, selected by OFFSET_LONG; for example, 48 +
     * 16 gives 64.
     */
    private var navBarBottomMargin: Int
    /**
     * Base bottom margin in pixels used when no keyboard is detected; it is stored already
     * converted, so both inset paths read it directly.
     */
    private var customOffset: Int
    /**
     * Base bottom margin in pixels added on top of the keyboard height while the keyboard is
     * shown.
     */
    private var bottomMargin: Int

    init {
        defaultBottomMargin = context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_bottom_margin)
        navBarBottomMargin = context.resources.getDimensionPixelSize(
            R.dimen.zm_prism_navigation_bar_height
        ) + defaultBottomMargin
        customOffset = defaultBottomMargin
        bottomMargin = defaultBottomMargin

        // The rounded background replaces the snackbar's own, with theme-resolved fill and stroke
        // colors.
        view.background = ZMPrismRoundedDrawable().apply {
            setCornerRadius(context.resources.getDimension(R.dimen.dimension_control_radius_lg))
            setFillColorValue(DynamicThemeHelper.getInstance().getColor(context, R.color.fill_fill_default))
            setStrokeColorValue(DynamicThemeHelper.getInstance().getColor(context, R.color.border_border_subtle_neutral))
            strokeWidth = context.resources.getDimension(R.dimen.dimension_control_stroke_md)
        }
        // Padding is cleared and clipping is turned off so the content and outline can draw past
        // the view's bounds.
        view.setPadding(0, 0, 0, 0)
        view.clipChildren = false
        view.clipToOutline = false
        view.clipToPadding = false
        // The cast throws if the parent supplied layout params that are not margin params; only
        // the horizontal margins are set here, and the bottom margin is left to the inset logic.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        (context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin)).let {
            params.setMargins(it, 0, it, 0)
        }
        view.layoutParams = params

        // The close button dismisses with a different code than the action and link buttons, which
        // pass 1.
        binding.close.setOnClickListener {
            dispatchDismiss(3)
        }

        // API 30 and above reacts to inset dispatch; older versions poll the keyboard height on
        // every global layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            applyWindowInsets()
        } else {
            // A single listener instance is kept so the same object can be removed later.
            val layoutListener = createGlobalLayoutListener()

            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            // The callback ties the listener's registration to the show and dismiss lifecycle.
            addCallback(object : BaseTransientBottomBar.BaseCallback<PrismSnackbar>() {
                override fun onShown(prismSnackbar: PrismSnackbar) {
                    // Removing before adding keeps exactly one registration on the observer the
                    // view holds once it is shown; removing an unregistered listener does nothing.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                    view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }

                // After dismissal the listener is detached, so layout passes stop touching this
                // view.
                override fun onDismissed(prismSnackbar: PrismSnackbar, dismissEvent: Int) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            })
        }
    }

    /**
     * touchExplorationActive becomes true whenever either the action or the link button is
     * visible, and false when both are hidden.
     */
    private fun updateActionVisibility() {
        touchExplorationActive = binding.action.visibility == View.VISIBLE || binding.link.visibility == View.VISIBLE
    }

    /**
     * A null or empty title hides the view entirely instead of leaving an empty line.
     */
    fun setTitle(title: CharSequence?): ZMPrismToast {
        binding.title.apply {
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }
        }
        return this
    }

    /**
     * getText keeps any styling spans from the resource string.
     */
    fun setTitleResource(titleId: Int): ZMPrismToast {
        return setTitle(context.getText(titleId))
    }

    /**
     * Any value outside the four types falls back to the information icon.
     */
    fun setIconType(@ToastType type: Int): ZMPrismToast {
        val drawable = DynamicThemeHelper.getInstance().getDrawable(
            context,
            when (type) {
                TYPE_INFORMATION -> R.drawable.zm_prism_toast_information_icon
                TYPE_SUCCESS -> R.drawable.zm_prism_toast_success_icon
                TYPE_WARNING -> R.drawable.zm_prism_toast_warning_icon
                TYPE_DANGER -> R.drawable.zm_prism_toast_danger_icon
                else -> R.drawable.zm_prism_toast_information_icon
            }
        )
        binding.icon.setImageDrawable(drawable)
        return this
    }

    /**
     * This mirrors setIconType with the sentiment constants; because both sets share the values 0
     * to 3, they pick the same drawables.
     */
    @Experimental
    fun setIconTypeAnnotated(@ToastSentiment type: Int): ZMPrismToast {
        val drawable = DynamicThemeHelper.getInstance().getDrawable(
            context,
            when (type) {
                SENTIMENT_NEUTRAL -> R.drawable.zm_prism_toast_information_icon
                SENTIMENT_POSITIVE -> R.drawable.zm_prism_toast_success_icon
                SENTIMENT_CAUTION -> R.drawable.zm_prism_toast_warning_icon
                SENTIMENT_NEGATIVE -> R.drawable.zm_prism_toast_danger_icon
                else -> R.drawable.zm_prism_toast_information_icon
            }
        )
        binding.icon.setImageDrawable(drawable)
        return this
    }

    /**
     * An empty label hides the button and clears its listener; a null listener with a label still
     * shows the button, and clicking it only dismisses the toast.
     */
    fun setAction(action: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        binding.action.apply {
            if (action.isNullOrEmpty()) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                text = action
                // The caller's listener runs first, and the toast is dismissed afterwards.
                setOnClickListener {
                    listener?.onClick(it)
                    this@ZMPrismToast.dispatchDismiss(1)
                }
            }
        }
        updateActionVisibility()
        return this
    }

    fun setActionResource(@StringRes actionId: Int, listener: View.OnClickListener?): ZMPrismToast {
        return setAction(context.getText(actionId), listener)
    }

    fun setActionColor(@ColorInt color: Int): ZMPrismToast {
        binding.action.apply {
            setTextColor(color)
        }
        return this
    }

    fun setActionColorList(colors: ColorStateList): ZMPrismToast {
        binding.action.apply {
            setTextColor(colors)
        }
        return this
    }

    /**
     * Unlike the title, an empty message still leaves the view visible.
     */
    fun setMessage(message: CharSequence): ZMPrismToast {
        binding.message.apply {
            text = message
        }
        return this
    }

    /**
     * This limits only the message view; the title is unaffected.
     */
    fun setMaxLines(maxLines: Int): ZMPrismToast {
        binding.message.apply {
            this.maxLines = maxLines
        }
        return this
    }

    fun setMessageResource(@StringRes messageId: Int): ZMPrismToast {
        return setMessage(context.getText(messageId))
    }

    fun setMessageColor(@ColorInt color: Int): ZMPrismToast {
        binding.message.apply {
            setTextColor(color)
        }
        return this
    }

    fun setMessageColorList(colors: ColorStateList): ZMPrismToast {
        binding.message.apply {
            setTextColor(colors)
        }
        return this
    }

    /**
     * GONE rather than INVISIBLE, so a hidden close button takes no space.
     */
    fun setCloseVisible(visible: Boolean): ZMPrismToast {
        binding.close.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        return this
    }

    /**
     * Here the link needs both non-empty text and a listener to appear; otherwise it is hidden and
     * its click handler is cleared.
     */
    fun setLink(link: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        binding.link.apply {
            if (link.isNullOrEmpty() || listener == null) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                text = link
                setOnClickListener {
                    listener.onClick(it)
                    this@ZMPrismToast.dispatchDismiss(1)
                }
            }
        }
        updateActionVisibility()
        return this
    }

    /**
     * The resource text goes through setLink, so an empty string still hides the link.
     */
    fun setLinkResource(@StringRes linkId: Int, listener: View.OnClickListener): ZMPrismToast {
        return setLink(context.getText(linkId), listener)
    }

    /**
     * DURATION_SHORT (-1) maps to the default margin and OFFSET_LONG (-2) to the navigation bar
     * dimension plus the default margin. Any other value, including OFFSET_DEFAULT (0), is used as
     * pixels. A toast already showing is re-laid out right away.
     */
    fun setCustomOffset(offset: Int) {
        // For example, setCustomOffset(-2) with a 48 px bar and a 16 px margin stores 64, while
        // setCustomOffset(0) stores 0.
        customOffset = when (offset) {
            DURATION_SHORT -> defaultBottomMargin
            OFFSET_LONG -> navBarBottomMargin
            else -> offset
        }
        if (isShown) {
            // The branch matches the one in init: requestApplyInsets re-runs the callback set in
            // applyWindowInsets, and requestLayout triggers the global layout listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }
    }

    /**
     * Only -1 is mapped; OFFSET_LONG (-2) is stored as the literal value here, not as the
     * navigation bar margin.
     */
    fun setBottomMargin(margin: Int) {
        bottomMargin = if (margin == DURATION_SHORT) defaultBottomMargin else margin
        if (isShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }
    }

    private fun createGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return object : ViewTreeObserver.OnGlobalLayoutListener {

            /**
             * This holds the last margin written, so an unchanged offset causes no new layout;
             * since it starts at 0, a first computed offset of 0 is not written.
             */
            private var lastOffset = 0

            override fun onGlobalLayout() {
                // This returns silently when the params are not margin params, unlike the cast in
                // init.
                val imeHeight = ViewInsetsUtils.getKeyboardHeight(context)
                val params = (view.layoutParams as? ViewGroup.MarginLayoutParams) ?: return

                val isKeyboardVisible = KeyboardUtils.isKeyboardVisible(context, imeHeight)
                // The keyboard height is added in both cases; for example, with imeHeight 300
                // while visible and bottomMargin 16, the offset is 316.
                val offset = imeHeight + if (isKeyboardVisible) bottomMargin else customOffset

                // Assigning layoutParams triggers another layout pass, so this check also stops
                // the listener from re-applying the same value each time.
                if (offset != lastOffset) {
                    lastOffset = offset
                    params.bottomMargin = offset
                    view.layoutParams = params
                }
            }
        }
    }

    private fun applyWindowInsets() {
        ViewUtils.setOnApplyInsets(view) { _, _, _ ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams

            // A zero IME height is treated as the keyboard being hidden, which selects
            // customOffset.
            val imeHeight = ViewInsetsUtils.getImeHeightOfView(view)
            val baseOffset = if (imeHeight == 0) {
                customOffset
            } else {
                bottomMargin
            }

            // For example, with a 48 px navigation bar, no IME and customOffset 16, the margin is
            // 64; with a 300 px IME and bottomMargin 16, it becomes 364.
            params.bottomMargin = ViewInsetsUtils.getNavigationBarHeightOfView(view) + imeHeight + baseOffset
            view.layoutParams = params
        }
    }

    /**
     * These are source-only hints on the int parameter and do no range checking at run time.
     */
    @IntDef(TYPE_INFORMATION, TYPE_SUCCESS, TYPE_WARNING, TYPE_DANGER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastType

    @IntDef(SENTIMENT_NEUTRAL, SENTIMENT_POSITIVE, SENTIMENT_CAUTION, SENTIMENT_NEGATIVE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastSentiment

    companion object {
        private const val TAG = "ZMPrismToast"

        const val TYPE_INFORMATION = 0
        const val TYPE_SUCCESS = 1
        const val TYPE_WARNING = 2
        const val TYPE_DANGER = 3

        const val SENTIMENT_NEUTRAL = 0
        const val SENTIMENT_POSITIVE = 1
        const val SENTIMENT_CAUTION = 2
        const val SENTIMENT_NEGATIVE = 3

        /**
         * LENGTH_LONG is 0 in the Material library, which is why the factories' default duration
         * of 0 means a long toast.
         */
        const val DURATION_LONG = BaseTransientBottomBar.LENGTH_LONG
        const val DURATION_SHORT = -1

        /**
         * OFFSET_DEFAULT is not mapped by setCustomOffset, so it yields a zero-pixel base offset.
         */
        const val OFFSET_DEFAULT = 0
        const val OFFSET_SHORT = DURATION_SHORT
        const val OFFSET_LONG = -2

        /**
         * Raw offsets are kept per exact class for the life of the process and are converted to
         * pixels only when a toast is built.
         */
        private val activityOffsets = HashMap<Class<*>, Int>()

        private fun buildToast(context: Context, message: CharSequence, duration: Int): ZMPrismToast {
            // When no decor view is found, the toast is parented to a new layout built from the
            // context, and the failure is logged.
            val parent = (ContextUtils.getDecorViewGroup(context) ?: run {
                PrismLog.error(
                    TAG,
                    "[makeInternal] cannot find decor view."
                )
                ZMPrismFrameLayout(context)
            })
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            val toastView = ToastView(context)
            toastView.layoutParams = params

            // The setters run before show, so setCustomOffset only stores the value here and
            // requests no insets or layout.
            return ZMPrismToast(
                context = context,
                group = parent,
                content = toastView,
                behavior = toastView,
            ).apply {
                setMessage(message)
                setDuration(duration)
                // The lookup uses the context's own runtime class, so a subclass of a registered
                // activity, or a wrapped context, gets OFFSET_SHORT, the default margin.
                setCustomOffset(
                    activityOffsets.getOrDefault(context.javaClass, OFFSET_SHORT)
                )
            }
        }

        /**
         * Same as makeFromResource(context, messageResId, 0)
         */
        @JvmStatic
        fun makeFromResourceDefault(context: Context, @StringRes messageResId: Int): ZMPrismToast {
            return makeFromResource(context, messageResId, 0)
        }

        /**
         * The duration is passed straight to setDuration, so any snackbar duration value, not only
         * the two constants here, is accepted.
         */
        @JvmStatic
        fun makeFromResource(context: Context, @StringRes messageResId: Int, duration: Int): ZMPrismToast {
            return makeTextWithDuration(context, context.getText(messageResId), duration)
        }

        /**
         * Same as makeTextWithDuration(context, message, 0)
         */
        @JvmStatic
        fun makeText(context: Context, message: CharSequence): ZMPrismToast {
            return makeTextWithDuration(context, message, 0)
        }

        @JvmStatic
        fun makeTextWithDuration(context: Context, message: CharSequence, duration: Int): ZMPrismToast {
            return buildToast(context, message, duration)
        }

        /**
         * Set the custom offset for the toast for all activities that match the provided class
         * @param activityClass The class of the activity to set the offset for
         * @param offset The offset to set
         */
        @JvmStatic
        fun setActivityOffset(activityClass: Class<out Activity?>, offset: Int) {
            // A later call for the same class replaces the earlier offset; it affects only toasts
            // built afterwards.
            activityOffsets[activityClass] = offset
        }

        /**
         * Remove the custom offset for the toast for all activities that match the provided class
         * @param activityClass The class of the activity to remove the offset for
         */
        @JvmStatic
        fun removeActivityOffset(activityClass: Class<out Activity?>) {
            activityOffsets.remove(activityClass)
        }

        /**
         * Same as showFromResource(context, messageResId, 0)
         */
        @JvmStatic
        fun showFromResourceDefault(context: Context, @StringRes messageResId: Int) {
            showFromResource(context, messageResId, 0)
        }

        @JvmStatic
        fun showFromResource(context: Context, @StringRes messageResId: Int, duration: Int) {
            // Builds and shows the toast in one step without returning it, so the caller cannot
            // configure or dismiss it later.
            makeFromResource(context, messageResId, duration).show()
        }

        /**
         * Same as showTextWithDuration(context, message, 0)
         */
        @JvmStatic
        fun showText(context: Context, message: CharSequence) {
            showTextWithDuration(context, message, 0)
        }

        @JvmStatic
        fun showTextWithDuration(context: Context, message: CharSequence, duration: Int) {
            makeTextWithDuration(context, message, duration).show()
        }
    }
}
