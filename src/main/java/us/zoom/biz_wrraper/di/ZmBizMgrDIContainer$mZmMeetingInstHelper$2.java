/*
 * Stateless factory for the container's MeetingInstHelper. The Lazy that wraps it makes the helper
 * a single shared instance, which the caption scene also receives.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.utils.MeetingInstHelper;

final class ZmBizMgrDIContainer$mZmMeetingInstHelper$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmMeetingInstHelper$2 INSTANCE = new ZmBizMgrDIContainer$mZmMeetingInstHelper$2();

    public ZmBizMgrDIContainer$mZmMeetingInstHelper$2() {
        super(0);
    }

    @Override
    public final MeetingInstHelper invoke() {
        return new MeetingInstHelper();
    }
}
