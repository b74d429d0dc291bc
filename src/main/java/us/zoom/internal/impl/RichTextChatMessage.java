/*
 * Holds an in-meeting chat message and its rich-text formatting as a list of segments, each
 * carrying its own style flags and attributes. setContent splits the text into one segment per
 * character. Style ranges then set attributes on those segments through applyStyleToRange, and
 * mergeSegments folds neighbouring segments with equal attributes back into longer runs. Style
 * items are tracked twice: in a list for callers and in a SparseArray keyed by style ordinal for
 * lookup, and setTextStyleItems, addStyle and removeStyle update both. Indices always address the
 * segment list, so ranges given before a merge count characters, while ranges given after it count
 * merged runs.
 */
package us.zoom.internal.impl;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.IRichTextStyleOffset;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.RichTextStyle;
import us.zoom.sdk.SegmentDetails;
import us.zoom.sdk.ZoomSDKChatMessageType;

public class RichTextChatMessage implements InMeetingChatMessage {
    /**
     * setContent cuts longer text to this many chars, so a single call creates at most this many
     * per-character segments.
     */
    private static final int MAX_CONTENT_LENGTH = 1024;
    private String senderDisplayName;
    private long senderUserId;
    private boolean thread;
    private String threadId;
    private String msgId;
    private long time;
    private boolean comment;
    private String receiverDisplayName;
    private long receiverUserId;
    private ZoomSDKChatMessageType chatMessageType;
    private String content;
    /**
     * Items as exposed to callers; textStyleItemMap indexes these same items by RichTextStyle
     * ordinal, so addStyle and removeStyle can find a style's item without scanning.
     */
    private final List<IRichTextStyleItem> textStyleItems = new ArrayList<>();
    private final SparseArray<IRichTextStyleItem> textStyleItemMap = new SparseArray<>();
    /**
     * Formatted runs of the content; before mergeSegments each holds one character, so the
     * positions in style offsets map straight to indices here.
     */
    private final List<SegmentDetails> segments = new ArrayList<>();

