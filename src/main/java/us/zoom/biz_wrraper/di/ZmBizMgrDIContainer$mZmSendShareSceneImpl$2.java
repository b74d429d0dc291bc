/*
 * Stateless singleton factory for the send-share scene. Each invoke builds a new SendShareScene,
 * and ZmBizMgrDIContainer's Lazy keeps only the first one for reuse.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.share.SendShareScene;

final class ZmBizMgrDIContainer$mZmSendShareSceneImpl$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmSendShareSceneImpl$2 INSTANCE = new ZmBizMgrDIContainer$mZmSendShareSceneImpl$2();

    public ZmBizMgrDIContainer$mZmSendShareSceneImpl$2() {
        super(0);
    }

    @Override
    public final SendShareScene invoke() {
        return new SendShareScene();
    }
}
