/*
 * Writes one value into a WriterContext, choosing the value type by a byte fixed at construction.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveWriter implements FieldWriter {
    public final byte kind;

    /**
     * Any kind other than 0 selects the boolean branch; the value is not range-checked.
     */
    public PrimitiveWriter(byte b) {
        this.kind = b;
    }

    // Writes the value as a string when kind is 0, otherwise as a boolean.
    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        switch (kind) {
            case 0:
                // A value that is not a String throws ClassCastException here.
                String str = (String) obj;
                WriterContext context = (WriterContext) obj2;
                context.putString(str);
                break;
            default:
                WriterContext context2 = (WriterContext) obj2;
                context2.putBoolean((Boolean) obj);
                break;
        }
    }
}
