package us.zoom.zphone.ui;

/**
 * A row view of a phone list (a caller ID row) that tells its list when the user acts on it.
 */
public interface IZMListItemView {

    /** Told the row's item and the action (13: a long press). */
    interface Listener {
        void onAction(BaseCallItem item, int action);
    }
}
