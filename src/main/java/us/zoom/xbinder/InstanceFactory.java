/*
 * Supplies an implementation of clazz for a process; returning null lets the next factory try.
 */
package us.zoom.xbinder;

public interface InstanceFactory {
    Object createInstance(String delegateId, Class<?> clazz, Object[] args, Object[] paramTypes);
}
