/*
 * Carries the settings for a ListDialog, built through the nested Builder and read by
 * ListDialog.applyParams when the dialog is created. The Builder constructor takes the title and
 * adapter; every other value is optional and set through chainable setters. build copies each
 * builder field into final fields, so setter calls made afterwards do not change an already built
 * instance, though the adapter, listener and drawable are shared references, not copies. A
 * textColor of -1 means unset, and mode defaults to 0, MODE_A.
 */
package us.zoom.zphone.ui;

import android.graphics.drawable.Drawable;

import us.zoom.uicommon.interfaces.ListItem;

/**
 * Snapshot of Builder values read by ListDialog.
 */
public class DialogParams {

    /**
     * Values for mode; ListDialog.getMode returns MODE_A when it has no params.
     */
    public interface Modes {
        int MODE_A = 0;
        int MODE_B = 1;
        int MODE_C = 2;
        int MODE_D = 3;
        int MODE_E = 4;
        int MODE_F = 5;
    }

    private final CharSequence title;
    private final CharSequence subtitle;
    private final CharSequence header1;
    private final CharSequence header2;
    private final ListDialog.Listener listener;
    private final ZMListAdapter<? extends ListItem> adapter;
    private final String closeText;
    private final String closeDescription;
    private final int textColor;
    private final Drawable background;
    private final CharSequence subtitleDescription;
    private final int mode;

    /**
     * Private so instances come only from Builder.build; background and subtitleDescription are
     * read from the builder's public fields directly, the rest through its static getters, with
     * the same result.
     */
    private DialogParams(Builder builder) {
        title = Builder.getTitle(builder);
        subtitle = Builder.getSubtitle(builder);
        header1 = Builder.getHeader1(builder);
        header2 = Builder.getHeader2(builder);
        textColor = Builder.getTextColor(builder);
        adapter = Builder.getAdapter(builder);
        listener = Builder.getListener(builder);
        closeText = Builder.getCloseText(builder);
        background = builder.background;
        subtitleDescription = builder.subtitleDescription;
        mode = Builder.getMode(builder);
        closeDescription = Builder.getCloseDescription(builder);
    }

    public ZMListAdapter<? extends ListItem> getAdapter() {
        return adapter;
    }

    public ListDialog.Listener getListener() {
        return listener;
    }

    public String getCloseText() {
        return closeText;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitleDescription() {
        return subtitleDescription;
    }

    public int getMode() {
        return mode;
    }

    public CharSequence getHeader1() {
        return header1;
    }

    public CharSequence getHeader2() {
        return header2;
    }

    public String getCloseDescription() {
        return closeDescription;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getTextColor() {
        return textColor;
    }

    public static class Builder {
        private final CharSequence title;
        private final ZMListAdapter<? extends ListItem> adapter;
        private CharSequence subtitle = null;
        private CharSequence header1 = null;
        private CharSequence header2 = null;
        private String closeText = null;
        private String closeDescription;
        /**
         * -1 is the unset marker: ListDialog keeps its default color when it sees -1, so -1 cannot
         * be passed as a real value. Any other value must be a color resource id, because
         * ListDialog resolves it with ContextCompat.getColor.
         */
        private int textColor = -1;
        /**
         * These two are public, so callers can assign them directly as well as through the
         * setters; build reads whatever they hold at that moment.
         */
        public Drawable background;
        public CharSequence subtitleDescription;
        private int mode = 0;
        private ListDialog.Listener listener;

        /**
         * Neither title nor adapter is checked for null; a null adapter leaves the dialog's list
         * without one.
         */
        public Builder(String title, ZMListAdapter<? extends ListItem> adapter) {
            this.title = title;
            this.adapter = adapter;
        }

        /**
         * Each call makes a fresh snapshot, so one builder can produce several instances with
         * different later settings.
         */
        public DialogParams build() {
            return new DialogParams(this);
        }

        public Builder setHeader1(String header1) {
            this.header1 = header1;
            return this;
        }

        public Builder setHeader2(String header2) {
            this.header2 = header2;
            return this;
        }

        public Builder setCloseDescription(String closeDescription) {
            this.closeDescription = closeDescription;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSubtitleDescription(String subtitleDescription) {
            this.subtitleDescription = subtitleDescription;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * Not checked against Modes; any int is stored as given.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setListener(ListDialog.Listener listener) {
            this.listener = listener;
            return this;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        /**
         * Returns the raw ZMListAdapter type, which the constructor stores into its wildcard-typed
         * field.
         */
        public static ZMListAdapter getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static CharSequence getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static CharSequence getHeader1(Builder builder) {
            return builder.header1;
        }

        public static CharSequence getHeader2(Builder builder) {
            return builder.header2;
        }

        public static String getCloseText(Builder builder) {
            return builder.closeText;
        }

        public static String getCloseDescription(Builder builder) {
            return builder.closeDescription;
        }

        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static ListDialog.Listener getListener(Builder builder) {
            return builder.listener;
        }
    }
}
