/*
 * Implements LoaderApi as a guard layer over JNI. Each public method first checks
 * LoaderMgr.INSTANCE.isInitialized() and forwards its arguments unchanged to the matching private
 * native Impl method only when that check passes. Before initialization, int methods return 0,
 * boolean methods return false, getRunningABI returns an empty string and void methods do nothing.
 * Without the guard, a call made before LoaderMgr.initialize loads zLoader would reach a native
 * method with no bound implementation and throw UnsatisfiedLinkError.
 */
package us.zoom.component.sdk.loader.jni;

import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.component.sdk.loader.api.LoaderApi;

public class ZmMainboardNative implements LoaderApi {
    @Override
    public int initMainboard(String buildVersion, String osVersion, byte[] storagePath, String[] missingLibFilesPaths, int hardwareInfoValue) {
        // The 0 returned here is an ordinary int. A caller that must know whether native code ran
        // should check LoaderMgr.INSTANCE.isInitialized() itself.
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return initMainboardImpl(buildVersion, osVersion, storagePath, missingLibFilesPaths, hardwareInfoValue);
    }

    @Override
    public void notifyConfProcessExitCorrectly() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyConfProcessExitCorrectlyImpl();
    }

    @Override
    public boolean isTroubleshootingVersion() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isTroubleshootingVersionImpl();
    }

    @Override
    public void enableDefaultLog(boolean enable, int maxLevel) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        enableDefaultLogImpl(enable, maxLevel);
    }

    @Override
    public String getRunningABI() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            // An empty string, not null, is what callers see before initialization.
            return "";
        }
        return getRunningABIImpl();
    }

    @Override
    public boolean isNeonSupported() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeonSupportedImpl();
    }

    @Override
    public void notifyAppActive() {
        // The notification is dropped, not queued, when the loader is not initialized. It is not
        // replayed after initialize, and the same holds for notifyAppInactive and
        // notifyNetworkState.
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyAppActiveImpl();
    }

    @Override
    public void notifyAppInactive() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyAppInactiveImpl();
    }

    @Override
    public boolean notifyUrlAction(String url) {
        // false here cannot be told apart from a false result coming from native code.
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyUrlActionImpl(url);
    }

    @Override
    public boolean termConfModule4SingleProcess() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return termConfModule4SingleProcessImpl();
    }

    @Override
    public void unInit4SingleProcess() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        unInit4SingleProcessImpl();
    }

    @Override
    public void setPBXExtensionNumber(String pbxExtNumber) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        setPBXExtensionNumberImpl(pbxExtNumber);
    }
    @Override
    public int termMainboard(int process_id) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return termMainboardImpl(process_id);
    }

    @Override
    public boolean isValidZrc(String path) {
        // This forwards to isVaildZRCImpl, spelled as it is declared below.
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isVaildZRCImpl(path);
    }

    @Override
    public void notifyNetworkState(int process_id, int netType) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyNetworkStateImpl(process_id, netType);
    }

    @Override
    public int installNativeCrashHandler(int color, String locale, String communityUrl) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return installNativeCrashHandlerImpl(color, locale, communityUrl);
    }

    @Override
    public boolean queryBooleanPolicyValueFromMemory() {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return queryBooleanPolicyValueFromMemoryImpl();
    }

    @Override
    public boolean initConfModule4SingleProcess(byte[] extra_data_bytes, String[] argv, boolean isInCodeNegotiation, boolean multi_instance_inner_vr, boolean isInLock) {
        if (!LoaderMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return initConfModule4SingleProcessImpl(extra_data_bytes, argv, isInCodeNegotiation, multi_instance_inner_vr, isInLock);
    }

    /**
     * The JVM binds each native method by its class, name and signature. Renaming isVaildZRCImpl
     * or any other Impl method, changing a parameter list, or moving the class breaks that
     * binding, and the call then throws UnsatisfiedLinkError.
     */
    private native boolean isVaildZRCImpl(String path);

    private native boolean termConfModule4SingleProcessImpl();

    private native int termMainboardImpl(int process_id);

    private native int installNativeCrashHandlerImpl(int color, String locale, String communityUrl);

    private native void notifyAppActiveImpl();

    private native void notifyNetworkStateImpl(int process_id, int netType);

    private native void notifyAppInactiveImpl();

    private native void notifyConfProcessExitCorrectlyImpl();

    private native void enableDefaultLogImpl(boolean enable, int maxLevel);

    private native String getRunningABIImpl();

    private native boolean isNeonSupportedImpl();

    private native boolean isTroubleshootingVersionImpl();

    private native boolean initConfModule4SingleProcessImpl(byte[] extra_data_bytes, String[] argv, boolean isInCodeNegotiation, boolean multi_instance_inner_vr, boolean isInLock);

    private native boolean queryBooleanPolicyValueFromMemoryImpl();

    private native void setPBXExtensionNumberImpl(String pbxExtNumber);

    private native int initMainboardImpl(String buildVersion, String osVersion, byte[] storagePath, String[] missingLibFilesPaths, int hardwareInfoValue);

    private native boolean notifyUrlActionImpl(String url);

    private native void unInit4SingleProcessImpl();
}
