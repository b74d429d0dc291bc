package us.zoom.zmsg.viewmodel;

/** The request has started. */
public final class StartState<T> extends DataState<T> {
}
