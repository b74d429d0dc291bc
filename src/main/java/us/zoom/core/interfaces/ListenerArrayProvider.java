package us.zoom.core.interfaces;

/** A listener kept in a {@link us.zoom.core.data.ListenerRegistry}. */
public interface ListenerArrayProvider {
}