    /**
     * Sets or clears one style on each segment from startIndex up to but not including endIndex.
     * The loop stops at the end of the list, and a negative start ends it at once, so nothing
     * changes. reserve carries the style's argument (heading name, indent amount, link URL, size
     * code or hex colour) and is read with equals or parseInt, so it must be non-null for the
     * styles that read it.
     */
    public void applyStyleToRange(int startIndex, int endIndex, RichTextStyle style, String reserve,
                                  boolean isSet) {
        for(int i = startIndex; (i < endIndex && i < segments.size() && i >= 0); i++) {
            SegmentDetails segmentDetails = segments.get(i);
            switch(style) {
                case TextStyle_Bold:
                    segmentDetails.bBold = isSet;
                    break;
                case TextStyle_Italic:
                    segmentDetails.bItalic = isSet;
                    break;
                case TextStyle_Strikethrough:
                    segmentDetails.bStrikethrough = isSet;
                    break;
                case TextStyle_Underline:
                    segmentDetails.bUnderline = isSet;
                    break;
                case TextStyle_BulletedList:
                    segmentDetails.bBulletedList = isSet;
                    break;
                case TextStyle_NumberedList:
                    segmentDetails.bNumberedList = isSet;
                    break;
                case TextStyle_Paragraph:
                    // A heading paragraph is bold plus a size: H1 sets large and H3 sets small. H2
                    // passes "m", which matches no size branch and so leaves the current size.
                    // Each heading name is accepted either as the SegmentDetails constant or as
                    // the literal name.
                    if (isSet) {
                        applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_Bold, "", true);
                        if(reserve.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H1) || reserve.equals("Paragraph_H1")) {
                            applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_FontSize, "l", true);
                            segmentDetails.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H1;
                        } else if (reserve.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H2) || reserve.equals("Paragraph_H2")) {
                            applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_FontSize, "m", true);
                            segmentDetails.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H2;
                        } else if (reserve.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H3) || reserve.equals("Paragraph_H3")) {
                            applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_FontSize, "s", true);
                            segmentDetails.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H3;
                        }
                    }else{
                            // Clearing a paragraph undoes both parts: it removes bold and, because
                            // FontSize with isSet false ignores reserve, resets the size to
                            // medium.
                            segmentDetails.paragraphAttrs.strParagraph = "";
                            applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_Bold, "", false);
                            applyStyleToRange(startIndex, endIndex, RichTextStyle.TextStyle_FontSize, "m", false);
                    }
                    break;
                case TextStyle_Indent:
                    // isSet is ignored here; the sign of reserve decides the direction. The amount
                    // integer-divides by 40 into levels, e.g. "80" adds 2, "-40" removes 1 and
                    // "30" adds nothing, and the level never drops below 0. A non-numeric reserve
                    // makes parseInt throw NumberFormatException.
                    if(!reserve.isEmpty()) {
                        int add = Integer.parseInt(reserve) / 40;
                        segmentDetails.indent += add;
                            if(segmentDetails.indent < 0){
                                segmentDetails.indent = 0;
                            }
                    }
                    break;
                case TextStyle_Quote:
                    segmentDetails.bQuote = isSet;
                    break;
                case TextStyle_InsertLink:
                    // Setting stores reserve as the URL; clearing stores an empty string rather
                    // than null.
                    if (isSet) {
                        segmentDetails.insertLinkUrl = reserve;
                    } else {
                        segmentDetails.insertLinkUrl = "";
                    }
                    break;
                case TextStyle_FontSize:
                    if (isSet) {
                        // When setting, only "s"/"FontSize_Small" and "l"/"FontSize_Large" change
                        // the size; any other reserve, "m" included, leaves it as it is. Clearing
                        // always resets to medium.
                        if (reserve.equals("s") || reserve.equals("FontSize_Small")) {
                            segmentDetails.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Small;
                        } else if (reserve.equals("l") || reserve.equals("FontSize_Large")) {
                            segmentDetails.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Large;
                        }
                    } else {
                        segmentDetails.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Medium;
                    }
                    break;
                case TextStyle_FontColor:
                    if (isSet) {
                        // reserve is read as six hex digits RRGGBB, e.g. "FF8000" gives red 255,
                        // green 128 and blue 0. Any other length is ignored, and non-hex digits
                        // make parseInt throw. Clearing sets all three channels to 0.
                        if (reserve.length() == 6) {
                            segmentDetails.fontColorAttrs.red = Integer.parseInt(reserve.substring(0, 2), 16);
                            segmentDetails.fontColorAttrs.green = Integer.parseInt(reserve.substring(2, 4), 16);
                            segmentDetails.fontColorAttrs.blue = Integer.parseInt(reserve.substring(4, 6), 16);
                        }
                    } else {
                        segmentDetails.fontColorAttrs.red = 0;
                        segmentDetails.fontColorAttrs.green = 0;
                        segmentDetails.fontColorAttrs.blue = 0;
                    }
                    break;
                case TextStyle_BackgroundColor:
                    // Uses the same RRGGBB parsing and reset as the font colour, applied to the
                    // background channels.
                    if (isSet) {
                        if (reserve.length() == 6) {
                            segmentDetails.backgroundColorAttrs.red = Integer.parseInt(reserve.substring(0, 2), 16);
                            segmentDetails.backgroundColorAttrs.green = Integer.parseInt(reserve.substring(2, 4), 16);
                            segmentDetails.backgroundColorAttrs.blue = Integer.parseInt(reserve.substring(4, 6), 16);
                        }
                    } else {
                        segmentDetails.backgroundColorAttrs.red = 0;
                        segmentDetails.backgroundColorAttrs.green = 0;
                        segmentDetails.backgroundColorAttrs.blue = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the segment list with the given segments; the SegmentDetails objects themselves are
     * shared, not copied.
     */
    public void setSegmentDetails(List<SegmentDetails> segmentDetails) {
        segments.clear();
        segments.addAll(segmentDetails);
    }

    public void setTextStyleItems(List<IRichTextStyleItem> items) {
        // A null or empty list returns early and leaves any existing items and formatting as they
        // are.
        if (items == null || items.isEmpty()) {
            return;
        }
        textStyleItems.clear();
        textStyleItemMap.clear();
        for (IRichTextStyleItem item : items) {
            if (item != null) {
                textStyleItems.add(item);
                // A later item with the same style replaces the earlier one in the map, while both
                // stay in the list.
                textStyleItemMap.put(item.getTextStyle().ordinal(), item);
                List<IRichTextStyleOffset> offsetList = item.getTextStyleOffsetList();
                for (IRichTextStyleOffset offset : offsetList) {
                    int startIndex = offset.getPositionStart();
                    // the offset's end position is inclusive; make it exclusive
                    int endIndex = offset.getPositionEnd() + 1;
                    int size = segments.size();
                    // Uses the same bounds rule as isValidRange, and offsets outside the segment
                    // list are skipped silently. Example: start 2 and end 4 become the range 2 to
                    // 5, which styles indices 2, 3 and 4.
                    if (size > 0 && startIndex <= size && endIndex <= size && startIndex <= endIndex) {
                        applyStyleToRange(startIndex, endIndex, item.getTextStyle(), offset.getReserve(), true);
                    }
                }
            }
        }
        // Merging afterwards turns the per-character segments into runs, so later addStyle or
        // removeStyle indices count those runs.
        mergeSegments(segments);
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    @Override
    public ZoomSDKChatMessageType getChatMessageType() {
        return this.chatMessageType;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public String getMsgId() {
        return this.msgId;
    }

    @Override
    public String getReceiverDisplayName() {
        return this.receiverDisplayName;
    }

    @Override
    public long getReceiverUserId() {
        return this.receiverUserId;
    }

    @Override
    public List<SegmentDetails> getSegmentDetails() {
        // Returns a new list, so callers can't add or remove internal segments. Its elements are
        // the same SegmentDetails objects, so edits to them change this message.
        return new ArrayList<>(segments);
    }

    @Override
    public String getSenderDisplayName() {
        return this.senderDisplayName;
    }

    @Override
    public long getSenderUserId() {
        return this.senderUserId;
    }

    @Override
    public List<IRichTextStyleItem> getTextStyleItemList() {
        // Returns the internal list itself, not a copy.
        return this.textStyleItems;
    }

    @Override
    public String getThreadId() {
        return this.threadId;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public boolean isChatToAll() {
        return this.chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All;
    }

    @Override
    public boolean isChatToAllPanelist() {
        return this.chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All_Panelist;
    }

    @Override
    public boolean isChatToWaitingroom() {
        return this.chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers;
    }

    @Override
    public boolean isComment() {
        return this.comment;
    }

    @Override
    public boolean isThread() {
        return this.thread;
    }

    public void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setThread(boolean thread) {
        this.thread = thread;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setReceiverDisplayName(String receiverDisplayName) {
        this.receiverDisplayName = receiverDisplayName;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setContent(String content) {
        // content must be non-null. Each char becomes its own segment, appended after any segments
        // already present. content keeps the cut text, so getContent matches what was split.
        if (content.length() > MAX_CONTENT_LENGTH) {
            content = content.substring(0, MAX_CONTENT_LENGTH);
        }
        for (char ch : content.toCharArray()) {
            SegmentDetails segment = new SegmentDetails();
            segment.strContent = String.valueOf(ch);
            segments.add(segment);
        }
        this.content = content;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    /**
     * Records the range on the style's item, creating it and registering it in both the map and
     * the list on first use, then applies the style to the segments. Offsets are stored with an
     * inclusive end, so addStyle(0, 3, ...) records 0 to 2, the form setTextStyleItems reads back.
     */
    public void addStyle(int startIndex, int endIndex, RichTextStyle richTextStyle, String reserve) {
        if (!isValidRange(startIndex, endIndex)) {
            return;
        }
        IRichTextStyleItem item = textStyleItemMap.get(richTextStyle.ordinal());
        if (item == null) {
            item = new RichTextStyleItemImpl(richTextStyle);
            textStyleItemMap.put(richTextStyle.ordinal(), item);
            textStyleItems.add(item);
        }

        ((RichTextStyleItemImpl) item).addOffset(new RichTextStyleOffset(startIndex, endIndex - 1, reserve));
        applyStyleToRange(startIndex, endIndex, richTextStyle, reserve, true);
    }

    /**
     * Drops the matching inclusive offset from the style's item. When that leaves the item with no
     * offsets, it is removed from both the map and the list. The style is cleared on the range
     * even when no item was registered.
     */
    public void removeStyle(int startIndex, int endIndex, RichTextStyle richTextStyle) {
        if (!isValidRange(startIndex, endIndex)) {
            return;
        }
        IRichTextStyleItem item = textStyleItemMap.get(richTextStyle.ordinal());
        if (item != null) {
            ((RichTextStyleItemImpl) item).removeOffset(new RichTextStyleOffset(startIndex, endIndex - 1, ""));
            if (((RichTextStyleItemImpl) item).getTextStyleOffsetList().isEmpty()) {
                textStyleItemMap.remove(richTextStyle.ordinal());
                textStyleItems.remove(item);
            }
        }
        applyStyleToRange(startIndex, endIndex, richTextStyle, "", false);
    }

    public void setChatMessageType(ZoomSDKChatMessageType chatMessageType) {
        this.chatMessageType = chatMessageType;
    }

    /**
     * Walks the list once, appending each segment's text to the current run while canMerge holds
     * and starting a new run otherwise; e.g. bold "a", bold "b", plain "c" becomes "ab" and "c".
     * Each run reuses its first segment's object, whose strContent is changed in place. The result
     * replaces the internal segment list whatever list was passed in.
     */
    public void mergeSegments(List<SegmentDetails> segments) {
        List<SegmentDetails> mergedSegments = new ArrayList<>();
        int segmentsSize = segments.size();
        if (segmentsSize == 0) {
            return;
        }
        SegmentDetails currentSegment = segments.get(0);
        for (int i = 1; i < segmentsSize; i++) {
            if (canMerge(currentSegment, segments.get(i))) {
                currentSegment.strContent += segments.get(i).strContent;
            } else {
                mergedSegments.add(currentSegment);
                currentSegment = segments.get(i);
            }
        }
        mergedSegments.add(currentSegment);
        setSegmentDetails(mergedSegments);
    }

    private boolean canMerge(SegmentDetails current, SegmentDetails next) {
        // Every style attribute must be equal, text excluded. insertLinkUrl and strParagraph are
        // compared with equals, so they must be non-null on the current segment.
        return current.bBold == next.bBold &&
                current.bItalic == next.bItalic &&
                current.bStrikethrough == next.bStrikethrough &&
                current.bBulletedList == next.bBulletedList &&
                current.bNumberedList == next.bNumberedList &&
                current.bUnderline == next.bUnderline &&
                current.bQuote == next.bQuote &&
                current.insertLinkUrl.equals(next.insertLinkUrl) &&
                current.fontColorAttrs.red == next.fontColorAttrs.red &&
                current.fontColorAttrs.green == next.fontColorAttrs.green &&
                current.fontColorAttrs.blue == next.fontColorAttrs.blue &&
                current.backgroundColorAttrs.red == next.backgroundColorAttrs.red &&
                current.backgroundColorAttrs.green == next.backgroundColorAttrs.green &&
                current.backgroundColorAttrs.blue == next.backgroundColorAttrs.blue &&
                current.paragraphAttrs.strParagraph.equals(next.paragraphAttrs.strParagraph) &&
                current.fontSizeAttrs.fontSize == next.fontSizeAttrs.fontSize &&
                current.indent == next.indent;

    }

    private boolean isValidRange(int startIndex, int endIndex) {
        int size = segments.size();
        // Accepts a start and end up to the segment count, with start not after end; an empty list
        // fails every range. A negative start passes here but styles nothing in applyStyleToRange.
        if (size > 0 && startIndex <= size && endIndex <= size && startIndex <= endIndex) {
            return true;
        }
        return false;
    }
}
