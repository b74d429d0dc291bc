package us.zoom.zmsg.dataflow;

/**
 * A keyed item that a screen's data flow delivers. Items are delivered only while the screen is
 * resumed, unless the item is marked background.
 */
public interface DataFlowItem<K> extends KeyedItem<K> {

    /** True for an item that must reach the screen even while it is not resumed; most are not. */
    default boolean isBackground() {
        return false;
    }
}
