package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.data.FileInfo;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The style items (ZMsgProtos.FontStyleItem) a chat input sends with its text, in the types the
 * message views read back: italic 1, underline 2, strikethrough 4, custom emoji 8192 (over the
 * emoji's text, end inclusive) and, after the text, one item per file: jpeg 1048576, png 8388608,
 * gif 16777216, a GIF of the GIF search 67108864, any other file 33554432.
 */
public final class ZmFontStyleUtils {

    private static final long TYPE_ITALIC = 1L;
    private static final long TYPE_UNDERLINE = 2L;
    private static final long TYPE_STRIKETHROUGH = 4L;
    private static final long TYPE_CUSTOM_EMOJI = 8192L;
    private static final long TYPE_JPEG = 1048576L;
    private static final long TYPE_PNG = 8388608L;
    private static final long TYPE_GIF = 16777216L;
    private static final long TYPE_FILE = 33554432L;
    private static final long TYPE_GIPHY = 67108864L;

    private ZmFontStyleUtils() {
    }

    /**
     * The format styles of the text (italic, underline, strikethrough spans), or null when it has
     * none. attachItems are style items kept from before and go first.
     */
    @Nullable
    public static ZMsgProtos.FontStyle getFontStyle(@Nullable CharSequence text, @Nullable List<ZMsgProtos.FontStyleItem> attachItems,
            @Nullable ZoomMessenger zoomMessenger) {
        List<ZMsgProtos.FontStyleItem> items = new ArrayList<>();
        if (attachItems != null) {
            items.addAll(attachItems);
        }
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            long version = zoomMessenger != null ? zoomMessenger.getFontStyleVersion() : 0L;
            for (StyleSpan span : spanned.getSpans(0, spanned.length(), StyleSpan.class)) {
                if (!(span instanceof CustomEmojiSpan) && (span.getStyle() & Typeface.ITALIC) != 0) {
                    items.add(rangeItem(spanned, span, TYPE_ITALIC, version));
                }
            }
            for (UnderlineSpan span : spanned.getSpans(0, spanned.length(), UnderlineSpan.class)) {
                items.add(rangeItem(spanned, span, TYPE_UNDERLINE, version));
            }
            for (StrikethroughSpan span : spanned.getSpans(0, spanned.length(), StrikethroughSpan.class)) {
                items.add(rangeItem(spanned, span, TYPE_STRIKETHROUGH, version));
            }
        }
        return items.isEmpty() ? null : ZMsgProtos.FontStyle.newBuilder().addAllItem(items).build();
    }

    private static ZMsgProtos.FontStyleItem rangeItem(Spanned spanned, Object span, long type, long version) {
        return ZMsgProtos.FontStyleItem.newBuilder().setType(type).setStartpos(spanned.getSpanStart(span))
                .setEndpos(spanned.getSpanEnd(span) - 1).setVersion(version).build();
    }

    /**
     * Adds an item for each custom emoji in the first textLength characters of the text: its file
     * id and its text, over its place in the text.
     */
    public static void addEmojiStyleItems(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items,
            int textLength, @NonNull MessengerInstance messengerInst) {
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        long version = zoomMessenger != null ? zoomMessenger.getFontStyleVersion() : 0L;
        for (CustomEmojiSpan span : spanned.getSpans(0, Math.min(textLength, spanned.length()), CustomEmojiSpan.class)) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            if (start < 0 || end > textLength || span.getFileId() == null) {
                continue;
            }
            items.add(ZMsgProtos.FontStyleItem.newBuilder().setType(TYPE_CUSTOM_EMOJI)
                    .setReserve1(spanned.subSequence(start, end).toString()).setStartpos(start).setEndpos(end - 1)
                    .setFileId(span.getFileId()).setVersion(version).build());
        }
    }

    /**
     * Adds an item per file sent with the text, placed after it from startPos on: the images when
     * there are any, else the videos (files). A path that is not there is left out. fileMap names
     * the GIF search's GIFs (by path) and their ids.
     */
    public static void addFileStyleItems(@NonNull Context context, @NonNull List<ZMsgProtos.FontStyleItem> items,
            @Nullable List<String> imagePaths, @Nullable List<String> videoPaths, int startPos,
            @Nullable LinkedHashMap<String, FileItem> fileMap, @NonNull MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        boolean images = imagePaths != null && !imagePaths.isEmpty();
        List<String> paths = images ? imagePaths : videoPaths;
        if (zoomMessenger == null || paths == null) {
            return;
        }
        int position = startPos;
        for (String path : paths) {
            long size;
            String mimeType;
            if (path.startsWith("content://")) {
                FileInfo info = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(path));
                size = info == null ? 0L : info.getSize();
                mimeType = info == null ? null : info.getMimeType();
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                size = file.length();
                ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeOfFile(file);
                mimeType = info == null ? null : info.mimeType;
            }
            FileItem mapped = fileMap == null ? null : fileMap.get(path);
            long type = TYPE_FILE;
            if (images && mapped != null && path.contains("giphy")) {
                type = TYPE_GIPHY;
            } else if (images && "image/gif".equals(mimeType)) {
                type = TYPE_GIF;
            } else if (images && "image/png".equals(mimeType)) {
                type = TYPE_PNG;
            } else if (images && "image/jpeg".equals(mimeType)) {
                type = TYPE_JPEG;
            }
            ZMsgProtos.FontStyleItem.Builder item = ZMsgProtos.FontStyleItem.newBuilder().setType(type).setFilePath(path)
                    .setFileSize(size).setVersion(zoomMessenger.getFontStyleVersion()).setStartpos(position).setEndpos(position);
            if (mapped != null && mapped.getId() != null) {
                item.setFileId(mapped.getId());
            }
            items.add(item.build());
            position++;
        }
    }
}
