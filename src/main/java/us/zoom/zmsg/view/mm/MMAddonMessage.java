package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * The parts of an add-on's message that its actions work on: the nodes of its action menus (an
 * action node is one choice: the key handed back to the add-on and the text shown) and its label
 * (a link to the add-on's page).
 */
public class MMAddonMessage {

    /** A node of an add-on's action menu. */
    public static class Node {
    }

    /** One choice of an add-on's action menu. */
    public static class ActionNode extends Node {
        @Nullable
        private final String key;
        @Nullable
        private final String value;

        public ActionNode(@Nullable String key, @Nullable String value) {
            this.key = key;
            this.value = value;
        }

        /** What the add-on is told was chosen. */
        @Nullable
        public String getKey() {
            return key;
        }

        /** The text the menu shows. */
        @Nullable
        public String getValue() {
            return value;
        }
    }

    /** The add-on's label, which links to its page. */
    public static class Label {
        @Nullable
        private final String url;

        public Label(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }
}
