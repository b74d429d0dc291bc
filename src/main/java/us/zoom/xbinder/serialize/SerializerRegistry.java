package us.zoom.xbinder.serialize;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The codecs by the class they write. A value's codec is the one registered for its raw class
 * (arrays by their element class), else the first registered for a supertype of it. Types are
 * written by {@link TypeCodecs}; a primitive tag (a null value declared primitive) by
 * {@link PrimitiveCodec}.
 */
public final class SerializerRegistry {
    public static final SerializerRegistry instance = new SerializerRegistry();

    private static final Map<Class<?>, ParcelSerializer<?>> serializers = new LinkedHashMap<>();

    static {
        for (Class<?> clazz : new Class<?>[]{Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE,
                Float.TYPE, Double.TYPE, Boolean.TYPE}) {
            serializers.put(clazz, PrimitiveCodec.instance);
        }
        serializers.put(Type.class, TypeCodecs.instance);
    }

    private SerializerRegistry() {
    }

    public static boolean hasSerializer(Class<?> clazz) {
        synchronized (serializers) {
            return serializers.containsKey(clazz);
        }
    }

    public static void register(Class<?> clazz, ParcelSerializer<?> serializer) {
        synchronized (serializers) {
            serializers.put(clazz, serializer);
        }
    }

    /**
     * The codec for a value tagged with type, or null when there is none (the value then goes
     * through Parcel's own writeValue/readValue). The declared type doesn't pick the codec.
     */
    public ParcelSerializer find(Type type, Type expect) {
        if (type == null) {
            return null;
        }
        Class<?> raw = (Class<?>) ParcelTypesKt.rawClass(type);
        synchronized (serializers) {
            ParcelSerializer<?> serializer = serializers.get(raw);
            if (serializer != null) {
                return serializer;
            }
            for (Map.Entry<Class<?>, ParcelSerializer<?>> entry : serializers.entrySet()) {
                if (entry.getKey().isAssignableFrom(raw)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }
}
