/*
 * Shows two host-supplied views while the more-options panel is active, and hides them again when
 * the panel is hidden. When a keyboard detector reports the keyboard open, the views appear after
 * 200 ms; otherwise they appear at once. In both cases the host's hide dispatch runs next, and the
 * message list scrolls to the bottom 50 ms later. The constructor is private, so panels are built
 * only through the dependencies' createPanel, which passes itself in.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.view.View
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.fragment.MessageFragment
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposePanelController
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel

class MoreOptionsPanel private constructor(
    private val dependencies: MoreOptionsPanelDependencies
) : ComposePanelController() {

    private val showRunnable = Runnable { showViews() }

    private val hideRunnable = Runnable { dependencies.fragment?.scrollToBottom() }

    override val viewPanel: ViewPanel = ViewPanel.MoreOptions

    override val isActive: Boolean = true

    override fun onPanelHidden() {
        dependencies.primaryView.visibility = View.GONE
        dependencies.secondaryView.visibility = View.GONE
    }

    override fun onPanelShown() {
        val detector = dependencies.keyboardDetector
        if (detector != null && detector.isKeyboardOpen()) {
            postOnMainThreadDelayed(showRunnable, 200)
        } else {
            showViews()
        }

        // This runs before either posted runnable fires. With the keyboard open, the host's hide
        // step and the 50 ms scroll therefore both happen before the 200 ms view reveal.
        dependencies.dispatchHide()

        postOnMainThreadDelayed(hideRunnable, 50)
    }

    override fun onResume() {
        super.onResume()
        // Lets the host reapply its own visibility rules on every resume, after the base
        // controller's resume work.
        dependencies.applyVisibilityInHost()
    }

    private fun showViews() {
        dependencies.primaryView.visibility = View.VISIBLE
        dependencies.secondaryView.visibility = View.VISIBLE
    }

    abstract class MoreOptionsPanelDependencies(
        val composeContext: ComposeBox,
        val composeState: PanelDispatcher,
        val primaryView: View,
        val secondaryView: View,
    ) {
        fun createPanel(): MoreOptionsPanel {
            return MoreOptionsPanel(this)
        }

        abstract val fragment: MessageFragment?
        abstract fun dispatchHide()
        abstract val keyboardDetector: ZMKeyboardDetector?
        abstract fun applyVisibilityInHost()
    }
}
