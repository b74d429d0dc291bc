package us.zoom.biz_interface_protocol.mainboard;

/**
 * The mainboard scene BizManager hands out: the engine's mainboard (requests, state, app activity,
 * URL actions, features, config, layout and events, and starting its service).
 */
public interface MainBoardProtocol {
    int handleRequest(String id, String msg, byte[] args, String[] orgs, int requestFrom);

    void initScene();

    boolean isReady();

    int getState();

    void enableDefaultLog(boolean enable, int level);

    String getRunningABI();

    boolean isNeonSupported();

    void notifyAppActive();

    void notifyAppInactive();

    boolean notifyUrlAction(String url);

    boolean termConfModule4SingleProcess();

    void unInit4SingleProcess();

    boolean isFeatureEnabled(String feature);

    void applyConfig(String config);

    void onLayoutChanged(int value, int extra);

    void onEvent(int event, String key, String value);

    boolean isSupported();

    boolean startService(byte[] data, String[] args, boolean flag, boolean secondFlag, boolean thirdFlag);
}
