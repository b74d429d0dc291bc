package com.belrozo.videobox.conference.model.parceable;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * What the join's name and passcode dialog asks for: the screen name field (shown or not, and its
 * text), and whether the passcode given before was wrong.
 */
public class NamePasswordInfo implements Serializable {

    private boolean showScreenName = true;
    @Nullable
    private String screenName;
    private boolean passwordError;

    public boolean isShowScreenName() {
        return showScreenName;
    }

    public void setShowScreenName(boolean showScreenName) {
        this.showScreenName = showScreenName;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(@Nullable String screenName) {
        this.screenName = screenName;
    }

    public boolean isPasswordError() {
        return passwordError;
    }

    public void setPasswordError(boolean passwordError) {
        this.passwordError = passwordError;
    }
}
