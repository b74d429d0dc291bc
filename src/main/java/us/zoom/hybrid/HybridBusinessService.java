/*
 * Defines a Binder contract for passing byte messages and requests to another process and for
 * registering a ResponseCallback that receives replies. The stub turns incoming transactions 1 to
 * 4 into calls on the abstract methods, and the proxy writes the same calls from the client side,
 * so both must agree on codes and on the order of parcel fields. asInterface hands back the local
 * object in the same process and a proxy otherwise. EmptyHybridBusinessService answers every call
 * with false or nothing.
 */
package us.zoom.hybrid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HybridBusinessService extends IInterface {
    /**
     * Interface token that each proxy call writes and the stub checks; the code repeats this text
     * as a literal, so a change must be made everywhere it appears.
     */
    String DESCRIPTOR = "us.zoom.hybrid.IHybridBusinessService";

    void registerResponseCallback(ResponseCallback callback) throws RemoteException;

    boolean sendMessage(boolean toServer, byte[] msg) throws RemoteException;

    /**
     * resp works as an output buffer: only its length crosses to the remote side, which fills a
     * fresh array of that length that is then copied back into resp.
     */
    boolean sendRequest(boolean toServer, byte[] resp) throws RemoteException;

    void unregisterResponseCallback(ResponseCallback callback) throws RemoteException;

    abstract class HybridBusinessServiceStub extends Binder implements HybridBusinessService {
        /**
         * These codes must match the numbers the proxy passes to transact: sendMessage is 1,
         * sendRequest 2, register 3 and unregister 4.
         */
        static final int TRANSACTION_registerResponseCallback = 3;
        static final int TRANSACTION_sendMessage = 1;
        static final int TRANSACTION_sendRequest = 2;
        static final int TRANSACTION_unregisterResponseCallback = 4;

        public HybridBusinessServiceStub() {
            // Registers this object under the descriptor so queryLocalInterface returns it and
            // same-process callers skip marshalling.
            attachInterface(this, "us.zoom.hybrid.IHybridBusinessService");
        }

        /**
         * A null binder gives null, a binder local to this process is cast directly, and a remote
         * one is wrapped in a proxy.
         */
        public static HybridBusinessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("us.zoom.hybrid.IHybridBusinessService");
            if (iin != null && (iin instanceof HybridBusinessService)) {
                return (HybridBusinessService) iin;
            }
            return new HybridBusinessServiceProxy(obj);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the range Binder leaves for user calls; for these the
            // caller's token must equal the descriptor or enforceInterface throws.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("us.zoom.hybrid.IHybridBusinessService");
            }
            // This is Binder's INTERFACE_TRANSACTION, answered with the descriptor and no token
            // check because it lies outside the user range.
            if (code == 1598968902) {
                reply.writeString("us.zoom.hybrid.IHybridBusinessService");
                return true;
            }
            boolean _result = false;
            switch (code) {
                case 1:
                    // Booleans travel as ints, nonzero meaning true, matching the proxy's
                    // writeInt(toServer ? 1 : 0).
                    boolean _arg0 = data.readInt() != 0;
                    byte[] _arg1 = data.createByteArray();
                    boolean _result2 = sendMessage(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 2:
                    boolean _arg02 = data.readInt() != 0;
                    // Only the buffer length arrives; for a 16-byte caller buffer the
                    // implementation gets new byte[16] to fill, and a negative length passes null.
                    int _arg1_length = data.readInt();
                    byte[] _arg12 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    boolean _result3 = sendRequest(_arg02, _arg12);
                    reply.writeNoException();
                    if (_result3) {
                        _result = true;
                    }
                    reply.writeInt(_result ? 1 : 0);
                    // The result int is written before the filled array, the order in which the
                    // proxy reads them back.
                    reply.writeByteArray(_arg12);
                    return true;
                case 3:
                    // The callback binder is wrapped with ResponseCallbackStub.asInterface, so a
                    // caller in another process yields a ResponseCallbackProxy.
                    ResponseCallback _arg03 = ResponseCallback.ResponseCallbackStub.asInterface(data.readStrongBinder());
                    registerResponseCallback(_arg03);
                    reply.writeNoException();
                    return true;
                case 4:
                    ResponseCallback _arg04 = ResponseCallback.ResponseCallbackStub.asInterface(data.readStrongBinder());
                    unregisterResponseCallback(_arg04);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class HybridBusinessServiceProxy implements HybridBusinessService {
            private IBinder remoteBinder;

            public HybridBusinessServiceProxy(IBinder remote) {
                this.remoteBinder = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return "us.zoom.hybrid.IHybridBusinessService";
            }

            @Override // us.zoom.hybrid.HybridBusinessService
            public boolean sendMessage(boolean toServer, byte[] msg) throws RemoteException {
                // Parcels come from a pool and go back in finally, also when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("us.zoom.hybrid.IHybridBusinessService");
                    data.writeInt(toServer ? 1 : 0);
                    data.writeByteArray(msg);
                    // Flags 0 make this a blocking call that returns after the remote onTransact
                    // has written the reply.
                    this.remoteBinder.transact(1, data, reply, 0);
                    // Rethrows an exception recorded in the reply; it must come before reading the
                    // result because the stub writes the exception header first.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // us.zoom.hybrid.HybridBusinessService
            public boolean sendRequest(boolean toServer, byte[] resp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("us.zoom.hybrid.IHybridBusinessService");
                    data.writeInt(toServer ? 1 : 0);
                    // Only resp.length is sent, never its contents; the stub sizes its own array
                    // from it.
                    data.writeInt(resp.length);
                    this.remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    // Copies the returned array into resp in place; Parcel.readByteArray throws if
                    // the returned length differs from resp.length.
                    reply.readByteArray(resp);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // us.zoom.hybrid.HybridBusinessService
            public void registerResponseCallback(ResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("us.zoom.hybrid.IHybridBusinessService");
                    // Writes the callback's binder so the remote side can call onResponse back
                    // into this process.
                    data.writeStrongInterface(callback);
                    this.remoteBinder.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // us.zoom.hybrid.HybridBusinessService
            public void unregisterResponseCallback(ResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("us.zoom.hybrid.IHybridBusinessService");
                    data.writeStrongInterface(callback);
                    this.remoteBinder.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation with no binder: sends report false and callback changes are ignored.
     */
    public class EmptyHybridBusinessService implements HybridBusinessService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // us.zoom.hybrid.HybridBusinessService
        public boolean sendMessage(boolean toServer, byte[] msg) {
            return false;
        }

        @Override // us.zoom.hybrid.HybridBusinessService
        public boolean sendRequest(boolean toServer, byte[] resp) {
            return false;
        }

        @Override // us.zoom.hybrid.HybridBusinessService
        public void registerResponseCallback(ResponseCallback callback) {
        }

        @Override // us.zoom.hybrid.HybridBusinessService
        public void unregisterResponseCallback(ResponseCallback callback) {
        }
    }
}
