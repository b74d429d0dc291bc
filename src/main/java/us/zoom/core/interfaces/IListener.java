package us.zoom.core.interfaces;

/** A listener kept in a {@link us.zoom.core.data.ListenerRegistry}; see {@link ListenerArrayProvider}. */
public interface IListener extends ListenerArrayProvider {
}
