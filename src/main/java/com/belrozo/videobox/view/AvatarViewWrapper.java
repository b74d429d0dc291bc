package com.belrozo.videobox.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.presencestatus.PresenceStatus;

/**
 * What an avatar controller needs of an avatar view: its picture or name, its presence dot, the
 * inactive look of a deactivated account, its size and whether it is on screen.
 */
public class AvatarViewWrapper {

    /** Told when the avatar view is attached to or detached from its window. */
    public interface AttachStateListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    @NonNull
    private final ZMPrismAvatarView avatarView;
    @Nullable
    private View.OnAttachStateChangeListener attachListener;

    public AvatarViewWrapper(@NonNull ZMPrismAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @NonNull
    public ZMPrismAvatarView getView() {
        return avatarView;
    }

    /** Replaces the listener set before (one at a time). */
    public void setOnAttachStateChangeListener(@Nullable final AttachStateListener listener) {
        if (attachListener != null) {
            avatarView.removeOnAttachStateChangeListener(attachListener);
            attachListener = null;
        }
        if (listener == null) {
            return;
        }
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                listener.onAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                listener.onDetachedFromWindow();
            }
        };
        avatarView.addOnAttachStateChangeListener(attachListener);
    }

    public void setPresenceStatus(@NonNull PresenceStatus status) {
        avatarView.setPresenceStatus(status);
    }

    /** The picture (null: the name's initials, or the default avatar). */
    public void setAvatarDrawable(@Nullable Drawable drawable) {
        avatarView.setProfilePicture(drawable);
    }

    /** The name the avatar stands for (its initials when there is no picture); the jid is not shown. */
    public void setNameAndJid(@Nullable String name, @Nullable String jid) {
        avatarView.setName(name, null);
    }

    /** A deactivated or deleted account's avatar looks inactive. */
    public void setAccountStatusFlag(boolean inactive) {
        avatarView.setInactive(inactive);
    }

    /** The avatar's size in pixels, to load its picture at. */
    public int getAvatarSize() {
        return avatarView.getTargetSize();
    }

    public boolean isAttached() {
        return avatarView.isAttachedToWindow();
    }
}
