package us.zoom.zmsg.view.adapter.composeBox.ops;

/**
 * Decides whether a compose box option may be shown in a chat: the option's type when it may, 0
 * when it may not.
 */
public interface ShortcutsControl {
    int checkOptType(ShortcutsContext event);
}
