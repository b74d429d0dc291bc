package us.zoom.uicommon.model;

import androidx.annotation.StringRes;

/** One row of a read-only settings overview: the setting's name and its value, as string resources. */
public class LabelValueItem {

    @StringRes
    private final int labelRes;
    @StringRes
    private final int valueRes;

    public LabelValueItem(@StringRes int labelRes, @StringRes int valueRes) {
        this.labelRes = labelRes;
        this.valueRes = valueRes;
    }

    @StringRes
    public int getLabelRes() {
        return labelRes;
    }

    @StringRes
    public int getValueRes() {
        return valueRes;
    }
}
