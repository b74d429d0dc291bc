package us.zoom.zmsg.dataflow;

/**
 * A list page that can be told to scroll back to its first item.
 */
public interface ScrollHandler {

    void notifyScrollToTheTop();
}
