/*
 * Contract that supplies the clinical notes fragment and builds a route Bundle for a URL, with a
 * flag saying whether the request came from the tab bar.
 */
package us.zoom.module.api.clinicalnotes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

public interface IZClinicalNoteService extends IZmService {

    String NEED_INIT_ACTIVITY_CONFIG = "need_init_activity_config";
    String IS_LAUNCH_FROM_MAIN_TAB = "is_launch_from_main_tab";
    String PROCESS_TYPE = "PROCESS";

    Fragment getClinicalNotesFragment();

    Bundle getUiRouteBundle(String url, boolean isFromTabBar);
}
