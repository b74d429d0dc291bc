/*
 * Singleton that connects the share base library to this app's ShareApi implementation and later
 * tears that connection down. initApi passes a factory reference rather than a ready object, so a
 * ShareBaseApiImpl is built only when ShareBase invokes the factory. release hands cleanup back to
 * ShareBase.
 */
package com.belrozo.videobox.conference.ui.share;

import org.jetbrains.annotations.NotNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.share.base.ShareBase;

public final class ShareComponentInitializer {

    public static final int INITIAL_STATE = 0;

    @NotNull
    private static final String TAG = "ShareComponentInitializer";


    @NotNull
    public static final ShareComponentInitializer INSTANCE = new ShareComponentInitializer();

    private ShareComponentInitializer() {
    }

    @NotNull
    private ShareBaseApiImpl generateShareBaseApi() {
        return new ShareBaseApiImpl();
    }

    public final void initApi() {
        LogHelper.e(TAG, "[initApi]");
        ShareBase.INSTANCE.initialize(this::generateShareBaseApi);
    }


    public final void release() {
        LogHelper.e(TAG, "[release]");
        ShareBase.INSTANCE.release();
    }


}
