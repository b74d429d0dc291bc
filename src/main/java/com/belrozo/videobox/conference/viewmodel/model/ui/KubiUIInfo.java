/*
 * Mutable holder for an image resource id and a text resource id. Both start at -1 until their
 * setters run.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class KubiUIInfo {
    /**
     * -1 is what the getters return when no id has been set.
     */
    private int imageResourceId = -1;
    private int txtResourceId = -1;

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getTxtResourceId() {
        return txtResourceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmKubiUIInfo{" +
                "mImageResourceId=" + imageResourceId +
                ", mTxtResourceId=" + txtResourceId +
                '}';
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setTxtResourceId(int txtResourceId) {
        this.txtResourceId = txtResourceId;
    }
}
