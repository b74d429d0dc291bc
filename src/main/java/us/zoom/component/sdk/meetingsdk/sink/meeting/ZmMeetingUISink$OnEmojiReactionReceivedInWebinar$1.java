/*
 * Carries webinar reactions as three arrays (emojis, counts and reaction categories) and passes
 * them with the conference info to MeetingEventSink.onEmojiReactionReceivedInWebinar when applied
 * to a sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnEmojiReactionReceivedInWebinar$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String[] $emojis;
    final int[] $counts;
    final int[] $reactionCategory;

    /**
     * All three arrays are stored by reference, not copied, and their lengths are not compared
     * here. Whatever arrays the caller passes, including null, reach the sink as given.
     */
    public ZmMeetingUISink$OnEmojiReactionReceivedInWebinar$1(ConfInstInfo confInstInfo, String[] emojis, int[] counts, int[] reactionCategory) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$emojis = emojis;
        this.$counts = counts;
        this.$reactionCategory = reactionCategory;
    }

    public final void invoke(MeetingEventSink it) {
        it.onEmojiReactionReceivedInWebinar(this.$confInstInfo, this.$emojis, this.$counts, this.$reactionCategory);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
