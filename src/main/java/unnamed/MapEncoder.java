package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEncoder implements BiHandler {
    public static final MapEncoder MAP_ENTRY_ENCODER = new MapEncoder((byte) 0);
    public static final MapEncoder FALLBACK_ENCODER = new MapEncoder((byte) 1);
    public final byte type;

    public MapEncoder(byte type) {
        this.type = type;
    }

    @Override
    public final void encode(Object input, Object output) throws IOException {
        switch (type) {
            case 0 -> {
                Map.Entry entry = (Map.Entry)input;
                ValueWriter valueWriter = (ValueWriter)output;
                valueWriter.writeObject(MapEntryDescriptors.KEY, entry.getKey());
                valueWriter.writeObject(MapEntryDescriptors.VALUE, entry.getValue());
            }
            case 2 -> {
                Map.Entry entry = (Map.Entry)input;
                ValueWriter valueWriter = (ValueWriter)output;
                valueWriter.writeObject(EntryDescriptors.KEY, entry.getKey());
                valueWriter.writeObject(EntryDescriptors.VALUE, entry.getValue());
            }
            default -> {
                throw new EncodingException("Couldn't find encoder for type " + input.getClass().getCanonicalName());
            }
        }
    }
}
