/*
 * Shared stateless query that asks a MeetingApi whether it still needs confirmation, returning its
 * Boolean answer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingApi;

final class ZmMeetingUISink$NeedAddtionalUserConfirmWhenJoinMeeting$ret$1 extends Lambda implements Function1 {
    /**
     * It captures nothing, so a single shared instance serves every use and no per-call allocation
     * is needed.
     */
    public static final ZmMeetingUISink$NeedAddtionalUserConfirmWhenJoinMeeting$ret$1 INSTANCE = new ZmMeetingUISink$NeedAddtionalUserConfirmWhenJoinMeeting$ret$1();

    public ZmMeetingUISink$NeedAddtionalUserConfirmWhenJoinMeeting$ret$1() {
       super(1);
    }

    public final Boolean invoke(MeetingApi confirmer) {
       return confirmer.needsConfirm();
    }

    @Override
    public Object invoke(Object confirmer) {
       // Unlike the sink forwarders, this bridge returns the query result rather than
       // Unit.INSTANCE.
       return this.invoke((MeetingApi)confirmer);
    }
}
