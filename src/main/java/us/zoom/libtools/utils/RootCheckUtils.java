/*
 * Looks for signs of a rooted device in two ways: it checks for su binaries at fixed paths and it
 * runs "which su", logging each step. A separate static flag holds a root result that callers set
 * and read.
 */
package us.zoom.libtools.utils;

import us.zoom.core.helper.LogHelper;

public class RootCheckUtils {
    private static final String logTag = "ZmRootCheckUtils";

    /**
     * Written only through setRootDetected; the probes below never update it.
     */
    private static boolean rootDetected = false;

    public static void setRootDetected(boolean z) {
        rootDetected = z;
    }

    public static boolean getRootDetected() {
        return rootDetected;
    }

    // Looks for an su binary at well-known locations
    private static boolean checkSuBinaryPaths() {
        LogHelper.info(logTag, "checkRootMethod1 start");
        for (String path : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"}) {
            if (FileUtils.exists(path)) {
                LogHelper.info(logTag, "checkRootMethod1 end");
                return true;
            }
        }
        LogHelper.info(logTag, "checkRootMethod1 end");
        return false;
    }

    private static boolean checkRootByWhichSu() {
        boolean z = false;
        PlatformUtils.CommandResult commandResult = PlatformUtils.execCommand("which su");
        LogHelper.info(logTag, "checkRootMethodByWhich, result = " + commandResult.result);
        LogHelper.info(logTag, "checkRootMethodByWhich, successMsg = " + commandResult.successMsg);
        LogHelper.info(logTag, "checkRootMethodByWhich, errorMsg = " + commandResult.errorMsg);
        // Any non-empty stdout from "which su" counts as root; the command's result code is only
        // logged.
        if (!StringUtils.isEmptyOrNull(commandResult.successMsg)) {
            z = true;
        }
        return z;
    }

    public static final boolean isRooted() {
        // Both probes must agree: a su file found with no "which su" output gives false. Because
        // of &&, the second probe is skipped when the first fails.
        return checkSuBinaryPaths() && checkRootByWhichSu();
    }

    public static final void runRootChecks() {
        // The results are discarded; these calls run only for their log output.
        checkSuBinaryPaths();
        checkRootByWhichSu();
    }
}
