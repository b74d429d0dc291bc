/*
 * Settings About entry that lets the user recommend the app by sharing a message. The click reads
 * the recommendation subject and link from the ZmContactApp singleton and formats the link into
 * the invitation text resource. It then starts a plain-text ACTION_SEND through the system
 * chooser, where the user picks the sharing app. The entry is shown only when text sharing or mail
 * sharing is supported.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;

/**
 * Control the display of the recommend menu in the setting screen
 */
public final class RecommendMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity to format strings or start the chooser, so the click
        // stops here.
        if (activity == null) {
            return;
        }
        String inSubjectRecommend = ZmContactApp.getInstance().getRecommendSubject();
        String inLinkRecommend = ZmContactApp.getInstance().getRecommendLink();
        // The link fills the resource's format argument, while the subject goes into EXTRA_SUBJECT
        // rather than the body.
        String content = activity.getString(R.string.zm_msg_sms_invitation_content, inLinkRecommend);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_SUBJECT, inSubjectRecommend);
        intent.setType("text/plain");
        // With a null title the chooser uses the platform's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_RECOMMEND;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_btn_recommend;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        Context context = fragment.getContext();
        // Without an attached context neither sharing check can run, so the entry is hidden.
        if (context == null) {
            return false;
        }
        return ZmMimeTypeUtils.isTextShareSupported(context) || ZmMimeTypeUtils.isMailShareSupported(context);
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
