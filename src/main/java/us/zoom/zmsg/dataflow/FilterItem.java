package us.zoom.zmsg.dataflow;

/**
 * A row of a list the filter bar filters (the shared spaces list), keyed by its id.
 */
public interface FilterItem extends DataFlowItem<String> {
}
