package us.zoom.module.api.navigation;

/** Hands out the page navigation executor for the device (phone or tablet). */
public interface INavigationExecutorFactory {

    IUiPageNavigationService getExecutor();
}
