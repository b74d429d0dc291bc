package us.zoom.share.base.controller;

/**
 * getMatchedMainSessionConfInstTypeInBo returns a boxed Integer, so the result may be null.
 */
public interface ShareStateHolder {
    String getBacksplashPath();

    Integer getMatchedMainSessionConfInstTypeInBo();

    int getCurrentConfInstType();

    boolean isPTLogin();

    boolean isShareConnected();

    boolean isInNewBo();

    boolean isInGR();

    boolean isInImmersiveMode();

    boolean isInWebinar();

    void returnToConf(int i);
}
