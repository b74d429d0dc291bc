package us.zoom.component.blbase.blcore.messenger.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the platform process reaches a business line's process; the
 * reverse direction is IPlatformService. Every call is synchronous and writes its arguments in
 * declaration order, and AidlBinderStub.onTransact reads them back in that order.
 */
public interface AIDLBLService extends IInterface {
    String DESCRIPTOR = "us.zoom.component.blbase.blcore.messenger.aidl.AIDLBLService";

    boolean doActionInBL(int to, int threadMode, String requestId, int action, byte[] param) throws RemoteException;

    void responseToBL(int to, int threadMode, String requestId, byte[] response) throws RemoteException;

    void sendNativeMessageToBL(int to, int threadMode, byte[] nativeMessage) throws RemoteException;

    boolean queryBooleanResultInBL(int to, int threadMode, String requestId, int query, boolean defaultValue, byte[] param) throws RemoteException;

    long queryLongResultInBL(int to, int threadMode, String requestId, int query, long defaultValue, byte[] param) throws RemoteException;

    String queryStringResultInBL(int to, int threadMode, String requestId, int query, String defaultValue, byte[] param) throws RemoteException;

    byte[] queryResultInBL(int to, int threadMode, String requestId, int query, byte[] defaultValue, byte[] param) throws RemoteException;

    /**
     * Server side, living in the business line's process. Subclass it and implement the seven
     * methods; onTransact unpacks each call and writes the result into reply.
     */
    public static abstract class AidlBinderStub extends Binder implements AIDLBLService {
        static final int TRANSACTION_doActionInBL = 1;
        static final int TRANSACTION_responseToBL = 2;
        static final int TRANSACTION_sendNativeMessageToBL = 3;
        static final int TRANSACTION_queryBooleanResultInBL = 4;
        static final int TRANSACTION_queryLongResultInBL = 5;
        static final int TRANSACTION_queryStringResultInBL = 6;
        static final int TRANSACTION_queryResultInBL = 7;

        public AidlBinderStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, otherwise a proxy that
         * marshals every call. A null binder gives null.
         */
        public static AIDLBLService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AIDLBLService) {
                return (AIDLBLService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_doActionInBL || code > TRANSACTION_queryResultInBL) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int to = data.readInt();
            int threadMode = data.readInt();
            switch (code) {
                case TRANSACTION_doActionInBL: {
                    boolean result = doActionInBL(to, threadMode, data.readString(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_responseToBL:
                    responseToBL(to, threadMode, data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendNativeMessageToBL:
                    sendNativeMessageToBL(to, threadMode, data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_queryBooleanResultInBL: {
                    String requestId = data.readString();
                    int query = data.readInt();
                    boolean defaultValue = data.readInt() != 0;
                    boolean result = queryBooleanResultInBL(to, threadMode, requestId, query, defaultValue, data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryLongResultInBL: {
                    long result = queryLongResultInBL(to, threadMode, data.readString(), data.readInt(), data.readLong(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_queryStringResultInBL: {
                    String result = queryStringResultInBL(to, threadMode, data.readString(), data.readInt(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                default: {
                    // The first byte array is defaultValue and the second is param, as the proxy
                    // writes them.
                    byte[] result = queryResultInBL(to, threadMode, data.readString(), data.readInt(), data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
            }
        }

        /**
         * Client side, used by the platform process. Each call writes the interface token, the
         * target line and the thread mode first, then the call's own arguments.
         */
        private static class Proxy implements AIDLBLService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start(int to, int threadMode) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(to);
                data.writeInt(threadMode);
                return data;
            }

            /** Sends the call and returns the reply, positioned after the exception header. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean doActionInBL(int to, int threadMode, String requestId, int action, byte[] param) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeInt(action);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_doActionInBL, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void responseToBL(int to, int threadMode, String requestId, byte[] response) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeByteArray(response);
                call(TRANSACTION_responseToBL, data).recycle();
            }

            @Override
            public void sendNativeMessageToBL(int to, int threadMode, byte[] nativeMessage) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeByteArray(nativeMessage);
                call(TRANSACTION_sendNativeMessageToBL, data).recycle();
            }

            @Override
            public boolean queryBooleanResultInBL(int to, int threadMode, String requestId, int query, boolean defaultValue, byte[] param) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeInt(defaultValue ? 1 : 0);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryBooleanResultInBL, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public long queryLongResultInBL(int to, int threadMode, String requestId, int query, long defaultValue, byte[] param) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeLong(defaultValue);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryLongResultInBL, data);
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String queryStringResultInBL(int to, int threadMode, String requestId, int query, String defaultValue, byte[] param) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeString(defaultValue);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryStringResultInBL, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public byte[] queryResultInBL(int to, int threadMode, String requestId, int query, byte[] defaultValue, byte[] param) throws RemoteException {
                Parcel data = start(to, threadMode);
                data.writeString(requestId);
                data.writeInt(query);
                data.writeByteArray(defaultValue);
                data.writeByteArray(param);
                Parcel reply = call(TRANSACTION_queryResultInBL, data);
                try {
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
