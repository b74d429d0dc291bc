/*
 * Supplies the header row of the settings list that opens the subscription plan screen. The row is
 * shown only while BillingHelper reports billing as enabled. A click runs in a fixed order: two
 * tracking calls, navigation by route path to the plan screen, then a notice to BillingHelper that
 * the billing flow was launched.
 */
package com.belrozo.videobox.fragment.settings.menus.header;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.billing.SubscriptionActivity;
import com.belrozo.videobox.billing.BillingTracker;
import com.belrozo.videobox.billing.BillingHelper;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.videomeetings.R;

public final class SubscriptionMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // The event text is the localized upgrade string. Fragment.getString resolves it through
        // the fragment's context, so the fragment must be attached when the row is clicked.
        BillingTracker.trackEvent(30, 1, 80, "", fragment.getString(R.string.zm_subscription_setting_upgrade_501873));
        BillingTracker.trackEntry(30);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_REORDER_TO_FRONT
        PathReplaceRegistry.build("/zsignin/activity/subscriptionplan").withFlags(268566528)
                .withBoolean(SubscriptionActivity.Companion.getExtraKey(), false)
                .navigate(fragment.requireContext());
        // This runs after navigate returns; nothing here checks whether the navigation succeeded.
        BillingHelper.onBillingFlowLaunched();
    }

    @Override
    public int getIconRes() {
        // Returns 0 rather than a drawable id, as getTitleRes does; 0 is never a valid Android
        // resource id.
        return 0;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        return BillingHelper.isBillingEnabled();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_HEADER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.HEADER_SUBSCRIPTION;
    }

    @Override
    public int getViewType() {
        // The view type is the enum constant's ordinal, so reordering ZmSettingViewType changes
        // the number returned.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_SUBSCRIPTION.ordinal();
    }
}
