/*
 * Maps transcription language codes to display-name string resources. The menu uses it to decide
 * which server-reported codes can be shown and with what label.
 */
package us.zoom.zphone.zpbx.ui.transcription;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import us.zoom.videomeetings.R;

public final class TranscriptionLanguages {
    public static final String DEFAULT_LANGUAGE = "en";
    public static final int TIMEOUT_MS = 2000;
    /**
     * The table has 19 entries, including the variants "zht" and "fr-ca". Lookups are exact string
     * matches, so a code that differs in case or form is not found and the menu skips it. Menu
     * order follows the server list, not the order of this table.
     */
    private static final Map<String, Integer> LANGUAGE_NAMES = MapsKt.mapOf(new Pair[]{new Pair<>("ar", R.string.zm_language_arabic_367869), new Pair<>("zh", R.string.zm_language_chinese_simplified_709864), new Pair<>("zht", R.string.zm_language_chinese_traditional_367869), new Pair<>("da", R.string.zm_language_danish_denmark_824654), new Pair<>("en", R.string.zm_language_english_88102), new Pair<>("fr", R.string.zm_language_french_france_539397), new Pair<>("fr-ca", R.string.zm_language_french_canada_539397), new Pair<>("de", R.string.zm_language_german_88102), new Pair<>("it", R.string.zm_language_italian_358948), new Pair<>("ja", R.string.zm_language_japanese_88102), new Pair<>("ko", R.string.zm_language_korean_88102), new Pair<>("pl", R.string.zm_language_polish_poland_824654), new Pair<>("pt", R.string.zm_language_portuguese_88102), new Pair<>("ro", R.string.zm_language_romanian_romania_824654), new Pair<>("ru", R.string.zm_language_russian_88102), new Pair<>("sv", R.string.zm_language_swedish_sweden_824654), new Pair<>("es", R.string.zm_language_spanish_88102), new Pair<>("tr", R.string.zm_language_turkish_turkey_824654), new Pair<>("vi", R.string.zm_language_vietnamese_vietnam_824654)});

    /**
     * Returns the shared map itself rather than a copy; callers only read from it.
     */
    public static final Map<String, Integer> getLanguageNames() {
        return LANGUAGE_NAMES;
    }
}
