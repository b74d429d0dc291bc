/*
 * Singleton bridge for emoji events that arrive as encoded bytes plus plain fields. It plays two
 * roles with separate state: a SinkDispatcher of UuiPanelSink observers, fed by
 * OnProcessEmojiReactionReceived, and an ImplDelegate holding a UniversalUiListener, used by
 * OnQueryEmojiStatus through delegateToImpl. Both entry points first decode the bytes into a
 * ConfInstInfo and stop if that yields null. Otherwise they log and wrap their arguments in a
 * one-argument function for the chosen target to apply.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.impl.ApiImplementation;
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiListener;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPanelSink;
import us.zoom.component.sdk.meetingsdk.impl.ImplDelegate;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Universal UI sink for emoji reactions.
 */
public final class ZmProcessEmojiUniversalUISink implements ObservableSink<UuiPanelSink>, ApiImplementation<UniversalUiListener> {

    private static final String TAG = "ZmRaiseHandUniversalUISink";

    public static final ZmProcessEmojiUniversalUISink INSTANCE = new ZmProcessEmojiUniversalUISink();

    private final SinkDispatcher<UuiPanelSink> dispatcher = new SinkDispatcher<>("ZmProcessEmojiUniversalUISink");
    /**
     * Holds the listener given to inject and released by uninject. It is independent of the
     * dispatcher, so observing and injecting do not affect each other.
     */
    private final ImplDelegate<UniversalUiListener> implDelegate = new ImplDelegate<>("IZmProcessEmojiUniversalUIImpl");

    private ZmProcessEmojiUniversalUISink() {
    }

    @Override
    public void observe(UuiPanelSink observer) {
        dispatcher.observe(observer);
    }

    @Override
    public void unobserve(UuiPanelSink observer) {
        dispatcher.unobserve(observer);
    }

    @Override
    public void dispatchToObservers(Function1<? super UuiPanelSink, Unit> action) {
        dispatcher.dispatchToObservers(action);
    }

    @Override
    public void inject(UniversalUiListener listener) {
        implDelegate.inject(listener);
    }

    @Override
    public void uninject() {
        implDelegate.uninject();
    }

    /**
     * The result type R comes from the action. OnQueryEmojiStatus passes an action that returns
     * Unit and ignores the result.
     */
    @Override
    public <R> R delegateToImpl(Function1<? super UniversalUiListener, ? extends R> action) {
        return implDelegate.delegateToImpl(action);
    }

    private ConfInstInfo decode(byte[] bytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(bytes);
    }

    /**
     * reaction_type is forwarded as the reactionType argument. The other values, including the
     * senderName and emojiContent strings, are logged and forwarded exactly as given.
     */
    public void OnProcessEmojiReactionReceived(byte[] bytes, boolean isMyself, int reaction_type, long senderID, String senderName, String emojiContent, int emojiCategory) {
        final ConfInstInfo confInstInfo = decode(bytes);
        // A null decode result ends the call before logging, so observers only see reactions that
        // carry a decoded ConfInstInfo.
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnRaiseHandIndexArrayChanged called, confInstInfo=" + confInstInfo + ", isMyself=" + isMyself + ", reactionType=" + reaction_type + ", senderID=" + senderID + ", senderName=" + senderName + ", emojiContent=" + emojiContent + ", emojiCategory=" + emojiCategory, new Object[0]);
        dispatchToObservers(new ZmProcessEmojiUniversalUISink$OnProcessEmojiReactionReceived$1(confInstInfo, isMyself, reaction_type, senderID, senderName, emojiContent, emojiCategory));

    }

    public void OnQueryEmojiStatus(byte[] bytes, String emojiContent, int emojiCategory) {
        final ConfInstInfo confInstInfo = decode(bytes);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnRaiseHandIndexArrayChanged called, confInstInfo=" + confInstInfo + ", emojiContent=" + emojiContent + ", emojiCategory=" + emojiCategory, new Object[0]);
        // This query goes through the implementation delegate, not the observers, so a
        // UuiPanelSink registered with observe never receives it.
        delegateToImpl(new ZmProcessEmojiUniversalUISink$OnQueryEmojiStatus$1(confInstInfo, emojiContent, emojiCategory));

    }

}
