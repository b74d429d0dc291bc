/*
 * Defines the contract that every parcel codec implements, plus shared default methods for writing
 * and reading tagged values and arrays. writeObject writes a type tag through TypeCodecs and then
 * hands the payload to the serializer that SerializerRegistry finds, falling back to
 * Parcel.writeValue. readObject reads the tag back, looks up a serializer the same way, and
 * decodes. The array helpers write a length (-1 for null) followed by elements, each of which goes
 * through writeObject or readObject. Every reader must consume exactly what its matching writer
 * produced.
 */
package us.zoom.xbinder.serialize;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import us.zoom.xbinder.LifecycleCallback;
import us.zoom.xbinder.XBinderGlobalKt;

public interface ParcelSerializer<T> {

    /**
     * Writes value to out; expect is the declared type and may differ from the runtime class.
     */
    void write(Parcel out, T value, Type expect);

    T read(Parcel in, Type expect);

    /**
     * Reads the tag, then picks a decoder from the tagged type: array classes and generic arrays
     * use the array readers, other types use read, and a type with no serializer falls back to
     * Parcel.readValue.
     */
    default Object readObject(Parcel in, Type expect) {
        Object result = null;
        try {
            TypeCodecs typeCodec = TypeCodecs.instance;
            Type read = typeCodec.read(in, expect);
            if (read != null) {
                ParcelSerializer find = SerializerRegistry.instance.find(read, expect);
                if (find != null) {
                    return ParcelTypesKt.isArrayClass(read) ? find.readClassArray(in, (Class) read) : ParcelTypesKt.isGenericArray(read) ? find.readGenericArray(in, (GenericArrayType) read) : find.read(in, read);
                }
                if (ParcelTypesKt.isArrayClass(read)) {
                    Type componentType = ParcelTypesKt.componentType(read);
                    // Parcelable arrays are handled here because they were written element by
                    // element with writeValue instead of as one value.
                    if (Parcelable.class.isAssignableFrom((Class) componentType)) {
                        // Parcelable arrays: length, array type, then the elements
                        int readInt = in.readInt();
                        if (readInt >= 0) {
                            // A second copy of the array type follows the length; writeObject
                            // writes it again for this case.
                            Type read2 = typeCodec.read(in, expect);
                            Type componentType2 = ParcelTypesKt.componentType(read2);
                            Object[] newArray = ParcelTypesKt.newArray(componentType2, readInt);
                            for (int i = 0; i < readInt; i++) {
                                if (newArray != null) {
                                    newArray[i] = in.readValue(XBinderGlobalKt.getLambdaLoader());
                                }
                            }
                            return newArray;
                        }
                        // A negative length stands for a null array.
                        return result;
                    }
                }
                // The fallback uses the configured class loader, so custom Parcelable and
                // Serializable classes can be resolved.
                result = in.readValue(XBinderGlobalKt.getLambdaLoader());
            }
            return result;
        } catch (Throwable th) {
            XBinderGlobalKt.getErrorReporter().report(th);
            return null;
        }
    }

    /**
     * Mirrors writeTypedArray: it reads the count, then a component type used to allocate the
     * array, then each element decoded with its own expected type. expectTypes must hold at least
     * count entries.
     */
    default Object[] readTypedArray(Parcel in, Type[] expectTypes) {
        int readInt = in.readInt();
        if (readInt < 0) {
            return null;
        }
        TypeCodecs typeCodec = TypeCodecs.instance;
        // expectTypes is a Type[], so this is Type.class and serves only as the expect hint for
        // the tag read.
        Class<?> componentType = expectTypes.getClass().getComponentType();
        Type read = typeCodec.read(in, componentType);
        Object[] objArr = (Object[]) ParcelTypesKt.newArray(read, readInt);
        for (int i = 0; i < readInt; i++) {
            Type type = expectTypes[i];
            objArr[i] = readObject(in, type);
        }
        return objArr;
    }

    /**
     * Mirrors writeClassArray, which sends no array tag of its own: a length followed by elements,
     * each read with the array's component class as expect.
     */
    default Object[] readClassArray(Parcel in, Class<?> expectArrayClass) {
        int readInt = in.readInt();
        if (readInt < 0) {
            return null;
        }
        Class<?> componentType = expectArrayClass.getComponentType();
        Object[] objArr = (Object[]) ParcelTypesKt.newArray(componentType, readInt);
        for (int i = 0; i < readInt; i++) {
            objArr[i] = readObject(in, (Type) componentType);
        }
        return objArr;
    }

