/*
 * Scales a chat-list panel option view to fit the screen width. The screen is measured in units of
 * an 88dp base width, and that ratio is nudged away from values just above or just below a whole
 * number. The outer view and its icon, note bubble and name children are then multiplied by the
 * resulting factor. The factor is computed once per instance. A factor of 0 leaves views
 * untouched.
 */
package us.zoom.zimmsg.chatlist.panel.viewmodel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlin.math.ceil
import kotlin.math.floor

import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.ktx.dpToPx
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

class MMCLPanelSizeAdapter {

    companion object {

        private const val TAG = "MMCLPanelSizeAdapter"

        /**
         * displayScale is the screen width in px divided by this width in px, so it gives how many
         * 88dp cells fit across the screen.
         */
        private const val BASE_WIDTH_DP = 88f

        /**
         * Fractional parts from 0.35 to 0.65 are kept. Other values are snapped to n + 0.35 or to
         * n + 1 - 0.35.
         */
        private const val ROUND_OFFSET = 0.35f

        /**
         * Screens that fit at most 3 base cells get no scaling.
         */
        private const val MIN_SCALE_DENSITY = 3
    }

    private val targetScale: Float by lazy {
        computeScale()
    }

    init {
        // Reading targetScale here forces the lazy computation, so the screen width is captured
        // when the instance is constructed.
        LogHelper.log(TAG, "target scacle: $targetScale")
    }

    private val scale: Float
        get() = targetScale

    private val displayWidth: Int
        get() = UiUtils.getScreenWidthPixels(AppContextProvider.getAppContext())

    private val displayScale: Float
        get() = displayWidth.toFloat() / BASE_WIDTH_DP.dpToPx()

    private fun computeScale(): Float {
        val displayScale = displayScale
        if (displayScale <= MIN_SCALE_DENSITY) {
            return 0.0f
        }
        val roundScale = roundScale(displayScale)
        if (roundScale <= 0.0f) {
            return 0.0f
        }
        // Example: 4.1 rounds to 4.35, giving about 0.943. 4.8 rounds to 4.65, giving about 1.032.
        // 4.5 rounds to 0, so the result is 0.
        return displayScale / roundScale
    }

    private fun scaleView(view: View?, scale: Float) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams

        // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are negative
        // constants, stay intact.
        if (layoutParams.width > 0) {
            layoutParams.width = (layoutParams.width * scale).toInt()
        }

        if (layoutParams.height > 0) {
            layoutParams.height = (layoutParams.height * scale).toInt()
        }

        view.setPadding(
            (view.paddingLeft * scale).toInt(), (view.paddingTop * scale).toInt(),
            (view.paddingRight * scale).toInt(), (view.paddingBottom * scale).toInt()
        )

        val marginLayout =
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        marginLayout?.setMargins(
            (marginLayout.leftMargin * scale).toInt(), (marginLayout.topMargin * scale).toInt(),
            (marginLayout.rightMargin * scale).toInt(), (marginLayout.bottomMargin * scale).toInt()
        )

        if (view is TextView) {
            // The size is read and written in pixels, so no extra density conversion applies.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * scale)
            // Int.MAX_VALUE is TextView's unlimited default, and scaling it would overflow.
            if (view.maxWidth > 0 && view.maxWidth != Int.MAX_VALUE) {
                view.maxWidth = (view.maxWidth * scale).toInt()
            }
        }
    }

    /**
     * Views are changed in place, so calling this twice on the same view compounds the scale.
     */
    fun scaleViews(view: View) {
        val targetScale = scale
        if (targetScale <= 0) {
            return
        }
        scaleView(view, targetScale)
        // A child missing from the layout yields null, which scaleView ignores.
        scaleView(view.findViewById(R.id.imgOptIcon), scale)
        scaleView(view.findViewById(R.id.txtOptNoteBubble), scale)
        scaleView(view.findViewById(R.id.imgOptNoteBubble), scale)
        scaleView(view.findViewById(R.id.txtOptName), scale)
    }

    // Returns 0 when the fractional part already lies between ROUND_OFFSET and 1 - ROUND_OFFSET, i.e. no rescaling.
    private fun roundScale(scale: Float): Float {

        val intScale = scale.toInt()

        val rest = scale - intScale

        val newScale =
            if (rest in ROUND_OFFSET..(1 - ROUND_OFFSET)) 0f else if (rest > 0.5f) ceil(scale) - ROUND_OFFSET else floor(
                scale
            ) + ROUND_OFFSET

        return newScale
    }

}
