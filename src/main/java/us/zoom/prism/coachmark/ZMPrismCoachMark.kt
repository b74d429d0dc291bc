/*
 * Builds and shows a popup tip beside an anchor view, with an optional title, message, badge, icon
 * and up to two buttons. A factory puts a padded card and a separate pointer image into a frame
 * inside a linear container, and hides every optional part until a builder-style setter turns it
 * on. show() sizes the card against the screen width, places the popup on the chosen side of the
 * anchor, clamps it to the screen, can dim the window behind it, and then posts a pass that slides
 * the pointer toward the anchor's center once layout has run. Button clicks run the caller's
 * callback first and then dismiss the popup.
 */
package us.zoom.prism.coachmark

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.IntDef

import kotlin.Pair
import kotlin.math.max
import kotlin.math.min

import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.utils.ViewInsetsUtils
import us.zoom.videomeetings.R

/**
 * A PopupWindow whose content is the container. The constructor is private, so instances come only
 * from create(), which wires up the card and pointer that the setters and show() later change. The
 * final true makes the window focusable.
 */
class ZMPrismCoachMark private constructor(
    private val context: Context,
    private val container: ZMPrismLinearLayout,
    private val coachMarkView: CoachMarkView,
    private val pointerView: ZMPrismImageView,
    private val position: Int,
) : PopupWindow(container, MATCH_PARENT, WRAP_CONTENT, true) {

    /**
     * The side of the anchor the card sits on; for example, POSITION_TOP puts the card above the
     * anchor, so its pointer sits on the card's bottom edge.
     */
    @IntDef(POSITION_TOP, POSITION_RIGHT, POSITION_BOTTOM, POSITION_LEFT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PointerPosition

    /**
     * Read only in createCoachMark: ALIGN_START keeps the pointer visible and ALIGN_END hides it.
     */
    @IntDef(ALIGN_START, ALIGN_END)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CoachMarkType

    companion object {
        const val TAG = "ZMPrismCoachMark"

        /**
         * The values are not in declaration order (TOP 0, BOTTOM 1, LEFT 2, RIGHT 3); every check
         * compares by value, so only the numbers matter.
         */
        @PointerPosition
        const val POSITION_TOP = 0; const val POSITION_RIGHT = 3; const val POSITION_BOTTOM = 1; const val POSITION_LEFT = 2

        @CoachMarkType
        const val ALIGN_START = 0; const val ALIGN_END = 1

        /**
         * Defaults to a card below the anchor with a visible pointer; until a setter runs, the
         * card shows no text, buttons or badge.
         */
        @JvmStatic
        fun create(context: Context, @PointerPosition position: Int = POSITION_BOTTOM, @CoachMarkType align: Int = ALIGN_START): ZMPrismCoachMark {
            return createCoachMark(context, position, align)
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        private fun createCoachMark(context: Context, @PointerPosition position: Int, @CoachMarkType align: Int): ZMPrismCoachMark {
            val coachMarkView = CoachMarkView(context)
            // The same dimension is read again in show() and clampToScreen() as the gap kept from
            // screen edges.
            val padding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_coach_mark_padding)

            coachMarkView.background = context.getDrawable(R.drawable.zm_prism_coach_mark_background)
            coachMarkView.setPadding(padding, padding, padding, padding)
            // With clipping off, children can draw outside the card's bounds and into its padding.
            coachMarkView.clipChildren = false
            coachMarkView.clipToPadding = false

            val pointerView = ZMPrismImageView(context).apply {
                // The pointer drawable faces the side opposite the card: a card above the anchor
                // (POSITION_TOP) gets the bottom-edge pointer, and any value not listed gets the
                // left-edge one, as for POSITION_RIGHT.
                background = when (position) {
                    POSITION_TOP -> context.getDrawable(R.drawable.zm_prism_coach_mark_pointer_bottom)
                    POSITION_BOTTOM -> context.getDrawable(R.drawable.zm_prism_coach_mark_pointer_top)
                    POSITION_LEFT -> context.getDrawable(R.drawable.zm_prism_coach_mark_pointer_right)
                    else -> context.getDrawable(R.drawable.zm_prism_coach_mark_pointer_left)
                }
                // Clips the pointer's drawing to the outline that PointerOutlineProvider supplies
                // below.
                clipToOutline = true
            }

            // Every optional part except the icon starts hidden; each setter makes its part
            // visible only when it has content.
            coachMarkView.primaryButton.visibility = View.GONE
            coachMarkView.secondaryButton.visibility = View.GONE
            coachMarkView.badge.visibility = View.GONE
            coachMarkView.coachMarkTitle.visibility = View.GONE
            coachMarkView.coachMarkMessage.visibility = View.GONE

            when (align) {
                ALIGN_START -> pointerView.visibility = View.VISIBLE
                ALIGN_END -> pointerView.visibility = View.GONE
            }

            val rootFrameLayout = ZMPrismFrameLayout(context).apply {
                layoutParams = ZMPrismFrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                clipToPadding = false
                clipChildren = false
                // A fixed 10dp padding with clipping off leaves space around the card where the
                // pointer and its elevation can draw.
                val padding = ViewInsetsUtils.dpToPx(context, 10f)
                setPadding(padding, padding, padding, padding)
            }
            rootFrameLayout.addView(coachMarkView)
            // Added after the card, so at equal Z the frame draws the pointer over the card.
            rootFrameLayout.addView(pointerView)

            pointerView.elevation = context.resources.getDimension(
                R.dimen.zm_prism_coach_mark_elevation
            )
            pointerView.outlineProvider = PointerOutlineProvider(position)

            val container = ZMPrismLinearLayout(context).apply {
                layoutParams = ZMPrismLinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
            container.addView(rootFrameLayout)

            // Overrides the MATCH_PARENT width passed to the PopupWindow constructor, so the popup
            // wraps its content.
            return ZMPrismCoachMark(context, container, coachMarkView, pointerView, position).apply {
                width = WRAP_CONTENT
                height = WRAP_CONTENT
            }
        }

        // Moves the pointer so that it points at the center of the anchor view.
        private fun alignPointer(
            coachMarkView: View,
            coachMark: ZMPrismCoachMark,
            @PointerPosition position: Int
        ) = when (position) {
            // The first parameter gets the anchor from alignAfterLayout, not the card. Example:
            // anchor at x=300 and width 100 gives center 350; with the container at x=40 and a
            // 24px pointer, translationX = 350 - 40 - 24 = 286.
            POSITION_TOP, POSITION_BOTTOM -> {
                val location = IntArray(2)
                val contentViewLocation = IntArray(2)
                coachMarkView.getLocationOnScreen(location)
                coachMark.container.getLocationOnScreen(contentViewLocation)

                val viewCenterX = location[0] + coachMarkView.width / 2

                val popupWindowLeft = contentViewLocation[0]

                val x = viewCenterX - popupWindowLeft - coachMark.pointerView.width
                coachMark.pointerView.translationX = x.toFloat()
            }
            // The same calculation on the vertical axis, for cards to the side of the anchor:
            // anchor center y, minus the container's top, minus the pointer's height.
            POSITION_LEFT, POSITION_RIGHT -> {
                val location = IntArray(2)
                val popupWindowLocation = IntArray(2)

                coachMarkView.getLocationOnScreen(location)
                coachMark.container.getLocationOnScreen(popupWindowLocation)

                val viewCenterY = location[1] + coachMarkView.height / 2

                val popupWindowTop = popupWindowLocation[1]

                val y = viewCenterY - popupWindowTop - coachMark.pointerView.height
                coachMark.pointerView.translationY = y.toFloat()
            }
            else -> {}
        }

        /**
         * The callback runs while the popup is still showing, and the popup is dismissed right
         * after it returns.
         */
        private fun dismissAfterPrimary(coachMark: ZMPrismCoachMark, onPrimaryClick: () -> Unit) {
            onPrimaryClick.invoke()
            coachMark.dismiss()
        }

        private fun dismissAfterSecondary(coachMark: ZMPrismCoachMark, onSecondaryClick: () -> Unit) {
            onSecondaryClick.invoke()
            coachMark.dismiss()
        }
    }

    init {
        // Not touchable outside, so touches outside the popup do not close it.
        isFocusable = true
        isOutsideTouchable = false
        // A transparent background, so only the card's and pointer's own drawables show.
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    /**
     * Read only inside show(), so it must be set before show() is called.
     */
    private var dimBackground = false

    /**
     * Works on the window that holds the popup content. Its layout params are
     * WindowManager.LayoutParams only once the popup is attached, so this quietly does nothing if
     * called before showing. It adds FLAG_DIM_BEHIND at half strength and pushes the change with
     * updateViewLayout.
     */
    private fun applyDimToWindow() {
        val root = contentView?.rootView ?: return
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
        (root.layoutParams as? WindowManager.LayoutParams)?.let { lp ->
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            wm.updateViewLayout(root, lp)
        }
    }

    fun setDimBackground(value: Boolean): ZMPrismCoachMark {
        dimBackground = value
        return this
    }


    /**
     * Everything is worked out in screen coordinates from the anchor's current location and size,
     * so the anchor must already be laid out. Calling show() again recomputes the margins, width
     * and position from scratch.
     */
    fun show(forView: View) {
        val location = IntArray(2)
        forView.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        val viewWidth = forView.width
        val viewHeight = forView.height

        // When no activity is found, getScreenBounds returns an empty Rect, so windowWidth is 0.
        val window = ContextUtils.findActivity(context)
        val windowBounds = getScreenBounds(window)
        val windowWidth = windowBounds.width()

        val padding = context.resources.getDimension(R.dimen.zm_prism_coach_mark_padding).toInt()


        // The 8dp value is always the gap on the pointer's side of the card: topMargin for
        // TOP/BOTTOM, leftMargin for LEFT/RIGHT. The 16dp value is never used in the layout and is
        // only added to the popup's computed size.
        val (leftMargin, topMargin) = when (position) {
            POSITION_BOTTOM, POSITION_TOP -> Pair(
                ViewInsetsUtils.dpToPx(context, 16f),
                ViewInsetsUtils.dpToPx(context, 8f)
            )

            POSITION_RIGHT, POSITION_LEFT -> Pair(
                ViewInsetsUtils.dpToPx(context, 8f),
                ViewInsetsUtils.dpToPx(context, 16f)
            )

            else -> ViewInsetsUtils.dpToPx(context, 16f) to ViewInsetsUtils.dpToPx(context, 8f)
        }

        val coachMarkWidthStateMax = context.resources
            .getDimensionPixelSize(R.dimen.zm_prism_coach_mark_width)

        // Clamped between 0 and the resource width. Example: window 1080, padding 16, max 320.
        // TOP/BOTTOM gives min(320, 1048) = 320. RIGHT with an anchor at x=700 and width 100 gives
        // 1080 - 100 - 700 - 32 = 248. With an empty window width, the result falls to 0.
        val coachMarkWidth = max(
            min(
                when (position) {
                    POSITION_TOP, POSITION_BOTTOM -> min(coachMarkWidthStateMax, windowWidth - (padding shl 1))
                    POSITION_RIGHT -> windowWidth - viewWidth - viewX - (padding shl 1)
                    else /* POSITION_LEFT */ -> viewX - leftMargin - (padding shl 1)
                },
                coachMarkWidthStateMax
            ),
            0
        )

        // The card gets its 8dp margin on the pointer's side, and the pointer takes that same side
        // through the frame's gravity.
        when (position) {
            POSITION_TOP -> {
                val params = ZMPrismFrameLayout.LayoutParams(coachMarkWidth, WRAP_CONTENT).apply {
                    bottomMargin = topMargin
                    width = coachMarkWidth
                }
                coachMarkView.layoutParams = params
                pointerView.layoutParams =
                    ZMPrismFrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM)
            }

            POSITION_BOTTOM -> {
                val params = ZMPrismFrameLayout.LayoutParams(coachMarkWidth, WRAP_CONTENT).apply {
                    this.topMargin = topMargin
                    width = coachMarkWidth
                }
                coachMarkView.layoutParams = params
                pointerView.layoutParams =
                    ZMPrismFrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP)
            }

            POSITION_LEFT -> {
                val params = ZMPrismFrameLayout.LayoutParams(coachMarkWidth, WRAP_CONTENT).apply {
                    rightMargin = leftMargin
                    width = coachMarkWidth
                }
                coachMarkView.layoutParams = params
                pointerView.layoutParams =
                    ZMPrismFrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END)
            }

            else -> {
                val params = ZMPrismFrameLayout.LayoutParams(coachMarkWidth, WRAP_CONTENT).apply {
                    this.leftMargin = leftMargin
                    width = coachMarkWidth
                }
                coachMarkView.layoutParams = params
                pointerView.layoutParams =
                    ZMPrismFrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.START)
            }
        }

        // The card is measured now, before it is shown, so its measured size can be used for
        // placement and by clampToScreen.
        coachMarkView.measure(
            View.MeasureSpec.makeMeasureSpec(
                coachMarkWidth, View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.UNSPECIFIED
        )

        val popupWidth = coachMarkView.measuredWidth + leftMargin
        val popupHeight = coachMarkView.measuredHeight + topMargin

        // Example for BOTTOM: an anchor at x=300 with width 100 and popupWidth 336 gives 350 - 168
        // = 182, which centers the card under the anchor.
        val popupX = when (position) {
            POSITION_BOTTOM, POSITION_TOP -> viewX + viewWidth / 2 - popupWidth / 2
            POSITION_LEFT -> viewX - popupWidth - leftMargin - padding
            else /* RIGHT */ -> viewX + viewWidth
        }

        val popupY = when (position) {
            // Places the popup fully above the anchor, plus the pointer gap and padding; BOTTOM
            // starts right at the anchor's bottom edge.
            POSITION_TOP -> viewY - popupHeight - topMargin - padding
            POSITION_BOTTOM -> viewY + viewHeight
            else -> viewY + viewHeight / 2 - popupHeight / 2
        }

        val popupPos = intArrayOf(popupX, popupY)
        // Adjusts popupPos in place.
        clampToScreen(popupPos)

        // Shifts x by the window's left bound, which is non-zero when the window does not start at
        // the screen's left edge. y is passed as computed.
        showAtLocation(forView, Gravity.NO_GRAVITY, popupPos[0] - windowBounds.left, popupPos[1])

        // Must follow showAtLocation, since the window params it edits exist only once the popup
        // is attached.
        if (dimBackground) applyDimToWindow()


        // The pointer is aligned last, after the popup is on screen.
        alignAfterLayout(forView, position)
    }


    /**
     * An empty string hides the button, and so does every text setter below for its own view.
     */
    fun setPrimaryButtonText(text: String): ZMPrismCoachMark {
        coachMarkView.primaryButton.text = text
        coachMarkView.primaryButton.visibility =
            if (text.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        return this
    }

    fun setSecondaryButtonText(text: String): ZMPrismCoachMark {
        coachMarkView.secondaryButton.text = text
        coachMarkView.secondaryButton.visibility =
            if (text.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        return this
    }

    fun setTitle(title: String): ZMPrismCoachMark {
        coachMarkView.coachMarkTitle.visibility =
            if (title.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        coachMarkView.coachMarkTitle.text = title
        return this
    }

    /**
     * titleColor is a color resource id resolved through the context, not a color value.
     */
    fun setTitleWithColor(title: String, @ColorRes titleColor: Int): ZMPrismCoachMark {
        coachMarkView.coachMarkTitle.visibility =
            if (title.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        coachMarkView.coachMarkTitle.setTextColor(context.getColor(titleColor))
        coachMarkView.coachMarkTitle.text = title
        return this
    }

    fun setMessage(message: String): ZMPrismCoachMark {
        coachMarkView.coachMarkMessage.visibility =
            if (message.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        coachMarkView.coachMarkMessage.text = message
        return this
    }

    fun setBadgeVisible(visible: Boolean): ZMPrismCoachMark {
        coachMarkView.badge.visibility =
            if (visible) android.view.View.VISIBLE else android.view.View.GONE
        return this
    }

    /**
     * Showing the icon always hides the badge, but hiding the icon leaves the badge as it was. A
     * null drawable with show=true leaves the icon visible with no image.
     */
    fun setIcon(show: Boolean, iconDrawable: android.graphics.drawable.Drawable?): ZMPrismCoachMark {
        return if (show) {
            setBadgeVisible(false)
            coachMarkView.icon.setImageDrawable(iconDrawable)
            coachMarkView.icon.visibility = android.view.View.VISIBLE
            this
        } else {
            coachMarkView.icon.visibility = android.view.View.GONE
            this
        }
    }

    /**
     * Replaces any earlier listener on the primary button; every click runs the callback and then
     * dismisses.
     */
    fun setPrimaryClickListener(onPrimaryClick: () -> Unit) = apply {
        coachMarkView.primaryButton.setOnClickListener {
                dismissAfterPrimary(this, onPrimaryClick)
        }
    }

    /** What a screen reader says for the coach mark, which Back or a button dismisses. */
    fun setDismissContentDescription(description: String): ZMPrismCoachMark {
        container.contentDescription = description
        return this
    }

    /** Runs once the coach mark is dismissed, however it was closed. */
    fun setDismissAction(onDismiss: () -> Unit): ZMPrismCoachMark {
        // A PopupWindow holds one dismiss listener, so a later call replaces this one.
        setOnDismissListener { onDismiss() }
        return this
    }

    fun setSecondaryClickListener(onSecondaryClick: () -> Unit): ZMPrismCoachMark {
        // As with the primary button: the callback runs first, then the popup is dismissed.
        coachMarkView.secondaryButton.setOnClickListener {
                dismissAfterSecondary(this, onSecondaryClick)
        }
        return this
    }

    private fun alignAfterLayout(anchor: View, position: Int) {
        // Posting defers the alignment until after the current work, so the just-shown popup can
        // be laid out before its on-screen position and pointer size are read.
        pointerView.post {
            alignPointer(anchor, this, position)
        }
    }

    /**
     * Clamps only across the pointer axis: x for TOP/BOTTOM and y for LEFT/RIGHT. Example with
     * bounds 0..1080, card 320 and padding 16: x=-20 becomes 16, and x=900 (above 760) becomes
     * 744.
     */
    private fun clampToScreen(pos: IntArray) {
        val win = ContextUtils.findActivity(context)
        val bounds = getScreenBounds(win)
        val padding = context.resources.getDimension(R.dimen.zm_prism_coach_mark_padding).toInt()

        when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                if (pos[0] < bounds.left) pos[0] = bounds.left + padding
                else if (pos[0] > bounds.right - coachMarkView.measuredWidth)
                    pos[0] = bounds.right - coachMarkView.measuredWidth - padding
            }

            POSITION_LEFT, POSITION_RIGHT -> {
                if (pos[1] < bounds.top) pos[1] = bounds.top + padding
                else if (pos[1] > bounds.bottom - coachMarkView.measuredHeight)
                    pos[1] =
                        bounds.bottom - coachMarkView.measuredHeight - padding
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getScreenBounds(activity: Activity?): Rect {
        if (activity == null) return Rect()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            val display = activity.windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            Rect(0, 0, point.x, point.y)
        }
    }

    /**
     * Returns the popup's root content view, the same one passed to the PopupWindow constructor.
     */
    fun getContainer(): ZMPrismLinearLayout {
        return container
    }
}
