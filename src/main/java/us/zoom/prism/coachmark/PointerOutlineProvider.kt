package us.zoom.prism.coachmark

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline of the coach mark's pointer: a triangle whose tip faces the anchor, so the pointer is
 * clipped to it and casts its shadow in that shape. position is the side of the anchor the card
 * sits on (ZMPrismCoachMark.POSITION_*).
 */
internal class PointerOutlineProvider(private val position: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        if (w <= 0f || h <= 0f) return
        val path = Path()
        when (position) {
            // Card above the anchor: the tip points down.
            ZMPrismCoachMark.POSITION_TOP -> {
                path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2f, h)
            }
            // Card below the anchor: the tip points up.
            ZMPrismCoachMark.POSITION_BOTTOM -> {
                path.moveTo(0f, h); path.lineTo(w / 2f, 0f); path.lineTo(w, h)
            }
            // Card left of the anchor: the tip points right.
            ZMPrismCoachMark.POSITION_LEFT -> {
                path.moveTo(0f, 0f); path.lineTo(w, h / 2f); path.lineTo(0f, h)
            }
            // Card right of the anchor: the tip points left.
            else -> {
                path.moveTo(w, 0f); path.lineTo(w, h); path.lineTo(0f, h / 2f)
            }
        }
        path.close()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
