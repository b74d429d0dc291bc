/*
 * Immutable set of four padding values, passed to the constructor in left, top, right, bottom
 * order. Getters return them unchanged, this class does not check their sign or unit, and toString
 * prints all four.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class PaddingInfo {
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    /**
     * The argument order differs from the getter order below, so callers must follow this
     * parameter list.
     */
    public PaddingInfo(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPaddingInfo{" +
                "paddingLeft=" + paddingLeft +
                ", paddingTop=" + paddingTop +
                ", paddingRight=" + paddingRight +
                ", paddingBottom=" + paddingBottom +
                '}';
    }
}
