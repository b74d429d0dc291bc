package us.zoom.uicommon.model;

import androidx.annotation.ColorInt;

/**
 * One row of an action sheet: its text, the action id a tap reports, and the text colour.
 */
public class ActionItem {
    private final String text;
    private final int action;
    @ColorInt
    private final int textColor;

    public ActionItem(String text, int action, @ColorInt int textColor) {
        this.text = text;
        this.action = action;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getAction() {
        return action;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }
}
