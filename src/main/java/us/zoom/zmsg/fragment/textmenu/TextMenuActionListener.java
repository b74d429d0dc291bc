package us.zoom.zmsg.fragment.textmenu;

/**
 * Callback interface for text menu actions.
 */
public interface TextMenuActionListener {
    /**
     * Called with the triggered action. A single callback covers every action.
     */
    void onAction(TextMenuAction action);
}
