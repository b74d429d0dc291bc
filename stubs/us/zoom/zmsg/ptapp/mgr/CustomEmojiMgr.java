package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;

/**
 * Stand-in for the native messaging engine's custom emoji manager (JNI; the engine and its servers
 * can't be had): it keeps the account's custom emojis by file id and the UI sink the code
 * registers, and reports each finished request to that sink as the engine does.
 */
public class CustomEmojiMgr {
    private final Map<String, ZMsgProtos.ZCustomEmojiInfo> emojis = new LinkedHashMap<>();
    private CustomEmojiSinkCallBack sink;

    /** The sink that hears this manager's results; a later call replaces it. */
    public void addUISinkCallback(CustomEmojiSinkCallBack sink) {
        this.sink = sink;
    }

    /** Adds a custom emoji of the account (the stand-in's state). */
    public void addCustomEmoji(ZMsgProtos.ZCustomEmojiInfo info) {
        emojis.put(info.getFileId(), info);
    }

    public ZMsgProtos.ZCustomEmojiInfo getCustomEmoji(String fileId) {
        return emojis.get(fileId);
    }

    /** Makes the engine's file record of the account's custom emoji with that file id; false when the account has none. */
    public boolean createCustomEmojiFileInfoByFileID(String fileId) {
        return emojis.containsKey(fileId);
    }

    /**
     * Deletes the user's custom emoji; the result (0, or 1 for an unknown emoji) goes to the sink
     * later on the main thread (as the engine answers) with the returned request id.
     */
    public String deleteCustomEmojiByUser(String fileId) {
        final String requestId = UUID.randomUUID().toString();
        ZMsgProtos.ZCustomEmojiInfo info = emojis.remove(fileId);
        final CustomEmojiSinkCallBack target = sink;
        if (target != null) {
            ZMsgProtos.ZCustomEmojiInfo reported = info != null ? info
                    : ZMsgProtos.ZCustomEmojiInfo.newBuilder().setFileId(fileId == null ? "" : fileId).build();
            final int result = info != null ? 0 : 1;
            final byte[] answer = reported.toByteArray();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> target.onCustomEmojiDeletedByUser(requestId, result, answer));
        }
        return requestId;
    }

    /**
     * Searches the account's custom emojis (the filter's page size and the token of the page after
     * which to go on); the page goes to the sink later on the main thread with the returned request
     * id. The stand-in keeps every emoji on one page, so the page after it is empty and no token
     * follows.
     */
    public String searchCustomEmojiFromWeb(ZMsgProtos.CustomEmojiSearchFilter filter) {
        final String requestId = UUID.randomUUID().toString();
        ZMsgProtos.ZCustomEmojiInfoList.Builder page = ZMsgProtos.ZCustomEmojiInfoList.newBuilder();
        if (filter == null || filter.getSearchAfter().isEmpty()) {
            page.addAllEmojis(emojis.values());
        }
        final byte[] answer = page.build().toByteArray();
        final CustomEmojiSinkCallBack target = sink;
        if (target != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> target.onCustomEmojiSearchedFromWeb(requestId, 0, "", answer));
        }
        return requestId;
    }

    /** The custom emoji files asked for, by request id (no server answers them). */
    private final Map<String, String> downloads = new LinkedHashMap<>();

    /**
     * Asks for a custom emoji's file, to be saved at localPath: code 1 (asked; the result would
     * come through OnCustomEmojiDownloaded) with the request id, or code 0 without a file id.
     */
    public ZMsgProtos.RequestIdResponse downloadCustomEmoji(String fileId, String localPath, boolean preview,
            boolean force) {
        if (fileId == null || fileId.isEmpty()) {
            return ZMsgProtos.RequestIdResponse.newBuilder().setCode(0).build();
        }
        String requestId = UUID.randomUUID().toString();
        downloads.put(requestId, fileId);
        return ZMsgProtos.RequestIdResponse.newBuilder().setCode(1).setRequestId(requestId).build();
    }

    /** Asks for the file of a custom emoji in a message (by its index among the message's files). */
    public ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByFileIndex(ZMsgProtos.ClientCustomEmoji emoji,
            String localPath, boolean preview) {
        return downloadCustomEmoji(emoji == null ? null : emoji.getFileId(), localPath, preview, false);
    }

    /** The file ids asked for, in order. */
    public java.util.List<String> getRequestedDownloads() {
        return new java.util.ArrayList<>(downloads.values());
    }
}
