package us.zoom.zimmsg.teamchat.comm.mlist;

/**
 * One row of a message list; its item type picks the row's view.
 */
public interface ListItem {

    int getItemType();
}
