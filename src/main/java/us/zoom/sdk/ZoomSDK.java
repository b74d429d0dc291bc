package us.zoom.sdk;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The SDK's entry point. Every call is handed on to us.zoom.internal.impl.ZoomSdkManager, which
 * only answers on the main thread: elsewhere the getters return null and the checks false.
 * The manager is found by name, as the app's ZoomSdkHelper finds the meeting SDK's manager: it
 * comes into the build only with the meeting screen (README, "Left out"). While it is absent,
 * initialize reports 99, the code for a device the SDK can't run on, and the getters return null.
 */
public final class ZoomSDK {

    private static final String MANAGER = "us.zoom.internal.impl.ZoomSdkManager";

    private static final ZoomSDK instance = new ZoomSDK();

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return instance;
    }

    /**
     * Initializes the SDK and authenticates params.jwtToken; the result arrives through
     * listener.onZoomSDKInitializeResult.
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        Object manager = manager();
        if (manager == null) {
            listener.onZoomSDKInitializeResult(99, 0);
            return;
        }
        call(manager, "initialize", new Class<?>[] {Context.class, ZoomSDKInitializeListener.class,
                ZoomSDKInitParams.class}, context, listener, params);
    }

    /** True once the auth of the last initialize has succeeded. */
    public boolean isInitialized() {
        return Boolean.TRUE.equals(call(manager(), "isInitialized"));
    }

    public void uninitialize() {
        call(manager(), "unInitialize");
    }

    public MeetingService getMeetingService() {
        return (MeetingService) call(manager(), "getMeetingService");
    }

    public InMeetingService getInMeetingService() {
        return (InMeetingService) call(manager(), "getInMeetingService");
    }

    public ZoomUIService getZoomUIService() {
        return (ZoomUIService) call(manager(), "getUiService");
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return (MeetingSettingsHelper) call(manager(), "getMeetingSettingsHelper");
    }

    public I3DAvatarSettingContext get3DAvatarSettings() {
        return (I3DAvatarSettingContext) call(manager(), "getAvatarSettingContext");
    }

    public PreMeetingService getPreMeetingService() {
        return (PreMeetingService) call(manager(), "getPreMeetingService");
    }

    public AccountService getAccountService() {
        return (AccountService) call(manager(), "getAccountService");
    }

    /** ZoomSdkManager.getInstance(), or null when the manager isn't in the build. */
    private static Object manager() {
        try {
            return Class.forName(MANAGER).getMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object manager, String name) {
        return call(manager, name, new Class<?>[0]);
    }

    private static Object call(Object manager, String name, Class<?>[] types, Object... args) {
        if (manager == null) {
            return null;
        }
        try {
            Method method = manager.getClass().getMethod(name, types);
            return method.invoke(manager, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
