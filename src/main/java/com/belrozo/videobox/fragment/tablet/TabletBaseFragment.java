package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A tab of the tablet home screen in two panes: the tab's root page on the left (the child fragment
 * manager's primary navigation fragment) and, on the right, the pages it opens (rightFragmentContainer,
 * with their back stack) under a place for a side panel (rightFragmentPlaceHolder). A page opens from
 * a route bundle: route_classname names its class, and the bundle is its arguments. The tab itself
 * handles the fragment results routed to it.
 */
public abstract class TabletBaseFragment extends ZMDialogFragment {
    private static final String TAG = "TabletBaseFragment";
    private View rightPane;

    /** A fragment result routed to this tab that the panes don't handle themselves. */
    public abstract void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        FrameLayout left = new FrameLayout(inflater.getContext());
        left.setId(R.id.leftFragmentContainer);
        root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        FrameLayout right = new FrameLayout(inflater.getContext());
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(R.id.rightFragmentContainer);
        right.addView(pages);
        FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setId(R.id.rightFragmentPlaceHolder);
        right.addView(panel);
        root.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        rightPane = right;
        return root;
    }

    /** Shows the tab's root page in the left pane. */
    public void addTabletRootFragment(@NonNull Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.leftFragmentContainer, fragment)
                .setPrimaryNavigationFragment(fragment).commitAllowingStateLoss();
    }

    /** The tab's root page. */
    @Nullable
    public Fragment getChildFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the page the route bundle names in the right pane, over the one shown there. */
    public void showFragment(@NonNull Bundle route) {
        String className = route.getString("route_classname");
        try {
            Fragment page = (Fragment) Class.forName(className).newInstance();
            page.setArguments(route);
            getChildFragmentManager().beginTransaction().replace(R.id.rightFragmentContainer, page)
                    .addToBackStack(className).commitAllowingStateLoss();
        } catch (Exception e) {
            LogHelper.error(TAG, e, "showFragment failed: %s", className);
        }
    }

    /** Closes the page on top of the right pane. */
    public void backStack() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }

    /** The right pane shows while it holds a page or a side panel. */
    public void updateUI() {
        if (rightPane == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        boolean hasPage = fm.findFragmentById(R.id.rightFragmentContainer) != null
                || fm.findFragmentById(R.id.rightFragmentPlaceHolder) != null;
        rightPane.setVisibility(hasPage ? View.VISIBLE : View.GONE);
    }

    /** Back closes the right pane's top page; false when it has none. */
    public boolean onBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        backStack();
        updateUI();
        return true;
    }

    /** Stops listening for the fragment results under this key (the tab listens on its child fragment manager). */
    public void clearFragmentResultListener(@NonNull String requestKey) {
        getChildFragmentManager().clearFragmentResultListener(requestKey);
    }
}
