package us.zoom.xbinder.serialize;

import android.os.Parcel;

import java.lang.reflect.Type;

/**
 * Codec for call arguments and return values: each value goes out with its type tag and through
 * the codec registered for its class (else Parcel's own value marshalling), as
 * {@link ParcelSerializer#writeObject} lays it out.
 */
public final class ValueCodecs implements ParcelSerializer<Object> {
    public static final ValueCodecs serializer = new ValueCodecs();

    private ValueCodecs() {
    }

    @Override
    public void write(Parcel out, Object value, Type expect) {
        writeObject(out, value, expect);
    }

    @Override
    public Object read(Parcel in, Type expect) {
        return readObject(in, expect);
    }
}
