/*
 * Stateless singleton factory for the view-share scene. Each invoke constructs a new
 * ViewShareScene, and the container's Lazy holds the first one for later calls.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.share.ViewShareScene;

final class ZmBizMgrDIContainer$mZmViewShareSceneImpl$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmViewShareSceneImpl$2 INSTANCE = new ZmBizMgrDIContainer$mZmViewShareSceneImpl$2();

    public ZmBizMgrDIContainer$mZmViewShareSceneImpl$2() {
        super(0);
    }

    @Override
    public final ViewShareScene invoke() {
        return new ViewShareScene();
    }
}
