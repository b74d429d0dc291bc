/*
 * Reads and writes the eight primitive kinds, choosing the parcel call by comparing the expected
 * type with each primitive class in turn. Byte, char, short and boolean travel as 32-bit ints and
 * are narrowed back on read, while long, float and double use their native parcel calls. Both
 * directions first check that the expected type is one of the eight primitive classes.
 */
package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class PrimitiveCodec implements ParcelSerializer<Object> {
    /**
     * Set to 8 in the static initializer, one per entry of primitiveIndices.
     */
    public static final int PRIMITIVE_COUNT;
    public static final PrimitiveCodec instance = new PrimitiveCodec();
    /**
     * Maps each primitive class to an index equal to its tag in Tags; only key membership is
     * checked here.
     */
    private static final Map<Type, Integer> primitiveIndices;

    private PrimitiveCodec() {
    }

    /**
     * Tag values match the map indices; TAG_NONE shares 0 with TAG_BYTE.
     */
    public static final class Tags {
        public static final Tags instance = new Tags();
        public static final int TAG_BOOLEAN = 7;
        public static final int TAG_BYTE = 0;
        public static final int TAG_CHAR = 1;
        public static final int TAG_DOUBLE = 6;
        public static final int TAG_FLOAT = 5;
        public static final int TAG_INT = 3;
        public static final int TAG_LONG = 4;
        public static final int TAG_NONE = 0;
        public static final int TAG_SHORT = 2;

        private Tags() {
        }
    }

    /**
     * Accepts primitive classes only, so Integer.class is rejected while int.class passes.
     */
    private final void checkPrimitive(Type expect) {
        if (!primitiveIndices.containsKey(expect)) {
            throw new IllegalArgumentException(expect + " is not a primitive type");
        }
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public Object read(Parcel in, Type expect) {
        checkPrimitive(expect);
        if (expect.equals(Byte.TYPE)) {
            // The byte was widened with sign extension, so -1 arrives as 0xFFFFFFFF; masking gives
            // 255, and the cast turns that back into -1.
            return Byte.valueOf((byte) (in.readInt() & 255));
        }
        if (expect.equals(Character.TYPE)) {
            return Character.valueOf((char) (in.readInt() & 65535));
        }
        if (expect.equals(Short.TYPE)) {
            return Short.valueOf((short) (in.readInt() & 65535));
        }
        if (expect.equals(Integer.TYPE)) {
            return Integer.valueOf(in.readInt());
        }
        if (expect.equals(Long.TYPE)) {
            return Long.valueOf(in.readLong());
        }
        if (expect.equals(Float.TYPE)) {
            return Float.valueOf(in.readFloat());
        }
        if (expect.equals(Double.TYPE)) {
            return Double.valueOf(in.readDouble());
        }
        if (expect.equals(Boolean.TYPE)) {
            // Only exactly 1 decodes as true; write emits 1 or 0.
            return Boolean.valueOf(in.readInt() == 1);
        }
        // Reached only if the map and the branches above disagree, since checkPrimitive admits
        // just the eight types tested.
        throw new IllegalStateException("unreachable code.".toString());
    }

    @Override // us.zoom.xbinder.serialize.ParcelSerializer
    public void write(Parcel out, Object value, Type expect) {
        checkPrimitive(expect);
        // A null value is written as the int 0, which the int-based reads decode as zero or false.
        if (value == null) {
            out.writeInt(0);
            return;
        }
        if (expect.equals(Byte.TYPE)) {
            // The value must be the wrapper of expect's primitive, so an Integer passed with
            // byte.class throws ClassCastException.
            out.writeInt(((Byte) value).byteValue());
            return;
        }
        if (expect.equals(Character.TYPE)) {
            out.writeInt(((Character) value).charValue());
            return;
        }
        if (expect.equals(Short.TYPE)) {
            out.writeInt(((Short) value).shortValue());
            return;
        }
        if (expect.equals(Integer.TYPE)) {
            out.writeInt(((Integer) value).intValue());
            return;
        }
        if (expect.equals(Long.TYPE)) {
            out.writeLong(((Long) value).longValue());
            return;
        }
        if (expect.equals(Float.TYPE)) {
            out.writeFloat(((Float) value).floatValue());
            return;
        }
        if (expect.equals(Double.TYPE)) {
            out.writeDouble(((Double) value).doubleValue());
            return;
        }
        if (expect.equals(Boolean.TYPE)) {
            out.writeInt(((Boolean) value).booleanValue() ? 1 : 0);
        }
    }

    static {
        // Builds the lookup used by checkPrimitive before any instance method can run.
        primitiveIndices = MapsKt.mutableMapOf(new Pair[]{new Pair(Byte.TYPE, 0), new Pair(Character.TYPE, 1), new Pair(Short.TYPE, 2), new Pair(Integer.TYPE, 3), new Pair(Long.TYPE, 4), new Pair(Float.TYPE, 5), new Pair(Double.TYPE, 6), new Pair(Boolean.TYPE, 7)});
        PRIMITIVE_COUNT = 8;
    }
}
