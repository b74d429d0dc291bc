/*
 * Serializes a ParameterizedType as a presence flag, its raw class, an argument count and then
 * each type argument as a tagged object. For example, List<String> becomes 1, List, 1, and then
 * String.class with its own type tag. On read the same sequence is rebuilt into a
 * ParameterizedTypeImpl.
 */
package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeCodec implements ParcelSerializer<ParameterizedType> {
    public static final int VERSION = 0;
    public static final ParameterizedTypeCodec instance = new ParameterizedTypeCodec();

    private ParameterizedTypeCodec() {
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public void write(Parcel out, ParameterizedType value, Type expect) {
        if (value != null) {
            out.writeInt(1);
            ClassCodec classCodec = ClassCodec.instance;
            Type rawType = value.getRawType();
            // The raw type is written through ClassCodec, so it must be a Class; the cast fails
            // for any other Type.
            classCodec.write(out, (Class) rawType, expect);
            int length = value.getActualTypeArguments().length;
            out.writeInt(length);
            for (int i = 0; i < length; i++) {
                TypeCodecs typeCodec = TypeCodecs.instance;
                Type type = value.getActualTypeArguments()[i];
                Type type2 = value.getActualTypeArguments()[i];
                // Each argument goes through writeObject, so it carries its own type tag and may
                // itself be a class, a parameterized type or a generic array; read mirrors this
                // with readObject.
                typeCodec.writeObject(out, type, type2);
            }
            return;
        }
        out.writeInt(-1);
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public ParameterizedType read(Parcel in, Type expect) {
        // -1 marks a null type; write put 1 before a present one.
        if (in.readInt() < 0) {
            return null;
        }
        Type type = ClassCodec.instance.read(in, expect);
        int readInt = in.readInt();
        // An array of Type with exactly the sent count, filled in slot by slot below.
        Type[] typeArr = (Type[]) ParcelTypesKt.newArray((Type) Type.class, readInt);
        for (int i = 0; i < readInt; i++) {
            Object readObject = TypeCodecs.instance.readObject(in, expect);
            typeArr[i] = (Type) readObject;
        }
        // The owner type is never sent, so decoded types always report a null owner.
        return new ParameterizedTypeImpl(null, type, typeArr);
    }
}
