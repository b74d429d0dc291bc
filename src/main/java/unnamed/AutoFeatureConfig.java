package unnamed;

/**
 * Whether the car (auto) support may run in this process: on until AutoManager force-unregisters
 * its phone account (enabled off, released on), and only where the ConnectionService audio router
 * runs, since the car call goes through it.
 */
public final class AutoFeatureConfig {
    private static final AutoFeatureConfig INSTANCE = new AutoFeatureConfig();

    public boolean enabled = true;
    public boolean released;

    private AutoFeatureConfig() {
    }

    public static AutoFeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAutoSupported() {
        return enabled && !released && AudioRouteConfig.getInstance().isConnectionServiceEnabled();
    }
}
