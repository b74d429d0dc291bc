package us.zoom.zphone.ui;

import android.text.TextUtils;

/**
 * One of the user's own lines (the extension or a caller id) that the call history can be
 * filtered by. The number is the line's raw number, which the history filters store as the line
 * id; the formatted number is only for display.
 */
public class AutoLineItem {
    private String name;
    private String number;
    private String formattedNumber;
    private String extensionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public void setFormattedNumber(String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    /**
     * The id a line filter keeps for this line: its raw number.
     */
    public String getLineId() {
        return number;
    }

    /**
     * The line's name, or its number when it has no name.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? getSubLabelText() : name;
    }

    public String getLabelText() {
        return name;
    }

    /**
     * The formatted number, or the raw one when none was set.
     */
    public String getSubLabelText() {
        return TextUtils.isEmpty(formattedNumber) ? number : formattedNumber;
    }
}
