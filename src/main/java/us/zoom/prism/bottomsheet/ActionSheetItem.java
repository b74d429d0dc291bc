/*
 * Describes one row of an action sheet: its title, optional icon, enabled and destructive flags,
 * an index and a caller-defined tag. Builder gathers the same values with the same defaults and
 * copies them into a new item on build.
 */
package us.zoom.prism.bottomsheet;

import us.zoom.prism.common.IconTextItem;

public final class ActionSheetItem {
    private IconTextItem icon;

    /**
     * Both this class and Builder start it at -1; ActionSheetAdapter does not read it.
     */
    private int index;

    /**
     * When true, ActionSheetAdapter paints the title and icon in the destructive text colour.
     */
    private boolean destructive;

    /**
     * Starts true; ActionSheetAdapter passes it to the row's setEnabled.
     */
    private boolean enabled;

    private CharSequence title;

    /**
     * Opaque value returned unchanged by getTag, for example to tell items apart in the click
     * listener.
     */
    private Object tag;

    public ActionSheetItem(CharSequence title) {
        super();
        // A null title throws NullPointerException through getClass().
        title.getClass();
        this.title = title;
        this.index = -1;
        this.enabled = true;
    }

    public final IconTextItem getIcon() {
        return this.icon;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final boolean isDestructive() {
        return this.destructive;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setDestructive(boolean destructive) {
        this.destructive = destructive;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setIcon(IconTextItem icon) {
        this.icon = icon;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final void setTitle(CharSequence title) {
        title.getClass();
        this.title = title;
    }

    /**
     * Unlike in the item, title is final here, so a builder is tied to one title.
     */
    public final static class Builder {
        private final CharSequence title;

        private int index;

        private IconTextItem icon;

        private boolean destructive;

        private boolean enabled;

        private Object tag;

        public Builder(CharSequence title) {
            super();
            title.getClass();
            this.title = title;
            this.index = -1;
            this.enabled = true;
        }

        /**
         * Each call makes a new item, so one builder can produce several independent items.
         */
        public final ActionSheetItem build() {
            ActionSheetItem item = new ActionSheetItem(this.title);
            item.setIndex(this.index);
            item.setIcon(this.icon);
            item.setDestructive(this.destructive);
            item.setEnabled(this.enabled);
            item.setTag(this.tag);
            return item;
        }

        public final CharSequence getTitle() {
            return this.title;
        }

        public final Builder setDestructive(boolean destructive) {
            this.destructive = destructive;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Builder setIcon(IconTextItem icon) {
            this.icon = icon;
            return this;
        }

        public final Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public final Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
