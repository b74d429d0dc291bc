package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.Nullable;

/**
 * One continuous-meeting-chat user type a scheduled meeting can add to its chat (3 all users, 2
 * the organization, 1 the attendees): its label, its type and whether it is the selected row.
 */
public class CmcUserTypeItem {

    @Nullable
    private final String mTypeName;

    private final int type;

    private boolean isSelected;

    public CmcUserTypeItem(@Nullable String typeName, int type, boolean isSelected) {
        this.mTypeName = typeName;
        this.type = type;
        this.isSelected = isSelected;
    }

    @Nullable
    public String getmTypeName() {
        return mTypeName;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
