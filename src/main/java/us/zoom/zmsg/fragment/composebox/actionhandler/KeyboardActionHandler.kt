/*
 * Turns keyboard-related compose actions into focus, soft-input and panel changes on the host's
 * EditText. A KeyboardHost subclass supplies the input, the PanelDispatcher and an optional
 * keyboard detector. It creates the handler through createHandler, because the constructor is
 * private.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.widget.EditText
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent
import us.zoom.zmsg.fragment.composebox.KeyboardState
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel

class KeyboardActionHandler private constructor(
    private val host: KeyboardHost
) : ComposeActionListener {
    override fun onComposeAction(action: Action, event: ComposeBoxEvent) {
        when (action) {
            Action.OpenKeyboard -> {
                // Focus is requested only when the event is a KeyboardState marked focused; other
                // event types skip this step.
                if (event is KeyboardState && event.focused) {
                    host.getInput().requestFocus()
                }
                // With no detector the comparison is null == false, so the soft input is not
                // shown.
                if (host.getKeyboardDetector()?.isKeyboardOpen() == false) {
                    SoftInputUtils.showSoftInput(host.getInput().context, host.getInput())
                }
            }

            Action.CloseKeyboard -> {
                SoftInputUtils.hideSoftInput(host.getInput().context, host.getInput())
            }

            Action.OnKeyboardOpen -> {
                // The text panel is shown only when this input is on screen and holds focus, so a
                // keyboard opened for another field changes nothing.
                if (host.getInput().isShown && host.getInput().isFocused) {
                    host.getPanel().showPanel(ViewPanel.TextInput)
                }
            }

            else -> {}
        }
    }

    abstract class KeyboardHost(
        private val keyboardPanel: PanelDispatcher,
        private val input: EditText
    ) {
        fun createHandler(): KeyboardActionHandler {
            return KeyboardActionHandler(this)
        }

        fun getInput(): EditText {
            return input
        }

        fun getPanel(): PanelDispatcher {
            return keyboardPanel
        }

        abstract fun getKeyboardDetector(): ZMKeyboardDetector?
    }
}
