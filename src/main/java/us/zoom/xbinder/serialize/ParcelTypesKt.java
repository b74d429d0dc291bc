/*
 * Static helpers that classify and take apart reflection Types for the codecs: whether a type is
 * an array of either kind, its component type, raw class, owner and type arguments, and a kind
 * code. They also allocate arrays from a Type, which readers need to create correctly typed result
 * arrays. Unsupported Type kinds either make these helpers return null or throw
 * IllegalArgumentException.
 */
package us.zoom.xbinder.serialize;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParcelTypesKt {
    /**
     * Kind codes returned by typeKind; the value 1 is not produced here.
     */
    public static final int KIND_CLASS = 0;
    public static final int KIND_PARAMETERIZED = 2;
    public static final int KIND_GENERIC_ARRAY = 3;

    /**
     * A Class gives an array of that class, while a GenericArrayType gives an array of its raw
     * class with all array levels removed. Any other type, such as a ParameterizedType, gives
     * null, and callers must expect that.
     */
    public static final <T> T[] newArray(Type type, int i) {
        Object newInstance;
        if (type instanceof Class) {
            newInstance = Array.newInstance((Class) type, i);
        } else if (type instanceof GenericArrayType) {
            Type rawType = getRawType(type);
            newInstance = Array.newInstance((Class) rawType, i);
        } else {
            newInstance = null;
        }
        return (T[]) newInstance;
    }

    /**
     * Returns null for any non-array type.
     */
    public static final Type componentType(Type type) {
        return componentTypeOrNull(type);
    }

    public static final Type componentTypeOrNull(Type type) {
        if (!isArrayType(type)) {
            return null;
        }
        if (type instanceof Class) {
            return ((Class) type).getComponentType();
        }
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        return null;
    }

    /**
     * Strips every array level and type argument: String[][] gives String, and List<String>[]
     * gives List. Type variables and wildcards throw.
     */
    public static final Type rawClass(Type type) {
        if (type instanceof Class) {
            return ((Class) type).isArray() ? rawClass(componentType(type)) : type;
        }
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            return rawClass(genericComponentType);
        } else {
            throw new IllegalArgumentException("unknown type : " + type);
        }
    }

    /**
     * TypeVariable and WildcardType are rejected with an exception rather than given a code.
     */
    public static final int typeKind(Type type) {
        if (type instanceof Class) {
            return 0;
        }
        if (type instanceof GenericArrayType) {
            return 3;
        }
        if (type instanceof ParameterizedType) {
            return 2;
        }
        throw new IllegalArgumentException("type " + type + " is not support");
    }

    public static final boolean isArray(Type type) {
        return isArrayType(type);
    }

    public static final boolean isArrayType(Type type) {
        if (type instanceof Class) {
            return ((Class) type).isArray();
        }
        return type instanceof GenericArrayType;
    }

    public static final boolean isArrayClass(Type type) {
        return isArrayClassType(type);
    }

    /**
     * True only for Class objects that are arrays, such as String[].class, never for generic array
     * types.
     */
    public static final boolean isArrayClassType(Type type) {
        return isArrayType(type) && (type instanceof Class);
    }

    public static final boolean isGenericArray(Type type) {
        return isGenericArrayType(type);
    }

    /**
     * Every GenericArrayType already passes isArrayType, so this equals an instanceof check.
     */
    public static final boolean isGenericArrayType(Type type) {
        return isArrayType(type) && (type instanceof GenericArrayType);
    }

    /**
     * Types that are not parameterized have no owner here and yield null.
     */
    public static final Type ownerTypeOf(Type getOwnerTypeOf) {
        if (getOwnerTypeOf instanceof ParameterizedType) {
            return ((ParameterizedType) getOwnerTypeOf).getOwnerType();
        }
        return null;
    }

    public static final Type getRawType(Type type) {
        return rawClass(type);
    }

    /**
     * Returns the type's own argument array, or null when it is not parameterized.
     */
    public static final Type[] typeArgumentsOf(Type type) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments();
        }
        return null;
    }
}
