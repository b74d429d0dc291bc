package us.zoom.zmsg.dataflow;

import unnamed.MultiTabState;

/**
 * The item type of a page whose content is split into tabs and that offers no filter options of
 * its own (the reminders page).
 */
public interface SharedSpacesDataFlow extends DataFlowItem<MultiTabState> {
}
