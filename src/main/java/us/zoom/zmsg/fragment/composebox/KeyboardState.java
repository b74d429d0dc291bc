package us.zoom.zmsg.fragment.composebox;

/**
 * Comes with OpenKeyboard: whether the compose input should take the focus as the keyboard opens.
 */
public class KeyboardState implements ComposeBoxEvent {

    private final boolean focused;

    public KeyboardState(boolean focused) {
        this.focused = focused;
    }

    public boolean getFocused() {
        return focused;
    }
}
