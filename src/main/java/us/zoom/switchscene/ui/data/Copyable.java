package us.zoom.switchscene.ui.data;

/**
 * A scene state that can hand out a copy of itself, so that a new state can be derived without
 * changing the one already published.
 */
public interface Copyable<T> {
    T copy();
}
