/*
 * A back-press callback, enabled at construction, whose handler does nothing, so it absorbs back
 * presses.
 */
package us.zoom.docs.ui.conf

import androidx.activity.OnBackPressedCallback

class BackPressedCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // 不处理
    }
}
