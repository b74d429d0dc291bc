/*
 * A click entry identified by an int code, with display text. The code is also passed up boxed as
 * the ClickItem payload, so getPayload returns an Integer equal to getCode.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;

public final class CodedClickItem extends ClickItem {
    public static final int $stable = 0;
    private final int code;
    private final String text;

    public CodedClickItem(int code, String text, View.OnClickListener clickListener) {
        super(Integer.valueOf(code), clickListener);
        this.code = code;
        this.text = text;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getText() {
        return this.text;
    }
}
