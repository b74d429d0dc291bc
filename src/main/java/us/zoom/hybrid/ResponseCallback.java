/*
 * Binder contract with one call, onResponse, that carries a direction flag and a byte payload back
 * from the conf side. The stub decodes transaction 1 into onResponse and the proxy encodes it, so
 * both must keep the same code and field order; asInterface returns the local object in-process
 * and a proxy otherwise. EmptyResponseCallback ignores every call.
 */
package us.zoom.hybrid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResponseCallback extends IInterface {
    /**
     * Token that the proxy writes and the stub checks; the same text appears as literals below and
     * must stay in step.
     */
    String DESCRIPTOR = "us.zoom.hybrid.IResponseCallback";

    void onResponse(boolean toServer, byte[] response) throws RemoteException;

    abstract class ResponseCallbackStub extends Binder implements ResponseCallback {
        /**
         * Must equal the code the proxy passes to transact.
         */
        static final int TRANSACTION_onResponse = 1;

        public ResponseCallbackStub() {
            // Lets queryLocalInterface return this object so same-process callers skip
            // marshalling.
            attachInterface(this, "us.zoom.hybrid.IResponseCallback");
        }

        public static ResponseCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("us.zoom.hybrid.IResponseCallback");
            if (iin != null && (iin instanceof ResponseCallback)) {
                return (ResponseCallback) iin;
            }
            return new ResponseCallbackProxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 16777215) {
                // User-range codes require the caller's token to equal the descriptor, or
                // enforceInterface throws.
                data.enforceInterface("us.zoom.hybrid.IResponseCallback");
            }
            // Binder's INTERFACE_TRANSACTION, answered with the descriptor.
            if (code == 1598968902) {
                reply.writeString("us.zoom.hybrid.IResponseCallback");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the flag as a nonzero int, then the payload, in the order the proxy wrote
                // them.
                boolean _arg0 = data.readInt() != 0;
                byte[] _arg1 = data.createByteArray();
                onResponse(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
        }

        private static class ResponseCallbackProxy implements ResponseCallback {
            private IBinder remoteBinder;

            public ResponseCallbackProxy(IBinder remote) {
                this.remoteBinder = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return "us.zoom.hybrid.IResponseCallback";
            }

            @Override // us.zoom.hybrid.ResponseCallback
            public void onResponse(boolean toServer, byte[] response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("us.zoom.hybrid.IResponseCallback");
                    data.writeInt(toServer ? 1 : 0);
                    data.writeByteArray(response);
                    // Flags 0 make the call wait for the reply, and readException rethrows an
                    // exception recorded in it.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op callback with no binder.
     */
    class EmptyResponseCallback implements ResponseCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // us.zoom.hybrid.ResponseCallback
        public void onResponse(boolean toServer, byte[] response) {
        }
    }
}
