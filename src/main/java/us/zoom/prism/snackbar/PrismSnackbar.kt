/*
 * A Material bottom bar whose display time follows accessibility settings. On Android Q and later,
 * getDuration asks the system AccessibilityManager for a recommended timeout. On older versions it
 * switches to a fixed longer time only when the caller has set touchExplorationActive and touch
 * exploration is also on. Set the flag before showing the bar so the duration read at that point
 * includes it.
 */
package us.zoom.prism.snackbar

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

open class PrismSnackbar(
    context: Context,
    hostVIew: ViewGroup,
    customView: View,
    callback: ContentViewCallback,
) : BaseTransientBottomBar<PrismSnackbar>(context, hostVIew, customView, callback) {

    companion object {
        /**
         * Display time in milliseconds, used before Android Q when both touch-exploration
         * conditions hold.
         */
        private const val TOUCH_EXPLORATION_DURATION = 10000
    }

    private val accessibilityManager: AccessibilityManager =
        hostVIew.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    var touchExplorationActive = false

    constructor(hostVIew: ViewGroup, customView: View, callback: ContentViewCallback) :
            this(hostVIew.context, hostVIew, customView, callback)

    override fun getDuration(): Int {
        val baseDuration = super.getDuration()
        // -2 means the snackbar stays until dismissed
        if (baseDuration == -2) {
            return -2
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Content flags: icons and text, plus controls when the flag is set
            var flags = 3
            if (touchExplorationActive) {
                // Adds the controls flag, so the flags become 3 or 4 = 7.
                flags = flags or 4
            }
            // The system may lengthen baseDuration to match the user's accessibility timeout
            // preference for content of these kinds.
            accessibilityManager.getRecommendedTimeoutMillis(baseDuration, flags)
        } else if (touchExplorationActive && accessibilityManager.isTouchExplorationEnabled) {
            TOUCH_EXPLORATION_DURATION
        } else {
            baseDuration
        }
    }
}
