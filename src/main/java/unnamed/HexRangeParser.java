package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HexRangeParser {
    public static final Pattern PATTERN = Pattern.compile("");
    public int startValue = -1;
    public int endValue = -1;

    public final boolean parseRange(String str) {
        Matcher matcher = PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                int i = MathUtils2.level;
                int parseInt = Integer.parseInt(matcher.group(1), 16);
                int parseInt2 = Integer.parseInt(matcher.group(2), 16);
                if (parseInt > 0 || parseInt2 > 0) {
                    this.startValue = parseInt;
                    this.endValue = parseInt2;
                    return true;
                }
                return false;
            } catch (NumberFormatException unused) {
                return false;
            }
        }
        return false;
    }

    public final void scanHeaders(EntryList list) {
        int i = 0;
        while (true) {
            ListEntry[] entries = list.entries;
            if (i < entries.length) {
                ListEntry entry = entries[i];
                if (entry instanceof KeyedEntry) {
                    KeyedEntry keyed = (KeyedEntry) entry;
                    if ("".equals(keyed.key) && parseRange(keyed.value)) {
                        return;
                    }
                } else if (entry instanceof NamespacedEntry) {
                    NamespacedEntry namespaced = (NamespacedEntry) entry;
                    if ("".equals(namespaced.namespace) && "".equals(namespaced.key) && parseRange(namespaced.value)) {
                        return;
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }
}
