/*
 * Value type of a name, a byte array and a ph4 priority, compared by name, array contents and
 * priority, with a matching hash. builder starts an s76 with DEFAULT priority, and withPriority
 * rebuilds a copy through it with only the priority replaced.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String name;
    public final byte[] data;
    public final ph4 priority;

    public TransportContext(String name, byte[] data, ph4 priority) {
        this.name = name;
        this.data = data;
        this.priority = priority;
    }

    public static s76 builder() {
        s76 builder = new s76((byte) 6, false);
        builder.I = ph4.DEFAULT;
        return builder;
    }

    public final TransportContext withPriority(ph4 priority) {
        s76 builder = builder();
        builder.A(this.name);
        if (priority != null) {
            builder.I = priority;
            builder.B = this.data;
            return builder.g();
        }
        // A null priority goes to ko6.c with a message, and the method returns null if that call
        // returns.
        ko6.c("Null priority");
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) object;
            // Arrays.equals compares contents and treats two null arrays as equal; name and
            // priority must be non-null here and in hashCode.
            if (this.name.equals(transportContext.name) && Arrays.equals(this.data, transportContext.data) && this.priority.equals(transportContext.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into a running value multiplied by 1000003, so field order
        // matters; Arrays.hashCode gives 0 for null data.
        return ((1000003 ^ this.name.hashCode()) * 1000003 ^ Arrays.hashCode(this.data)) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks; null data prints as an
        // empty string.
        String encoded = this.data == null ? "" : Base64.encodeToString(this.data, 2);
        return "TransportContext(" + this.name + ", " + this.priority + ", " + encoded + ")";
    }
}
