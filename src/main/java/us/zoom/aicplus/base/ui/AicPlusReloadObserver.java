package us.zoom.aicplus.base.ui;

import androidx.lifecycle.Observer;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * Reloads the owner's web view whenever the observed signal emits, whatever value it carries.
 */
public final class AicPlusReloadObserver implements Observer<Object> {

    final AicPlusFragmentLogic owner;

    public AicPlusReloadObserver(AicPlusFragmentLogic owner) {
        this.owner = owner;
    }

    public void reloadWebView(boolean changed) {
        ZmSafeWebView safeWebView = this.owner.getSafeWebView();
        if (safeWebView != null) {
            safeWebView.reload();
        }
    }

    @Override
    public void onChanged(Object value) {
        // Any value, including null or a value that is not a Boolean, triggers a reload.
        this.reloadWebView(Boolean.TRUE.equals(value));
    }
}
