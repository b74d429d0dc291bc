package us.zoom.zimmsg.teamchat.comm.mlist;

/**
 * A message list row that shows a text: as styled text, and as a plain string.
 */
public interface TextListItem extends ListItem {

    CharSequence getText();

    String getTextString();
}
