package com.belrozo.videobox.view.sip.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsActivity;

/**
 * The phone call's video effects screen: the shared video effects page, as the meeting's, titled
 * by the tab its view model picks.
 */
public class PBXVideoEffectsActivity extends ZmVideoEffectsActivity {

    /** The tab observer: the screen's title names the tab; no tab keeps the title. */
    public static void onTabSelected(@NonNull PBXVideoEffectsActivity activity, @Nullable PBXVBActivityViewModel.Tab tab) {
        if (tab != null) {
            activity.setTitle(tab.title);
        }
    }
}
