package us.zoom.zimmsg.teamchat.sharedspaces.viewmodel;

import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.ItemStore;

/**
 * The rows of the shared spaces list, by id.
 */
public final class SharedSpacesItemStore extends ItemStore<String, FilterItem> {
}
