/*
 * A plain holder implementing ParameterizedType, filled from its constructor and used by
 * ParameterizedTypeCodec.read to rebuild decoded generic types.
 */
package us.zoom.xbinder.serialize;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public static final int SERIAL_VERSION = 8;
    private Type ownerType;
    private Type rawType;
    private Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type[] typeArguments) {
        this.ownerType = ownerType;
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns the stored array itself, so any change a caller makes to it is seen by later
        // calls.
        return this.typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }
}
