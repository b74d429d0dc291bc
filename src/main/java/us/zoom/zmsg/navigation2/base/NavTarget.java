package us.zoom.zmsg.navigation2.base;

/**
 * A place navigation can be asked for: the request builder class that makes the request, and the
 * name its one instance is kept under.
 */
public interface NavTarget {
    String getName();

    Class<?> getTargetClass();
}
