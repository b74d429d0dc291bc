/*
 * Page controller with no state or behaviour of its own beyond what ZmAbsComposePageController
 * provides, bound to the given context.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

class ZmBlankPageController(
    override val context: Context,
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmBlankPageController"
    }
}
