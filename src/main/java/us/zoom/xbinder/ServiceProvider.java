/*
 * Connects this process to named RpcProvider services and serves calls coming in from them.
 * getService returns a cached provider, or else queries the content provider whose authority is
 * the service name. It unpacks a BinderHandle from the cursor extras, caches the provider and
 * registers this process's callback stub with it. It also links to binder death, so that RpcCaller
 * hears when the remote process dies. The stub's invoke handles each MethodCallInfo. Two method
 * names unregister or create instances. Any other call finds a target in HandlerRegistry and
 * invokes the named method by reflection, putting the value, generic return type, elapsed
 * milliseconds or failure message into a CallResult.
 */
package us.zoom.xbinder;

import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.xbinder.serialize.TypeSerializer;

public final class ServiceProvider {
    public final static ServiceProvider INSTANCE = new ServiceProvider();

    /**
     * Insertion-ordered cache of service name to provider; every access locks this map.
     */
    private static final Map<String, RpcProvider> services = new LinkedHashMap<>();

    private ServiceProvider() {}

    /**
     * One stub is shared by all services, and the same object is what getCallback returns and what
     * getService registers with each provider.
     */
    private static final RpcProvider.Stub callback = new RpcProvider.Stub() {
        @Override
        public CallResult invoke(MethodCallInfo it) {
            XBinderGlobalKt.getLogger().debug("xbinder", "invokeMethod by " + it.getTag() + ": " + it.getReturnType() + " " + it.getMethod() + "(" + (it.getArgs() != null ? Arrays.toString(it.getArgs()) : "") + ")");

            CallResult result = new CallResult();
            // Success starts as true and is cleared only when no target is found or when the
            // reflective call throws.
            result.setSuccess(true);

            // The description carries the instance id, as sent by ProxyHandle.finalize, and the
            // caller's process name selects the table.
            if (Intrinsics.areEqual(it.getMethod(), "_$unregisterInstance_")) {
                HandlerRegistry.INSTANCE.unregisterInstance(it.getFromProcess(), it.getDescription());
                return result;
            }

            // A successfully created instance answers with a token built from the call's token.
            if (Intrinsics.areEqual(it.getMethod(), "_$newConstructor_")) {
                // The timestamp here measures only the lookup or creation of the handler, and the
                // reply is typed as String.
                final long timeMillis = System.currentTimeMillis();
                String tag = it.getTag();
                Class<?> clazz = TypeSerializer.loadClass(it.getClazz());
                final Object obj = HandlerRegistry.INSTANCE.getOrCreate(it.getFromProcess(), tag, clazz, it.getParamTypes(), it.getArgs());
                result.setValue(obj != null ? String.valueOf(MethodCallInfo.class) + '-' + it.getToken() : null);
                result.setReturnType(String.class);
                result.setTimestamp(System.currentTimeMillis() - timeMillis);
                return result;
            }

            final Object obj2;
            // An instance id in the description takes precedence and is only looked up, never
            // created. Otherwise a tag selects a handler, which is created through the factories
            // if it is not cached. With neither, there is no target.
            if (it.getDescription() != null) {
                obj2 = HandlerRegistry.INSTANCE.findInstance(it.getFromProcess(), it.getDescription());
            } else if (it.getTag() != null) {
                HandlerRegistry handlerRegistry = HandlerRegistry.INSTANCE;
                String fromProcess = it.getFromProcess();
                String tag2 = it.getTag();
                HandlerRegistry registry = handlerRegistry;
                Object handler = handlerRegistry.getHandler(fromProcess, tag2);
                if (handler == null) {
                    Class<?> clazz2 = TypeSerializer.loadClass(it.getClazz());
                    handler = registry.getOrCreate(fromProcess, tag2, clazz2, it.getParamTypes(), it.getArgs());
                }
                obj2 = handler;
            } else {
                obj2 = null;
            }

            // A missing target is reported as a failure with resultCode 1 and a message naming the
            // requested class.
            if (obj2 == null) {
                result.setSuccess(false);
                result.setResultCode(1);
                result.setMessage("not found the implementation of " + TypeSerializer.loadClass(it.getClazz()) + ".");
                return result;
            }

            try {
                Class<?>[] resolveParamClasses = it.resolveParamClasses();
                // getDeclaredMethod looks only at methods declared directly on the target's
                // runtime class, so inherited methods do not match. setAccessible lets private
                // methods be called.
                if (resolveParamClasses != null && resolveParamClasses.length != 0) {
                    Method declaredMethod = obj2.getClass().getDeclaredMethod(it.getMethod(), Arrays.copyOf(it.resolveParamClasses(), it.resolveParamClasses().length));
                    declaredMethod.setAccessible(true);
                    // The timestamp covers only the reflective invoke, in milliseconds, and not
                    // the method lookup.
                    long timeMillis3 = System.currentTimeMillis();
                    Type genericReturnType = declaredMethod.getGenericReturnType();
                    result.setReturnType(genericReturnType);
                    result.setValue(declaredMethod.invoke(obj2, Arrays.copyOf(it.getArgs(), it.getArgs().length)));
                    result.setTimestamp(System.currentTimeMillis() - timeMillis3);
                    return result;
                }
                // With no resolved parameter classes, a null array in getDeclaredMethod and invoke
                // selects and calls the no-argument overload.
                Method declaredMethod = obj2.getClass().getDeclaredMethod(it.getMethod(), (Class<?>[]) null);
                declaredMethod.setAccessible(true);
                long timeMillis3 = System.currentTimeMillis();
                Type genericReturnType = declaredMethod.getGenericReturnType();
                result.setReturnType(genericReturnType);
                result.setValue(declaredMethod.invoke(obj2, (Object[]) null));
                result.setTimestamp(System.currentTimeMillis() - timeMillis3);
                return result;
            } catch (Throwable th) {
                result.setSuccess(false);
                result.setMessage(new StringBuilder().append((Object)th.getClass()).append(' ').append(th.getMessage()).toString());
                XBinderGlobalKt.getErrorReporter().report(th);
                return result;
            }
        }

        @Override
        public void putService(String serviceName, RpcProvider binder) {
            ServiceProvider.INSTANCE.putService(serviceName, binder);
        }
    };

