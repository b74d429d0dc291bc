/*
 * Lifecycle observer that bindAttachedActivity adds to each bound activity, keeping that
 * activity's entry in the shared list in step with its lifecycle: resume marks it active and
 * starts the share source use case, pause clears the flag, and destroy removes the entry. Each
 * callback looks the entry up again by activity identity rather than holding it, so a callback
 * after release has cleared the list finds nothing and only the lookup's error is logged.
 */
package com.belrozo.videobox.conference.ui.share.source;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.meeting.sharesource.ShareSourceManager;

public final class ShareSourceInitializer$bindAttachedActivity$2 implements DefaultLifecycleObserver {
    /**
     * The activity this observer was created for; it stays set for lookups even after onDestroy
     * clears attachedActivity.
     */
    final FragmentActivity $activity;
    private FragmentActivity attachedActivity;

    public ShareSourceInitializer$bindAttachedActivity$2(FragmentActivity fragmentActivity) {
        this.$activity = fragmentActivity;
        this.attachedActivity = fragmentActivity;
    }

    public final FragmentActivity getAttachedActivity() {
        return this.attachedActivity;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removing the entry here means a destroyed activity is no longer offered by
        // DefaultActivityProvider.
        AttachedActivityInfo attachedActivityInfoFindAttachedActivityInfo = ShareSourceInitializer.access$findAttachedActivityInfo(ShareSourceInitializer.INSTANCE, this.$activity);
        if (attachedActivityInfoFindAttachedActivityInfo != null) {
            ShareSourceInitializer.access$getAttachedActivities().remove(attachedActivityInfoFindAttachedActivityInfo);
        }
        this.attachedActivity = null;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        AttachedActivityInfo attachedActivityInfoFindAttachedActivityInfo = ShareSourceInitializer.access$findAttachedActivityInfo(ShareSourceInitializer.INSTANCE, this.$activity);
        if (attachedActivityInfoFindAttachedActivityInfo == null) {
            return;
        }
        attachedActivityInfoFindAttachedActivityInfo.setActive(false);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        AttachedActivityInfo attachedActivityInfoFindAttachedActivityInfo = ShareSourceInitializer.access$findAttachedActivityInfo(ShareSourceInitializer.INSTANCE, this.$activity);
        if (attachedActivityInfoFindAttachedActivityInfo != null) {
            attachedActivityInfoFindAttachedActivityInfo.setActive(true);
        }
        // Runs on every resume, also when no entry was found.
        ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().start();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public final void setAttachedActivity(FragmentActivity fragmentActivity) {
        this.attachedActivity = fragmentActivity;
    }
}
