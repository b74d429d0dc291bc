/*
 * Describes the clinical notes entry of the added-features section; its visibility comes from a
 * single business flag, and a click opens the clinical notes page through NavigationProxy. Unlike
 * the other feature rows it keeps one mutable flag: setChecked stores it, and both isChecked and
 * hasRedDot report it, so checking the row also shows its red dot.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.BusinessUtils;

import unnamed.ServiceUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public final class ClinicalNotesFeatureMenu implements SettingMenu {

    public static final int ORDER = 8;

    /**
     * Per-instance state that starts false; it lasts as long as this menu object and is not saved
     * anywhere in this class.
     */
    private boolean checked;

    @Override
    public void onClick(Fragment fragment) {
        IZClinicalNoteService zClinicalNoteService =
            ServiceUtils.getService(fragment, IZClinicalNoteService.class);
        // Both the service lookup and a ZMActivity host are required; if either fails, the method
        // returns before anything is logged or navigated.
        if (zClinicalNoteService == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        LogHelper.info("ZmSettingFragment", "onClickClinicalNotes", new Object[0]);
        // Arguments for the page: process tag PT, a launch that is not from the main tab, activity
        // config initialization requested, and module type 45.
        Bundle param = new Bundle();
        param.putString("PROCESS", "PT");
        param.putBoolean("is_launch_from_main_tab", false);
        param.putBoolean("need_init_activity_config", true);
        param.putInt("module_type", 45);
        NavigationRequest request = new NavigationRequest(activity).setArguments(param);
        NavigationProxy.navigate(ExportablePageEnum.CLINICAL_NOTES.getUiVal(), request);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_setting_org_icon_clinical_notes;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return BusinessUtils.isEnableClinicalNotesEntry();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_clinical_notes_tab_title_771655;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_CLINICAL_NOTES;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean hasRedDot() {
        // Returns the checked flag, so the dot appears exactly when setChecked(true) was the last
        // call.
        return this.checked;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
