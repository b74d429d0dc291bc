package com.belrozo.videobox.fragment.settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.AvatarView;

/**
 * The header row of the settings: the signed-in user's avatar, name and account line, with the
 * profile page and the QR code behind it. Its icon is the login's icon and a tap opens the profile.
 */
public interface HeaderSettingMenu extends SettingMenu {

    @Nullable
    AvatarView.ParamsBuilder getAvatarInfo();

    @Nullable
    String getDisplayName(@Nullable Context context);

    /** The line under the name: the email, or a common-area phone's extension. */
    @Nullable
    String getSubtitle(@Nullable Context context);

    int getProfileIconRes();

    boolean hasAccountSettings();

    int getAccountIconRes();

    void openPage(@NonNull Fragment fragment);

    boolean isContactRequestEnabled();

    void showQrCode(@NonNull Fragment fragment);

    boolean isQrCodeAllowed();

    @NonNull
    String getAccountTypeLabel(@Nullable Context context);

    /** The account type's label (a string resource), 0 for none. */
    int getUserType();

    boolean isGovOrDodUser();

    @Override
    default int getIconRes() {
        return getProfileIconRes();
    }

    /** The header shows the user's name, not a title. */
    @Override
    default int getTitleRes() {
        return 0;
    }

    @Override
    default void onClick(@NonNull Fragment fragment) {
        openPage(fragment);
    }
}
