/*
 * Serves one custom emoji category. setEmojis replaces the category's contents in place and
 * mirrors them into CustomEmojiStore. getEmoji reads from that store, while searchEmojis scans the
 * category's own list. Both return nothing until the category exists, which happens after
 * setEmojis or getCategory has run. A static LRU cache, shared by all instances, records which
 * identifiers have been marked, and a listener list can be run on demand.
 */
package com.belrozo.videobox.emoji;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import android.util.LruCache;

import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.interfaces.emoji.EmojiSource;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class CustomEmojiHandler implements EmojiSource {
    public static final String VALUE_NO = "0";
    public static final String VALUE_YES = "1";
    public static final String TAG = "CustomEmojiHandler";

    /**
     * value holder.
     */
    private final static Object CACHED_VALUE = new Object();
    /**
     * Holds at most 50 identifiers. When a 51st is marked, the least recently used one is evicted
     * and isCached returns false for it again.
     */
    private final static LruCache<String, Object> cache = new LruCache<>(50);

    private EmojiCategory customCategory;
    private final List<Runnable> listeners = new ArrayList<>();

    @Override
    public void init() {

    }

    /**
     * Replaces the emojis of the custom category with the given list.
     * @param emojis emoji list
     */
    @Override
    public void setEmojis(List<EmojiItem> emojis) {
        // Creates the category if needed before filling it. The category's own list is cleared and
        // refilled rather than replaced, so code that already holds that list sees the new
        // contents.
        ensureCategory();

        if (customCategory == null) {
            return;
        }
        List<EmojiItem> emojis1 = customCategory.getEmojis();
        emojis1.clear();
        emojis1.addAll(emojis);
        CustomEmojiStore.setEmojis(emojis);
    }

    /**
     * Unlike getCategory, this sets no name, icon or label when the app context is null; it leaves
     * a bare category.
     */
    private void ensureCategory() {
        if (customCategory != null) {
            return;
        }
        customCategory = new EmojiCategory();
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            customCategory.setCategoryName(EmojiParseHandler.SpecialCategory.CustomEmoji.name());
            customCategory.setIconRes(R.drawable.zm_mm_emoji_custom);
            customCategory.setLabel(context.getResources().getString(R.string.zm_custom_emoji_506846));
            customCategory.setDescription(context.getResources().getString(R.string.zm_custom_emoji_506846));
        }
    }

    @Override
    public EmojiCategory getCategory() {
        // Sets the name and icon even without an app context. In that case the label and
        // description are empty strings.
        if (customCategory == null) {
            customCategory = new EmojiCategory();
            customCategory.setCategoryName(EmojiParseHandler.SpecialCategory.CustomEmoji.name());
            customCategory.setIconRes(R.drawable.zm_mm_emoji_custom);
            String en = "";
            String jp = "";
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                Resources resources = context.getResources();
                en = resources.getString(R.string.zm_custom_emoji_506846);
                jp = resources.getString(R.string.zm_custom_emoji_506846);
            }
            customCategory.setLabel(en);
            customCategory.setDescription(jp);
        }
        return customCategory;
    }

    @Override
    public EmojiItem getEmoji(String emojiIdentifier) {
        // Returns null while no category exists, even if CustomEmojiStore already holds the
        // identifier.
        if (customCategory == null) {
            return null;
        }
        if (emojiIdentifier == null) {
            return null;
        }

        return CustomEmojiStore.getEmoji(emojiIdentifier);
    }


    @Override
    public List<EmojiItem> searchEmojis(String key) {
        // Matching is a case-sensitive substring test on each emoji's name. Emojis with an empty
        // or null name never match. An empty key matches every named emoji, because every string
        // contains the empty string.
        if (customCategory == null) {
            return Collections.emptyList();
        }
        if (key == null) {
            return Collections.emptyList();
        }

        LinkedList<EmojiItem> result = new LinkedList<>();
        List<EmojiItem> emojis = customCategory.getEmojis();
        for (EmojiItem emoji : emojis) {
            String name = emoji.getName();
            if (!StringUtils.isEmptyOrNull(name) && name.contains(key)) {
                result.add(emoji);
            }
        }
        return result;
    }

    public static boolean isCached(String identifier) {
        return cache.get(identifier) == CACHED_VALUE;
    }

    public static void markCached(String identifier) {
        cache.put(identifier, CACHED_VALUE);
    }

    @Override
    public void addListener(Runnable listener) {
        // A listener that is already registered (by equals) is not added again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * Runs listeners in the order they were registered. A listener must not add or remove
     * listeners while this loop runs, because changing the ArrayList during iteration throws.
     */
    public void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public int getOrder() {
        return 0x14;
    }

}
