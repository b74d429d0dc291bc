/*
 * Defines what an object reached through this RPC layer can report or do. Each default describes a
 * non-local object with an empty service name, no instance id and no live binder. The defaults
 * also refuse callback binding and return null from invokeRemote.
 */
package us.zoom.xbinder;

import android.os.RemoteException;

public interface RemoteCallable {
    default boolean isLocal() {
        return false;
    }
    default String getServiceName() {
        return "";
    }
    default boolean bindCallback(String callbackBinder) throws RemoteException {
        return false;
    }
    default String getInstanceId() {
        return null;
    }
    default void setInstanceId(String instanceId) {
    }
    default String invokeRemote(Object[] paramTypes, Object[] args) throws RemoteException {
        return null;
    }
    default boolean isBinderAlive() {
        return false;
    }
}
