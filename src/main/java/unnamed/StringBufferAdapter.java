package unnamed;

public class StringBufferAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonWriterLike jsonWriterLike) {
        JsonToken token = jsonWriterLike.peek();
        if (token == JsonToken.NULL) {
            jsonWriterLike.nextNull();
            return null;
        }
        return new StringBuffer(jsonWriterLike.nextString());
    }

    @Override
    public final void write(JsonOutput out, Object obj) {
        StringBuffer stringBuffer = (StringBuffer) obj;
        String str = null;
        if (stringBuffer != null) {
            str = stringBuffer.toString();
        }
        out.writeString(str);
    }
}
