package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * The event that makes the meeting screen's containers refresh their views, by its type.
 */
public class ViewModelEventParam {

    private final int type;

    public ViewModelEventParam(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
