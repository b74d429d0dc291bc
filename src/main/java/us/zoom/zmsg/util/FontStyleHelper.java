/*
 * Converts a message's rich text between Android spans and a ZMsgProtos.FontStyle list of typed
 * items, and adds attachment, whiteboard and highlight items to such lists. buildFontStyle walks a
 * Spanned and turns each known span class into a FontStyleItem with a numeric type, reserve
 * strings and an inclusive end position. parseFontStyle reads those items back and sets the
 * matching spans on a new SpannableString. The append helpers add non-text items, each at one
 * position, starting at a caller-given index and advancing by one per item, with size, mime type
 * and image dimensions read from files, content URIs or stored messages. The messenger passed in
 * supplies the font-style version, feature flags and native lookups, and no state is kept between
 * calls.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MessageFormatter;
import us.zoom.core.helper.AppContextProvider;

import us.zoom.core.data.FileInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.videomeetings.richtext.spans.BackgroundColorTextSpan;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;
import us.zoom.videomeetings.richtext.spans.CodeBlockSpan;
import us.zoom.videomeetings.richtext.spans.TypefaceStyleSpan;
import us.zoom.videomeetings.richtext.spans.IndentLevelSpan;
import us.zoom.videomeetings.richtext.spans.ZMInlineCodeSpan;
import us.zoom.videomeetings.richtext.spans.ItalicSpan;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.ZMMsgNumSpan;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;
import us.zoom.videomeetings.richtext.spans.ColorTextSpan;
import us.zoom.videomeetings.richtext.spans.TextSizeSpan;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;
import android.text.style.TypefaceSpan;
import us.zoom.videomeetings.richtext.spans.HeadingSpan;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtEndSpaceSpan;
import us.zoom.zmsg.msgapp.model.AtKeywordSpan;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Has only static members and one constant log tag, so nothing carries over from one call to the
 * next.
 */
public class FontStyleHelper {

    private static final String TAG = "FontStyleHelper";

