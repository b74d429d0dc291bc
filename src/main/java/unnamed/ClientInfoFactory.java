/*
 * Builds the AppInfo that describes the running Android app: its package, version, current process
 * and all app processes. It also holds a JSON encoder set up for session-related types.
 * buildClientInfo reads the AppInstance's context and options, checking before each read that the
 * instance has not been deleted. It finds the current process in the process list or, failing
 * that, through the platform's process-name APIs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClientInfoFactory {
    public static final ClientInfoFactory INSTANCE = new ClientInfoFactory();
    /**
     * Built once in the static initializer with one encoder per registered type; null values are
     * left out of the output.
     */
    public static final JsonDataEncoder registry;

    static {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        builder.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        builder.registerEncoder(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        builder.registerEncoder(DataCollectionStatus.class, DataCollectionStatusEncoder.INSTANCE);
        builder.registerEncoder(AppInfo.class, AppInfoEncoder.INSTANCE);
        builder.registerEncoder(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        builder.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        builder.ignoreNullValues = true;
        registry = new JsonDataEncoder(builder, (byte) 25);
    }

    public static AppInfo buildClientInfo(AppInstance config) {
        try {
            config.checkNotDeleted();
            Context context = config.applicationContext;
            String packageName = context.getPackageName();
            // Flags 0 ask for basic package info only; getPackageInfo's checked
            // NameNotFoundException is rethrown unchanged through sneakyThrow.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String versionCode;
            // API 28 added the long version code; older releases only have the int field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
            config.checkNotDeleted();
            String appId = config.options.applicationId;
            String versionName = packageInfo.versionName;
            // A missing versionName falls back to the version code text, e.g. "42".
            if (versionName == null) {
                versionName = versionCode;
            }
            config.checkNotDeleted();
            int myPid = android.os.Process.myPid();
            Iterator it = ProcessDetailsProvider.getAppProcesses(context).iterator();
            Object found;
            // Ends with the first listed process whose pid matches this one, or null when the list
            // is empty or has no match.
            do {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
            } while (((ProcessDetails) found).pid != myPid);
            ProcessDetails processDetails = (ProcessDetails) found;
            if (processDetails == null) {
                int sdkInt = Build.VERSION.SDK_INT;
                String processName;
                // Name fallback: API 34 and up ask Process directly, API 28 to 33 use
                // Application.getProcessName, and below 28 or on a null name ProcessNameResolver
                // is tried, with an empty string as the last resort.
                if (sdkInt > 33) {
                    processName = android.os.Process.myProcessName();
                } else if (sdkInt < 28 || (processName = Application.getProcessName()) == null) {
                    processName = ProcessNameResolver.resolve();
                    if (processName == null) {
                        processName = "";
                    }
                }
                processDetails = new ProcessDetails(processName, myPid, 0, false);
            }
            config.checkNotDeleted();
            // The process list is fetched a second time for the full list passed to
            // AndroidAppInfo.
            ArrayList appProcesses = ProcessDetailsProvider.getAppProcesses(context);
            AndroidAppInfo androidAppInfo = new AndroidAppInfo(packageName, versionName, versionCode, processDetails, appProcesses);
            return new AppInfo(appId, androidAppInfo);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
