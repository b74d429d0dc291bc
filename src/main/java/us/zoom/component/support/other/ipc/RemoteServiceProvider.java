package us.zoom.component.support.other.ipc;

import android.os.RemoteException;

import kotlin.reflect.KClass;

/**
 * Remote service proxy provider contract.
 */
public interface RemoteServiceProvider {
    <T extends OtherIpcService> T getService(Class<T> type) throws RemoteException;

    <T extends OtherIpcService> T getService(KClass<T> binder) throws RemoteException;
}
