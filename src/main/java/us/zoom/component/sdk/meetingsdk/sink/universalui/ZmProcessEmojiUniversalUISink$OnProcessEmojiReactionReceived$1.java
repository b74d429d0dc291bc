/*
 * Captures the seven values of one emoji reaction. When applied to a UuiPanelSink, it passes them
 * unchanged and in the same order to onUiPanelUpdated, then returns Unit. The emoji sink builds
 * one of these per received reaction and gives it to its dispatcher, so each observer receives the
 * same captured values.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPanelSink;

final class ZmProcessEmojiUniversalUISink$OnProcessEmojiReactionReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isMyself;
    final int $reactionType;
    final long $senderID;
    final String $senderName;
    final String $emojiContent;
    final int $emojiCategory;

    /**
     * Argument order must match the call in OnProcessEmojiReactionReceived. reactionType and
     * emojiCategory are both int, so swapping them would still compile.
     */
    public ZmProcessEmojiUniversalUISink$OnProcessEmojiReactionReceived$1(ConfInstInfo confInstInfo, boolean isMyself, int reactionType, long senderID, String senderName, String emojiContent, int emojiCategory) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isMyself = isMyself;
        this.$reactionType = reactionType;
        this.$senderID = senderID;
        this.$senderName = senderName;
        this.$emojiContent = emojiContent;
        this.$emojiCategory = emojiCategory;
    }

    public final void invoke(UuiPanelSink sink) {
        sink.onUiPanelUpdated($confInstInfo, $isMyself, $reactionType, $senderID, $senderName, $emojiContent, $emojiCategory);
    }

    @Override
    public Object invoke(Object o) {
        invoke((UuiPanelSink) o);
        return Unit.INSTANCE;
    }
}
