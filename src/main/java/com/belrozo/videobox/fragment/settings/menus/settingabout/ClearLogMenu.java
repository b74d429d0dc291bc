/*
 * Settings About entry that clears the app's log files. onClick shows a success toast from the
 * fragment's string resources, then asks CrashInfoHelper for the log directory and deletes each
 * file in it that CrashInfoHelper.LogFileFilter accepts. The other methods return fixed values
 * that place the entry in the About section with its own clear-log view type and title.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.util.CrashInfoHelper;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Control the display or func and message of the Clear Log menu in the setting screen
 */
public final class ClearLogMenu implements SettingMenu {
    /**
     * Returned as the icon resource; 0 is never a valid Android resource id, so the entry supplies
     * no icon.
     */
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull final Fragment fragment) {
        ToastUtils.show(fragment.getString(R.string.zm_mm_clear_log_success_65868),
                1);

        // delete the log files
        final String logDir = CrashInfoHelper.getLogDir();
        // A null or empty directory path leaves nowhere to clean, so the click ends after the
        // toast.
        if (logDir == null || StringUtils.isEmptyOrNull(logDir)) {
            return;
        }

        File logFileDir = new File(logDir);
        if (logFileDir.isDirectory()) {
            // Only entries that pass the log filter are listed. listFiles returns null if the path
            // cannot be read, and the next check covers that case.
            File[] logFiles = logFileDir.listFiles(new CrashInfoHelper.LogFileFilter());
            if (logFiles != null && logFiles.length > 0) {
                for (File file : logFiles) {
                    file.delete();
                }
            }
        }
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_CLEAR_LOG;
    }

    @Override
    public int getViewType() {
        // The int is the enum ordinal, so it depends on declaration order and changes if
        // ZmSettingViewType is reordered.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_OPEN_CLEAR_LOG.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_clear_log_65868;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return true;
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {return false;}
}
