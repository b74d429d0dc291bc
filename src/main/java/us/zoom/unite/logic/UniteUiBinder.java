/*
 * Moves a UniteBaseLogic and its safe web view onto a new UI or fragment. bindUi stops any
 * capture, releases the wrapper, points the logic at the UI's fragment and UI, runs onCreate
 * again, reattaches the web view and inserts it into the layout. attachFragment only swaps the
 * fragment, rebases the web view's context and reattaches it. release detaches the web view, then
 * calls onDestroyView and then onDestroy.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class UniteUiBinder<F extends Fragment> {
    private final UniteBaseLogic<F> builder;

    public UniteUiBinder(UniteBaseLogic<F> builder) {
        this.builder = builder;
    }

    public void bindUi(BaseUniteUi<F> ui, @Nullable Bundle savedInstanceState) {
        // capture may be null. When it is set, it is stopped before the wrapper is released.
        if (builder.capture != null) {
            builder.capture.stopCapture();
        }
        builder.safeWebViewWrapper.release();
        // The fragment and mUi are set before onCreate, so onCreate runs against the new UI.
        builder.setFragment(ui.fragment);
        builder.mUi = ui;

        builder.onCreate(savedInstanceState, false);

        // reattach runs only when a web view exists. The insert after it gets whatever
        // getSafeWebView returns, null included.
        if(builder.getSafeWebView() != null) {
            builder.getSafeWebView().reattach();
        }
        builder.insertWebViewLayout(builder.getSafeWebView());
    }

    public void bindUi(BaseUniteUi<F> ui) {
        bindUi(ui,null);
    }

    public void attachFragment(F fragment) {
        builder.setFragment(fragment);
        ZmSafeWebView zmSafeWebView = builder.getSafeWebView();
        if (zmSafeWebView != null) {
            Context context = zmSafeWebView.getContext();
            // the reused web view is rebased on the fragment's activity, or the application context
            // without one
            if (context instanceof MutableContextWrapper) {
                Context baseContext = fragment.getActivity();
                if (baseContext == null) {
                    baseContext = context.getApplicationContext();
                }
                if (baseContext != null) {
                    ((MutableContextWrapper) context).setBaseContext(baseContext);
                }
            }
            // reattach runs whether or not the context was rebased, for example when the context
            // is not a MutableContextWrapper.
            zmSafeWebView.reattach();
        }
    }

    public void release() {
        ZmSafeWebView shareWebView = builder.getSafeWebView();
        if(shareWebView != null) {
            // The web view is detached before the logic's destroy callbacks run.
            shareWebView.detach();
        }
        builder.onDestroyView();
        builder.onDestroy();
    }
}
