/*
 * Fans out emoji load events to a set of observers. A result or an error is final: it notifies
 * everyone and then clears the set. A load-started event leaves the set unchanged.
 */
package us.zoom.zmsg.util.customemoji;

import java.util.HashSet;

import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiLoadListener;

public final class ListenerSet implements EmojiLoadListener {
    public static final int $stable = 8;
    /**
     * A HashSet, so adding the same observer twice registers it only once.
     */
    private final HashSet<EmojiLoadObserver> listeners = new HashSet<>();

    @Override
    public void removeListener(EmojiLoadObserver emojiLoadObserver) {
        this.listeners.remove(emojiLoadObserver);
    }

    @Override
    public void addListener(EmojiLoadObserver emojiLoadObserver) {
        this.listeners.add(emojiLoadObserver);
    }

    @Override
    public void onError(String str, int i) {
        for (EmojiLoadObserver emojiLoadObserver : this.listeners) {
            emojiLoadObserver.onError(str, i);
        }
        // Clearing after a final event means an observer added later sees only future events and
        // never this one.
        this.listeners.clear();
    }

    @Override
    public void onLoadStarted(String str) {
        for (EmojiLoadObserver emojiLoadObserver : this.listeners) {
            emojiLoadObserver.onLoadStarted(str);
        }
    }

    @Override
    public void onResult(String str, String str2) {
        for (EmojiLoadObserver emojiLoadObserver : this.listeners) {
            emojiLoadObserver.onResult(str, str2);
        }
        // Like onError, a result ends every registration.
        this.listeners.clear();
    }
}
