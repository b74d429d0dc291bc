/*
 * Captures a ConfInstInfo, the emoji content and its category. When applied to a
 * UniversalUiListener, it forwards them to onQueryEmojiStatus and returns Unit. It is passed to
 * delegateToImpl rather than to dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiListener;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

final class ZmProcessEmojiUniversalUISink$OnQueryEmojiStatus$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $emojiContent;
    final int $emojiCategory;

    public ZmProcessEmojiUniversalUISink$OnQueryEmojiStatus$1(ConfInstInfo confInstInfo, String emojiContent, int emojiCategory) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$emojiContent = emojiContent;
        this.$emojiCategory = emojiCategory;
    }

    public final void invoke(UniversalUiListener listener) {
        listener.onQueryEmojiStatus($confInstInfo, $emojiContent, $emojiCategory);
    }

    /**
     * This is the generic entry. It casts its argument, so anything other than a
     * UniversalUiListener throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((UniversalUiListener) o);
        return Unit.INSTANCE;
    }
}
