/*
 * Collects menu rows as a list of sections, each a list of elements. The titled and header forms
 * build a new mutable list on each call, with the title element first and the items after it. The
 * raw form adds the caller's list with no header.
 */
package us.zoom.prism.menu;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

/**
 * Builder class to create menu sections.
 */
public final class MenuSections {
    private final List<List<MenuElement2>> sections;

    public MenuSections() {
        this.sections = new ArrayList<>();
    }

    public final void addTitledSection(@NonNull String title, @NonNull List<? extends MenuItem2> items) {
        MenuTitleItem menuTitleItem = new MenuTitleItem(title);
        // A fresh ArrayList with the header first, so appending the items leaves the caller's list
        // untouched.
        List<MenuElement2> section = CollectionsKt.arrayListOf(menuTitleItem);
        section.addAll(items);
        this.sections.add(section);
    }

    @NonNull
    public final List<List<MenuElement2>> getSections() {
        return this.sections;
    }

    public final void addSection(@NonNull MenuTitleItem title, @NonNull List<? extends MenuItem2> items) {
        List<MenuElement2> section = CollectionsKt.arrayListOf(title);
        section.addAll(items);
        this.sections.add(section);
    }

    @SuppressWarnings("unchecked")
    public final void addRawSection(@NonNull List<? extends MenuElement2> items) {
        // The list is stored as given, without copying.
        this.sections.add((List<MenuElement2>) items);
    }

    public final void clear() {
        this.sections.clear();
    }
}
