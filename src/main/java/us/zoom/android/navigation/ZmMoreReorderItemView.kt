/*
 * Builds a vertical tile in code: a rounded, raised icon above a one-line scrolling label, with
 * setters for the icon and text and a switch for a wobble. Turning the wobble on replaces any
 * running animator with a new endless rotation of the icon, held in shakeAnimator. Turning it off
 * cancels that animator and sets the icon upright again. Detaching from the window stops the
 * wobble and drops the label's focus listener.
 */
package us.zoom.android.navigation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.videomeetings.R

class ZmMoreReorderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val CORNER_RADIUS_DP = 8
        private const val SHAKE_DURATION_MS = 150L
        private const val SHAKE_ANGLE = 3f
    }

    private val iconView: ImageView
    private val labelView: TextView
    /**
     * Holds the running wobble animator, or null while the icon is still; only startShake and
     * stopShake write it.
     */
    private var shakeAnimator: ObjectAnimator? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        iconView = ImageView(context).apply {
            val iconSize = dpToPx(32)
            // The icon box is 1.8 times as wide as it is tall: 32 dp at density 2.0 gives 64 px
            // tall by 115 px wide, with toInt cutting 115.2 down to 115.
            layoutParams = LayoutParams((iconSize * 1.8f).toInt(), iconSize)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(context.getColor(R.color.fill_fill_default))
                cornerRadius = dpToPx(CORNER_RADIUS_DP).toFloat()
            }
            clipToOutline = true
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )
            val paddingIcon = dpToPx(4)
            setPadding(0, paddingIcon, 0, paddingIcon)
        }

        labelView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextColor(context.getColor(R.color.text_text_neutral))
            textSize = 12f
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A limit of -1 repeats the marquee forever, but it only scrolls while the label is
            // selected.
            marqueeRepeatLimit = -1
            isSelected = true
            // Keeps the label selected so its marquee keeps running.
            onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                isSelected = true
            }
        }

        setPadding(dpToPx(4), 0, dpToPx(4), 0)

        addView(iconView)
        addView(labelView)
    }

    fun setIcon(drawable: Drawable) {
        iconView.setImageDrawable(drawable)
    }

    fun setText(text: CharSequence) {
        labelView.text = text
    }

    fun setShakeEnabled(enabled: Boolean) {
        if (enabled) {
            startShake(iconView)
        } else {
            stopShake(iconView)
        }
    }

    private fun startShake(view: View) {
        // Cancels any earlier animator first, so at most one rotation drives the icon and
        // restarting never stacks two.
        stopShake(view)
        if (shakeAnimator == null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // Rotation runs from -3 to +3 degrees in 150 ms and then back, so one full left-right
        // swing takes 300 ms and repeats until stopped.
        val animator = ObjectAnimator.ofFloat(view, "rotation", -SHAKE_ANGLE, SHAKE_ANGLE).apply {
            duration = SHAKE_DURATION_MS
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()
            // When this animator starts, it also cancels any other running ObjectAnimator on the
            // same view and property.
            setAutoCancel(true)
        }
        shakeAnimator = animator
        animator.start()
    }

    private fun stopShake(view: View) {
        shakeAnimator?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        // Resets the angle because cancel leaves the icon wherever the swing stopped, then drops
        // the hardware layer used while animating.
        view.rotation = 0f
        shakeAnimator = null
        view.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        labelView.onFocusChangeListener = null
        // Stops the endless animator here; otherwise it would keep running after the view leaves
        // the window.
        stopShake(iconView)
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Adds 0.5 before truncating to round: 4 dp at density 2.625 is 10.5, and 10.5 + 0.5 gives
        // 11 px.
        return (dp * density + 0.5f).toInt()
    }
}
