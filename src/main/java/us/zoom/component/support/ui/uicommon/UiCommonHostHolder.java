/*
 * Keeps a single static UiCommonHost that setHandler replaces and getHandler returns; it is null
 * until set, and passing null clears it.
 */
package us.zoom.component.support.ui.uicommon;

/**
 * Holder for [UiCommonHost] handler.
 */
public final class UiCommonHostHolder {
    public static final UiCommonHostHolder INSTANCE = new UiCommonHostHolder();
    public static final int MAX_ITEMS = 8;
    /**
     * Shared by every caller, since the field is static and the holder is a singleton.
     */
    private static UiCommonHost handler;

    private UiCommonHostHolder() {
    }

    public final void setHandler(UiCommonHost handler) {
        UiCommonHostHolder.handler = handler;
    }

    public final UiCommonHost getHandler() {
        return handler;
    }
}
