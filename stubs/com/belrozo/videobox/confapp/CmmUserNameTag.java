/*
 * Stand-in for the native client engine's name tag data (engine data; the engine can't be had): the
 * colours, name, description and pronouns of the name tag a user shows on their video, and the IDs
 * it belongs to. A tag built with no arguments is empty and not valid.
 */
package com.belrozo.videobox.confapp;

public class CmmUserNameTag {

    private final int textColor;
    private final int bgColor;
    private final int accentColor;
    private final String name;
    private final String desc;
    private final String pronouns;
    private final String tempId;
    private final String userId;
    private final boolean valid;

    public CmmUserNameTag() {
        this(0, 0, 0, "", "", "", "", "", false);
    }

    public CmmUserNameTag(int textColor, int bgColor, int accentColor, String name, String desc, String pronouns,
            String tempId, String userId, boolean valid) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.accentColor = accentColor;
        this.name = name;
        this.desc = desc;
        this.pronouns = pronouns;
        this.tempId = tempId;
        this.userId = userId;
        this.valid = valid;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBGColor() {
        return bgColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPronouns() {
        return pronouns;
    }

    public boolean isValid() {
        return valid;
    }
}
