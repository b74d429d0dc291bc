/*
 * Holds the mutable content of one menu entry: a title, an optional subtitle and icons, a free
 * tag, an action number, a position and a MenuItemState. Each item gets a fresh state at
 * construction. Helpers such as ExpandableMenuItems change the row by mutating that state through
 * getState rather than replacing it.
 */
package us.zoom.prism.menu;

import androidx.annotation.NonNull;

import us.zoom.prism.common.IconTextItem;

/**
 * Menu item
 */
public class MenuItem2 implements MenuElement2 {
    private CharSequence title;
    private CharSequence subtitle;
    private IconTextItem leadingIcon;
    private IconTextItem trailingIcon;
    private Object tag;
    private MenuItemState state;
    private int position;

    public MenuItem2(@NonNull CharSequence title) {
        super();
        this.title = title;
        // -1 marks an item whose position has not been set yet.
        this.position = -1;
        this.state = new MenuItemState();
    }

    /**
     * Replaces the state object outright; passing one instance to two items makes later changes
     * made through getState show on both.
     */
    public final void setState(@NonNull MenuItemState itemState) {
        this.state = itemState;
    }

    public final void setTitle(@NonNull CharSequence title) {
        this.title = title;
    }

    public final IconTextItem getLeadingIcon() {
        return this.leadingIcon;
    }

    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final Object getTag() {
        return this.tag;
    }

    /** The action the entry stands for, as its menu's owner numbers its entries; 0 until set. */
    private int action;

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    @NonNull
    public final CharSequence getTitle() {
        return this.title;
    }

    public final IconTextItem getTrailingIcon() {
        return this.trailingIcon;
    }

    public final void setSubtitle(CharSequence charSequence) {
        this.subtitle = charSequence;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setLeadingIcon(IconTextItem iconTextItem) {
        this.leadingIcon = iconTextItem;
    }

    public final void setTrailingIcon(IconTextItem iconTextItem) {
        this.trailingIcon = iconTextItem;
    }

    /**
     * Returns the live state object, so writes through it change this item.
     */
    @NonNull
    public final MenuItemState getState() {
        return this.state;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }
}
