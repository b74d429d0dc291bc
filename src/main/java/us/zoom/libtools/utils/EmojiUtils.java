/*
 * Finds where the Taiwan flag emoji occurs in text and can replace that flag in a string with a
 * configurable symbol. The scan walks UTF-16 chars and joins two consecutive supplementary code
 * points into a hex key such as "1f1f9-1f1fc", which it compares with the stored code.
 */
package us.zoom.libtools.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiRange;
import us.zoom.core.helper.LogHelper;

public class EmojiUtils {
    private static final String TAIWAN_FLAG = "🇹🇼";
    private static final String TAIWAN_FLAG_CODE = "1f1f9-1f1fc";
    @NonNull
    private static final String logTag = "ZmEmojiUtils";
    /**
     * Public and mutable, so any caller can change what replaceTaiwanFlag substitutes.
     */
    public static String replacement = "☒";

    @Nullable
    public static List<EmojiRange> extractEmojis(CharSequence charSequence) {
        // Null or empty text gives null, while text with no match gives an empty list.
        if (TextUtils.isEmpty(charSequence)) {
            return null;
        }
        ArrayList<EmojiRange> arrayList = new ArrayList<>();
        int length = charSequence.length();
        int i = 0;
        while (i < length) {
            try {
                int codePointAt = Character.codePointAt(charSequence, i);
                if (Character.charCount(codePointAt) == 2 && codePointAt > 0) {
                    // A flag takes two surrogate pairs, so four chars starting at i must fit; if
                    // they do not, i just steps one char.
                    int i2 = i + 4;
                    if (i2 <= length) {
                        int codePointAt2 = Character.codePointAt(charSequence, i + 2);
                        int charCount = Character.charCount(codePointAt2);
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(Integer.toHexString(codePointAt));
                        if (charCount == 2 && codePointAt2 != 0) {
                            stringBuffer.append("-").append(Integer.toHexString(codePointAt2));
                            if (isTaiwanFlagCode(stringBuffer.toString())) {
                                // Trace for a flag at index 0: the key "1f1f9-1f1fc" matches, a
                                // range from 0 to 4 is added, and then i += 3 plus the loop's i++
                                // land on index 4.
                                arrayList.add(new EmojiRange(i, i2, 0));
                                i += 3;
                            } else if (isRegionalIndicator(codePointAt) && isRegionalIndicator(codePointAt2)) {
                                // Another flag: skip its four chars so no pair straddling
                                // two flags is tested.
                                i += 3;
                            }
                        }
                    }
                }
                i++;
            } catch (Exception e) {
                LogHelper.info(logTag, "error: %s", e.toString());
                ErrorReporter.reportThrowable(e);
                // Any exception stops the scan, and the ranges found so far are still returned.
                break;
            }
        }
        return arrayList;
    }

    public static String replaceTaiwanFlag(String str) {
        if (!StringUtils.isEmptyOrNull(str)) {
            return str.replace(TAIWAN_FLAG, replacement);
        }
        // Null or empty input returns an empty string.
        return "";
    }

    private static boolean isRegionalIndicator(int codePoint) {
        // Regional indicator symbols, 0x1F1E6 to 0x1F1FF inclusive; both code points of a flag
        // fall in this range.
        return codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF;
    }

    private static boolean isTaiwanFlagCode(String str) {
        return StringUtils.isSameString(str, TAIWAN_FLAG_CODE);
    }
}
