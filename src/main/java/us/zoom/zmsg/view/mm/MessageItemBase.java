package us.zoom.zmsg.view.mm;

/**
 * What a message view hands on with an item action (the clicked option, the meeting of a card,
 * the message whose menu is asked for). The action handlers take it as their own kind.
 */
public interface MessageItemBase {
}
