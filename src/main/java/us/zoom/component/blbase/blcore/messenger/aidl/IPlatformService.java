/*
 * Defines a Binder IPC contract of seven calls that carry a business line id, a mode, usually a
 * key and handler flag, sometimes a default value, and a byte payload. On the service side, Stub
 * decodes each incoming transaction by its code and passes the arguments to the abstract methods,
 * then writes the result into the reply. On the client side, Proxy2 writes the same arguments into
 * a Parcel and calls transact. asInterface chooses between a same-process object and a proxy. The
 * order in which each proxy method writes its values must match, value for value, the order in
 * which the matching onTransact case reads them.
 */
package us.zoom.component.blbase.blcore.messenger.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlatformService extends IInterface {
    /**
     * Each proxy call writes this string first as the interface token, and onTransact checks it
     * with enforceInterface. The Stub constructor also registers it so that queryLocalInterface
     * can find an implementation in the same process. Both sides must use the identical string.
     */
    String DESCRIPTOR = "us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService";

    void sendMessage(int businessLineId, int mode, String key, byte[] payload) throws RemoteException;

    String queryString(int businessLineId, int mode, String key, int handlerFlag, String defaultValue, byte[] payload) throws RemoteException;

    void sendRaw(int businessLineId, int mode, byte[] payload) throws RemoteException;

    boolean queryBoolean(int businessLineId, int mode, String key, int handlerFlag, boolean defaultValue, byte[] payload) throws RemoteException;

    long queryLong(int businessLineId, int mode, String key, int handlerFlag, long defaultValue, byte[] payload) throws RemoteException;

    boolean doAction(int businessLineId, int mode, String key, int handlerFlag, byte[] payload) throws RemoteException;

    byte[] queryBytes(int businessLineId, int mode, String key, int handlerFlag, byte[] defaultValue, byte[] payload) throws RemoteException;

    /**
     * Every method ignores its arguments and does nothing. The queries return null, false or 0
     * rather than the defaultValue they are given, and asBinder returns null, so this object
     * cannot be handed across a Binder.
     */
    public static class DefaultPlatformService implements IPlatformService {
        public void sendMessage(int businessLineId, int mode, String key, byte[] payload) {
        }

        public void sendRaw(int businessLineId, int mode, byte[] payload) {
        }

        public String queryString(int businessLineId, int mode, String key, int handlerFlag, String defaultValue, byte[] payload) {
            return null;
        }

        public boolean queryBoolean(int businessLineId, int mode, String key, int handlerFlag, boolean defaultValue, byte[] payload) {
            return false;
        }

        public long queryLong(int businessLineId, int mode, String key, int handlerFlag, long defaultValue, byte[] payload) {
            return 0;
        }

        public boolean doAction(int businessLineId, int mode, String key, int handlerFlag, byte[] payload) {
            return false;
        }

        public byte[] queryBytes(int businessLineId, int mode, String key, int handlerFlag, byte[] defaultValue, byte[] payload) {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IPlatformService {
        /**
         * These codes must match the numbers that Proxy2 passes to transact and the case labels in
         * onTransact. Both of those use literal numbers rather than these constants, so a change
         * here must be repeated in all three places. The codes do not follow declaration order:
         * sendRaw is 1 and sendMessage is 7.
         */
        static final int TRANSACTION_doAction = 2;
        static final int TRANSACTION_queryBoolean = 3;
        static final int TRANSACTION_queryBytes = 6;
        static final int TRANSACTION_queryLong = 4;
        static final int TRANSACTION_queryString = 5;
        static final int TRANSACTION_sendMessage = 7;
        static final int TRANSACTION_sendRaw = 1;

        public Stub() {
            // Registering the descriptor lets asInterface get this same object back through
            // queryLocalInterface when caller and service share a process, so calls skip parcel
            // marshalling.
            attachInterface(this, IPlatformService.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IPlatformService is cast
         * and called directly. Any other binder, including one from another process, is wrapped in
         * a Proxy2.
         */
        public static IPlatformService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IPlatformService.DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IPlatformService)) {
                return new Proxy2(binder);
            }
            return (IPlatformService) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 0x00FFFFFF are the range for user-defined calls. enforceInterface reads
            // the token that writeInterfaceToken put at the front of the parcel and throws if it
            // differs from DESCRIPTOR. It must run before any argument is read, because the token
            // comes ahead of the arguments.
            if (code >= 1 && code <= 16777215) {
                request.enforceInterface(IPlatformService.DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION: answer with the interface descriptor
            if (code == 1598968902) {
                reply.writeString(IPlatformService.DESCRIPTOR);
                return true;
            }
            // Only case 3 uses this variable, to rebuild the boolean default that Proxy2 sent as
            // an int.
            boolean defaultValue = false;
            switch (code) {
                case 1:
                    // Java evaluates method arguments from left to right, so the nested reads
                    // consume the values in the order the proxy wrote them: first businessLineId,
                    // then mode, then the payload.
                    sendRaw(request.readInt(), request.readInt(), request.createByteArray());
                    // The no-exception status has to come before any result, because the proxy's
                    // readException reads this status first and only then reads the value.
                    reply.writeNoException();
                    return true;
                case 2:
                    boolean actionResult = doAction(request.readInt(), request.readInt(), request.readString(), request.readInt(), request.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(actionResult ? 1 : 0);
                    return true;
                case 3:
                    int businessLineId = request.readInt();
                    int mode = request.readInt();
                    String key = request.readString();
                    int handlerFlag = request.readInt();
                    // Any nonzero int decodes as true; Proxy2 writes 1 for true and 0 for false.
                    if (request.readInt() != 0) {
                        defaultValue = true;
                    }
                    boolean booleanResult = queryBoolean(businessLineId, mode, key, handlerFlag, defaultValue, request.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(booleanResult ? 1 : 0);
                    return true;
                case 4:
                    long longResult = queryLong(request.readInt(), request.readInt(), request.readString(), request.readInt(), request.readLong(), request.createByteArray());
                    reply.writeNoException();
                    reply.writeLong(longResult);
                    return true;
                case 5:
                    String stringResult = queryString(request.readInt(), request.readInt(), request.readString(), request.readInt(), request.readString(), request.createByteArray());
                    reply.writeNoException();
                    reply.writeString(stringResult);
                    return true;
                case 6:
                    // Two byte arrays are read in sequence: the first is defaultValue and the
                    // second is payload, matching the order in which Proxy2.queryBytes writes
                    // them.
                    byte[] bytesResult = queryBytes(request.readInt(), request.readInt(), request.readString(), request.readInt(), request.createByteArray(), request.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(bytesResult);
                    return true;
                case 7:
                    sendMessage(request.readInt(), request.readInt(), request.readString(), request.createByteArray());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not handled above, such as other system transactions, go to
                    // Binder.onTransact.
                    return super.onTransact(code, request, reply, flags);
            }
        }

        /**
         * Client-side proxy that forwards each call to the remote binder. Each method obtains a
         * request and a reply parcel, writes the token and then the arguments, and makes a
         * blocking transact. It then checks for a remote exception, reads the result if there is
         * one, and recycles both parcels in finally.
         */
        private static class Proxy2 implements IPlatformService {
            private IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IPlatformService.DESCRIPTOR;
            }

            public void sendMessage(int businessLineId, int mode, String key, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeByteArray(payload);
                    // Flags 0 makes this a two-way call that waits for the service to finish.
                    // readException rethrows any exception the service recorded in the reply.
                    this.remote.transact(7, request, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    request.recycle();
                }
            }

            public void sendRaw(int businessLineId, int mode, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeByteArray(payload);
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public String queryString(int businessLineId, int mode, String key, int handlerFlag, String defaultValue, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeInt(handlerFlag);
                    request.writeString(defaultValue);
                    request.writeByteArray(payload);
                    this.remote.transact(5, request, reply, 0);
                    reply.readException();
                    // The return value is read before the finally block runs, so recycling the
                    // reply does not affect the string already returned.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean queryBoolean(int businessLineId, int mode, String key, int handlerFlag, boolean defaultValue, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeInt(handlerFlag);
                    // The boolean travels as an int, 1 or 0, because case 3 on the service side
                    // reads an int and treats any nonzero value as true.
                    request.writeInt(defaultValue ? 1 : 0);
                    request.writeByteArray(payload);
                    this.remote.transact(3, request, reply, 0);
                    reply.readException();
                    // A reply int of 1 gives true and 0 gives false; any other nonzero value would
                    // also give true.
                    if (reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public long queryLong(int businessLineId, int mode, String key, int handlerFlag, long defaultValue, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeInt(handlerFlag);
                    request.writeLong(defaultValue);
                    request.writeByteArray(payload);
                    this.remote.transact(4, request, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean doAction(int businessLineId, int mode, String key, int handlerFlag, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeInt(handlerFlag);
                    request.writeByteArray(payload);
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public byte[] queryBytes(int businessLineId, int mode, String key, int handlerFlag, byte[] defaultValue, byte[] payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(IPlatformService.DESCRIPTOR);
                    request.writeInt(businessLineId);
                    request.writeInt(mode);
                    request.writeString(key);
                    request.writeInt(handlerFlag);
                    // The default array is written before the payload, and case 6 reads the two
                    // arrays in the same order. Swapping them on one side only would swap their
                    // meanings.
                    request.writeByteArray(defaultValue);
                    request.writeByteArray(payload);
                    this.remote.transact(6, request, reply, 0);
                    reply.readException();
                    // createByteArray returns null when the service wrote a null array, so callers
                    // receive null rather than an empty array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
