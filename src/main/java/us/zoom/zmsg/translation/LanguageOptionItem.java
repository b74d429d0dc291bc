/*
 * Represents one translation language as a menu row whose text is the language's display name. A
 * click passes the entry's key to the listener currently held by the owning bottom sheet, and does
 * nothing when none is set. It never reports itself as selected or as a navigation item.
 */
package us.zoom.zmsg.translation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Map;

import us.zoom.zmsg.model.MenuItem;
import us.zoom.zmsg.model.TranslationLanguage;

/**
 * 翻译语言选项。
 */
public final class LanguageOptionItem implements MenuItem {

    final Map.Entry<String, TranslationLanguage> entry;

    final MMTranslationActionBottomSheetFragment fragment;

    public LanguageOptionItem(Map.Entry<String, TranslationLanguage> entry, MMTranslationActionBottomSheetFragment fragment) {
        this.entry = entry;
        this.fragment = fragment;
    }

    @Override
    public String getText() {
        return entry.getValue().getDisplayName();
    }

    @Override
    public void onItemClick(@NonNull Fragment fm) {
        // The listener is fetched on each click rather than stored here, so a listener set after
        // this item was built still receives the key.
        MMTranslationActionBottomSheetFragment.OnLanguageSelectedListener selectListener = fragment.getSelectListener();
        if (selectListener != null) {
            selectListener.onLanguageSelected(entry.getKey());
        }
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isNavigationItem() {
        return false;
    }
}
