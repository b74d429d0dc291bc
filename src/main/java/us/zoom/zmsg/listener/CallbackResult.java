package us.zoom.zmsg.listener;

/**
 * How an asynchronous request to the messaging engine ended, as its callback reports it.
 */
public enum CallbackResult {
    /** The request got its answer. */
    SUCCESS
}
