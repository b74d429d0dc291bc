/*
 * Holds the display and interaction flags for one menu item, plus its layout and an optional
 * action callback. Clickable and focusable start true, every other boolean starts false, and the
 * layout starts as the leading-icon order. The checked flag has three values: null means the item
 * is not checkable, while TRUE or FALSE gives its check.
 */
package us.zoom.prism.menu;

import androidx.annotation.NonNull;

/**
 * Menu item state
 */
public class MenuItemState {
    private boolean selected;
    private boolean visible;
    private boolean clickable = true;
    private boolean focusable = true;
    private boolean dividerVisible;
    /**
     * Stays null until setCheckable(true), setChecked or setCheckedState gives it a value.
     */
    private Boolean checkedState;
    private boolean swipeable;
    private boolean highlighted;
    private boolean expandable;
    private boolean loading;
    private MenuLayout layout = MenuLayout.LeadingIconLayout.INSTANCE;
    private MenuCallback callback;
    /**
     * Stays null unless setHiddenState is called; nothing in this class reads it.
     */
    private Boolean hiddenState;

    public final Boolean getCheckedState() {
        return this.checkedState;
    }

    public final void setCheckedState(Boolean checkedState) {
        this.checkedState = checkedState;
    }

    /** A checkable item shows its check state (unchecked until set); a non-checkable one none. */
    public final void setCheckable(boolean checkable) {
        // Turning it on keeps any existing check: null becomes FALSE and TRUE stays TRUE. Turning
        // it off discards the check, so a later setCheckable(true) starts again from FALSE.
        this.checkedState = checkable ? (this.checkedState != null ? this.checkedState : Boolean.FALSE) : null;
    }

    /**
     * Also makes the item checkable, because checkedState is no longer null.
     */
    public final void setChecked(boolean checked) {
        this.checkedState = checked;
    }

    public final Boolean getHiddenState() {
        return this.hiddenState;
    }

    public final void setHiddenState(Boolean hiddenState) {
        this.hiddenState = hiddenState;
    }

    public final boolean isExpandable() {
        return this.expandable;
    }

    public final void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @NonNull
    public final MenuLayout getLayout() {
        return this.layout;
    }

    public final void setLayout(@NonNull MenuLayout menuLayout) {
        this.layout = menuLayout;
    }

    public final boolean isDividerVisible() {
        return this.dividerVisible;
    }

    public final void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public final boolean isSwipeable() {
        return this.swipeable;
    }

    public final void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final boolean isFocusable() {
        return this.focusable;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * @return the callback
     */
    public final MenuCallback getCallback() {
        return this.callback;
    }

    /**
     * @param menuCallback the callback to set
     */
    public final void setCallback(MenuCallback menuCallback) {
        // Null by default; nothing in this class invokes it, and holders read it through
        // getCallback.
        this.callback = menuCallback;
    }
}
