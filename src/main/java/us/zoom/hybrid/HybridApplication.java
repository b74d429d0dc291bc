/*
 * Holds a singleton ContextWrapper that sets up and tears down the hybrid conference process. init
 * attaches the base context and, in the process named package plus ":hybrid_conf", starts crash
 * reporting, loads native libraries, initialises two IPC ports and binds a service; destroy undoes
 * the ports, native mainboard and binding. Other methods forward conference UI events to native
 * code, load modules, hold a partial wake lock and relay IPC messages through a registered
 * callback. The process check looks the pid up by name, falling back to ps output.
 */
package us.zoom.hybrid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;

import us.zoom.android.initializaition.InitManager;
import us.zoom.apm.apis.ApmTaskScheduler;
import us.zoom.apm.apis.CrashListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.libtools.core.ThreadPoolProvider;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class HybridApplication extends ContextWrapper {
    private static final String TAG = "HybridApplication";

    /**
     * Created on the first keepPartialWake(true) and set back to null on release.
     */
    private PowerManager.WakeLock wakeLock = null;

    public static final String HYBRID_CONF_SUFFIX = "hybrid_conf";

    public static final int PORT = 2457;

    /**
     * Created by getInstance with no base; context calls fail until init attaches one.
     */
    private static HybridApplication instance;

    private boolean confUiReady = false;

    private HybridBusinessService callback;

    /**
     * Created once and reused for both bind and unbind; its callbacks do nothing.
     */
    private ServiceConnection serviceConnection;

    private HybridApplication(Context base) {
        super(base);
    }

    /**
     * Binds a service in this package by explicit class name; BIND_AUTO_CREATE starts it if
     * needed, and BIND_ALLOW_ACTIVITY_STARTS is added only when ZmOsUtils.isAtLeastU() is true.
     * The result is only logged.
     */
    private void connectPTService() {
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {

                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                }
            };
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.belrozo.videobox.PTService");
        int flags = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT;
        if (ZmOsUtils.isAtLeastU()) {
            flags = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT | Context.BIND_ALLOW_ACTIVITY_STARTS;
        }
        boolean ret = bindService(intent, serviceConnection, flags);
        LogHelper.info(TAG, "connectPTService ret=%b", ret);
    }

    /**
     * Registers an ApmTaskScheduler whose crash listener ignores every report, under the key
     * "xCrashInit", then starts initialisation.
     */
    private void initCrashReporting() {
        final CrashListener mXcrashListener = new CrashListener() {
            @Override
            public void onCrash(String path, String logMessage) {
            }
        };
        final Context context = this;
        InitManager initManger = InitManager.create(context, "mainboardInited");
        ApmTaskScheduler apmTaskScheduler = new ApmTaskScheduler(context, ThreadPoolProvider.getScheduledExecutor(), null,
                new CrashListener[]{mXcrashListener});
        initManger.addInitializer("xCrashInit", apmTaskScheduler);
        initManger.startInit(false);
    }

    /**
     * attachBaseContext must come first because isHybridProcess needs getPackageName from the
     * base; ContextWrapper rejects a second base, so init works once per instance.
     */
    public void init(Context base) {
        attachBaseContext(base);
        if (isHybridProcess()) {
            initCrashReporting();
            // All libraries load before the ports and native calls below, since a native method
            // can only run after the library that provides it is loaded.
            BuilderUtils.loadLibraries("crypto_sb", "ssl_sb", "cmmlib", "ZoomTask", "cmmbiz");
            BuilderUtils.loadLibraries("zoom_tp", "zNet", "ZoomTelemetry", "zWebService", "zData");
            BuilderUtils.loadLibraries("zUnifyWebView", "zReflection", "zPSApp", "viper", "mcm");
            BuilderUtils.loadLibraries("ZMDB", "zLoader", "ZoomMeetingBridge", "zVideoApp", "zHybridSDKHost");
            System.loadLibrary("ZoomHybridConf");

            LogHelper.debug(TAG, "create in business process");

            // Each port is initialised with this pid and then told it is connected; the service is
            // bound last.
            ZHybridClient2ServerPort.getInstance().initialize(getPid());
            ZHybridClient2ServerPort.getInstance().onConnected();
            Meeting2PTIPCPort.getInstance().initialize(getPid());
            Meeting2PTIPCPort.getInstance().onConnected();
            connectPTService();
        } else {
            LogHelper.debug(TAG, "create in other process");
        }
    }

    /**
     * Null becomes "mainboard ", which splits to one entry because trailing empty strings are
     * dropped; "mainboard  video" gives two, and a leading space yields an empty first entry.
     * Outside the hybrid process it logs an error and continues.
     */
    public void loadModule(String modules) {
        if (!isHybridProcess()) {
            LogHelper.error(TAG, LogHelper.getStackTraceString(new IllegalStateException("please call this method on hybrid process")));
        }
        LogHelper.debug(TAG, "loadModule: " + modules);
        if (modules == null) {
            modules = "mainboard ";
        }
        String[] moduleArr = modules.split("\\s+");
        initMainboardImpl(getPackageName(), "hybridconf", moduleArr, 0x21);
    }


    public int getPid() {
        return android.os.Process.myPid();
    }

    public native int initMainboardImpl(String appName, String suffix, String[] modulesOut, int uiSep);

    public native int termMainboardImpl();

    public native void requireChangeConfUIImpl(boolean change);

    public native void onConfUIShownImpl();

    public native void forceLeaveSessionImpl();

    public native void onConfUIEnterForegroundImpl();

    public native void onConfUIEnterBackgroundImpl();

    public native void onConfUIHiddenImpl();

    public boolean isConfUIReady() {
        return confUiReady;
    }

    public void onConfUIEnterBackground() {
        onConfUIEnterBackgroundImpl();
    }

    public void onConfUIEnterForeground() {
        onConfUIEnterForegroundImpl();
    }

    public void onConfUIHidden() {
        onConfUIHiddenImpl();
    }

    public void onConfUIShown() {
        onConfUIShownImpl();
    }

    public void markConfUIReady() {
        confUiReady = true;
    }

    /**
     * Uninitialises both ports, then the native mainboard, then unbinds; outside the hybrid
     * process it logs an error and continues anyway.
     */
    public void destroy() {
        if (!isHybridProcess()) {
            LogHelper.error(TAG, LogHelper.getStackTraceString(new IllegalStateException("please call this method on hybrid process")));
        }
        ZHybridClient2ServerPort.getInstance().uninitialize(getPid());
        Meeting2PTIPCPort.getInstance().uninitialize(getPid());

        termMainboardImpl();
        unbindPTService();
    }

    private void unbindPTService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Creates the instance lazily with a null base; init must run before any method that needs a
     * context.
     */
    public static HybridApplication getInstance() {
        if (instance == null) {
            instance = new HybridApplication(null);
        }
        return instance;
    }

    //配置UI变更
    public void requireChangeConfUI(boolean change) {
        LogHelper.debug(TAG, "requireChangeConfUI -> %s", String.valueOf(change));
        requireChangeConfUIImpl(change);
    }

    /**
     * True only when a pid was found for the hybrid process name and equals this process's pid; a
     * failed lookup gives -1 and so false. Each call repeats the lookup, which may spawn ps.
     */
    private boolean isHybridProcess() {
        int pid = getProcessIdByName(getPackageName() + ":" + HYBRID_CONF_SUFFIX);
        int myPid = getPid();
        LogHelper.debug(TAG, "hybrid pid = %d and current pid = %d", pid, myPid);
        return pid > 0 && myPid > 0 && pid == myPid;
    }


    public void forceLeaveSession() {
        forceLeaveSessionImpl();
    }

    /**
     * Falls back to ps only when AppVersionUtil gives no positive pid. The first line containing
     * the name as a substring wins, and its second column is the pid, e.g. "u0_a1 4567 ..." gives
     * 4567. A parse error or no match returns -1.
     */
    public int getProcessIdByName(String pkgName) {
        int processId = AppVersionUtil.getPid(this, pkgName);
        if (processId > 0) {
            return processId;
        }
        LogHelper.error(TAG, "getProcessIdByName = %d --> %s, get pid by java API", processId, pkgName);
        Process process = null;
        BufferedReader reader = null;
        try {
            // 在Java中过滤ps的输出，不把进程名拼进shell命令
            ProcessBuilder processBuilder = new ProcessBuilder("sh", "-c", "ps");
            process = processBuilder.start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.contains(pkgName)) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                if (parts.length > 1) {
                    LogHelper.error(TAG, "getProcessIdByName = %d --> %s, get pid again by shell", parts[1], pkgName);
                    processId = Integer.parseInt(parts[1]);
                    return processId;
                }
            }
        } catch (Exception e) {
            LogHelper.error(TAG, e, null);
        } finally {
            // Runs on every exit, including the early return, so the reader is closed and the ps
            // process destroyed.
            FileUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
        LogHelper.error(TAG, "getProcessIdByName = %d --> %s, get pid again by shell", -1, pkgName);
        return -1;
    }

    /**
     * keep=false releases and drops the lock; keep=true creates it if needed and acquires only
     * when not held, so repeated calls never stack. With no timeout it stays held until
     * keepPartialWake(false). Exceptions are logged, not thrown.
     */
    public void keepPartialWake(boolean keep) {
        LogHelper.info(TAG, BuilderFlagHelper.concat("keepPartialWake, keep=", keep));
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            if (wakeLock == null) {
                if (!keep)
                    return;
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                if (wakeLock == null)
                    return;
            }
            if (!keep) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
                return;
            }
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            LogHelper.error(TAG, e, "keepPartialWake failed");
        }
    }

    /**
     * Outside the hybrid process this logs an error but still stores the callback.
     */
    public void setCallback(HybridBusinessService callback) {
        if (!isHybridProcess()) {
            LogHelper.error(TAG, LogHelper.getStackTraceString(new IllegalStateException("please call this method on hybrid process")));
        }
        this.callback = callback;
    }


    /**
     * Returns false when no callback is set or the remote call throws RemoteException; only
     * isRequest and data are passed on.
     */
    public boolean sendIpcMessage(boolean isRequest, int type, byte[] data) {
        if (!isHybridProcess()) {
            LogHelper.error(TAG, LogHelper.getStackTraceString(new IllegalStateException("please call this method on hybrid process")));
        }
        if (callback == null) return false;
        try {
            return callback.sendRequest(isRequest, data);
        } catch (RemoteException e) {
            LogHelper.error(TAG, e, "response ipc message failed");
            return false;
        }
    }
}
