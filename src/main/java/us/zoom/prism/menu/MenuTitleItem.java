/*
 * Immutable section header; MenuSections puts one at the start of each titled section.
 */
package us.zoom.prism.menu;

import androidx.annotation.NonNull;

/**
 * Menu title item
 */
public final class MenuTitleItem
implements MenuElement2 {
    private final CharSequence title;

    public MenuTitleItem(@NonNull CharSequence title) {
        this.title = title;
    }

    @NonNull
    public final CharSequence getTitle() {
        return this.title;
    }
}
