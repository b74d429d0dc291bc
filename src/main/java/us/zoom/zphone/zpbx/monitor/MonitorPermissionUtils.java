package us.zoom.zphone.zpbx.monitor;

/**
 * Reads a line call's monitor permission (the engine's monitor_permission bits): what the user may
 * do with a call on a line they monitor. One bit per monitor type, in the order of the type codes
 * that LineCallItem.getMonitorTypes gives (listen 1, monitorFour 2, barge 3, record 4, coach 5).
 */
public final class MonitorPermissionUtils {
    public static final long PERMISSION_LISTEN = 1L;
    /** The fourth monitor mode, whisper: speaking to the monitored user alone. */
    public static final long PERMISSION_MONITOR_FOUR = 1L << 1;
    public static final long PERMISSION_BARGE = 1L << 2;
    public static final long PERMISSION_RECORD = 1L << 3;
    public static final long PERMISSION_COACH = 1L << 4;

    private MonitorPermissionUtils() {
    }

    public static boolean hasListenPermission(long permission) {
        return (permission & PERMISSION_LISTEN) != 0;
    }

    public static boolean hasMonitorFourPermission(long permission) {
        return (permission & PERMISSION_MONITOR_FOUR) != 0;
    }

    public static boolean hasBargePermission(long permission) {
        return (permission & PERMISSION_BARGE) != 0;
    }

    public static boolean hasRecordPermission(long permission) {
        return (permission & PERMISSION_RECORD) != 0;
    }

    public static boolean hasCoachPermission(long permission) {
        return (permission & PERMISSION_COACH) != 0;
    }

    public static boolean hasWhisperOrCoachPermission(long permission) {
        return hasMonitorFourPermission(permission) || hasCoachPermission(permission);
    }
}
