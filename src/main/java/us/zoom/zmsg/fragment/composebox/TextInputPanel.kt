package us.zoom.zmsg.fragment.composebox

/**
 * The text input itself: the panel a compose box shows when no other is open.
 */
class TextInputPanel : ComposePanelController() {
    override val viewPanel: ViewPanel = ViewPanel.TextInput
}
