/*
 * Holds one compiled Pattern and offers whole-string matching only. matchEntire returns a
 * MatchGroupCollection over the matcher, or null when the whole input does not match, and matches2
 * returns the plain boolean.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SerializableRegex implements Serializable {

    public final Pattern pattern;

    public SerializableRegex(String str) {
        Pattern compile = Pattern.compile(str);
        // These getClass calls act as null checks. In the methods below, a null input throws
        // NullPointerException before any matching starts.
        compile.getClass();
        this.pattern = compile;
    }

    public final MatchGroupCollection matchEntire(String str) {
        MatchGroupCollection result;
        str.getClass();
        Matcher matcher = this.pattern.matcher(str);
        matcher.getClass();
        // matches() needs the entire input to match, so a pattern that fits only part of the
        // string gives null here.
        if (!matcher.matches()) {
            result = null;
        } else {
            result = new MatchGroupCollection(matcher, str);
        }
        return result;
    }

    public final boolean matches2(CharSequence charSequence) {
        charSequence.getClass();
        Matcher matcher = this.pattern.matcher(charSequence);
        matcher.getClass();
        return matcher.matches();
    }

    @Override
    public final String toString() {
        // Pattern.toString gives back the source regex; flags are not included.
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }

    public SerializableRegex(String str, int flags) {
        // 66 = CASE_INSENSITIVE | UNICODE_CASE
        Pattern compile = Pattern.compile(str, 66);
        compile.getClass();
        this.pattern = compile;
    }
}
