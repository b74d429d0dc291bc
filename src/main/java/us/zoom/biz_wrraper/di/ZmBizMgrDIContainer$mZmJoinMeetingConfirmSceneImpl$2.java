/*
 * Singleton factory used by ZmBizMgrDIContainer to lazily build the join-confirmation scene.
 * Invoke constructs a new JoinMeetingConfirmScene, and the container's Lazy stores that single
 * instance.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.common.JoinMeetingConfirmScene;

final class ZmBizMgrDIContainer$mZmJoinMeetingConfirmSceneImpl$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmJoinMeetingConfirmSceneImpl$2 INSTANCE = new ZmBizMgrDIContainer$mZmJoinMeetingConfirmSceneImpl$2();

    public ZmBizMgrDIContainer$mZmJoinMeetingConfirmSceneImpl$2() {
        super(0);
    }

    @Override
    public final JoinMeetingConfirmScene invoke() {
        return new JoinMeetingConfirmScene();
    }
}
