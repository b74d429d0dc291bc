/*
 * Turns a Base64 string into a FontStyle protobuf, keeping only items that have a type, a start
 * position and an end position. decodeFontStyle decodes the text, merges the bytes into a builder,
 * then copies each qualifying item field by field into a fresh message. It returns null for null
 * or empty input, empty decoded bytes or a failed merge.
 */
package us.zoom.zmsg.util;

import android.util.Base64;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import kotlin.text.Charsets;

public final class FontStyleDecoder {

    public static final int INITIAL_INDEX = 0;

    public static final FontStyleDecoder INSTANCE = new FontStyleDecoder();

    private FontStyleDecoder() {
    }

    public static final ZMsgProtos.FontStyle decodeFontStyle(String bytes) {
        if (bytes == null || bytes.length() == 0) {
            return null;
        }
        byte[] bytes1 = bytes.getBytes(Charsets.UTF_8);
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes this call throw
        // IllegalArgumentException instead of returning null.
        byte[] bytes2 = Base64.decode(bytes1, 0);
        if (bytes2.length == 0) {
            return null;
        }
        ZMsgProtos.FontStyle.Builder fontStyleBuilder = ZMsgProtos.FontStyle.newBuilder();
        boolean mergeFromBytes = ProtobufUtils.instance.mergeFromBytes(fontStyleBuilder, bytes2);
        if (!mergeFromBytes) {
            return null;
        }
        ZMsgProtos.FontStyle.Builder newFontStyleBuilder = ZMsgProtos.FontStyle.newBuilder();
        int itemCount = fontStyleBuilder.getItemCount();
        // Items missing any of the three required fields are dropped, so the result can have fewer
        // items than the input, or none.
        for (int i = INITIAL_INDEX; i < itemCount; i++) {
            ZMsgProtos.FontStyleItem fontStyleItem = fontStyleBuilder.getItem(i);
            if (fontStyleItem.hasType() && fontStyleItem.hasStartpos() && fontStyleItem.hasEndpos()) {
                ZMsgProtos.FontStyleItem.Builder newFontStyleItemBuilder = ZMsgProtos.FontStyleItem.newBuilder();
                newFontStyleItemBuilder.setType(fontStyleItem.getType());
                newFontStyleItemBuilder.setStartpos(fontStyleItem.getStartpos());
                newFontStyleItemBuilder.setEndpos(fontStyleItem.getEndpos());
                newFontStyleItemBuilder.setVersion(fontStyleItem.getVersion());
                newFontStyleItemBuilder.setReserve1(fontStyleItem.getReserve1());
                newFontStyleItemBuilder.setReserve2(fontStyleItem.getReserve2());
                newFontStyleItemBuilder.setFileId(fontStyleItem.getFileId());
                newFontStyleItemBuilder.setFilePath(fontStyleItem.getFilePath());
                newFontStyleItemBuilder.setFileSize(fontStyleItem.getFileSize());
                // The image size is copied through a builder even when it is unset, so every new
                // item has an image size, holding default values if the source had none.
                ZMsgProtos.zImageSize.Builder imageSizeBuilder = fontStyleItem.getImageSize().toBuilder();
                ZMsgProtos.zImageSize imageSize = imageSizeBuilder.build();
                newFontStyleItemBuilder.setImageSize(imageSize);
                newFontStyleBuilder.addItem(newFontStyleItemBuilder);
            }
        }
        return newFontStyleBuilder.build();
    }
}
