package us.zoom.zapp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.hybrid.safeweb.funcs.WebViewHolder;

/**
 * The logic of a fragment that shows one web page: it builds the fragment's view and holds the
 * page's web view.
 */
public interface UiLogic extends WebViewHolder {
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The view the page shows full screen (a playing video), or null.
     */
    default View getContentView() {
        return null;
    }

    /**
     * Takes down what the page shows full screen.
     */
    default void release() {
    }

    default void clearCookies() {
    }

    /**
     * The page's cookies changed; the logic stores them.
     */
    default void onUpdateCookies() {
    }
}
