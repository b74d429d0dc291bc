/*
 * A UiController that ignores all four callbacks; onAction returns false whatever action and
 * activity are passed.
 */
package com.belrozo.videobox.sdk;

import android.app.Activity;

/**
 * 一个默认的空实现监听。这个监听实现什么也不做，只是返回false。
 */
public class NoOpListener implements UiController {

    @Override
    public boolean onAction(int action, Activity toastActivity) {
        return false;
    }

    @Override
    public void onSettingChanged(boolean toastOpen) {
    }

    @Override
    public void onActivityChanged(Activity activity) {
    }

    @Override
    public void onReset() {
    }
}
