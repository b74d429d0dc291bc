package com.belrozo.videobox.service.proxy;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.HashMap;
import java.util.Map;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.data.model.navigation.PendingNavigation;

/** Opens the page under a path in the simple activity, hosting the page's fragment. */
public final class SimpleActivityNavProxy {

    /** Each path to the fragment class of its page. */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put(ExportablePageEnum.TASKS.getUiVal(), "us.zoom.zoomtasks.ui.ZmTasksFragment");
        PAGES.put(ExportablePageEnum.CLINICAL_NOTES.getUiVal(), "us.zoom.clinical.notes.ui.ZmClinicalNotesFragment");
        PAGES.put(ExportablePageEnum.CLIPS.getUiVal(), "us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment");
        PAGES.put(ExportablePageEnum.FAX.getUiVal(), "us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment");
        PAGES.put(ExportablePageEnum.CONTACTS.getUiVal(), "com.belrozo.videobox.fragment.IMContactFragment");
        PAGES.put(ExportablePageEnum.APPS.getUiVal(), "us.zoom.zapp.fragment.ZappLauncherFragment");
        PAGES.put(ExportablePageEnum.ZRA.getUiVal(), "us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment");
        PAGES.put(ExportablePageEnum.CALENDAR.getUiVal(), "us.zoom.zcalendar.ui.ZmCalendarFragment");
    }

    private SimpleActivityNavProxy() {
    }

    /** Whether a page is registered under the path. */
    public static boolean hasPage(@Nullable String path) {
        return PAGES.containsKey(path);
    }

    /** Opens the navigation's page in a new simple activity, as {@link #navigate}. */
    public static void openNewActivity(@NonNull PendingNavigation navigation) {
        navigate(navigation);
    }

    /**
     * Opens the navigation's page (its title is the path) with the navigation's fragment arguments,
     * or its bundle when it carries none; reports a path with no page or a context that is no
     * activity as a failure.
     */
    public static void navigate(@NonNull PendingNavigation navigation) {
        String fragmentClass = PAGES.get(navigation.getTitle());
        if (fragmentClass == null || !(navigation.getContext() instanceof Activity)) {
            if (navigation.getOnResult() != null) {
                navigation.getOnResult().invoke("no page for " + navigation.getTitle());
            }
            return;
        }
        Bundle bundle = navigation.getBundle();
        Bundle args = bundle == null ? null : bundle.getBundle("bridgeCore/fragmentArgument");
        SimpleActivity.show((Activity) navigation.getContext(), fragmentClass, args != null ? args : bundle,
            navigation.getRequestCode(), navigation.isAnimated() ? SimpleActivity.LEFT_RIGHT_ANIMA : SimpleActivity.ALPHA_ANIMA);
        if (navigation.getOnClick() != null) {
            navigation.getOnClick().invoke();
        }
    }
}
