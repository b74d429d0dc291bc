/*
 * Singleton factory behind the container's video Lazy. Invoke creates a fresh VideoSceneImpl, and
 * the Lazy caches it after the first request.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.video.VideoSceneImpl;

final class ZmBizMgrDIContainer$mZmVideoSceneImpl$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmVideoSceneImpl$2 INSTANCE = new ZmBizMgrDIContainer$mZmVideoSceneImpl$2();

    public ZmBizMgrDIContainer$mZmVideoSceneImpl$2() {
        super(0);
    }

    @Override
    public final VideoSceneImpl invoke() {
        return new VideoSceneImpl();
    }
}
