package us.zoom.xbinder;

/**
 * A proxy of an object that lives in another process: its {@link RemoteCallable} members answer
 * for the remote side (service name, instance id, constructor call).
 */
public interface RemoteProxy extends RemoteCallable {
}
