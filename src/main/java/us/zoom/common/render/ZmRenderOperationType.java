package us.zoom.common.render;

/**
 * What a render operation asks of a render unit and its extensions.
 */
public enum ZmRenderOperationType {
    /** Shows (true) or hides (false) the label extension; the data is a Boolean. */
    SET_SHOW_LABEL_EXTENSION
}
