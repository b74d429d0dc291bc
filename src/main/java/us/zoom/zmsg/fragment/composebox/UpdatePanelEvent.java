package us.zoom.zmsg.fragment.composebox;

/**
 * Comes with EmojiPanelUpdate: whether the emoji and sticker panel keeps touches from the controls
 * of the activity behind it.
 */
public class UpdatePanelEvent implements ComposeBoxEvent {

    private final boolean disallowControlActivityTouch;

    public UpdatePanelEvent(boolean disallowControlActivityTouch) {
        this.disallowControlActivityTouch = disallowControlActivityTouch;
    }

    public boolean getDisallowControlActivityTouch() {
        return disallowControlActivityTouch;
    }
}
