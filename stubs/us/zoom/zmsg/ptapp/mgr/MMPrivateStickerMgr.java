/*
 * Stand-in for the native messaging engine's private sticker manager (the user's own stickers kept
 * on the chat servers, which can't be had). It keeps the stickers it is given and the downloads
 * asked for; with no server a download is never answered.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

public class MMPrivateStickerMgr {

    private final List<IMProtos.StickerInfo> stickers = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    /** The user's stickers as the servers last listed them. */
    public IMProtos.StickerInfoList getStickers() {
        return IMProtos.StickerInfoList.newBuilder().addAllStickers(stickers).build();
    }

    /**
     * Asks the servers for the user's sticker list again; the kept list is the servers' answer,
     * reported to the sticker listeners at once.
     */
    public boolean syncStickerList() {
        us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack.getInstance().onPrivateStickersUpdated();
        return true;
    }

    /**
     * Searches the user's custom emojis kept as stickers; the page goes to the sticker listeners
     * later on the main thread with the returned request id: every kept sticker on one page.
     */
    public String searchCustomEmojiFromWeb(com.belrozo.videobox.ptapp.ZMsgProtos.CustomEmojiSearchFilter filter) {
        final String requestId = java.util.UUID.randomUUID().toString();
        final IMProtos.StickerInfoList page = filter == null || filter.getSearchAfter().isEmpty()
                ? getStickers() : IMProtos.StickerInfoList.getDefaultInstance();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> us.zoom.zmsg.ptapp.callback
                .PrivateStickerUICallBack.getInstance().onSearchCustomEmojis(requestId, 0, "", page));
        return requestId;
    }

    /**
     * Deletes one of the user's custom emojis; the result (0, or 1 for an unknown one) goes to the
     * sticker listeners later on the main thread with the returned request id.
     */
    public String deleteCustomEmoji(IMProtos.StickerInfo sticker) {
        final String requestId = java.util.UUID.randomUUID().toString();
        final String fileId = sticker == null ? null : sticker.getFileId();
        boolean removed = false;
        for (java.util.Iterator<IMProtos.StickerInfo> it = stickers.iterator(); it.hasNext(); ) {
            if (it.next().getFileId().equals(fileId)) {
                it.remove();
                removed = true;
                break;
            }
        }
        final int result = removed ? 0 : 1;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> us.zoom.zmsg.ptapp.callback
                .PrivateStickerUICallBack.getInstance().onMyCustomEmojiDeleted(requestId, result, fileId));
        return requestId;
    }

    /** Keeps a sticker the servers listed. */
    public void addSticker(IMProtos.StickerInfo sticker) {
        if (sticker != null) {
            stickers.add(sticker);
        }
    }

    /** Asks for the sticker's file, to be saved at localPath: the request id, or null without an id. */
    public String downloadSticker(String stickerId, String localPath) {
        if (stickerId == null) {
            return null;
        }
        requests.add(stickerId);
        return "sticker-" + requests.size();
    }

    /** Asks for the sticker's preview picture: the request id, or null without an id. */
    public String downloadStickerPreview(String stickerId) {
        if (stickerId == null) {
            return null;
        }
        requests.add(stickerId);
        return "sticker-preview-" + requests.size();
    }

    /** The sticker ids whose file or preview was asked for, in order. */
    public List<String> getRequestedStickers() {
        return new ArrayList<>(requests);
    }

    /**
     * Asks for a custom emoji's file, to be saved at localPath: code 1 (asked; never answered
     * here) with the request id, or code 0 without a file id.
     */
    public com.belrozo.videobox.ptapp.ZMsgProtos.RequestIdResponse downloadCustomEmoji(String fileId, String localPath,
            boolean preview) {
        if (fileId == null || fileId.isEmpty()) {
            return com.belrozo.videobox.ptapp.ZMsgProtos.RequestIdResponse.newBuilder().setCode(0).build();
        }
        requests.add(fileId);
        return com.belrozo.videobox.ptapp.ZMsgProtos.RequestIdResponse.newBuilder().setCode(1)
                .setRequestId("emoji-" + requests.size()).build();
    }

    /** Asks for the file of a custom emoji in a message (by its index among the message's files). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByIndex(
            com.belrozo.videobox.ptapp.ZMsgProtos.ClientCustomEmoji emoji, String localPath, boolean preview) {
        return downloadCustomEmoji(emoji == null ? null : emoji.getFileId(), localPath, preview);
    }

    /**
     * Sends one of the user's stickers to a session: 1 when sent. The stand-in keeps the stickers
     * sent, by session; it sends nothing without a sticker id or session.
     */
    public int sendSticker(IMProtos.StickerInfo sticker, String sessionId) {
        if (sticker == null || sticker.getFileId().isEmpty() || sessionId == null || sessionId.isEmpty()) {
            return 0;
        }
        sentStickers.add(sessionId + ":" + sticker.getFileId());
        return 1;
    }

    private final List<String> sentStickers = new java.util.ArrayList<>();

    /** Sends a sticker as a reply in the thread threadId of the session: 1 when sent. */
    public int sendStickerReply(IMProtos.StickerInfo sticker, String sessionId, String toJid, String threadId) {
        if (threadId == null || threadId.isEmpty()) {
            return 0;
        }
        return sendSticker(sticker, sessionId);
    }

    /**
     * Makes a message's file (its web file id) one of the user's stickers: 1 when kept, 2 when
     * that file is already one of them, 0 without a file id.
     */
    public int makePrivateSticker(String fileId) {
        if (fileId == null || fileId.isEmpty()) {
            return 0;
        }
        for (IMProtos.StickerInfo sticker : stickers) {
            if (fileId.equals(sticker.getFileId())) {
                return 2;
            }
        }
        stickers.add(IMProtos.StickerInfo.newBuilder().setFileId(fileId).build());
        return 1;
    }

    /**
     * Uploads a local picture as one of the user's stickers: 1 when kept (under a new file id, with
     * the path it was uploaded from), 2 when that path is already one of them, 0 without a path.
     */
    public int uploadAndMakePrivateSticker(String localPath) {
        if (localPath == null || localPath.isEmpty()) {
            return 0;
        }
        for (IMProtos.StickerInfo sticker : stickers) {
            if (localPath.equals(sticker.getUploadingPath())) {
                return 2;
            }
        }
        stickers.add(IMProtos.StickerInfo.newBuilder().setFileId(java.util.UUID.randomUUID().toString())
                .setUploadingPath(localPath).build());
        return 1;
    }
}
