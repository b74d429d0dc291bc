/*
 * Switches the compose area to a voice recording view. Showing the panel hides two host views and
 * reveals the voice talk view; hiding it restores those views and resets the talk view. A
 * messenger listener is registered at construction and removed in onClear. When that listener gets
 * a setting update of type 4, it shows a mute dialog if sending is no longer allowed. As with the
 * other panels, showing waits 200 ms when the keyboard is open, and the message list scrolls 50 ms
 * after the show.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.view.View
import androidx.fragment.app.Fragment
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.dialog.MuteRecordMessageDialog
import us.zoom.zmsg.fragment.MessageFragment
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposePanelController
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.mm.VoiceTalkView

class VoicePanel private constructor(
    private val dependencies: VoicePanelDependencies,
) : ComposePanelController() {

    /**
     * Declared above the init block, so Kotlin has already initialized it when init registers it.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun NotifyIMWebSettingUpdated(type: Int) {
            super.NotifyIMWebSettingUpdated(type)
            if (type == 4) {
                showMuteDialog()
            }
        }
    }

    init {
        dependencies.composeContext.messengerContext
            .messengerInst
            .messengerUIListenerMgr
            .addListener(messengerListener)
    }

    private val showRunnable: Runnable = Runnable { showViews() }

    private val hideRunnable: Runnable = Runnable { dependencies.fragment?.scrollToBottom() }

    override val viewPanel: ViewPanel = ViewPanel.Voice

    override val isActive = true

    /**
     * Hidden state: both host views visible and the voice talk view reset.
     */
    override fun onPanelHidden() {
        dependencies.primaryView.visibility = View.VISIBLE
        dependencies.secondaryView.visibility = View.VISIBLE
        dependencies.voiceTalkView.reset()
    }

    override fun onClear() {
        super.onClear()
        // Removes the listener added in init. Without this, the messenger's listener manager would
        // keep calling back into a cleared panel.
        dependencies.composeContext.messengerContext
            .messengerInst
            .messengerUIListenerMgr
            .removeListener(messengerListener)
    }

    override fun onPanelShown() {
        val detector = dependencies.keyboardDetector
        if (detector != null && detector.isKeyboardOpen()) {
            postOnMainThreadDelayed(showRunnable, 200)
        } else {
            showViews()
        }

        // Scheduled regardless of the keyboard branch, so with the keyboard open the scroll runs
        // before the 200 ms view switch.
        postOnMainThreadDelayed(hideRunnable, 50)
    }

    /**
     * When the user may no longer send, any recording in progress is cancelled before the dialog appears.
     */
    private fun showMuteDialog() {
        // Does nothing while sending is still allowed, so a type 4 update alone does not interrupt
        // recording.
        if (!dependencies.isSendAllowed) {
            dependencies.voiceTalkView.cancelRecording()
            MuteRecordMessageDialog.show(dependencies.fragmentManagerHost, 147)
        }
    }

    private fun showViews() {
        // Layout while the panel is shown: the host views are removed from layout and only the
        // voice talk view is visible.
        dependencies.primaryView.visibility = View.GONE
        dependencies.secondaryView.visibility = View.GONE
        dependencies.voiceTalkView.visibility = View.VISIBLE
    }

    abstract class VoicePanelDependencies(
        val composeContext: ComposeBox,
        val voiceTalkView: VoiceTalkView,
        val primaryView: View,
        val secondaryView: View,
    ) {
        fun createPanel(): VoicePanel {
            return VoicePanel(this)
        }

        abstract val keyboardDetector: ZMKeyboardDetector?
        abstract val isSendAllowed: Boolean
        abstract val fragmentManagerHost: Fragment
        abstract val fragment: MessageFragment?
    }
}
