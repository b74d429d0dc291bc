package us.zoom.libtools.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import us.zoom.core.interfaces.NameAbbrGenerator;

/**
 * The initials of a name: the first letter of its first word and, for a name of several words,
 * of its last word, in upper case. "ada lovelace" gives "AL", "Ada" gives "A", a blank name "".
 */
public class DefaultNameAbbrGenerator implements NameAbbrGenerator {

    @NonNull
    @Override
    public String getNameAbbreviation(@Nullable String name, @NonNull Locale locale) {
        if (name == null) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        initials.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) {
            initials.appendCodePoint(words[words.length - 1].codePointAt(0));
        }
        return initials.toString().toUpperCase(locale);
    }
}
