package unnamed;

/**
 * Which audio routers the process may use, set once when a business line starts
 * (BusinessLineInitializer.initAudioRouter) and read when the route manager is picked.
 */
public final class AudioRouteConfig {
    private static final AudioRouteConfig INSTANCE = new AudioRouteConfig();

    public boolean useCsRouter;
    public boolean useNormalRouter;
    public boolean useBluetoothRouter;
    /** Whether the device can place telephony calls. */
    public boolean isVoiceCapable;

    private AudioRouteConfig() {
    }

    public static AudioRouteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The ConnectionService router is used only when it is allowed and the device can place calls;
     * otherwise the normal router runs.
     */
    public boolean isConnectionServiceEnabled() {
        return useCsRouter && isVoiceCapable;
    }

    /**
     * The new audio status manager (the one that follows the route managers) runs whenever one of
     * the new audio routers is allowed; otherwise the old one does.
     */
    public boolean isNewAudioStatusMgrEnabled() {
        return useCsRouter || useNormalRouter;
    }
}
