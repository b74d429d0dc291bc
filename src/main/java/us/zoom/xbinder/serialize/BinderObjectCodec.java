/*
 * Encodes objects as references rather than as values, so that calls on them can cross the binder
 * boundary. write emits a tag, an instance id, a second string and the declared type, and for a
 * local object it also registers the object in HandlerRegistry so that incoming calls can find it.
 * read consumes the same fields in the same order. It then returns the registered instance when
 * this process owns the id, or a new proxy from ServiceProxyFactory otherwise. The order of fields
 * in write and read must stay in step.
 */
package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.Type;

import us.zoom.interceptor.Interceptors;
import us.zoom.xbinder.RemoteProxy;
import us.zoom.xbinder.ClientIdentity;
import us.zoom.xbinder.HandlerRegistry;
import us.zoom.xbinder.InvokeRequest;
import us.zoom.xbinder.LifecycleCallback;
import us.zoom.xbinder.MethodCallInfo;
import us.zoom.xbinder.RemoteCallable;
import us.zoom.xbinder.ServiceProxyFactory;

public final class BinderObjectCodec implements ParcelSerializer<Object> {
    public static final int VERSION = 0;
    public static final BinderObjectCodec instance = new BinderObjectCodec();

    private BinderObjectCodec() {
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public void write(Parcel out, Object value, Type expect) {
        if (value != null) {
            // 2: already a remote object, pass its identity through
            if (value instanceof RemoteProxy && value instanceof LifecycleCallback) {
                out.writeInt(2);
                // A value that is both a RemoteProxy and a LifecycleCallback already stands for an
                // object elsewhere, so only its existing ids are forwarded and nothing is
                // registered here.
                RemoteCallable remoteObject = (LifecycleCallback) value;
                out.writeString(remoteObject.getInstanceId());
                out.writeString(remoteObject.getServiceName());
                TypeCodecs.instance.write(out, expect, expect);
                return;
            }
            // 1: local object, registered so the other side can call back into it
            out.writeInt(1);
            Class<?> cls = value.getClass();
            // Class.toString plus identity hash code, for example "class Foo-42". This id is the
            // registry key the other side uses.
            String str = cls + "-" + System.identityHashCode(value);
            out.writeString(str);
            // For local objects the second string is this process's client id; for tag 2 it is the
            // service name, and read uses whichever was sent as the proxy's second argument.
            out.writeString(ClientIdentity.getId());
            TypeCodecs.instance.write(out, expect, expect);
            // The registry stores LifecycleCallback values, so a plain object is wrapped in an
            // interceptor that also implements that interface; the cast on the next registration
            // would fail otherwise.
            if (!(value instanceof LifecycleCallback)) {
                value = Interceptors.of(value).setExtraInterfaces(new Class[]{LifecycleCallback.class}).build();
            }
            HandlerRegistry handlerRegistry = HandlerRegistry.INSTANCE;
            String callerProcess = MethodCallInfo.Companion.getCaller();
            // The instance is stored under the calling process and the generated id, which is the
            // same string just written to the parcel.
            handlerRegistry.registerInstance(callerProcess, str, (LifecycleCallback) value);
            return;
        }
        // -1 marks null; read treats any negative tag as null.
        out.writeInt(-1);
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public Object read(Parcel in, Type expect) {
        // Tags 1 and 2 are read the same way; the tag value itself is only checked for sign.
        if (in.readInt() < 0) {
            return null;
        }
        String readString = in.readString();
        String readString2 = in.readString();
        Type read = TypeCodecs.instance.read(in, expect);
        Class cls = (Class) read;
        // Lookup uses this process's client id and the sent instance id; a hit means the object
        // originated here, so the original is returned instead of a proxy.
        LifecycleCallback findInstance = HandlerRegistry.INSTANCE.findInstance(ClientIdentity.getId(), readString);
        return findInstance == null ? ServiceProxyFactory.INSTANCE.newLocalProxy(new InvokeRequest<>(cls, readString2, readString)) : findInstance;
    }
}
