/*
 * Lifecycle contract tying share handling to a host: creation, destruction, and attaching to a
 * FragmentActivity.
 */
package com.belrozo.videobox.conference.ui.share.delegate;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 分享的所有生命周期管理委托类
 */
public interface ShareLifecycleDelegate {

    void onCreate();

    void onDestroy();

    void attach(@NotNull FragmentActivity activity);
}
