/*
 * Implements java.lang.reflect.ParameterizedType from an owner type, a raw type and type
 * arguments. The constructor validates the arguments and stores a clone of the array. Equality,
 * hashing and printing go through TypeUtils, and equals accepts any ParameterizedType, not just
 * this class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // A raw class must have an owner exactly when it is a nested class.
        if (rawType instanceof Class) {
            // The owner must be null exactly when the raw class has no enclosing class: Map.Entry
            // without an owner, or String with one, is rejected.
            if ((ownerType == null) != (((Class) rawType).getEnclosingClass() == null)) {
                ArgumentErrors.throwIllegalArgument();
                throw null;
            }
        }
        for (Type typeArgument : typeArguments) {
            // A null argument fails with this message; each non-null argument is then checked by
            // TypeUtils.validate.
            Objects.requireNonNull(typeArgument, "typeArgument == null");
            TypeUtils.validate(typeArgument);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // The array is cloned here and again in getActualTypeArguments, so changing either array
        // outside has no effect on this instance.
        this.typeArguments = (Type[]) typeArguments.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeUtils.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // Hash is the XOR of the argument array's hash, the raw type's hash and the owner's hash,
        // with 0 used when there is no owner.
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ hash;
    }

    @Override
    public final String toString() {
        Type[] arguments = this.typeArguments;
        // With no arguments only the raw type is printed; otherwise the form is Raw<A, B>, and the
        // buffer is sized at 30 characters per part.
        if (arguments.length == 0) {
            return TypeUtils.typeToString(this.rawType);
        }
        StringBuilder sb = new StringBuilder((arguments.length + 1) * 30);
        sb.append(TypeUtils.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeUtils.typeToString(arguments[0]));
        for (int i = 1; i < arguments.length; i++) {
            sb.append(", ");
            sb.append(TypeUtils.typeToString(arguments[i]));
        }
        return sb.append(">").toString();
    }
}
