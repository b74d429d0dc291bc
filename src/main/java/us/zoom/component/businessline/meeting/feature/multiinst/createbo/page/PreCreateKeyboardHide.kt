/*
 * Keyboard action that hides the software keyboard; when the controller is null, the action does
 * nothing.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class PreCreateKeyboardHide(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(action: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
