/*
 * Gives static access to the mail module's IZMailService. Every public method calls getService,
 * which looks the service up in the bridge's locator and wraps it in a dynamic proxy. Each
 * interface call then passes through invokeWithProxy: the handler's before hook, the real method
 * unless the handler asks to skip it, and then the after hook. A new proxy and handler are built
 * for every static call.
 */
package us.zoom.bridge.routes.proxy;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;


import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.model.IServiceProxy;
import us.zoom.module.api.zmail.FirstStatus;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.core.helper.LogHelper;

public final class ZMailProxy {
    // Runs the handler's before/after hooks around the real call, which the handler may skip.
    private static Object invokeWithProxy(IServiceProxy proxyHandler, IZMailService service, Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Stays null when the real call is skipped, so a skipped method hands null back through
        // the proxy.
        Object result = null;
        proxyHandler.before(service, args);
        if (!proxyHandler.skipNative()) {
            result = method.invoke(service, args);
        }
        proxyHandler.after(service, args);
        return result;
    }

    public static boolean isLinkCanJumpToMailClient(String link) {
        return getService().isLinkCanJumpToMailClient(link);
    }

    public static String getMailMainUiPath() {
        return getService().getMailMainUIPath();
    }

    public static void jumpToMailClient(String mailSendInfo) {
        getService().jumpToMailClient(mailSendInfo);
    }

    public static void onInitDeviceManagementFinished(boolean isZmailAdmin, FirstStatus firstStatus) {
        getService().onInitDeviceManagementFinished(isZmailAdmin, firstStatus);
    }

    public static String getMailMainFragmentClass() {
        return getService().getMailMainFragmentClass();
    }

    public static long getUnreadCount() {
        return getService().getUnreadCount();
    }

    public static Fragment getMailFragment() {
        return getService().getMailFragment();
    }

    public static boolean showMailSendWindow(String sendWindowInfo) {
        return getService().showMailSendWindow(sendWindowInfo);
    }

    public static boolean isZmailLoggedIn() {
        return getService().isZmailLoggedIn();
    }

    public static int getUnreadCountShowType() {
        return getService().getUnreadCountShowType();
    }

    private static IZMailService getService() {
        IZMailService service = BridgeServiceLocator.getService(IZMailService.class);
        if (service != null) {
            // A fresh default handler is created per lookup, and its skipNative answer decides
            // whether the real service method runs.
            IServiceProxy impl = new IServiceProxy.DefaultServiceProxtImpl();
            // The proxy implements only IZMailService and is defined in the service's own class
            // loader, so that interface must be visible from that loader.
            return (IZMailService) Proxy.newProxyInstance(service.getClass().getClassLoader(),
                    new Class<?>[] {IZMailService.class},
                    (proxy, method, args) -> invokeWithProxy(impl, service, proxy, method, args));
        }

        LogHelper.e("Bridge", "IZMailService has been not found!");
        return null;
    }

    public static void showNewMailDetailFromMobile(String uid, String account) {
        getService().showNewMailDetailFromMobile(uid, account);
    }

}
