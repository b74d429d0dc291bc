package us.zoom.unifywebview.internal.observer;

/**
 * The base of the observers that an ObserverList keeps; each observer interface adds the events it
 * is told of.
 */
public interface UnifyWebViewObserver {
}
