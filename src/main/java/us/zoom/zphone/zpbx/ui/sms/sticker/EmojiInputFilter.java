package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import us.zoom.core.helper.LogHelper;

/**
 * Runs input through EmojiChecker, then truncates the checked text so the field never holds more
 * than maxLength chars.
 */
public class EmojiInputFilter implements InputFilter {
    private final Context context;
    private final int maxLength;
    public static final int MAX_INPUT_LENGTH = 4096;
    private static final String TAG = "ZmPhoneEmojiInputFilter";

    public EmojiInputFilter(Context context, int length){
        this.context = context;
        this.maxLength = length;
    }
    private CharSequence truncate(CharSequence source, int start, int end, Spanned dest, int dstStart, int dstEnd){
        // Room left once the replaced range is removed. Example: maxLength 10, dest length 8,
        // replacing 2 chars gives 10 - (8 - 2) = 4.
        int allowCount = maxLength - (dest.length() - (dstEnd - dstStart));
        // No room: returning "" rejects the whole insertion.
        if (allowCount <=0){
            return "";
        } else if (allowCount >= (end - start)){
            return source;
        } else {
            // Example: start 0, allowCount 4 keeps chars 0..3. If char 3 is a high surrogate, only
            // 0..2 are kept.
            int truncEnd = allowCount + start;
            char lastchar = source.charAt(truncEnd - 1);
            // Never split a surrogate pair; if nothing is left, accept no input
            if (Character.isHighSurrogate(lastchar) && -- truncEnd == start){
                return "";
            }
            return source.subSequence(start, truncEnd);
        }
    }

    /**
     *
     * @param source the new character string to be inputted
     * @param start start index of source
     * @param end end index of source
     * @param dest the old character string before the inputted
     * @param dstart start index of dest
     * @param dend end index of dest
     * @return CharSequence to be display in end fileter
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The emoji check runs first, so the length limit applies to the checked text, not the raw
        // source.
        CharSequence result = EmojiChecker.getInstance().checkEmoji(source, context);
        LogHelper.log(TAG, "checkEmoji filter:result:%s,source: %s, start:%d, end:%d, dest:%s, dstart:%d,dend:%d", result, source, start, end, dest, dstart, dend);
        // A null or empty check result rejects the input.
        if (result == null || result.length() == 0) {
            return "";
        }
        return truncate(result, start, result.length(), dest, dstart, dend);
    }
}
