package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import us.zoom.xbinder.XBinderException;
import us.zoom.xbinder.XBinderGlobalKt;

/**
 * Codec for a Class: its name, loaded back through the framework's class loader. Primitive classes
 * have no loadable name and are looked up by it. A null class travels as a null name.
 */
public final class ClassCodec implements ParcelSerializer<Class<?>> {
    public static final ClassCodec instance = new ClassCodec();

    private static final Map<String, Class<?>> primitiveClasses = new HashMap<>();

    static {
        for (Class<?> clazz : new Class<?>[]{Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE,
                Float.TYPE, Double.TYPE, Boolean.TYPE, Void.TYPE}) {
            primitiveClasses.put(clazz.getName(), clazz);
        }
    }

    private ClassCodec() {
    }

    @Override
    public void write(Parcel out, Class<?> value, Type expect) {
        out.writeString(value != null ? value.getName() : null);
    }

    /**
     * A name the class loader can't find is reported and read back as null.
     */
    @Override
    public Class<?> read(Parcel in, Type expect) {
        String name = in.readString();
        if (name == null) {
            return null;
        }
        Class<?> primitive = primitiveClasses.get(name);
        if (primitive != null) {
            return primitive;
        }
        try {
            return Class.forName(name, false, XBinderGlobalKt.getClassLoader());
        } catch (ClassNotFoundException e) {
            XBinderGlobalKt.getErrorReporter().report(
                    new XBinderException(XBinderException.EXCEPTION_CLASS_NOT_FOUND, "class not found: " + name, e));
            return null;
        }
    }
}