    default Object[] readGenericArray(Parcel in, GenericArrayType expectArrayClass) {
        int readInt = in.readInt();
        if (readInt < 0) {
            return null;
        }
        // For a generic array the element array is allocated from the fully stripped raw class,
        // for example List[] for List<String>[].
        Object[] objArr = (Object[]) ParcelTypesKt.newArray((Type) expectArrayClass, readInt);
        for (int i = 0; i < readInt; i++) {
            if (objArr != null) {
                objArr[i] = readObject(in, (Type) expectArrayClass);
            }
        }
        return objArr;
    }

    /**
     * Writes the type tag, then the payload. LifecycleCallback instances are tagged with that
     * interface rather than their concrete class. A null value is tagged with the declared type.
     * Failures are reported and rethrown, so a partly written parcel is not sent.
     */
    default void writeObject(Parcel out, Object value, Type expect) {
        try {
            // All callback objects share the LifecycleCallback tag whatever their concrete class,
            // so the reader selects by that interface.
            Type cls = value instanceof LifecycleCallback ? LifecycleCallback.class : null;
            if (cls == null) {
                cls = value != null ? value.getClass() : expect;
            }
            TypeCodecs typeCodec = TypeCodecs.instance;
            typeCodec.write(out, cls, cls);
            ParcelSerializer find = SerializerRegistry.instance.find(cls, expect);
            if (find != null) {
                // Dispatch follows the declared type, so a value declared as an array goes through
                // writeClassArray, which writes only a length and elements after the tag.
                if (ParcelTypesKt.isArrayClass(expect)) {
                    find.writeClassArray(out, (Object[]) value, (Class) expect);
                    return;
                } else if (ParcelTypesKt.isGenericArray(expect)) {
                    find.writeGenericArray(out, (Object[]) value, (GenericArrayType) expect);
                    return;
                } else {
                    find.write(out, value, expect);
                    return;
                }
            }
            // With no serializer, a Parcelable array is written as length, array type, then each
            // element with writeValue. For example, a Bundle[] of 2 gives tag Bundle[], 2, tag
            // Bundle[] and two values, which readObject consumes in that order.
            if (ParcelTypesKt.isArrayClass(cls)) {
                Type componentType = ParcelTypesKt.componentType(cls);
                if (Parcelable.class.isAssignableFrom((Class) componentType)) {
                    Object[] objArr = (Object[]) value;
                    if (objArr != null) {
                        out.writeInt(objArr.length);
                        typeCodec.write(out, cls, cls);
                        for (Object obj : (Object[]) value) {
                            out.writeValue(obj);
                        }
                        return;
                    }
                    out.writeInt(-1);
                    return;
                }
            }
            // Everything else relies on Parcel.writeValue, which throws for types Parcel cannot
            // write.
            out.writeValue(value);
        } catch (Throwable th) {
            XBinderGlobalKt.getErrorReporter().report(th);
            throw th;
        }
    }

    /**
     * The count written is expectTypes.length, not values.length, so values needs at least that
     * many entries. A missing declared type is replaced by Type.class.
     */
    default void writeTypedArray(Parcel out, Object[] values, Type[] expectTypes) {
        if (values == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(expectTypes.length);
        TypeCodecs typeCodec = TypeCodecs.instance;
        Class<?> componentType = values.getClass().getComponentType();
        Class<?> componentType2 = values.getClass().getComponentType();
        // The runtime component type of the array is sent so that readTypedArray can allocate an
        // array of the same class.
        typeCodec.write(out, componentType, componentType2);
        int length = expectTypes.length;
        for (int i = 0; i < length; i++) {
            writeObject(out, values[i], expectTypes[i] == null ? Type.class : expectTypes[i]);
        }
    }

    /**
     * A null array writes -1; otherwise each element is written with the component class of
     * expectClazzArray as its declared type.
     */
    default void writeClassArray(Parcel out, Object[] values, Class<?> expectClazzArray) {
        int i;
        if (values != null) {
            i = values.length;
        } else {
            i = -1;
        }
        if (i < 0) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(i);
        for (int i2 = 0; i2 < i; i2++) {
            Object orNull = values != null ? values[i2] : null;
            Class<?> componentType = expectClazzArray.getComponentType();
            writeObject(out, orNull, componentType);
        }
    }

    default void writeGenericArray(Parcel out, Object[] values, GenericArrayType expectArrayClass) {
        int i;
        if (values != null) {
            i = values.length;
        } else {
            i = -1;
        }
        if (i < 0) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(i);
        for (int i2 = 0; i2 < i; i2++) {
            Object obj;
            Type type;
            // prefer the element's own component type, else the declared one
            if (values == null || (obj = values[i2]) == null || (type = ParcelTypesKt.componentType(obj.getClass())) == null) {
                type = expectArrayClass.getGenericComponentType();
            }
            Object orNull = values != null ? values[i2] : null;
            writeObject(out, orNull, type);
        }
    }
}
