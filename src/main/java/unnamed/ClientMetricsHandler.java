/*
 * Singleton handler whose accept always throws the error MessageFormatter builds from its first
 * argument; loading the class registers "clientMetrics".
 */
package unnamed;

public final class ClientMetricsHandler implements BiHandler {
    public static final ClientMetricsHandler instance = new ClientMetricsHandler();

    static {
        MetricsRegistry.register("clientMetrics");
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw MessageFormatter.createError(obj);
    }
}