    /**
     * Parses reserve1 as an int for the message-number span. Any exception from parsing is caught,
     * so empty or non-numeric text gives -1; for example "7" gives 7 and "x" gives -1.
     */
    private static int getReserve1Int(ZMsgProtos.FontStyleItem item) {
        try {
            return Integer.parseInt(item.getReserve1());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * True only when reserve1 is non-empty and parses to exactly 2. The highlight branch of
     * parseFontStyle uses it to choose a clickable URLSpan over a message-number span. Unparseable
     * text gives false.
     */
    private static boolean isReserve1Two(ZMsgProtos.FontStyleItem item) {
        try {
            return !TextUtils.isEmpty(item.getReserve1()) && Integer.parseInt(item.getReserve1()) == 2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 起始结束位置无效时返回 true
     */
    private static boolean isInvalidRange(int startPos, int endPos, int length) {
        // Checked against the raw inclusive end, so an end equal to the length passes and is
        // clamped after the caller adds one. With length 5: [4,4] passes, [5,5] fails because the
        // start must be below 5, and [2,5] passes and later becomes the exclusive range [2,5).
        return startPos < 0 || endPos < 0 || startPos > endPos
                || startPos >= length || endPos > length;
    }

    /**
     * Null text gives false. Otherwise returns true when any RichTextSpan, AtSpan or
     * CustomEmojiSpan is present.
     */
    public static boolean hasMentionSpans(@Nullable Editable editable) {
        if (editable == null) {
            return false;
        }
        int len = editable.length();
        // Checks stop at the first class found, so the emoji lookup runs only when there is no
        // RichTextSpan or AtSpan.
        boolean isMention = editable.getSpans(0, len, RichTextSpan.class).length > 0;
        if (isMention) {
            return true;
        }
        boolean isAt = editable.getSpans(0, len, AtSpan.class).length > 0;
        if (isAt) {
            return true;
        }
        return editable.getSpans(0, len, CustomEmojiSpan.class).length > 0;
    }

    /**
     * Maps the file's numeric file type to a style type code. 1 gives 1048576, 4 gives 8388608 and
     * 5 gives 16777216. Every other value, including 0, 2 and 3, gives 33554432. These are the
     * same codes the path overload returns for JPEG, PNG and GIF mime types and for everything
     * else.
     */
    public static long getFileStyleType(MMZoomFile mmZoomFile) {
        long type;
        switch (mmZoomFile.getFileType()) {
            case 1:
                type = 1048576L;
                break;
            case 4:
                type = 8388608L;
                break;
            case 5:
                type = 16777216L;
                break;
            case 0:
            case 2:
            case 3:
            default:
                type = 33554432L;
                break;
        }
        return type;
    }

    /**
     * Any path containing the substring checked first gets 67108864 with no mime lookup. Otherwise
     * the mime type from ZmMimeTypeUtils picks 16777216 for GIF, 8388608 for PNG and 1048576 for
     * JPEG, and 33554432 for anything else.
     */
    public static long getFileStyleType(@NonNull String filePath) {
        if (filePath.contains("giphy")) {
            return 67108864L;
        }

        ZmMimeTypeUtils.MimeTypeInfo mimeTypeAndSubtype = ZmMimeTypeUtils.getMimeTypeInfo(filePath);
        String mimeType = mimeTypeAndSubtype != null ? mimeTypeAndSubtype.mimeType : null;
        // A null info object or an empty mime type returns the generic code before the switch,
        // which would throw on a null string.
        if (StringUtils.isEmptyOrNull(mimeType)) {
            return 33554432L;
        }
        long type;
        switch (mimeType) {
            case "image/gif":
                type = 16777216L;
                break;
            case "image/png":
                type = 8388608L;
                break;
            case "image/jpeg":
                type = 1048576L;
                break;
            default:
                type = 33554432L;
                break;
        }
        return type;
    }

    /**
     * Reads the EXIF orientation tag. If the file cannot be opened, the error is logged and
     * ORIENTATION_NORMAL is returned, so an unreadable file counts as unrotated. A missing tag
     * also gives the normal value through the default argument.
     */
    private static int getExifOrientation(String filePath) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            LogHelper.error(TAG, e.getMessage(), new Object[0]);
            return ExifInterface.ORIENTATION_NORMAL;
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * @return reserve1 of the first item overlapping the range, 0 if none or not a number
     */
    private static int getReserve1AtRange(@NonNull List<ZMsgProtos.FontStyleItem> items, int start, int end) {
        //判断下重叠部分位于哪个Item 中
        for (ZMsgProtos.FontStyleItem item : items) {
            // Item ranges are inclusive at both ends, and a line matches when either of its ends
            // falls inside an item. For example, item [0,9] matches line [3,6) but not line
            // [12,15). The first matching item wins, so list order decides overlaps.
            if ((start >= item.getStartpos() && start <= item.getEndpos())
                    || (end >= item.getStartpos() && end <= item.getEndpos())) {
                // A matched item with empty or non-numeric reserve1 returns 0 at once, and later
                // items are not tried.
                try {
                    return Integer.parseInt(item.getReserve1());
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * @return reserve2 of the first item overlapping the range, 0 if none, empty or not a number
     */
    private static int getReserve2AtRange(@NonNull List<ZMsgProtos.FontStyleItem> items, int start, int end) {
        //判断下重叠部分位于哪个Item 中
        for (ZMsgProtos.FontStyleItem item : items) {
            // Uses the same overlap rule as the reserve1 lookup, so both values come from the same
            // item.
            if ((start >= item.getStartpos() && start <= item.getEndpos())
                    || (end >= item.getStartpos() && end <= item.getEndpos())) {
                try {
                    String level=item.getReserve2();
                    // Empty reserve2 counts as 0 before parsing, so an item written without a sub
                    // counter still yields 0.
                    if(StringUtils.isEmptyOrNull(level)) {
                        return 0;
                    }
                    return Integer.parseInt(level);
                } catch (Exception e) {
                    return 0;
                }
            }

        }
        return 0;
    }


    /**
     * 接受格式化过的字符串进行重新转换成 RichTextSpan 的字符串
     */
    @Nullable
    public static CharSequence parseFontStyle(@Nullable CharSequence text, @Nullable ZMsgProtos.FontStyle fontStyle,
                                 @NonNull MessengerInstance messengerInstance) {
        // Calls the four-argument form with noNeedProcessUrlSpanOrImg false, so size, color,
        // indent, heading and every link item are applied.
        return parseFontStyle(text, fontStyle, false, messengerInstance);
    }

    /**
     * Rebuilds spans from a FontStyle over a copy of the text. Null text gives null, and a null
     * style gives an unstyled copy. Items are sorted into buckets, reordered and applied one by
     * one, with inclusive ends turned into exclusive ones; the margins of merged numbered-list
     * runs are updated last. When noNeedProcessUrlSpanOrImg is true, size, colors, indent size and
     * headings are skipped, and a link item survives only if the deep-link manager recognises its
     * URL.
     */
    @Nullable
    public static CharSequence parseFontStyle(@Nullable CharSequence editText, @Nullable ZMsgProtos.FontStyle fontStyle,
                                 boolean noNeedProcessUrlSpanOrImg, @NonNull MessengerInstance messengerInstance) {
        if (editText == null) {
            return null;
        }
        if (fontStyle == null) {
            return new SpannableString(editText);
        }
        final int itemCount = fontStyle.getItemCount();
        final SpannableString spannableString = new SpannableString(editText);
        // 标题、列表和缩进大小先于其他格式化设置

        ArrayList<ZMsgProtos.FontStyleItem> allRangeList = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> tmpHeadingList = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> indentList = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> bulletItems = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> indentSizeItems = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> otherStyleItems = new ArrayList<>();
        ArrayList<ZMsgProtos.FontStyleItem> quoteList = new ArrayList<>();
        ArrayList<Pair<Integer, Integer>> indentRecord = new ArrayList<>();

        // The first pass only sorts items into buckets, and non-positive types are dropped here
        // and again in the second pass. Quote items (2048) stay among the other styles, so they
        // keep their input order. Every item is logged with its type and range.
        for (int i = 0; i < itemCount; i++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
            long type = item.getType();
            if (type <= 0L) {
                continue;
            }
            if (type == 1024L) {
                tmpHeadingList.add(item);
            } else if (type == 16L) {
                indentList.add(item);
            } else if (type == 8L) {
                bulletItems.add(item);
            } else if (type == 512L) {
                indentSizeItems.add(item);
            } else {
                otherStyleItems.add(item);
                if (type == 2048L) {
                    quoteList.add(item);
                }
            }
            LogHelper.e("FontStyleHelper", "fontType: %d, startPos: %d, endPos: %d",
                    type, item.getStartpos(), item.getEndpos());
        }

        // Items are applied in this order: headings, bullets, indent sizes, numbered-list items
        // sorted by start, then everything else. Each bucket keeps its input order except the
        // numbered-list one, which is sorted just below.
        allRangeList.addAll(tmpHeadingList);
        allRangeList.addAll(bulletItems);
        allRangeList.addAll(indentSizeItems);


        // 缩进按起始位置顺序设置
        Collections.sort(indentList, new Comparator<ZMsgProtos.FontStyleItem>() {
            @Override
            public int compare(ZMsgProtos.FontStyleItem o1, ZMsgProtos.FontStyleItem o2) {
                return o1.getStartpos() - o2.getStartpos();
            }
        });


        allRangeList.addAll(indentList);
        allRangeList.addAll(otherStyleItems);

        for (int i = 0; i < allRangeList.size(); i++) {
            ZMsgProtos.FontStyleItem item = allRangeList.get(i);
            long type = item.getType();
            if (type <= 0L) {
                continue;
            }
            int startPos = item.getStartpos();
            int endPos = item.getEndpos();
            // An item whose positions are out of range is skipped, not clamped.
            if (isInvalidRange(startPos, endPos, editText.length())) {
                continue;
            }

            // 结束位置是包含在内的
            endPos++;

            // The clamp comes after the increment. An item ending at the last index can only reach
            // the length, but this keeps substring and setSpan within bounds.
            if (endPos > editText.length()) {
                endPos = editText.length();
            }
            // Each line of a list item gets its own BulletLeadingMarginSpan. "." never matches a line
            // terminator, so every match is exactly one line plus its break. Text after the last
            // break is handled after the loop.
            if (8L == type) {
                String tmpString = spannableString.toString().substring(startPos, endPos);
                LogHelper.e(TAG, " start: %d end: %d", startPos, endPos);
                if (StringUtils.isNotEmpty(tmpString)) {
                    // \R matches any line break sequence. If compiling it throws, the explicit CR
                    // LF, CR or LF alternative is used instead.
                    String splitReg = ".*(?:\\R)";
                    Pattern mPattern;
                    // end keeps the exclusive item end for the tail that is handled after the
                    // loop.
                    int end = endPos;
                    try {
                        mPattern = Pattern.compile(splitReg);
                    } catch (Exception e) {
                        splitReg = ".*(?:\\r\\n|\\r|\\n)";
                        mPattern = Pattern.compile(splitReg);
                    }
                    Matcher mMatcher = mPattern.matcher(tmpString);
                    int lastMatchEnd = 0;
                    while (mMatcher.find()) {
                        LogHelper.e(TAG, "Matcher start: %d, end %d", mMatcher.start(), mMatcher.end());
                        // Match offsets are relative to the substring, so startPos is added back.
                        // For example, an item over "a\nb\n" starting at 10 has endPos 14, and the
                        // first match [0,2) becomes [10,12).
                        int lineStart = mMatcher.start() + startPos;
                        int lineEnd = mMatcher.end() + startPos;
                        // Only a trailing '\n' is dropped, so the span stops before the break. A
                        // line that is only '\n' keeps its one character, so the span is never
                        // empty. For example, [10,12) over "a\n" becomes [10,11), while a blank
                        // line [12,13) stays as it is.
                        if (spannableString.charAt(lineEnd - 1) == '\n') {
                            if (lineEnd > lineStart + 1) {
                                lineEnd--;
                            }
                        }
                        int level = 0;
                        int subCounter = 0 ;
                        // With no indent-size items, the bullet gets level 0 and sub counter 0.
                        // Otherwise the first indent-size item touching this line supplies
                        // reserve1 and reserve2 as stored; collectIndentationItems writes these as
                        // level*40+26 and level, for example 66 and 1.
                        if (!CollectionUtils.isCollectionEmpty(indentSizeItems)) {
                            level = FontStyleHelper.getReserve1AtRange(indentSizeItems, lineStart, lineEnd);
                            subCounter = FontStyleHelper.getReserve2AtRange(indentSizeItems, lineStart, lineEnd);
                        }
                        spannableString.setSpan(new BulletLeadingMarginSpan(level,subCounter), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Offset of the end of the last full line. Text after it has no line break
                        // and is covered next.
                        lastMatchEnd = mMatcher.end();
                    }
                    // The tail runs from after the last break to the item end. For example, "a\nb"
                    // at 0..2 gives endPos 3 and one match [0,2); the tail then starts at 2 and
                    // ends at 3, so "b" gets its own span.
                    int start = lastMatchEnd + startPos;
                    if(start<end) {
                        if (spannableString.charAt(end - 1) == '\n') {
                            if (end > start + 1) {
                                end--;
                            }
                        }
                        int startReserve1 = 0;
                        int startReserve2 = 0;
                        if (!CollectionUtils.isCollectionEmpty(indentSizeItems)) {
                            startReserve1 = FontStyleHelper.getReserve1AtRange(indentSizeItems, start, end);
                            startReserve2 = FontStyleHelper.getReserve2AtRange(indentSizeItems, start, end);
                        }
                        spannableString.setSpan(new BulletLeadingMarginSpan(startReserve1,startReserve2), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    // A bullet item with a non-empty substring never reaches the type branches
                    // below.
                    continue;
                }
            }

            // Dark mode is read for each item and used by both color branches and the mention
            // color.
            boolean isDark = UiUtils.isDarkMode();
            // Type codes are matched one by one. Those written by buildFontStyle (1, 2, 4, 8, 16,
            // 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 65536) map back to the same span
            // classes. Codes 3, 32768 and 131072 are only read here.
            if (1L == type) {
                spannableString.setSpan(new ItalicSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (2L == type) {
                spannableString.setSpan(new HeadingSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (3L == type) {
                HeadingSpan ulSpan = new HeadingSpan();
                ItalicSpan italicSpan = new ItalicSpan();
                // Type 3 sets both an italic and a heading span over the same range.
                spannableString.setSpan(italicSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(ulSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else if (8L == type) {
                int reserve1 = 0;
                int reserve2 = 0;
                if (!CollectionUtils.isCollectionEmpty(indentSizeItems)) {
                    reserve1 = FontStyleHelper.getReserve1AtRange(indentSizeItems, item.getStartpos(), item.getEndpos());
                    reserve2= FontStyleHelper.getReserve2AtRange(indentSizeItems, item.getStartpos(), item.getEndpos());
                }
                spannableString.setSpan(new BulletLeadingMarginSpan(reserve1,reserve2), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }  else if (4L == type) {
                spannableString.setSpan(new StrikeSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (32L == type) {
                spannableString.setSpan(new ToggleSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (2048L == type) {
                // Quote ranges are stored one character longer so they include the line break (see
                // collectSpanItems). A final '\n' is trimmed back unless it is the only character.
                // For example, a stored [0,5] over "hello\n" becomes [0,6) and then [0,5).
                if (spannableString.charAt(endPos - 1) == '\n') {
                    if (endPos > startPos + 1) {
                        endPos--;
                    }
                }

                spannableString.setSpan(new QuoteLeadingMarginSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (16L == type) {
                // Each line from startPos gets its own NumberListSpan, ending just after its '\n',
                // or at endPos when no later '\n' exists. For example, "a\nb" at 0..2 gives [0,2)
                // and [2,3).
                String tmpString = spannableString.toString();
                // 每一行设置一个列表 span，相连的行合并成一条缩进记录
                for (int start = startPos; start < endPos; ) {
                    int nextLineFeedIndex = tmpString.indexOf('\n', start);
                    int end = nextLineFeedIndex < 0 ? endPos : nextLineFeedIndex + 1;
                    spannableString.setSpan(new NumberListSpan(1, 26, 0), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    if (!indentRecord.isEmpty()) {
                        // A line starting within two characters of the previous record's end
                        // extends that record instead of opening a new one, so consecutive lines
                        // and consecutive items form one run for updateIndentMargin. For example,
                        // record (0,2) and a next line [2,3) give (0,3).
                        if ((((Pair<Integer, Integer>) indentRecord.get(indentRecord.size() - 1)).second >= start - 2)) {
                            Integer _first = ((Pair<Integer, Integer>) indentRecord.get(indentRecord.size() - 1)).first;
                            indentRecord.remove(indentRecord.size() - 1);
                            indentRecord.add(new Pair<>(_first, end));
                        } else {
                            indentRecord.add(new Pair<>(start, end));
                        }

                    } else {
                        indentRecord.add(new Pair<>(start, end));
                    }

                    start = end;
                }
            } else if (32768L == type) {
                // Code blocks trim a trailing '\n' the same way quotes do, and one-character
                // blocks stay intact.
                if (spannableString.charAt(endPos - 1) == '\n') {
                    if (endPos > startPos + 1) {
                        endPos--;
                    }
                }

                // CodeBlockSpan takes the application context from AppContextProvider, not a view
                // context.
                spannableString.setSpan(new CodeBlockSpan(AppContextProvider.getAppContext()), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (131072L == type) {
                // Inline code gets both a platform monospace TypefaceSpan and a ZMInlineCodeSpan
                // on the same range.
                spannableString.setSpan(new TypefaceSpan("monospace"), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ZMInlineCodeSpan(), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else if (64L == type){
                if (!noNeedProcessUrlSpanOrImg) {
                    int size = 1;
                    String sizeString = item.getReserve1();
                    // The reverse of collectSpanItems: "s" gives 0, "l" gives 2, and "m" or any
                    // other value gives 1.
                    switch (sizeString) {
                        case "l":
                            size = 2;
                            break;
                        case "s":
                            size = 0;
                            break;
                        default:
                            size = 1;
                            break;

                    }
                    spannableString.setSpan(new TextSizeSpan(size), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }else if (128L == type){
                if (!noNeedProcessUrlSpanOrImg) {
                    String color = item.getReserve1();
                    // Colors that fail isValidColor are skipped. Valid ones are converted by
                    // parseTextColor together with the dark-mode flag.
                    if (ZMRichTextUtil.isValidColor(color)) {
                        spannableString.setSpan(new ColorTextSpan(ZMRichTextUtil.parseTextColor(color, isDark)), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }else if (256L == type){
                if (!noNeedProcessUrlSpanOrImg) {
                    String color = item.getReserve1();
                    if (ZMRichTextUtil.isValidColor(color)) {
                        spannableString.setSpan(new BackgroundColorTextSpan(ZMRichTextUtil.parseBackgroundColor(color, isDark)), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } else if (512L == type) {
                if (!noNeedProcessUrlSpanOrImg) {

                    String reserve1 = item.getReserve1();
                    String reserve2 = item.getReserve2();
                    int indentSize = 0;
                    // A negative size clamps to 0, and unparseable text leaves 0 through the empty
                    // catch.
                    try {
                        indentSize = Math.max(0, Integer.valueOf(reserve1));
                    } catch (Exception e) {
                        // 无效的缩进大小按 0 处理
                    }
                    int subCounter = 0;
                    if (!StringUtils.isEmptyOrNull(reserve2)) {
                        try {
                            subCounter = Integer.valueOf(reserve2);
                        } catch (Exception e) {
                            subCounter = 0;
                        }

                    }


                    // Also looks at indent spans touching the character before startPos, so an
                    // item that continues the previous one on the same line is merged. If such a
                    // span exists and that character is not '\n', the last span found is removed
                    // and replaced by one covering both ranges with the new values. Otherwise a
                    // separate span starts. For example, an existing [0,5) and a new item 5..8
                    // with a non-newline at 4 become one span [0,9).
                    IndentLevelSpan[] indentationSpans = spannableString.getSpans(Math.max(0, startPos - 1), endPos, IndentLevelSpan.class);
                    IndentLevelSpan targetSpan = new IndentLevelSpan(indentSize, subCounter);
                    if (indentationSpans != null && indentationSpans.length > 0
                            && spannableString.charAt(Math.max(0, startPos - 1)) != '\n') {
                        IndentLevelSpan lastSpan = indentationSpans[indentationSpans.length - 1];
                        int spanStart = spannableString.getSpanStart(lastSpan);
                        int spanEnd = spannableString.getSpanEnd(lastSpan);
                        spannableString.removeSpan(lastSpan);
                        spannableString.setSpan(targetSpan, Math.min(spanStart, startPos), Math.max(spanEnd, endPos), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        spannableString.setSpan(targetSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } else if (1024L == type) {
                if (!noNeedProcessUrlSpanOrImg) {
                    String typeface = item.getReserve1();
                    // "h1", "h2" and "h3" map to 1, 2 and 3. Any other value, including the empty
                    // string collectSpanItems writes for other styles, maps to 4.
                    int type_enum = 4;
                    switch (typeface) {
                        case "h1":
                            type_enum = 1;
                            break;
                        case "h2":
                            type_enum = 2;
                            break;
                        case "h3":
                            type_enum = 3;
                            break;
                    }
                    spannableString.setSpan(new TypefaceStyleSpan(type_enum), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

            } else if (4096L == type) {
                String webUrl = item.getReserve1();
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                DeepLinkV2Manager deepLinkV2Manager = zoomMessenger != null ? zoomMessenger.getDeepLinkManager() : null;
                // In the reduced mode, a link is kept only when the deep-link manager reports it
                // through isZoomLink. With no messenger or manager, every link item is dropped.
                // The Boolean result is compared with TRUE, so null counts as false.
                if (noNeedProcessUrlSpanOrImg && (deepLinkV2Manager == null || !Boolean.TRUE.equals(deepLinkV2Manager.isZoomLink(webUrl)))) {
                    continue;
                }
                // The span holds the displayed text and the URL. reserve2 becomes the description,
                // which collectSpanItems writes back as reserve2.
                String text = spannableString.subSequence(startPos, endPos).toString();
                UrlClickableSpan urlSpan = new UrlClickableSpan(text, webUrl);
                urlSpan.setDescription(item.getReserve2());
                urlSpan.setOnURLClickListener(new UrlClickableSpan.OnUrlClickListener() {
                    @Override
                    public void onUrlClick(View widget, String displayName, String url) {
                        // Clicks are not handled here. They are posted on the EventBus as a
                        // UrlClickEvent carrying the URL and the displayed text.
                        EventBus.getInstance().post(new us.zoom.zmsg.eventbus.UrlClickEvent(url, displayName));
                    }
                });
                // Exclusive flags keep text typed at either edge out of the link, unlike the
                // formatting spans above.
                spannableString.setSpan(urlSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (16384L == type) {
                // Highlight items need the messenger and its highlight-parsing flag. Without them
                // the range stays plain.
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null || !zoomMessenger.isEnableParseMsgHighlightInfo()) {
                    continue;
                }
                final CharSequence chunk = editText.subSequence(startPos, endPos);
                // reserve1 holds the highlight type written by parseHighlightInfo. Type 2 becomes
                // a URLSpan that opens the chunk through UrlManager and checks each URL with
                // MessageUtils.isUrlAllowed. Any other type becomes a ZMMsgNumSpan with the parsed
                // type, or -1.
                if (isReserve1Two(item)) {
                    URLSpan span = new URLSpan(chunk.toString()) {
                        @Override
                        public void onClick(View widget) {
                            us.zoom.zmsg.url.UrlManager.UrlAction urlAction = new us.zoom.zmsg.url.UrlManager.UrlAction(widget.getContext(), 8, null, messengerInstance, chunk.toString(), new ZMTextView.UrlChecker() {
                                @Override
                                public boolean checkUrl(String url) {
                                    return MessageUtils.isUrlAllowed(messengerInstance, url);
                                }
                            });
                            us.zoom.zmsg.url.UrlManager.getInstance().open(urlAction);
                        }
                    };
                    spannableString.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ZMMsgNumSpan zoomMsgNumSpan = new ZMMsgNumSpan(chunk.toString(), getReserve1Int(item));
                    spannableString.setSpan(zoomMsgNumSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (65536L == type) {

                // A mention item passes the covered text, plus reserve1 as the label, to
                // addAtNotInChannelSpans. The keyword color is a fixed value chosen by theme.
                String pureAtString = spannableString.toString().substring(startPos, endPos);
                int replaceColorInt = Color.parseColor(isDark ? "#FFFFFF" : "#555B62");
                addAtNotInChannelSpans(item.getReserve1(), pureAtString, replaceColorInt, spannableString, startPos, endPos);

            } else if ((type < 1048576L || type >= 549755813888L) && 8192L == type) {
                //custom emoji
                CharSequence chunk = editText.subSequence(startPos, endPos);
                // The emoji span records the covered text, the item's file id and its start offset
                // in the text.
                CustomEmojiSpan customEmojiSpan = new CustomEmojiSpan(chunk, item.getFileId(), startPos);
                spannableString.setSpan(customEmojiSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }



        }

        //更新margin
        for (Pair<Integer, Integer> indent : indentRecord) {
            // Runs are updated after all items are applied, so each merged run is processed once
            // with its final bounds.
            ZMRichTextUtil.updateIndentMargin(spannableString, indent.first, indent.second);
        }

        return spannableString;
    }

    /**
     * Returns null for non-Spanned input. Otherwise it returns the non-empty URLs of all
     * UrlClickableSpans, possibly an empty list. Duplicates are kept here; appendWhiteboardItems
     * removes them with a LinkedHashSet.
     */
    private static List<String> extractUrls(@Nullable CharSequence editText) {
        if (editText instanceof Spanned) {
            Spanned spanned = (Spanned) editText;
            int len = editText.length();
            UrlClickableSpan[] spans = spanned.getSpans(0, len, UrlClickableSpan.class);
            if (spans == null) {
                return null;
            }
            List<String> urls = new LinkedList<String>();
            for (UrlClickableSpan span : spans) {
                String url = span.getUrl();
                if (StringUtils.isEmptyOrNull(url)) {
                    continue;
                }
                urls.add(url);
            }
            return urls;
        }

        return null;
    }

    /**
     * Collects list spans, merging adjacent spans that share the same indentation level.
     */
    private static void collectListItems(final Spanned spanned, ArrayList<ZMsgProtos.FontStyleItem> items, ZoomMessenger zoomInstance) {
        if (spanned == null) {
            return;
        }

        long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
        NumberListSpan[] spans = spanned.getSpans(0, spanned.length(), NumberListSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }

        // Spans are sorted by start so runs can be merged in one pass.
        Arrays.sort(spans, Comparator.comparingInt(spanned::getSpanStart));


        // MIN_VALUE means no run is open yet, so the first span only opens a run. A run counts as
        // open once the level is 0 or more.
        int currIndentationLevel = Integer.MIN_VALUE;
        int startOffset = Integer.MAX_VALUE;
        int endOffset = Integer.MIN_VALUE;

        for (NumberListSpan span : spans) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);


            // 包含紧跟在 span 后面的换行符
            if (spanEnd > 0 && spanEnd < spanned.length() && spanned.charAt(spanEnd - 1) != '\n' && spanned.charAt(spanEnd) == '\n') {
                // For example, in "a\nb" a span [0,1) ends just before the '\n' at 1, so spanEnd
                // becomes 2.
                spanEnd += 1;
            }

            // The level comes from the first IndentLevelSpan touching the span, or 0 when there is
            // none.
            IndentLevelSpan[] indentationSpans = spanned.getSpans(spanStart, spanEnd, IndentLevelSpan.class);
            int indentationLevel = 0;
            if (indentationSpans != null && indentationSpans.length != 0) {
                indentationLevel = indentationSpans[0].getLevel();
            }

            if (currIndentationLevel >= 0) {
                // A gap after the run end, or a change of level, closes the run and emits it as
                // one type 16 item whose inclusive end is clamped to the last character. Otherwise
                // the span joins the run. For example, "a\nb\n" with spans [0,2) and [2,4) at
                // level 0 has no gap at 2, so the run becomes [0,4) and is emitted as [0,3] after
                // the loop.
                if (spanStart - endOffset > 0 || currIndentationLevel != indentationLevel) {
                    items.add(ZMsgProtos.FontStyleItem.newBuilder()
                            .setType(16L)
                            .setStartpos(startOffset)
                            .setEndpos(Math.min(endOffset - 1, spanned.length() - 1))
                            .setVersion(fontStyleVersion)
                            .build());
                } else {
                    startOffset = Math.min(startOffset, spanStart);
                    endOffset = Math.max(endOffset, spanEnd);
                    continue;
                }
            }

            startOffset = spanStart;
            endOffset = spanEnd;
            currIndentationLevel = indentationLevel;
        }

        // Emits the run that is still open after the last span.
        if (currIndentationLevel >= 0) {
            items.add(ZMsgProtos.FontStyleItem.newBuilder()
                    .setType(16L)
                    .setStartpos(startOffset)
                    .setEndpos(Math.min(endOffset - 1, spanned.length() - 1))
                    .setVersion(fontStyleVersion)
                    .build());
        }
    }

    /**
     * Writes one type 512 item for each IndentLevelSpan, without merging, with reserve1 =
     * level*40+26 and reserve2 = level. Level 2 gives "106" and "2".
     */
    private static void collectIndentationItems(final Spanned spanned, ArrayList<ZMsgProtos.FontStyleItem> items, ZoomMessenger zoomInstance) {
        if (spanned == null) {
            return;
        }

        IndentLevelSpan[] spans = spanned.getSpans(0, spanned.length(), IndentLevelSpan.class);
        if (spans == null) {
            return;
        }
        long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
        for (IndentLevelSpan span : spans) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            int indentSize = span.getLevel();
            String reservefirst = String.valueOf(indentSize * 40 + 26);
            String reservesecond = String.valueOf(indentSize);
            // 结束位置不超过文本末尾，也不包含末尾的换行符
            if (spanEnd >= spanned.length()) {
                spanEnd = spanned.length() - 1;
            } else if (spanEnd > 0 && spanned.charAt(spanEnd - 1) == '\n') {
                spanEnd--;
            }
            items.add(ZMsgProtos.FontStyleItem.newBuilder()
                    .setType(512L)
                    .setReserve1(reservefirst)
                    .setReserve2(reservesecond)
                    .setStartpos(spanStart)
                    .setEndpos(spanEnd)
                    .setVersion(fontStyleVersion)
                    .build());
        }
    }


    /**
     * Turns spans into a FontStyle. Returns null for null or plain String input and when no item
     * results. Any other CharSequence is cast to Spanned, so it must implement Spanned. Items are
     * added in a fixed order: italic, heading, indent size, bullet, strike, toggle, quote, merged
     * numbered lists, size, color, background, typeface, links, custom emoji, mentions not in the
     * channel, then the FontStyleItem entries of fontStyleAttachItems. Each generated item carries
     * the messenger's font-style version, or 0 without a messenger.
     */
    public static ZMsgProtos.FontStyle buildFontStyle(@Nullable CharSequence editText,
                                                      @Nullable ArrayList<? extends Object> fontStyleAttachItems,
                                                      @Nullable ZoomMessenger zoomInstance) {

        if (editText == null || editText instanceof String) {
            return null;
        }
        int len = editText.length();
        Spanned spanned = (Spanned) editText;
        final ItalicSpan[] italicSpans = spanned.getSpans(0, len, ItalicSpan.class);
        final HeadingSpan[] headingSpans = spanned.getSpans(0, len, HeadingSpan.class);
        final BulletLeadingMarginSpan[] bulletSpans = spanned.getSpans(0, len, BulletLeadingMarginSpan.class);
        final StrikeSpan[] strikethroughSpans = spanned.getSpans(0, len, StrikeSpan.class);
        final ToggleSpan[] toggleSpans = spanned.getSpans(0, len, ToggleSpan.class);
        final QuoteLeadingMarginSpan[] quoteSpans = spanned.getSpans(0, len, QuoteLeadingMarginSpan.class);
        final TextSizeSpan[] textSizeSpans = spanned.getSpans(0, len, TextSizeSpan.class);
        final ColorTextSpan[] textColorSpans = spanned.getSpans(0, len, ColorTextSpan.class);
        final BackgroundColorTextSpan[] backgrounColorSpans = spanned.getSpans(0, len, BackgroundColorTextSpan.class);
        final IndentLevelSpan[] indentationSpans = spanned.getSpans(0, len, IndentLevelSpan.class);
        final TypefaceStyleSpan[] typefaceSpans = spanned.getSpans(0, len, TypefaceStyleSpan.class);
        final UrlClickableSpan[] urlSpans = spanned.getSpans(0, len, UrlClickableSpan.class);
        final CustomEmojiSpan[] emojiSpans = spanned.getSpans(0, len, CustomEmojiSpan.class);
        final AtNotInChannelSpan[] atNotInChannelSpans = spanned.getSpans(0, len, AtNotInChannelSpan.class);

        ArrayList<ZMsgProtos.FontStyleItem> items = new ArrayList<>();

        collectSpanItems(italicSpans, spanned, items, zoomInstance);
        collectSpanItems(headingSpans, spanned, items, zoomInstance);
        collectIndentationItems(spanned, items, zoomInstance);
        collectSpanItems(bulletSpans, spanned, items, zoomInstance);
        collectSpanItems(strikethroughSpans, spanned, items, zoomInstance);
        collectSpanItems(toggleSpans, spanned, items, zoomInstance);
        collectSpanItems(quoteSpans, spanned, items, zoomInstance);
        collectListItems(spanned, items, zoomInstance);
        collectSpanItems(textSizeSpans, spanned, items, zoomInstance);
        collectSpanItems(textColorSpans, spanned, items, zoomInstance);
        collectSpanItems(backgrounColorSpans, spanned, items, zoomInstance);
        collectSpanItems(typefaceSpans, spanned, items, zoomInstance);
        collectSpanItems(urlSpans, spanned, items, zoomInstance);
        for (CustomEmojiSpan emojiSpan : emojiSpans) {
            int startpos = spanned.getSpanStart(emojiSpan);
            int endpos = spanned.getSpanEnd(emojiSpan);
            // An emoji item keeps the emoji text in reserve1, the file id and an inclusive end.
            long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
            items.add(ZMsgProtos.FontStyleItem.newBuilder()
                    .setType(8192L)
                    .setReserve1(emojiSpan.getText().toString())
                    .setStartpos(startpos)
                    .setEndpos(endpos - 1)
                    .setFileId(emojiSpan.getFileId())
                    .setVersion(fontStyleVersion)
                    .build());
        }

        for (AtNotInChannelSpan atSpan : atNotInChannelSpans) {
            int startpos = spanned.getSpanStart(atSpan);
            int endpos = spanned.getSpanEnd(atSpan);
            String pureAtString = editText.subSequence(startpos, endpos).toString();
            // Only mentions whose text still equals the span label are written, so a mention whose
            // text no longer matches is dropped. A trailing space is left out of the range: "@Ann
            // " at 0 covers 0..5 and is stored as [0,3].
            if (TextUtils.equals(atSpan.label, pureAtString)) {
                long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
                boolean isEndSpace = pureAtString.endsWith(" ");
                items.add(ZMsgProtos.FontStyleItem.newBuilder()
                        .setType(65536L)
                        .setReserve1(atSpan.jId)
                        .setStartpos(startpos)
                        .setEndpos(isEndSpace ? endpos - 2 : endpos - 1)
                        .setVersion(fontStyleVersion)
                        .build());
            }
        }

        // Attach items that are not FontStyleItem instances are ignored. Matching ones are added
        // as they are, without a version.
        if (!CollectionUtils.isCollectionEmpty(fontStyleAttachItems)) {
            for (Object fontStyleAttachItem : fontStyleAttachItems) {
                if (fontStyleAttachItem instanceof ZMsgProtos.FontStyleItem) {
                    items.add((ZMsgProtos.FontStyleItem) fontStyleAttachItem);
                }
            }
        }

        if (CollectionUtils.isCollectionEmpty(items)) {
            return null;
        }

        return ZMsgProtos.FontStyle.newBuilder()
                .addAllItem(items)
                .build();
    }


    /**
     * Writes mentions the same way buildFontStyle does, but no other span types. Returns null for
     * null or String input, or when no mention matches its label.
     */
    public static ZMsgProtos.FontStyle buildAtFontStyle(@Nullable CharSequence editText,
                                                        @Nullable ZoomMessenger zoomInstance) {

        if (editText == null || editText instanceof String) {
            return null;
        }
        int len = editText.length();
        Spanned spanned = (Spanned) editText;
        final AtNotInChannelSpan[] atNotInChannelSpans = spanned.getSpans(0, len, AtNotInChannelSpan.class);
        ArrayList<ZMsgProtos.FontStyleItem> items = new ArrayList<>();
        for (AtNotInChannelSpan atSpan : atNotInChannelSpans) {
            int startpos = spanned.getSpanStart(atSpan);
            int endpos = spanned.getSpanEnd(atSpan);
            String pureAtString = editText.subSequence(startpos, endpos).toString();
            if (TextUtils.equals(atSpan.label, pureAtString)) {
                long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
                boolean isEndSpace = pureAtString.endsWith(" ");
                items.add(ZMsgProtos.FontStyleItem.newBuilder()
                        .setType(65536L)
                        .setReserve1(atSpan.jId)
                        .setStartpos(startpos)
                        .setEndpos(isEndSpace ? endpos - 2 : endpos - 1)
                        .setVersion(fontStyleVersion)
                        .build());
            }
        }

        if (CollectionUtils.isCollectionEmpty(items)) {
            return null;
        }

        return ZMsgProtos.FontStyle.newBuilder()
                .addAllItem(items)
                .build();
    }

    /**
     * Adds the existing filePathItems first, then one item per image (flagged true) and per file
     * (flagged false), at style_pos, style_pos+1 and so on. Null entries, empty paths and local
     * paths already in items are skipped; content URIs are not checked for duplicates. style_pos
     * is a local copy, so the caller's value does not advance.
     */
    public static void appendFileItems(Context context, ArrayList<ZMsgProtos.FontStyleItem> items,
                                       List<ZMsgProtos.FontStyleItem> filePathItems, List<FileItem> addImages, List<FileItem> addFiles,
                                        int style_pos, @NonNull MessengerInstance messengerInstance) {

        if (filePathItems != null) {
            items.addAll(filePathItems);
        }
        ArrayList<Pair<FileItem, Boolean>> fileItems = new ArrayList<>();
        if ((!CollectionUtils.isCollectionEmpty(addImages)) || (!CollectionUtils.isCollectionEmpty(addFiles))) {

            if (!CollectionUtils.isCollectionEmpty(addImages)) {
                for (FileItem fileItem : addImages) {
                    fileItems.add(new Pair<FileItem, Boolean>(fileItem, true));
                }
            }
            if (!CollectionUtils.isCollectionEmpty(addFiles)) {
                for (FileItem fileItem : addFiles) {
                    fileItems.add(new Pair<FileItem, Boolean>(fileItem, false));
                }
            }
            for (Pair<FileItem, Boolean> fileItemPair : fileItems) {
                FileItem fileItem = fileItemPair.first;
                if (fileItem == null) {
                    continue;
                }
                String item = fileItem.getFilePath();
                if (StringUtils.isEmptyOrNull(item)) {
                    continue;
                }
                long size = 0L;
                boolean fileExist = true;
                String mimeType = "";
                // A content URI takes its size and mime type from the resolver and is always
                // treated as existing. When no info is found, size stays 0 and the mime type stays
                // empty, which makes the item a generic file.
                if (item.startsWith("content://")) {
                    FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(item));
                    if (fileInfo != null) {
                        size = fileInfo.getSize();
                        mimeType = fileInfo.getMimeType();
                    }

                } else {

                    if (getFilePathIndex(items,item) > -1) {
                        continue;
                    }
                    // File.length returns 0 for a missing file, and such a file is skipped below
                    // because exists() is false.
                    File sendFile = new File(item);
                    fileExist = sendFile.exists();
                    size = sendFile.length();
                    ZmMimeTypeUtils.MimeTypeInfo mimeTypeAndSubType = ZmMimeTypeUtils.getMimeTypeOfFile(sendFile);
                    mimeType = mimeTypeAndSubType != null ? mimeTypeAndSubType.mimeType : "";
                }
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (fileExist) {

                    ZMsgProtos.FontStyleItem.Builder fileitemBuilder = ZMsgProtos.FontStyleItem.newBuilder();

                    // Only entries from addImages that have a mime type get image codes. File type
                    // 2 with an id becomes a 67108864 item; when a messenger exists, reserve1
                    // holds the messenger's JSON for that id. Other images are typed by mime type
                    // and measured from the file or URI.
                    if (!StringUtils.isEmptyOrNull(mimeType) && fileItemPair.second) {
                        if (fileItem.getFileType() == 2) {
                            if (!StringUtils.isEmptyOrNull(fileItem.getId())) {
                                fileitemBuilder.setType(67108864L);
                                setImageSizeFromFile(item, fileitemBuilder);
                                fileitemBuilder.setFilePath(item);
                                fileitemBuilder.setFileSize(size);
                                fileitemBuilder.setFileId(StringUtils.safeString(fileItem.getId()));
                                if (zoomMessenger != null) {
                                    String str = zoomMessenger.giphyInfo2JsonString(fileitemBuilder.getFileId());
                                    fileitemBuilder.setReserve1(str != null ? str : "");
                                }
                            }
                        } else if ("image/gif".equals(mimeType)) {
                            fileitemBuilder.setType(16777216L);
                            setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                        } else if ("image/png".equals(mimeType)) {
                            fileitemBuilder.setType(8388608L);
                            setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                        } else if ("image/jpeg".equals(mimeType)) {
                            fileitemBuilder.setType(1048576L);
                            setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                        } else {
                            fileitemBuilder.setType(33554432L);
                        }
                    } else {
                        fileitemBuilder.setType(33554432L);
                    }

                    // These fields are set for every existing file whatever branch ran,
                    // overwriting the same values set earlier for file type 2.
                    fileitemBuilder.setFilePath(item);
                    fileitemBuilder.setFileSize(size);
                    fileitemBuilder.setEnableCompress(fileItem.getEnableCompression());
                    if (zoomMessenger != null) {
                        fileitemBuilder.setVersion(zoomMessenger.getFontStyleVersion());
                    }
                    if (!StringUtils.isEmptyOrNull(fileItem.getId())) {
                        fileitemBuilder.setFileId(StringUtils.safeString(fileItem.getId()));
                    }
                    items.add(fileitemBuilder
                            .setStartpos(style_pos)
                            .setEndpos(style_pos)
                            .build());

                    // Positions advance only for added items, so skipped entries leave no gap.
                    style_pos += 1;
                }
            }
        }
    }

    /**
     * Returns the first index whose filePath matches, or -1 when the path is empty or not found.
     */
    public static int getFilePathIndex(List<ZMsgProtos.FontStyleItem> items, String filePath) {
        if (StringUtils.isEmptyOrNull(filePath)) {
            return -1;
        }
        // Linear scan, used by appendFileItems to skip local paths that are already listed.
        for (int i = 0; i < items.size(); i++) {
            if (filePath.equals(items.get(i).getFilePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Needs a messenger for the version, so nothing is added when there is no messenger or no
     * file. Each file is typed by its file type and may get image dimensions. Its web id goes in
     * the file id and its file name in the file path field.
     */
    public static void appendZoomFileItems(Context context, ArrayList<ZMsgProtos.FontStyleItem> items,
                                           List<MMZoomFile> addZoomFiles,
                                           int style_pos, @NonNull MessengerInstance messengerInstance) {

        if (CollectionUtils.isCollectionEmpty(addZoomFiles)) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (MMZoomFile fileItem : addZoomFiles) {
            ZMsgProtos.FontStyleItem.Builder fileitemBuilder = ZMsgProtos.FontStyleItem.newBuilder();
            long type = getFileStyleType(fileItem);
            fileitemBuilder.setType(type);
            setImageSizeFromMessage(fileItem, fileitemBuilder, messengerInstance);
            fileitemBuilder.setFileId(fileItem.getWebID());
            fileitemBuilder.setFilePath(fileItem.getFileName());
            fileitemBuilder.setFileSize(fileItem.getFileSize());
            fileitemBuilder.setVersion(zoomMessenger.getFontStyleVersion());
            items.add(fileitemBuilder
                    .setStartpos(style_pos)
                    .setEndpos(style_pos)
                    .build());
            style_pos += 1;
        }
    }

    /**
     * Fills imageSize only for the three image codes. A downloaded local copy is measured first,
     * and the result is kept when both sides are positive. Otherwise the original message is
     * looked up by session and message id, and the size of a style item with the same type and
     * file id is copied. A missing id, session, message or style stops silently and leaves any
     * size already set.
     */
    private static void setImageSizeFromMessage(MMZoomFile fileItem,
                                                ZMsgProtos.FontStyleItem.Builder fileitemBuilder,
                                                @NonNull MessengerInstance messengerInstance) {

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        long type = getFileStyleType(fileItem);
        if (type != 1048576L
                && type != 8388608L
                && type != 16777216L) {
            return;
        }
        String filePath = fileItem.getLocalPath();
        // The local file is measured only when the file is marked downloaded and has a non-empty
        // local path.
        if (fileItem.isFileDownloaded() && !StringUtils.isEmptyOrNull(filePath)) {
            setImageSizeFromFile(filePath, fileitemBuilder);
            // 本地文件没有给出有效尺寸时，再从消息中查找
            if (fileitemBuilder.getImageSize().getCx() > 0 && fileitemBuilder.getImageSize().getCy() > 0) {
                return;
            }
        }
        // 去消息中查找这个附件的大小信息
        String sessionId = fileItem.getSessionID();
        String msgId = fileItem.getMessageID();
        String fileId = fileItem.getWebID();
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(msgId) || StringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        ZoomChatSession sessionInfo = zoomMessenger.getSessionById(sessionId);
        if (sessionInfo == null) {
            return;
        }
        ZoomMessage msgInfo = sessionInfo.getMessageById(msgId);
        if (msgInfo == null) {
            return;
        }

        ZMsgProtos.FontStyle fontStyle = msgInfo.getFontStyte();
        if (fontStyle == null || fontStyle.getItemList() == null) {
            return;
        }

        // The loop does not stop at a match, so the last matching item decides the size.
        for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
            if (!item.hasType()) {
                continue;
            }
            long oldType = item.getType();
            if (type != oldType) {
                continue;
            }
            if (!StringUtils.isSameString(item.getFileId(), fileId)) {
                continue;
            }
            //只需要关注 imgSize
            fileitemBuilder.setImageSize(item.getImageSize());
        }
    }

    /**
     * Plain paths go through setImageSizeFromFile, which applies EXIF rotation. Content URIs are
     * only bounds-decoded from the resolver stream, with no rotation swap. If opening or decoding
     * fails, the error is logged and the options' out values are written as they are.
     */
    private static void setImageSizeFromPathOrUri(Context context, String item, ZMsgProtos.FontStyleItem.Builder fileitemBuilder) {
        if (!item.startsWith("content://")) {
            setImageSizeFromFile(item, fileitemBuilder);
            return;
        }
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inJustDecodeBounds = true; // Do not load the bitmap in memory
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(item))) {
            BitmapFactory.decodeStream(in, null, bfOptions);
        } catch (Exception e) {
            LogHelper.error(TAG, e.getMessage(), new Object[0]);
        }
        fileitemBuilder.setImageSize(ZMsgProtos.zImageSize.newBuilder()
                .setCx(bfOptions.outWidth)
                .setCy(bfOptions.outHeight)
                .build());
    }

    /**
     * Reads the dimensions without decoding pixels and swaps width and height for 90 and 270
     * degree EXIF orientations. A 4000x3000 image tagged ROTATE_90 is stored as 3000x4000. Other
     * orientations, mirrored ones included, keep the decoded order.
     */
    private static void setImageSizeFromFile(String filePath, ZMsgProtos.FontStyleItem.Builder fileitemBuilder) {
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inJustDecodeBounds = true; // Do not load the bitmap in memory
        BitmapFactory.decodeFile(filePath, bfOptions);
        int rotation = getExifOrientation(filePath);
        boolean rotated = rotation == ExifInterface.ORIENTATION_ROTATE_90
                || rotation == ExifInterface.ORIENTATION_ROTATE_270;

        int rotatedWidth, rotatedHeight;

        if (rotated) {
            rotatedWidth = bfOptions.outHeight;
            rotatedHeight = bfOptions.outWidth;
        } else {
            rotatedWidth = bfOptions.outWidth;
            rotatedHeight = bfOptions.outHeight;
        }
        fileitemBuilder.setImageSize(ZMsgProtos.zImageSize.newBuilder()
                .setCx(rotatedWidth)
                .setCy(rotatedHeight)
                .build());
    }


    public static void appendPathItems(Context context, final ArrayList<ZMsgProtos.FontStyleItem> items,
                                       List<String> addPathImages, List<String> addPathFiles,
                                       int style_pos, LinkedHashMap<String, FileItem> gifItemMap, @NonNull MessengerInstance messengerInstance) {
        // Calls the full form with no style items placed ahead of the new entries.
        appendPathItems(context, items, null, addPathImages, addPathFiles, style_pos, gifItemMap, messengerInstance);
    }
    public static void appendPathItems(Context context, final ArrayList<ZMsgProtos.FontStyleItem> items, List<ZMsgProtos.FontStyleItem> styleItems,
                                        List<String> addPathImages, List<String> addPathFiles,
                                       int style_pos, LinkedHashMap<String, FileItem> gifItemMap, @NonNull MessengerInstance messengerInstance) {

        // Only one list is used: images when that list is non-empty, otherwise files, so files are
        // ignored whenever images are given. A missing local file or a null messenger skips an
        // entry without taking a position. Local paths are not checked against items for
        // duplicates here.
        if (styleItems != null) {
            items.addAll(styleItems);
        }
        List<String> fileItems;
        boolean isImageTag;
        if (!CollectionUtils.isCollectionEmpty(addPathImages)) {
            fileItems = addPathImages;
            isImageTag = true;
        } else if (!CollectionUtils.isCollectionEmpty(addPathFiles)) {
            fileItems = addPathFiles;
            isImageTag = false;
        } else {
            return;
        }
        for (String item : fileItems) {
            long size = 0L;
            boolean fileExist = true;
            String mimeType = "";
            // A content URI counts as existing and takes its size and mime from the resolver. A
            // local file uses File.length and its detected mime type.
            if (item.startsWith("content://")) {
                FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(item));
                if (fileInfo != null) {
                    size = fileInfo.getSize();
                    mimeType = fileInfo.getMimeType();
                }

            } else {
                File sendFile = new File(item);
                fileExist = sendFile.exists();
                size = sendFile.length();
                ZmMimeTypeUtils.MimeTypeInfo mimeTypeAndSubType = ZmMimeTypeUtils.getMimeTypeOfFile(sendFile);
                mimeType = mimeTypeAndSubType != null ? mimeTypeAndSubType.mimeType : "";
            }
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            if (!fileExist || zoomMessenger == null) {
                continue;
            }
            ZMsgProtos.FontStyleItem.Builder fileitemBuilder = ZMsgProtos.FontStyleItem.newBuilder();

            if (!StringUtils.isEmptyOrNull(mimeType) && isImageTag) {
                // A path containing that substring with an entry in gifItemMap becomes a 67108864
                // item, with the entry's id and the messenger's JSON for that id. Other images are
                // typed by mime type.
                if (item.contains("giphy") && gifItemMap != null && gifItemMap.get(item) != null) {
                    FileItem giphyFileItem = gifItemMap.get(item);
                    if (giphyFileItem != null) {
                        fileitemBuilder.setType(67108864L);
                        setImageSizeFromFile(item, fileitemBuilder);
                        fileitemBuilder.setFilePath(item);
                        fileitemBuilder.setFileSize(size);
                        fileitemBuilder.setFileId(StringUtils.safeString(giphyFileItem.getId()));
                        String str = zoomMessenger.giphyInfo2JsonString(fileitemBuilder.getFileId());
                        fileitemBuilder.setReserve1(str != null ? str : "");
                    }

                } else if ("image/gif".equals(mimeType)) {
                    fileitemBuilder.setType(16777216L);
                    setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                } else if ("image/png".equals(mimeType)) {
                    fileitemBuilder.setType(8388608L);
                    setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                } else if ("image/jpeg".equals(mimeType)) {
                    fileitemBuilder.setType(1048576L);
                    setImageSizeFromPathOrUri(context, item, fileitemBuilder);
                } else {
                    fileitemBuilder.setType(33554432L);
                }
            } else {
                fileitemBuilder.setType(33554432L);
            }

            fileitemBuilder.setFilePath(item);
            fileitemBuilder.setFileSize(size);
            fileitemBuilder.setVersion(zoomMessenger.getFontStyleVersion());
            // Any path with an entry in the map gets that entry's id, not only paths from the
            // branch above.
            if (gifItemMap != null && gifItemMap.get(item) != null) {
                fileitemBuilder.setFileId(StringUtils.safeString(gifItemMap.get(item).getId()));
            }
            items.add(fileitemBuilder
                    .setStartpos(style_pos)
                    .setEndpos(style_pos)
                    .build());
            style_pos += 1;

        }
    }

    /**
     * Adds one 1073741824 item per whiteboard URL at currPos, currPos+1 and so on, with the URL in
     * reserve1. URLs come from text detection and from UrlClickableSpans, with duplicates removed
     * in first-seen order. Nothing is added when there are no URLs or more than four distinct
     * ones, or when the messenger does not allow whiteboard previews to be shared. These items get
     * no version.
     */
    public static void appendWhiteboardItems(@Nullable CharSequence editText,
                                             ArrayList<ZMsgProtos.FontStyleItem> items, int currPos,
                                             @NonNull MessengerInstance messengerInstance) {
        if (editText == null || editText.length() == 0) {
            return;
        }
        LinkedHashSet<String> allUrl = new LinkedHashSet<>();

        List<String> input_urls = StringUtils.findUrls(editText);
        if (input_urls != null) {
            allUrl.addAll(input_urls);
        }
        List<String> urlspans = extractUrls(editText);
        if (urlspans != null) {
            allUrl.addAll(urlspans);
        }
        // For example, five distinct URLs add nothing, even if only one of them is a whiteboard
        // link.
        if (allUrl.size() == 0 || allUrl.size() > 4) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null && zoomMessenger.isAllowWhiteboardPreviewShareToChat()) {
            for (String url : allUrl) {
                if (StringUtils.isEmptyOrNull(url)) {
                    continue;
                }
                if (!zoomMessenger.isWhiteboardURL(url)) {
                    continue;
                }
                ZMsgProtos.FontStyleItem.Builder fontStyleBuilder = ZMsgProtos.FontStyleItem.newBuilder();
                fontStyleBuilder.setReserve1(url);
                fontStyleBuilder.setType(1073741824L);
                fontStyleBuilder.setStartpos(currPos).setEndpos(currPos);
                items.add(fontStyleBuilder.build());
                currPos++;
            }
        }
    }


    /**
     * Asks the native business manager for highlight ranges and adds one 16384 item per result,
     * with its type number in reserve1. Returns false when the text is empty, parsing is disabled
     * or there is no manager; otherwise it returns true, even when nothing is found.
     * parseFontStyle later turns type 2 into a link and other types into message-number spans.
     */
    public static boolean parseHighlightInfo(String editText, ArrayList<ZMsgProtos.FontStyleItem> styleItems,
                                             ZMsgProtos.FontStyle existStyle,
                                             List<ZMsgProtos.AtInfoItem> atInfoItems, ZoomMessenger zoomMessenger) {

        if (editText == null || editText.length() == 0) {
            return false;
        }
        if (zoomMessenger == null || !zoomMessenger.isEnableParseMsgHighlightInfo()) {
            return false;
        }

        ZoomChatBusinessMgr businessMgr = zoomMessenger.getZoomChatBusinessMgr();
        if (businessMgr == null) {
            return false;
        }
        ZMsgProtos.MessageInput.Builder messageInputBuilder = ZMsgProtos.MessageInput.newBuilder();
        ZMsgProtos.AtInfoList.Builder atInfoListBuilder = ZMsgProtos.AtInfoList.newBuilder();
        if (!CollectionUtils.isListEmpty(atInfoItems)) {
            atInfoListBuilder.addAllAtInfoItem(atInfoItems);
        }
        // Mentions from the existing style go into the at-info list as type 1 entries with their
        // inclusive ranges, alongside the given atInfoItems. Only type 65536 items are used.
        if (existStyle != null) {
            List<ZMsgProtos.FontStyleItem> styleItemList = existStyle.getItemList();
            for (ZMsgProtos.FontStyleItem style : styleItemList) {
                if (style.getType() != 65536L) {
                    continue;
                }
                ZMsgProtos.AtInfoItem.Builder atInfoBuilder = ZMsgProtos.AtInfoItem.newBuilder();

                atInfoBuilder.setPositionStart(style.getStartpos())
                        .setPositionEnd(style.getEndpos())
                        .setType(1);
                atInfoListBuilder.addAtInfoItem(atInfoBuilder.build());
            }
        }
        messageInputBuilder.setAtInfoList(atInfoListBuilder.build());
        // The text is sent together with the MessageInput serialized to bytes.
        IMProtos.MsgHighlightInfoList highlightInfoList = businessMgr.parseHighlightInfoInMsgWithAtInfo(editText, messageInputBuilder.build().toByteArray());
        if (highlightInfoList == null || highlightInfoList.getInfoListCount() == 0) {
            return true;
        }
        List<IMProtos.MsgHighlightInfo> infoList = highlightInfoList.getInfoListList();
        for (IMProtos.MsgHighlightInfo msgHighlightInfo : infoList) {
            ZMsgProtos.FontStyleItem.Builder fontStyleBuilder = ZMsgProtos.FontStyleItem.newBuilder();
            fontStyleBuilder.setReserve1(String.valueOf(msgHighlightInfo.getType()));
            fontStyleBuilder.setType(16384L);
            // Positions come back as long and are narrowed to int.
            fontStyleBuilder.setStartpos((int) msgHighlightInfo.getStartPos()).setEndpos((int) msgHighlightInfo.getEndPos());
            styleItems.add(fontStyleBuilder.build());
        }

        return true;
    }

    public static void addAtNotInChannelSpans(String label, String pureAtString,
                                              int replaceColor, SpannableString spannable, int startIndex, int endIndex) {

        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(pureAtString) || spannable == null) {
            return;
        }

        AtNotInChannelSpan atNotInChannelSpan = new AtNotInChannelSpan(label, pureAtString);
        AtKeywordSpan atKeyWordSpan = new AtKeywordSpan(replaceColor);
        AtEndSpaceSpan atEndSpaceSpan = new AtEndSpaceSpan();
        boolean endSpace = pureAtString.endsWith(" ");
        spannable.setSpan(atNotInChannelSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(atKeyWordSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(atEndSpaceSpan, startIndex, endSpace ? endIndex - 1 : endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * Turns each span into one item, with a type code chosen by class, reserve strings for that
     * type and an inclusive end (span end minus one). A span of none of these classes keeps type
     * -1, which parseFontStyle skips.
     */
    private static void collectSpanItems(@Nullable RichTextSpan[] spans, Spanned spanned, ArrayList<ZMsgProtos.FontStyleItem> items,
                                         @Nullable ZoomMessenger zoomInstance) {
        if (spans == null) {
            return;
        }

        for (final RichTextSpan span : spans) {
            String reservefirst = "";
            String reservesecond = "";
            long type = -1L;
            int startpos = spanned.getSpanStart(span);
            int endpos = spanned.getSpanEnd(span);
            if (span instanceof ItalicSpan) {
                type = 1L;
            } else if (span instanceof HeadingSpan) {
                type = 2L;
            } else if (span instanceof BulletLeadingMarginSpan) {
                type = 8L;
            }else if (span instanceof StrikeSpan) {
                type = 4L;
            } else if (span instanceof ToggleSpan) {
                type = 32L;
            } else if (span instanceof QuoteLeadingMarginSpan) {
                // 引用的范围多包含末尾的一个换行符
                if (endpos != spanned.length() ) {
                    endpos += 1;
                }
                type = 2048L;
            } else if (span instanceof NumberListSpan) {
                type = 16L;
            } else if (span instanceof TextSizeSpan){
                // Size keys 0, 1 and 2 become "s", "m" and "l". Any other key leaves reserve1
                // empty, which the parser reads as 1.
                int size = ((TextSizeSpan) span).getStyleKey();
                type = 64L;
                switch (size){
                    case 0:
                        reservefirst = "s";
                        break;
                    case 1:
                        reservefirst = "m";
                        break;
                    case 2:
                        reservefirst = "l";
                        break;
                }
            }else if (span instanceof ColorTextSpan){
                int color = ((ColorTextSpan) span).getForegroundColor();
                String argb888 = Integer.toHexString(color).toUpperCase();
                // 去掉 alpha 通道
                if(argb888.length() == 8){
                    reservefirst = argb888.substring(2);
                }else{
                    reservefirst = argb888;
                }
                type = 128L;
            }else if (span instanceof BackgroundColorTextSpan){
                int color = ((BackgroundColorTextSpan) span).getBackgroundColor();
                String argb888 = Integer.toHexString(color).toUpperCase();
                // 去掉 alpha 通道
                if(argb888.length() == 8){
                    reservefirst = argb888.substring(2);
                }else{
                    reservefirst = argb888;
                }
                type = 256L;
            }else if (span instanceof IndentLevelSpan){
                int indentSize = ( (IndentLevelSpan)span).getLevel();
                type=  512L;
                // Uses the same encoding as collectIndentationItems: level 1 gives "66" and "1".
                reservefirst = String.valueOf(indentSize * 40 + 26);
                reservesecond =String.valueOf(indentSize);
            }else if (span instanceof TypefaceStyleSpan) {
                type = 1024L;
                // Values 1 to 3 become "h1" to "h3". Any other value leaves reserve1 empty, which
                // the parser maps to 4.
                int style = ((TypefaceStyleSpan) span).getValue();
                switch (style) {
                    case 1:
                        reservefirst = "h1";
                        break;
                    case 2:
                        reservefirst = "h2";
                        break;
                    case 3:
                        reservefirst = "h3";
                        break;
                }
            } else if (span instanceof UrlClickableSpan) {
                // reserve2 is set only for a non-empty description and stays empty otherwise.
                reservefirst = ((UrlClickableSpan) span).getUrl();
                if (!StringUtils.isEmptyOrNull(((UrlClickableSpan) span).getDescription())) {
                    reservesecond = ((UrlClickableSpan) span).getDescription();
                }
                type = 4096L;
            }
            // The version is read for each span, and it is 0 when there is no messenger.
            long fontStyleVersion = zoomInstance != null ? zoomInstance.getFontStyleVersion() : 0L;
            items.add(ZMsgProtos.FontStyleItem.newBuilder()
                    .setType(type)
                    .setReserve1(reservefirst)
                    .setReserve2(reservesecond)
                    .setStartpos(startpos)
                    .setEndpos(endpos - 1)
                    .setVersion(fontStyleVersion)
                    .build()
            );
        }
    }
}
