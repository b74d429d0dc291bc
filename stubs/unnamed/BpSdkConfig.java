/*
 * Stand-in for the settings of the vendor headset SDK (see BleScanner; no registry serves the
 * SDK): whether it writes its debug log.
 */
package unnamed;

public final class BpSdkConfig {
    public static boolean debugEnabled;

    private BpSdkConfig() {
    }
}
