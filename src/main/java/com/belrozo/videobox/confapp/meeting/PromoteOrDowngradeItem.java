package com.belrozo.videobox.confapp.meeting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A webinar role change to make: promote the attendee to a panelist, or a panelist back to an attendee. */
public class PromoteOrDowngradeItem {
    private static final String KEY_USER_ID = "promote_user_id";
    private static final String KEY_PROMOTE = "promote_promote";

    private final long userId;
    private final boolean promote;

    public PromoteOrDowngradeItem(long userId, boolean promote) {
        this.userId = userId;
        this.promote = promote;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isPromote() {
        return promote;
    }

    public void saveTo(@NonNull Bundle bundle) {
        bundle.putLong(KEY_USER_ID, userId);
        bundle.putBoolean(KEY_PROMOTE, promote);
    }

    @Nullable
    public static PromoteOrDowngradeItem readFrom(@Nullable Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_USER_ID)) {
            return null;
        }
        return new PromoteOrDowngradeItem(bundle.getLong(KEY_USER_ID), bundle.getBoolean(KEY_PROMOTE));
    }
}
