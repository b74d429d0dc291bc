/*
 * Wraps one ZappCommonJni object per debug flag and forwards each method to a JNI call, most of
 * them taking a service id string first. Two holder classes each create one shared instance on
 * first use, one for debug false and one for debug true. Builder starts on the false one and can
 * move to the true one through resetWrapper. It keeps a service id that it passes into most calls.
 * Builder methods that need the id report through ErrorReporter when it is still empty, yet still
 * make the call.
 */
package us.zoom.apps.framework.internal;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.zapp.common.jni.OpenAppParam;
import us.zoom.zapp.common.jni.OpenLauncherParam;
import us.zoom.zapp.common.jni.ZappCommonCallback;
import us.zoom.zapp.common.jni.ZappCommonJni;
import us.zoom.zapp.protos.ZappProtos;

public final class ZappCommonWrapper {
    private final ZappCommonJni jni;

    private ZappCommonWrapper(boolean debug) {
        this.jni = new ZappCommonJni(debug);
    }

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public ZappCommonWrapper(boolean debug, int unused) {
        this(debug);
    }

    /**
     * Used by Builder.stopJni to reach the wrapped JNI object.
     */
    public static ZappCommonJni getJni(ZappCommonWrapper wrapper) {
        return wrapper.jni;
    }

    public boolean invokeWithParams(String str, OpenAppParam openAppParam, ZappCommonCallback zappCommonCallback) {
        return jni.openApp(str, openAppParam, zappCommonCallback);
    }

    public String queryString(int i) {
        return jni.getAppName(i);
    }

    /**
     * Forwards to jni.init; jni.uninit is reached only through Builder.stopJni.
     */
    public void release() {
        jni.init();
    }

    public void dispatchWithCallback(String str, OpenLauncherParam openLauncherParam, ZappCommonCallback zappCommonCallback) {
        jni.openAppWithOptions(str, openLauncherParam, zappCommonCallback);
    }

    public void dispatchCallback(String str, ZappCommonCallback zappCommonCallback) {
        jni.requestAppInfo(str, zappCommonCallback);
    }

    public ZappProtos.ZoomLabAppInfo getAppInfo(int i) {
        return jni.getLabAppInfo(i);
    }

    /**
     * Forwards to jni.hasAppPermission and returns nothing to the caller.
     */
    public void setIntOption(String str, int i) {
        jni.hasAppPermission(str, i);
    }

    public void setOption(String str, String str2, int i) {
        jni.updateAppState(str, str2, i);
    }

    public String getStringValue(String str) {
        return jni.getAppUrl(str);
    }

    /**
     * Same JNI call as dispatchCallback, but with a null callback.
     */
    public void dispatchEvent(String str) {
        jni.requestAppInfo(str, null);
    }

    /**
     * INSTANCE is built when the class is first initialised, which the JVM does once and
     * thread-safely; here that first happens when a Builder is created.
     */
    static class DisabledHolder {
        private static final ZappCommonWrapper INSTANCE = new ZappCommonWrapper(false, 0);

        public DisabledHolder() {
        }

        public static ZappCommonWrapper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Its debug-true instance is created the first time getInstance runs, which in this class is
     * from resetWrapper.
     */
    static class EnabledHolder {
        private static final ZappCommonWrapper INSTANCE = new ZappCommonWrapper(true, 0);

        public EnabledHolder() {
        }

        public static ZappCommonWrapper getInstance() {
            return INSTANCE;
        }
    }

    public static class Builder {
        /**
         * Every Builder starts on the shared debug-false wrapper, so builders share one JNI object
         * until a builder calls resetWrapper; that switches only that builder.
         */
        private ZappCommonWrapper wrapper = DisabledHolder.getInstance();
        /**
         * Only the exact empty string counts as unset in checkServiceId, so a null id passes the
         * check.
         */
        private String serviceId = "";

        private Builder() {
        }

        public final Builder setServiceId(String str) {
            this.serviceId = str;
            return this;
        }

        /**
         * Moves this builder to the shared debug-true wrapper; nothing moves it back.
         */
        public final Builder resetWrapper() {
            this.wrapper = EnabledHolder.getInstance();
            return this;
        }

        /**
         * queryString, getStringValue, release and stopJni skip the service-id check.
         */
        public final String queryString(int i) {
            return wrapper.queryString(i);
        }

       

        public final void setIntOptionValue(int i) {
            // The check only reports the problem; the JNI call still runs with the empty id.
            checkServiceId();
            wrapper.setIntOption(serviceId, i);
        }
      
        public final void dispatchCallback(ZappCommonCallback zappCommonCallback) {
            checkServiceId();
            wrapper.dispatchCallback(serviceId, zappCommonCallback);
        }

        public final ZappProtos.ZoomLabAppInfo getAppInfo(int i) {
            checkServiceId();
            return wrapper.getAppInfo(i);
        }

        public final String getStringValue(String str) {
            return wrapper.getStringValue(str);
        }

        public final void setOption(String str, int i) {
            checkServiceId();
            wrapper.setOption(serviceId, str, i);
        }

        public final boolean invokeWithParams(OpenAppParam openAppParam, ZappCommonCallback zappCommonCallback) {
            checkServiceId();
            return wrapper.invokeWithParams(serviceId, openAppParam, zappCommonCallback);
        }

        /**
         * Called from BaseAppFragment.onDestroyView; it issues requestAppInfo for this service id
         * with a null callback.
         */
        public final void unregister() {
            checkServiceId();
            wrapper.dispatchEvent(serviceId);
        }

        public final void release() {
            wrapper.release();
        }

        public final void stopJni() {
            // Uninitialises the current wrapper's JNI object, which every builder on the same
            // holder shares.
            getJni(wrapper).uninit();
        }

        public final void dispatchWithCallback(OpenLauncherParam openLauncherParam, ZappCommonCallback zappCommonCallback) {
            checkServiceId();
            wrapper.dispatchWithCallback(serviceId, openLauncherParam, zappCommonCallback);
        }

        private void checkServiceId() {
            if ("".equals(serviceId)) {
                ErrorReporter.reportThrowable(new Throwable("UniteServiceId is useless!"));
            }
        }       

        /**
         * Outside this class, the only way to get a Builder, since its constructor is private.
         */
        public static Builder newBuilder() {
            return new Builder();
        }
    }

}
