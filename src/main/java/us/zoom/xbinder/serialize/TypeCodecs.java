package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Codec for a Type (the tag written before each value): its kind (ParcelTypesKt.typeKind, -1 for
 * null), then a class by {@link ClassCodec}, a parameterized type by {@link ParameterizedTypeCodec},
 * or a generic array by its component type.
 */
public final class TypeCodecs implements ParcelSerializer<Type> {
    public static final TypeCodecs instance = new TypeCodecs();

    private static final int KIND_NULL = -1;

    private TypeCodecs() {
    }

    @Override
    public void write(Parcel out, Type value, Type expect) {
        if (value == null) {
            out.writeInt(KIND_NULL);
            return;
        }
        int kind = ParcelTypesKt.typeKind(value);
        out.writeInt(kind);
        switch (kind) {
            case ParcelTypesKt.KIND_CLASS:
                ClassCodec.instance.write(out, (Class<?>) value, expect);
                break;
            case ParcelTypesKt.KIND_PARAMETERIZED:
                ParameterizedTypeCodec.instance.write(out, (ParameterizedType) value, expect);
                break;
            default:
                write(out, ((GenericArrayType) value).getGenericComponentType(), expect);
                break;
        }
    }

    @Override
    public Type read(Parcel in, Type expect) {
        int kind = in.readInt();
        switch (kind) {
            case KIND_NULL:
                return null;
            case ParcelTypesKt.KIND_CLASS:
                return ClassCodec.instance.read(in, expect);
            case ParcelTypesKt.KIND_PARAMETERIZED:
                return ParameterizedTypeCodec.instance.read(in, expect);
            case ParcelTypesKt.KIND_GENERIC_ARRAY:
                return new GenericArrayTypeImpl(read(in, expect));
            default:
                throw new IllegalArgumentException("unknown type kind: " + kind);
        }
    }

    /**
     * A generic array type rebuilt from its component type.
     */
    private static final class GenericArrayTypeImpl implements GenericArrayType {
        private final Type componentType;

        GenericArrayTypeImpl(Type componentType) {
            this.componentType = componentType;
        }

        @Override
        public Type getGenericComponentType() {
            return componentType;
        }
    }
}
