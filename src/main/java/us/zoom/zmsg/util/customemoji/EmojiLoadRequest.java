/*
 * Binds one emoji key to the shared emoji cache for a single observer. It reuses the listener of a
 * load the cache already knows about, or else enqueues a new task backed by a
 * PrivateStickerSource. Events reach the observer through an inner listener, which also registers
 * with the activity holder while a load is running and leaves it when the load ends.
 */
package us.zoom.zmsg.util.customemoji;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiCache;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiLoadListener;
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.ActivityHolderBase;

public final class EmojiLoadRequest extends ActivityHolderBase {
    public static final int $stable = 8;
    private final EmojiCache callback;
    private final MessengerInstance msgApp;
    private ZoomCustomEmojiHelper.ActivityHolder holder;
    private final EmojiLoadObserver observer;
    /**
     * Starts empty. begin does nothing until load supplies a key.
     */
    private String emojiKey;
    private String emojiUrl;
    private final RequestListener innerListener;

    public EmojiLoadRequest(EmojiCache emojiCache, MessengerInstance messengerInstance,
            ZoomCustomEmojiHelper.ActivityHolder activityHolder, EmojiLoadObserver emojiLoadObserver) {
        super(activityHolder);
        this.callback = emojiCache;
        this.msgApp = messengerInstance;
        this.holder = activityHolder;
        this.observer = emojiLoadObserver;
        this.emojiKey = "";
        this.emojiUrl = "";
        this.innerListener = new RequestListener();
    }

    public final void load(String str, String str2) {
        // Detaches from the previous key's loader first, so events for the old key stop reaching
        // this request.
        EmojiLoadListener obtainLoader = this.callback.obtainLoader(this.emojiKey, false);
        if (obtainLoader != null) {
            obtainLoader.removeListener(this.innerListener);
        }
        this.emojiKey = str;
        this.emojiUrl = str2;
        begin();
    }

    @Override
    public void begin() {
        if (this.emojiKey.length() == 0) {
            return;
        }
        String str = this.emojiKey;
        // Passing true asks the cache to move a waiting task forward. onLoadStarted is called
        // directly because an existing load has already started and this listener missed that
        // event.
        EmojiLoadListener obtainLoader = this.callback.obtainLoader(str, true);
        if (obtainLoader != null) {
            this.innerListener.onLoadStarted(str);
            obtainLoader.addListener(this.innerListener);
            return;
        }
        // No existing loader was found, so a new task is submitted. enqueue can call back straight
        // away, for example with onResult when the load returns status 2.
        this.callback.enqueue(
                new ZoomCustomEmojiHelper.EmojiLoadTask(new PrivateStickerSource(this.msgApp, str), str, this.emojiUrl)
                        .withListener(this.innerListener));
    }

    @Override
    public void cancel() {
        EmojiLoadListener obtainLoader = this.callback.obtainLoader(this.emojiKey, false);
        if (obtainLoader != null) {
            obtainLoader.removeListener(this.innerListener);
        }
    }

    /**
     * Registers with the holder when loading starts and unregisters on a result or an error. When
     * the holder is destroyed, onDestroy detaches from the loader before telling the observer.
     */
    private final class RequestListener implements EmojiLoadObserver {
        public RequestListener() {
        }

        @Override
        public void onDestroy() {
            EmojiLoadRequest.this.cancel();
            EmojiLoadRequest.this.observer.onDestroy();
        }

        @Override
        public void onError(String str, int i) {
            EmojiLoadRequest.this.holder.removeListener(this);
            EmojiLoadRequest.this.observer.onError(str, i);
        }

        @Override
        public void onLoadStarted(String str) {
            EmojiLoadRequest.this.holder.addListener(this);
            EmojiLoadRequest.this.observer.onLoadStarted(str);
        }

        @Override
        public void onResult(String str, String str2) {
            EmojiLoadRequest.this.holder.removeListener(this);
            EmojiLoadRequest.this.observer.onResult(str, str2);
        }
    }
}
