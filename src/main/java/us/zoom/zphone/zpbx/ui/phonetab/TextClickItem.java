/*
 * A click entry whose display text is also its ClickItem payload, so getPayload and getText return
 * the same string.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;

public final class TextClickItem extends ClickItem {
    public static final int $stable = 0;
    private final String text;

    public TextClickItem(String text, View.OnClickListener clickListener) {
        super(text, clickListener);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
