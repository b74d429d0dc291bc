/*
 * Toggles the title bar buttons: true shows close and hides back, false does the reverse, and null
 * buttons are skipped.
 */
package us.zoom.zmsg.fragment.comm

import android.widget.Button
import android.widget.ImageButton
import androidx.core.view.isVisible

class TitleBarVisibility(private val cmlBtnBack: ImageButton?, private val cmlBtnClose: Button?) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        cmlBtnBack?.isVisible = !p1
        cmlBtnClose?.isVisible = p1
    }
}
