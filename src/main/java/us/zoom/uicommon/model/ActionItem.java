package us.zoom.uicommon.model;

import android.util.SparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * One row of an action sheet: its text, the action id a tap reports, and the text colour.
 */
public class ActionItem {
    private final String text;
    private final int action;
    @ColorInt
    private final int textColor;
    private final SparseArray<Object> extras = new SparseArray<>();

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

    /** Keeps a value the sheet needs for this row, under key. */
    public void putExtra(int key, @Nullable Object value) {
        extras.put(key, value);
    }

    /** The value kept under key; null when none. */
    @Nullable
    public Object getExtra(int key) {
        return extras.get(key);
    }
}
