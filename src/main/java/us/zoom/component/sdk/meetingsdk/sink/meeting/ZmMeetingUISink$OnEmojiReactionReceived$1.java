/*
 * Captures one emoji reaction, made up of sender ID, emoji content and emoji type, together with
 * the conference info. Invoking it with a sink delivers them to
 * MeetingEventSink.onEmojiReactionReceived.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnEmojiReactionReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final long $senderID;
    final String $emojiContent;
    final int $emojiType;

    public ZmMeetingUISink$OnEmojiReactionReceived$1(ConfInstInfo confInstInfo, long senderID, String emojiContent, int emojiType) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$senderID = senderID;
        this.$emojiContent = emojiContent;
        this.$emojiType = emojiType;
    }

    /**
     * Sends a single reaction, whereas the webinar variant carries arrays of emojis and counts.
     */
    public final void invoke(MeetingEventSink it) {
        it.onEmojiReactionReceived(this.$confInstInfo, this.$senderID, this.$emojiContent, this.$emojiType);
    }

    /**
     * Non-sink arguments throw ClassCastException at the cast.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
