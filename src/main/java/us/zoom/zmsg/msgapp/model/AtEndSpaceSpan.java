package us.zoom.zmsg.msgapp.model;

/**
 * Marks a mention's text without the space typed after it, so the mention's own end can be found
 * apart from that space. It draws nothing.
 */
public class AtEndSpaceSpan {
}
