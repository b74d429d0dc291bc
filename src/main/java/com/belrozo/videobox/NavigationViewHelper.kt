/*
 * Connects the navigation library's accessibility hooks to AccessibilityUtils. The enabled check
 * runs against the configure object's activity, while the focus and announce calls pass their view
 * and arguments straight through.
 */
package com.belrozo.videobox

import android.view.View
import us.zoom.android.navigation.AccessibilityProvider
import us.zoom.libtools.utils.AccessibilityUtils

internal class NavigationViewHelper(private val configure: ZmNavigationBarConfigure) :
    AccessibilityProvider {
    override fun isAccessibilityEnabled(): Boolean
        = AccessibilityUtils.isAccessibilityServiceEnabled(configure.getActivity())

    override fun setFocusView(view: View) {
        AccessibilityUtils.sendFocusedEvent(view)
    }

    override fun announce(view: View?, text: CharSequence?, interrupt: Boolean) {
        AccessibilityUtils.announceForAccessibility(view, text, interrupt)
    }
}
