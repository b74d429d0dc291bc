package us.zoom.zmsg.view.mm.messageitem;

/**
 * One part of what a message's header shows (its title, ...), kept in the message item's meta info
 * map under the part's key.
 */
public interface MessageMetaInfo {
}
