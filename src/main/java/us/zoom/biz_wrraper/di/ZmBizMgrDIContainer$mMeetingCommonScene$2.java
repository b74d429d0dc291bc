/*
 * Stateless singleton factory passed to LazyKt.lazy in ZmBizMgrDIContainer. Each invoke builds a
 * new CommonScene, and the Lazy keeps the first result for the container.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.common.CommonScene;

final class ZmBizMgrDIContainer$mMeetingCommonScene$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mMeetingCommonScene$2 INSTANCE = new ZmBizMgrDIContainer$mMeetingCommonScene$2();

    public ZmBizMgrDIContainer$mMeetingCommonScene$2() {
        super(0);
    }

    @Override
    public final CommonScene invoke() {
        return new CommonScene();
    }
}
