package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Stand-in for the native messaging engine's sticker and custom emoji callback sink: it keeps the
 * listeners the code adds and hands them, in the order they were added, the sticker events and the
 * custom emoji events that CustomEmojiSinkCallBack passes on (result 0 is success).
 */
public class PrivateStickerUICallBack {
    private static final PrivateStickerUICallBack INSTANCE = new PrivateStickerUICallBack();
    private final ListenerRegistry listeners = new ListenerRegistry();

    /** Hears stickers made, discarded, uploaded or changed, and custom emojis searched, deleted, uploaded or downloaded. */
    public interface IZoomPrivateStickerUIListener extends ListenerArrayProvider {
        void OnMakePrivateSticker(int result, String srcFileId, String spKey);

        void OnDiscardPrivateSticker(int result, String stickerID);

        void OnPrivateStickersUpdated();

        void OnNewStickerUploaded(String reqAccount, int result, String reqStickerID, int cmkStatus, int errorCode);

        void OnSearchCustomEmojis(String reqId, int errorCode, String nextToken, IMProtos.StickerInfoList stickerInfoList);

        void OnMyCustomEmojiDeleted(String requestId, int errorCode, String emojiKey);

        void OnNewCustomEmojiUploaded(String requestId, int errorCode);

        void OnCustomEmojiDownloaded(String requestId, int result);
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomPrivateStickerUIListener implements IZoomPrivateStickerUIListener {
        @Override
        public void OnMakePrivateSticker(int result, String srcFileId, String spKey) {
        }

        @Override
        public void OnDiscardPrivateSticker(int result, String stickerID) {
        }

        @Override
        public void OnPrivateStickersUpdated() {
        }

        @Override
        public void OnNewStickerUploaded(String reqAccount, int result, String reqStickerID, int cmkStatus, int errorCode) {
        }

        @Override
        public void OnSearchCustomEmojis(String reqId, int errorCode, String nextToken, IMProtos.StickerInfoList stickerInfoList) {
        }

        @Override
        public void OnMyCustomEmojiDeleted(String requestId, int errorCode, String emojiKey) {
        }

        @Override
        public void OnNewCustomEmojiUploaded(String requestId, int errorCode) {
        }

        @Override
        public void OnCustomEmojiDownloaded(String requestId, int result) {
        }
    }

    public static PrivateStickerUICallBack getInstance() {
        return INSTANCE;
    }

    public void addListener(IZoomPrivateStickerUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomPrivateStickerUIListener listener) {
        listeners.remove(listener);
    }

    private IZoomPrivateStickerUIListener[] all() {
        ListenerArrayProvider[] providers = listeners.getAll();
        IZoomPrivateStickerUIListener[] result = new IZoomPrivateStickerUIListener[providers.length];
        for (int i = 0; i < providers.length; i++) {
            result[i] = (IZoomPrivateStickerUIListener) providers[i];
        }
        return result;
    }

    public void onMakePrivateSticker(int result, String srcFileId, String spKey) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnMakePrivateSticker(result, srcFileId, spKey);
        }
    }

    public void onDiscardPrivateSticker(int result, String stickerID) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnDiscardPrivateSticker(result, stickerID);
        }
    }

    public void onPrivateStickersUpdated() {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnPrivateStickersUpdated();
        }
    }

    public void onNewStickerUploaded(String reqAccount, int result, String reqStickerID, int cmkStatus, int errorCode) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnNewStickerUploaded(reqAccount, result, reqStickerID, cmkStatus, errorCode);
        }
    }

    /** A custom emoji removed by the service: the emoji list changed. */
    public void onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(ZMsgProtos.ZCustomEmojiInfo info) {
        onPrivateStickersUpdated();
    }

    /** The user's delete request finished; the key is the deleted emoji's file id. */
    public void onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(String reqId, int result, ZMsgProtos.ZCustomEmojiInfo info) {
        String emojiKey = info != null ? info.getFileId() : null;
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnMyCustomEmojiDeleted(reqId, result, emojiKey);
        }
    }

    public void onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(String reqId, int result, String fileId, String path) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnCustomEmojiDownloaded(reqId, result);
        }
    }

    /** A page of the user's own custom emoji search (the private sticker manager's answer). */
    public void onSearchCustomEmojis(String reqId, int result, String nextToken, IMProtos.StickerInfoList stickers) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnSearchCustomEmojis(reqId, result, nextToken, stickers);
        }
    }

    /** The user's custom emoji (its file id) was deleted by the private sticker manager; result 0 is deleted. */
    public void onMyCustomEmojiDeleted(String reqId, int result, String emojiKey) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnMyCustomEmojiDeleted(reqId, result, emojiKey);
        }
    }

    /** A search page: each listed emoji's file id becomes a sticker entry. */
    public void onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(String reqId, int result, String nextToken,
                                                                         ZMsgProtos.ZCustomEmojiInfoList list) {
        IMProtos.StickerInfoList.Builder builder = IMProtos.StickerInfoList.newBuilder();
        if (list != null) {
            for (ZMsgProtos.ZCustomEmojiInfo info : list.getEmojisList()) {
                builder.addStickers(IMProtos.StickerInfo.newBuilder().setFileId(info.getFileId())
                        .setEmojiName(info.getName()).setOwnerId(info.getOwnerId()).build());
            }
        }
        IMProtos.StickerInfoList stickers = builder.build();
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnSearchCustomEmojis(reqId, result, nextToken, stickers);
        }
    }

    public void onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(String reqId, int result, ZMsgProtos.ZCustomEmojiInfo info) {
        for (IZoomPrivateStickerUIListener listener : all()) {
            listener.OnNewCustomEmojiUploaded(reqId, result);
        }
    }

    /** The custom emoji list was fetched again: the emoji list changed. */
    public void onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(String reqId, int result, String nextToken) {
        onPrivateStickersUpdated();
    }
}
