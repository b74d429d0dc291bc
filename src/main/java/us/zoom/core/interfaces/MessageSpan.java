package us.zoom.core.interfaces;

/**
 * Marks a span that the chat places in a message's text (a mention, a link), so that text
 * handling can find the message's own spans among the others.
 */
public interface MessageSpan {
}
