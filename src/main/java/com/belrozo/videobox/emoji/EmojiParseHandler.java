package com.belrozo.videobox.emoji;

import android.graphics.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import us.zoom.common.emoji.EmojiHelper;
import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.data.emoji.EmojiMatchRule;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

/**
 * The emoji panel's parsed emoji data: the categories of the installed emoji package, shared by
 * every emoji handler. Lookups find nothing until categories are set.
 */
public class EmojiParseHandler {

    /** Categories served apart from the built-in set; name() is the category name. */
    public enum SpecialCategory {
        CustomEmoji
    }

    private static final EmojiParseHandler INSTANCE = new EmojiParseHandler();

    private final List<EmojiCategory> categories = new ArrayList<>();

    /** Built from the categories on first use, dropped when they change. */
    private Map<Character, EmojiMatchRule> matchRules;

    /** The font loaded from typefaceDir's package; null when that package has none. */
    private Typeface typeface;
    private String typefaceDir;

    public static EmojiParseHandler getInstance() {
        return INSTANCE;
    }

    /** Replaces the parsed categories with those of a newly installed package. */
    public synchronized void setCategories(List<EmojiCategory> list) {
        categories.clear();
        categories.addAll(list);
        matchRules = null;
    }

    public synchronized List<EmojiCategory> getCategories() {
        return new ArrayList<>(categories);
    }

    /** Drops the parsed data. */
    public synchronized void clear() {
        categories.clear();
        matchRules = null;
    }

    /**
     * The emojis' texts by their first char (each with its longest text), for scanning a text for
     * emojis.
     */
    public synchronized Map<Character, EmojiMatchRule> getMatchRules() {
        if (matchRules == null) {
            matchRules = new HashMap<>();
            for (EmojiCategory category : categories) {
                for (EmojiItem emoji : category.getEmojis()) {
                    String content = emoji.getContent();
                    if (StringUtils.isEmptyOrNull(content)) {
                        continue;
                    }
                    EmojiMatchRule rule = matchRules.get(content.charAt(0));
                    if (rule == null) {
                        rule = new EmojiMatchRule();
                        matchRules.put(content.charAt(0), rule);
                    }
                    rule.add(content, emoji);
                }
            }
        }
        return matchRules;
    }

    /**
     * The emoji font of the installed emoji package (the first .ttf file in its folder), loaded once
     * per package; null while no package or no font is on disk.
     */
    public synchronized Typeface getTypeface() {
        String dir = EmojiHelper.getInstance().getEmojiPackageDir();
        if (dir == null) {
            return null;
        }
        if (!dir.equals(typefaceDir)) {
            typefaceDir = dir;
            typeface = null;
            File[] fonts = new File(dir).listFiles((folder, name) -> name.endsWith(".ttf"));
            if (fonts != null && fonts.length > 0) {
                try {
                    typeface = Typeface.createFromFile(fonts[0]);
                } catch (RuntimeException e) {
                    LogHelper.warn("EmojiParseHandler", "emoji font not loaded: " + fonts[0].getName());
                }
            }
        }
        return typeface;
    }

    /** The emoji with that name, or whose content (the text it puts in a message) is that string; null if none. */
    public synchronized EmojiItem findEmoji(String emojiName) {
        if (StringUtils.isEmptyOrNull(emojiName)) {
            return null;
        }
        for (EmojiCategory category : categories) {
            for (EmojiItem emoji : category.getEmojis()) {
                if (emojiName.equals(emoji.getName()) || emojiName.equals(emoji.getContent())) {
                    return emoji;
                }
            }
        }
        return null;
    }

    /** The emojis whose name contains the key (case-sensitive, as the custom emoji search). */
    public synchronized List<EmojiItem> searchEmojis(String key) {
        List<EmojiItem> result = new LinkedList<>();
        if (key == null) {
            return result;
        }
        for (EmojiCategory category : categories) {
            for (EmojiItem emoji : category.getEmojis()) {
                String name = emoji.getName();
                if (!StringUtils.isEmptyOrNull(name) && name.contains(key)) {
                    result.add(emoji);
                }
            }
        }
        return result;
    }
}
