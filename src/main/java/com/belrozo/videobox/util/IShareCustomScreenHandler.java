package com.belrozo.videobox.util;

import android.content.Context;

/**
 * A screen of the app's own that the meeting's share sheet offers as a share option. The app names
 * its handler class in the config string zm_config_share_custom_screen_handler; it is created by
 * reflection, so it needs a public constructor without arguments.
 */
public interface IShareCustomScreenHandler {

    /** The option's label in the share sheet. */
    String getShareCustomScreenName(Context context);

    /** Called once the screen share of the custom screen has started: the app shows its screen. */
    void onStartedShareCustomScreen(Context context);
}
