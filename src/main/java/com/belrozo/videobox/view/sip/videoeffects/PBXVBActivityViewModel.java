package com.belrozo.videobox.view.sip.videoeffects;

import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

import us.zoom.videomeetings.R;

/** The phone call's video effects screen: its tabs, each with the title it shows. */
public class PBXVBActivityViewModel extends ViewModel {

    public enum Tab {
        VIRTUAL_BACKGROUND(R.string.zm_title_setting_virtual_background_174032),
        VIDEO_FILTER(R.string.zm_pbx_video_effects_tab_video_filter);

        @StringRes
        public final int title;

        Tab(@StringRes int title) {
            this.title = title;
        }
    }
}
