package us.zoom.zmsg.view;

import androidx.annotation.NonNull;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Sets a message sender's avatar its own way (a picture the message carries, ...): returns true
 * when it filled params, so the contact's cached picture is not used.
 */
public interface AvatarInterceptor {
    boolean intercept(@NonNull AvatarController.AvatarParams params, @NonNull ZmBuddyMetaInfo buddy);
}
