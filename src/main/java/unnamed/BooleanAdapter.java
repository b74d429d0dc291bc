/*
 * Reads and writes Boolean values, mapping a null token to a Java null and a null value back to
 * the text null.
 */
package unnamed;

public class BooleanAdapter extends b56 {
    @Override
    public final Object read(JsonWriterLike reader) {
        // A null token is consumed with skipNull so the reader moves past it before null is
        // returned.
        if (reader.peekToken() == vq2.NULL) {
            reader.skipNull();
            return null;
        } else {
            return Boolean.valueOf(reader.readBoolean());
        }
    }

    @Override
    public final void write(JsonOutput writer, Object value) {
        Boolean flag = (Boolean) value;
        // A non-null flag is written through toString, giving true or false.
        writer.writeValue((flag == null ? "null" : flag.toString()));
    }
}
