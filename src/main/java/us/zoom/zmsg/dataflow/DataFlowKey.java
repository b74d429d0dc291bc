package us.zoom.zmsg.dataflow;

/**
 * A data-flow item that is nothing but its key (a page's sample or placeholder item): it holds
 * nothing besides the key that could change, so it is always unchanged.
 */
public interface DataFlowKey extends DataFlowItem<Object> {

    @Override
    default boolean isUnchanged() {
        return true;
    }
}
