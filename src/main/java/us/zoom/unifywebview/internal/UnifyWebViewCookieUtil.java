/*
 * Converts a single cookie string to a key/value pair and joins pairs back into one cookie string.
 * It uses "=" between key and value and "; " between pairs.
 */
package us.zoom.unifywebview.internal;

import java.util.List;

import kotlin.Pair;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import us.zoom.core.helper.LogHelper;

public final class UnifyWebViewCookieUtil {
    private static final String TAG = "UnifyWebViewCookieUtil";

    private static final String KEY_VALUE_SEPARATOR = "=";

    private static final String PAIR_SEPARATOR = ";";
    
    public static final int INITIAL_INDEX = 0;

    public static final UnifyWebViewCookieUtil INSTANCE = new UnifyWebViewCookieUtil();

    private UnifyWebViewCookieUtil() {
    }

    /**
     * Each pair is written as key=value, but a pair with an empty value is written as the bare
     * key. For example, pairs (a,1) and (b, empty) give a=1; b, and an empty list gives an empty
     * string.
     */
    public static String joinCookies(List<Pair<String, String>> cookies) {
      StringBuilder builder = new StringBuilder();

      int index = 0;
      for (Object item : cookies) {
        int idx = index++;
        // Guards the int counter against wrapping negative after Integer.MAX_VALUE items.
        if (idx < 0)
          CollectionsKt.throwIndexOverflow();
        Pair<String, String> keyAndValue = (Pair<String, String>) item;

        if (idx != 0) {
          builder.append("; ");
        }

        if (keyAndValue.getSecond().length() == 0) {
          builder.append(keyAndValue.getFirst());
        } else {
          builder.append(keyAndValue.getFirst() + "=" + keyAndValue.getSecond());
        }
      }

      return builder.toString();
    }

    /**
     * Splits at the first "=", so the value keeps any later ones: a=b=c gives (a, b=c). Spaces are
     * not trimmed. A string without "=" is logged and returned whole as the key with an empty
     * value.
     */
    public static Pair<String, String> parseCookie(String cookie) {
        int indexOf = StringsKt.indexOf(cookie, KEY_VALUE_SEPARATOR, 0, false);
        if (indexOf == -1) {
          LogHelper.error(TAG, "stringToCookiePair, cookie format error!!");
          return new Pair<>(cookie, "");
        }

        String key = cookie.substring(0, indexOf);
        String value = cookie.substring(indexOf + 1, cookie.length());

        return new Pair<>(key, value);
    }
}
