package us.zoom.module.api.sign.model;

import androidx.annotation.Nullable;

/**
 * One account the client has signed in with: the login type it signed in by, its user id and the web
 * domain it belongs to. The account list marks the ones picked with isSelected.
 */
public class UserAccount {
    /** The login type (the same numbers as the stored login's type). */
    public int snsType;
    @Nullable
    public String zoomUid;
    @Nullable
    public String url;
    public boolean isSelected;

    public UserAccount(int snsType, @Nullable String zoomUid, @Nullable String url) {
        this.snsType = snsType;
        this.zoomUid = zoomUid;
        this.url = url;
    }
}
