/*
 * Declares a manager lifecycle: initialize from a Function0 block that yields a ShareApi, expose a
 * ShareDiContainer, then release.
 */
package us.zoom.share.base.common;

import kotlin.jvm.functions.Function0;

import us.zoom.share.base.api.ShareApi;
import us.zoom.share.base.di.ShareDiContainer;

public interface ShareBaseMgr {
    ShareDiContainer getDi();

    void initialize(Function0<? extends ShareApi> block);

    void release();
}
