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
}
