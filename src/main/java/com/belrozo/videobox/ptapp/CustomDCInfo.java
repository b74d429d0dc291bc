package com.belrozo.videobox.ptapp;

import androidx.annotation.Nullable;

/**
 * One data center region the account may choose for its meetings' data: the region's code (the
 * key kept in a meeting's selection), its display name, and whether it is selected in the list.
 */
public class CustomDCInfo {

    @Nullable
    private final String dc;

    @Nullable
    private String name;

    private boolean select;

    public CustomDCInfo(@Nullable String dc, @Nullable String name) {
        this.dc = dc;
        this.name = name;
    }

    @Nullable
    public String getDc() {
        return dc;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "CustomDCInfo{dc='" + dc + "', name='" + name + "', select=" + select + '}';
    }
}
