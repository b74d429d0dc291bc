/*
 * Stand-in for the meeting engine's native objects behind the jni *Native classes that the first
 * commit lacks; their bodies live in the engine's libraries, which can't be had. Each such class
 * hands its interface to one proxy made here. A value given to a setter (setX, last argument) is
 * kept under the setter's other arguments and read back by getX, isX or hasX with the same
 * arguments; a conference instance counts by its type and room. Any other query answers as an
 * engine with no meeting running would: false, zero, null or an empty list.
 */
package us.zoom.component.sdk.meetingsdk.jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class EngineStandIn implements InvocationHandler {

    private static final String[] READ_PREFIXES = {"get", "is", "has"};

    /** The values set so far, by property name and the setter's other arguments. */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private EngineStandIn() {
    }

    /** A new stand-in answering type, with a state of its own. */
    public static <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                new EngineStandIn()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int count = args == null ? 0 : args.length;
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "EngineStandIn(" + proxy.getClass().getInterfaces()[0].getSimpleName() + ")";
            }
        }
        if (name.startsWith("set") && name.length() > 3 && count > 0) {
            String key = key(name.substring(3), args, count - 1);
            if (args[count - 1] == null) {
                values.remove(key);
            } else {
                values.put(key, args[count - 1]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : empty(method.getReturnType());
        }
        for (String prefix : READ_PREFIXES) {
            if (name.startsWith(prefix) && name.length() > prefix.length()) {
                Object value = values.get(key(name.substring(prefix.length()), args, count));
                if (value != null && box(method.getReturnType()).isInstance(value)) {
                    return value;
                }
            }
        }
        return empty(method.getReturnType());
    }

    private static String key(String property, Object[] args, int count) {
        StringBuilder builder = new StringBuilder(property);
        for (int i = 0; i < count; i++) {
            Object arg = args[i];
            builder.append('|');
            if (arg instanceof ConfInstInfo) {
                ConfInstInfo info = (ConfInstInfo) arg;
                builder.append(info.getConfInstType()).append(':').append(info.getRoomID());
            } else {
                builder.append(arg);
            }
        }
        return builder.toString();
    }

    private static Object empty(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == List.class) {
            return new ArrayList<>();
        } else if (type == Map.class) {
            return new HashMap<>();
        } else if (type == Set.class) {
            return new HashSet<>();
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return type == void.class ? Void.class : type;
        }
        return empty(type).getClass();
    }
}
