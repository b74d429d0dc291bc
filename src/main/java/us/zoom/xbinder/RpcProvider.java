package us.zoom.xbinder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface between two processes' xbinder providers: a call description goes out,
 * a {@link CallResult} comes back. Each side registers its own {@link Stub} with the other so calls
 * can go both ways.
 */
public interface RpcProvider extends IInterface {

    /** Hands this process's callback provider, under the process's id, to the other side. */
    void register(String clientId, RpcProvider callback) throws RemoteException;

    /** Runs the described call on the other side. */
    CallResult dispatch(MethodCallInfo info) throws RemoteException;

    /** Keeps the provider of the named process, so calls to it need no provider query. */
    void putService(String serviceName, RpcProvider provider) throws RemoteException;

    /**
     * The local side: incoming calls reach {@link #invoke}; a registering client is kept through
     * {@link #putService}.
     */
    abstract class Stub extends Binder implements RpcProvider {
        private static final String DESCRIPTOR = "us.zoom.xbinder.RpcProvider";
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_dispatch = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_putService = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The provider behind the binder: this process's own stub, or a proxy to the other side. */
        public static RpcProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RpcProvider) {
                return (RpcProvider) local;
            }
            return new Proxy(binder);
        }

        public abstract CallResult invoke(MethodCallInfo info);

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void register(String clientId, RpcProvider callback) throws RemoteException {
            putService(clientId, callback);
        }

        @Override
        public CallResult dispatch(MethodCallInfo info) {
            return invoke(info);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    String clientId = data.readString();
                    RpcProvider callback = asInterface(data.readStrongBinder());
                    register(clientId, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatch: {
                    data.enforceInterface(DESCRIPTOR);
                    CallResult result = dispatch(new MethodCallInfo(data));
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_putService: {
                    data.enforceInterface(DESCRIPTOR);
                    String serviceName = data.readString();
                    RpcProvider provider = asInterface(data.readStrongBinder());
                    putService(serviceName, provider);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The other side's provider, reached through its binder. */
        private static final class Proxy implements RpcProvider {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void register(String clientId, RpcProvider callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_register, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /** A one-way call gets no answer back, so its result is null. */
            @Override
            public CallResult dispatch(MethodCallInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    info.writeToParcel(data, 0);
                    if (info.oneWay) {
                        remote.transact(TRANSACTION_dispatch, data, null, IBinder.FLAG_ONEWAY);
                        return null;
                    }
                    remote.transact(TRANSACTION_dispatch, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? CallResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putService(String serviceName, RpcProvider provider) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(serviceName);
                    data.writeStrongBinder(provider != null ? provider.asBinder() : null);
                    remote.transact(TRANSACTION_putService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
