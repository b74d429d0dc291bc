/*
 * Converts InetAddress values to and from JSON strings, with JSON null mapping to a null address
 * in both directions.
 */
package unnamed;

import java.net.InetAddress;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String host_addr = reader.nextString();
            // A literal IP is parsed directly, while a host name may need a DNS lookup;
            // UnknownHostException is rethrown unchanged through sneakyThrow.
            return InetAddress.getByName(host_addr);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object src) {
        InetAddress address = (InetAddress) src;
        // getHostAddress gives only the numeric address, so a host name that was read in is not
        // written back.
        writer.value(address == null ? null : address.getHostAddress());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
