package com.belrozo.videobox.sdk;

import android.app.Activity;

/**
 * Receives the meeting screen's UI actions and changes for the SDK. onAction() reports whether the
 * action was handled.
 */
public interface UiController {
    boolean onAction(int action, Activity activity);

    void onSettingChanged(boolean enabled);

    void onActivityChanged(Activity activity);

    void onReset();
}
