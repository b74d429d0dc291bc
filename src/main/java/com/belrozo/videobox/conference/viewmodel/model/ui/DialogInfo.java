/*
 * Pairs a dialog fragment type with optional data of any type for that dialog.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

/**
 * 一些弹窗的信息
 */
public class DialogInfo<T> {
    private final ZmDialogFragmentType dialogType;
    private T data;

    public DialogInfo(ZmDialogFragmentType dialogType, T data) {
        this.dialogType = dialogType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public ZmDialogFragmentType getDialogType() {
        return dialogType;
    }

    /**
     * This constructor leaves data null, so getData returns null.
     */
    public DialogInfo(ZmDialogFragmentType dialogType) {
        this.dialogType = dialogType;
    }
}
