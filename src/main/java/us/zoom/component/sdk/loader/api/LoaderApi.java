/*
 * The operations the loader component offers over native code: starting and ending the mainboard
 * and the single-process conference module, app-state and network notifications, logging, crash
 * handling and CPU queries. ZmMainboardNative implements each one through a native method.
 */
package us.zoom.component.sdk.loader.api;

public interface LoaderApi {
    int termMainboard(int process_id);

    boolean initConfModule4SingleProcess(byte[] extra_data_bytes, String[] argv, boolean isInCodeNegotiation, boolean multi_instance_inner_vr, boolean isInLock);

    boolean isValidZrc(String path);

    void notifyNetworkState(int process_id, int netType);

    void notifyConfProcessExitCorrectly();

    void setPBXExtensionNumber(String pbxExtNumber);

    boolean isTroubleshootingVersion();

    void enableDefaultLog(boolean enable, int maxLevel);

    String getRunningABI();

    boolean isNeonSupported();

    void notifyAppActive();

    void notifyAppInactive();

    boolean notifyUrlAction(String url);

    boolean termConfModule4SingleProcess();

    int installNativeCrashHandler(int color, String locale, String communityUrl);

    boolean queryBooleanPolicyValueFromMemory();

    void unInit4SingleProcess();

    /**
     * In ZmMainboardNative this returns 0 without touching native code until LoaderMgr has been
     * initialized.
     */
    int initMainboard(String buildVersion, String osVersion, byte[] storagePath, String[] missingLibFilesPaths, int hardwareInfoValue);
}