    /**
     * Returns null when the content provider cannot be queried or its extras hold no BinderHandle.
     * In that case nothing is cached, so a later call queries again.
     */
    public final RpcProvider getService(final String serviceName) throws RemoteException {
        final RpcProvider rpcProvider;
        synchronized (services) {
            rpcProvider = services.get(serviceName);
        }
        if (rpcProvider == null) {
            RpcProvider provider = null;
            // The cache is re-checked under the lock so that two threads missing together do not
            // both query and register.
            synchronized (services) {
                final RpcProvider rpcProvider2 = services.get(serviceName);
                if (rpcProvider2 != null) {
                    return rpcProvider2;
                }
                final long timeMillis = System.currentTimeMillis();
                Uri parse = Uri.parse("content://" + serviceName);
                Cursor query = XBinderGlobalKt.getContext().getContentResolver().query(parse, null, null, null, null);

                if (query != null) {
                    try {
                        // The extras' class loader is set before getParcelable so that
                        // BinderHandle can be unmarshalled with the library's class loader.
                        query.getExtras().setClassLoader(XBinderGlobalKt.getClassLoader());
                        BinderHandle binderHandle = (BinderHandle) query.getExtras().getParcelable("extra.key.service");
                        if (binderHandle != null) {
                            // The death link is made before the provider is cached or registered
                            // with. When the binder dies, onServiceDied passes the service name to
                            // RpcCaller.onProcessDied.
                            binderHandle.getBinder().linkToDeath(() -> onServiceDied(serviceName), 0);
                            RpcProvider binder = RpcProvider.Stub.asInterface(binderHandle.getBinder());
                            provider = binder;
                            services.put(serviceName, provider);
                            // Registering this process's id and the shared stub lets the remote
                            // side call back into this process.
                            provider.register(ClientIdentity.getId(), callback);
                        }
                    } finally {
                        // The cursor is closed even when linking, caching or registering throws.
                        query.close();
                    }
                }
                Logger2 logger = XBinderGlobalKt.getLogger();
                Class clazz = provider != null ? provider.getClass() : null;
                logger.debug("xbinder", "query provider " + clazz + " " + "spent " + (System.currentTimeMillis() - timeMillis) + "ms");
            }
            return provider;
        }

        return rpcProvider;
    }

    private static void onServiceDied(String str) {
        RpcCaller.INSTANCE.onProcessDied(str);
    }

    /**
     * Replaces any provider already cached under the same name.
     */
    public final void putService(String serviceName, RpcProvider provider) {
        synchronized (services) {
            services.put(serviceName, provider);
        }
    }

    public final void removeService(String serviceName) {
        synchronized (services) {
            services.remove(serviceName);
        }
    }

    public final RpcProvider.Stub getCallback() {
        return callback;
    }

    public static final int SIZE = 8;
}
