package us.zoom.zmsg.view.adapter.composeBox.vos;

import us.zoom.videomeetings.R;

/** The compose box's built-in options, each with its option data. */
public enum LocalShortcutsOptItems {
    /** The SMS input's message templates. */
    SMS_TEMPLATE(new OptItemData(1, 0, R.string.zm_pbx_sms_template_opt,
            null, null, null));

    private final OptItemData optItem;

    LocalShortcutsOptItems(OptItemData optItem) {
        this.optItem = optItem;
    }

    public OptItemData getOptItem() {
        return optItem;
    }

    public static final Companion Companion = new Companion();

    /** Finds a built-in option by its option type (its id). */
    public static final class Companion {
        private Companion() {
        }

        /** The built-in option of this type; null for a type that none has. */
        public LocalShortcutsOptItems fromOptType(int optType) {
            for (LocalShortcutsOptItems item : values()) {
                if (item.optItem.getId() == optType) {
                    return item;
                }
            }
            return null;
        }
    }
}
